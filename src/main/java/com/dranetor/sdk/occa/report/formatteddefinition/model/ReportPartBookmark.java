/*
 * Holds one link to a report part: whether it is a bookmark or a drilldown, plus the object name,
 * report name and data context that locate the target. Every field starts null and is changed only
 * through its setter, with no checks.
 */
package com.dranetor.sdk.occa.report.formatteddefinition.model;

import com.dranetor.sdk.occa.report.formatteddefinition.lib.ReportPartBookmarkType;

/**
 * A link from a report object to a report part: a bookmark or a drilldown to the named object.
 */
public class ReportPartBookmark
{
    /**
     * Null until set, so a fresh instance is neither a bookmark nor a drilldown.
     */
    private ReportPartBookmarkType bookmarkType;

    /**
     * Names the object the link leads to.
     */
    private String objectName;

    private String reportName;

    /**
     * The data context that selects which data instance of the target is meant.
     */
    private String dataContext;

    public ReportPartBookmarkType getBookmarkType()
    {
        return bookmarkType;
    }

    public String getObjectName()
    {
        return objectName;
    }

    public String getReportName()
    {
        return reportName;
    }

    public String getDataContext()
    {
        return dataContext;
    }

    public void setBookmarkType(ReportPartBookmarkType bookmarkType)
    {
        this.bookmarkType = bookmarkType;
    }

    public void setObjectName(String objectName)
    {
        this.objectName = objectName;
    }

    public void setReportName(String reportName)
    {
        this.reportName = reportName;
    }

    public void setDataContext(String dataContext)
    {
        this.dataContext = dataContext;
    }
}
