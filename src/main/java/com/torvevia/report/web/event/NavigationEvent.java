/*
 * An immutable event carrying a data context, a report name and a bookmark name. All three are
 * fixed at construction and read back through the getters, while EventObject keeps the source.
 */
package com.torvevia.report.web.event;

import java.util.EventObject;

/**
 * Asks for navigation to a report, or to the report part a bookmark names.
 */
public class NavigationEvent extends EventObject
{
    private String dataContext;

    private String reportName;

    private String bookmarkName;

    /**
     * Any of the three strings may be null, because the constructor stores each one exactly as
     * given, with no checks.
     */
    public NavigationEvent(Object source, String dataContext, String reportName, String bookmarkName)
    {
        super(source);
        this.dataContext = dataContext;
        this.reportName = reportName;
        this.bookmarkName = bookmarkName;
    }

    public String getDataContext()
    {
        return dataContext;
    }

    public String getReportName()
    {
        return reportName;
    }

    public String getBookmarkName()
    {
        return bookmarkName;
    }
}
