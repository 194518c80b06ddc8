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

        if (replacement == null)
            replacement = "";

        StringBuilder result = new StringBuilder(text.length());
        int start = 0;
        int idx = text.indexOf(find);
        while (idx != -1)
        {
            result.append(text, start, idx);
            result.append(replacement);
            start = idx + find.length();
            idx = text.indexOf(find, start);
        }
        result.append(text.substring(start));

        return result.toString();
    }
}
