/*
 * Horizontal alignment choices, with useDefault for the default.
 */
package com.dranetor.sdk.occa.report.definition;

/**
 * The horizontal alignment of text or an object.
 */
public enum Alignment
{
    useDefault,
    left,
    right,
    center,
    justified
}
