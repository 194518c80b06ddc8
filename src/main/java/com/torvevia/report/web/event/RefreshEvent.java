/*
 * An event that carries nothing beyond the source held by EventObject.
 */
package com.torvevia.report.web.event;

import java.util.EventObject;

/**
 * Asks for the report to be refreshed.
 */
public class RefreshEvent extends EventObject
{
    public RefreshEvent(Object source)
    {
        super(source);
    }
}
