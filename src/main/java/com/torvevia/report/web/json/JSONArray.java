/*
 * Adds nothing to the json-simple array, so its list behaviour and its JSON text output both come
 * from the superclass.
 */
package com.torvevia.report.web.json;

/**
 * A JSON array: a list whose text form is JSON.
 */
public class JSONArray extends org.json.simple.JSONArray
{
    /**
     * Creates an empty array.
     */
    public JSONArray()
    {
        super();
    }
}
