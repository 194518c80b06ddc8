/*
 * A static helper that wraps String.replace so that null and empty arguments are tolerated.
 */
package com.torvevia.report.web.shared;

/**
 * String utilities.
 */
public final class StaticStrings
{
    private StaticStrings()
    {
    }

    /**
     * Replaces every occurrence of find in text with replacement.
     * 
     * @return The new text; null for null text, text unchanged for an empty find.
     */
    public static String replaceString(String text, String find, String replacement)
    {
        if (text == null || find == null || find.length() == 0)
            return text;

        // String.replace swaps every literal match; a null replacement removes them, so replacing
        // " " with null in "a b c" gives "abc".
        return text.replace(find, replacement == null ? "" : replacement);
    }
}
