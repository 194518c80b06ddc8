/*
 * The three ways one side of a range can be bounded: open, excluding its value, or including it.
 */
package com.dranetor.sdk.occa.report.data;

/**
 * How a side of a range value is bounded.
 */
public enum RangeValueBoundType
{
    noBound, exclusive, inclusive
}
