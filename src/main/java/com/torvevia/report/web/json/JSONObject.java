/*
 * Extends the json-simple object with no new behaviour, so its map operations and its JSON text
 * output are those of the superclass.
 */
package com.torvevia.report.web.json;

import java.util.Map;

/**
 * A JSON object: a map whose text form is JSON.
 */
public class JSONObject extends org.json.simple.JSONObject
{
    /**
     * Creates an empty object.
     */
    public JSONObject()
    {
        super();
    }

    /**
     * Creates an object holding the entries of the given map.
     */
    public JSONObject(Map map)
    {
        super(map);
    }
}
