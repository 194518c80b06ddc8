package com.torvevia.report.web.json;

import java.util.Collection;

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

    /**
     * Creates an array holding the elements of the given collection.
     */
    public JSONArray(Collection c)
    {
        super();
        if (c != null)
            addAll(c);
    }
}
