/*
 * Maps property names to values and can read any value back as text.
 */
package com.dranetor.sdk.occa.report.lib;

import java.util.HashMap;

/**
 * A map of named properties.
 */
public class PropertyBag extends HashMap
{
    /**
     * @return The property as text, or null when it is absent.
     */
    public String getStringValue(Object key)
    {
        Object value = get(key);
        // Any value is turned into text through toString, so an Integer 5 gives "5"; only an
        // absent key or a null value gives null.
        return value == null ? null : value.toString();
    }
}
