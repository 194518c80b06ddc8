/*
 * Looks up strings in one resource bundle and formats patterns from it with MessageFormat. A null
 * locale means the default locale. A missing entry falls back to the key itself. The class has
 * only static methods and cannot be instantiated.
 */
package com.torvevia.report.web.shared;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Gives the localized strings of the viewer.
 */
public final class CrystalReportViewerResourceManager
{
    /**
     * Base name passed to ResourceBundle.getBundle, which then picks the closest locale variant.
     */
    private static final String BUNDLE_NAME = "com.torvevia.report.web.shared.CrystalReportViewer";

    private CrystalReportViewerResourceManager()
    {
    }

    /**
     * @return The string for key in locale (the default locale when null), or the key itself when
     *         it is not found.
     */
    public static String getString(String key, Locale locale)
    {
        if (key == null)
            return null;

        if (locale == null)
            locale = Locale.getDefault();

        try
        {
            return ResourceBundle.getBundle(BUNDLE_NAME, locale).getString(key);
        }
        catch (MissingResourceException e)
        {
            // Both a missing bundle and a missing key end here, so callers get readable text
            // instead of an exception.
            return key;
        }
    }

    /**
     * @return The string for key in locale with params filled in by MessageFormat.
     */
    public static String getStringWithParams(String key, Locale locale, Object[] params)
    {
        if (locale == null)
            locale = Locale.getDefault();

        String pattern = getString(key, locale);
        if (pattern == null)
            return null;

        // A missing key is itself used as the pattern, so a key with no entry still formats; for
        // example the absent key "X {0}" with params {"a"} gives "X a".
        return new MessageFormat(pattern, locale).format(params);
    }
}
