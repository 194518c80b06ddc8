package com.torvevia.report.web.event;

import java.util.EventObject;

/**
 * Asks for the report to be refreshed.
 */
public class g extends EventObject
{
    public g(Object source)
    {
        super(source);
    }
}
