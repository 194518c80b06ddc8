/*
 * Read-only view of a report field: its name and its value type.
 */
package com.dranetor.sdk.occa.report.data;

/**
 * A named field of a report with a value type.
 */
public interface IField
{
    String getName();

    FieldValueType getType();
}
