/*
 * Enum of field value types, each carrying a fixed numeric code; value gives the code and
 * fromValue maps a code back.
 */
package com.dranetor.sdk.occa.report.data;

/**
 * The value types of a field, with their numeric codes.
 */
public enum FieldValueType
{
    /**
     * The codes are not contiguous, so a code between them, such as 12, matches no type.
     */
    number(6), currency(7), bool(8), date(9), time(10), string(11), dateTime(15);

    private final int code;

    private FieldValueType(int code)
    {
        this.code = code;
    }

    /**
     * @return The numeric code of this type.
     */
    public int value()
    {
        return code;
    }

    /**
     * @return The type with the given code, or null when no type has it.
     */
    public static FieldValueType fromValue(int code)
    {
        // Searches all constants in turn; e.g. fromValue(9) returns date and fromValue(0) returns
        // null.
        for (FieldValueType type : values())
        {
            if (type.code == code)
                return type;
        }
        return null;
    }
}
