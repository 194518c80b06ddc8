/*
 * Callback interface that receives a plain EventObject when a control's report source changes.
 */
package com.dranetor.report.web.viewer;

import java.util.EventObject;

/**
 * Told when the report source of a control changes.
 */
public interface ReportSourceChangeEventListener
{
    void reportSourceChange(EventObject event);
}
