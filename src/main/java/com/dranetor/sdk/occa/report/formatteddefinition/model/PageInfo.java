package com.dranetor.sdk.occa.report.formatteddefinition.model;

/**
 * This class encapsulates information about a page in a report.
 * 
 *
 */
public class PageInfo
{
    public GroupInfo getGroupInfo ()
    {
        return  groupInfo;
    }

    public String getReportName ()
    {
        return  reportName;
    }

    /**
     * Returns the title of the report with which this page is associated
     */
    public String getReportTitle ()
    {
        return  reportTitle;
    }

    public void setGroupInfo (GroupInfo newGroupInfo )
    {
        groupInfo = newGroupInfo;
    }

    public void setReportName (String newReportName )
    {
        reportName = newReportName;
    }

    public void setReportTitle (String newReportTitle )
    {
        reportTitle = newReportTitle;
    }

    /**
     * Override of <code>java.lang.Object.toString</code>
     */
    public String toString ()
    {
        // Gives Object's default text, not the report name or title.
        return super.toString();
    }

    /**
     * Name and title stay null until set; groupInfo is created up front, so getGroupInfo is
     * non-null until replaced.
     */
    private String reportName;

    private GroupInfo groupInfo = new GroupInfo();

    private String reportTitle = null;
}
