/*
 * Plain mutable implementation of IPromptingRequestInfo. A new instance, as ControllerState and
 * ReportController create it, asks with both flags false, no report state and no options.
 */
package com.dranetor.sdk.occa.report.reportsource;

import com.dranetor.sdk.occa.report.lib.PropertyBag;

/**
 * What a request for prompting parameter fields asks for.
 */
public class PromptingRequestInfo implements IPromptingRequestInfo
{
    /**
     * False by default.
     */
    private boolean all;

    /**
     * False by default, so on-demand subreports are left out unless set.
     */
    private boolean includeOndemandSubreport;

    /**
     * Null until set.
     */
    private ReportStateInfo reportStateInfo;

    /**
     * Null until set; getRequestOptions then returns null, and callers must check for it.
     */
    private PropertyBag requestOptions;

    public boolean isAll()
    {
        return all;
    }

    public void setAll(boolean all)
    {
        this.all = all;
    }

    public boolean isIncludeOndemandSubreport()
    {
        return includeOndemandSubreport;
    }

    public void setIncludeOndemandSubreport(boolean include)
    {
        includeOndemandSubreport = include;
    }

    public ReportStateInfo getReportStateInfo()
    {
        return reportStateInfo;
    }

    public void setReportStateInfo(ReportStateInfo info)
    {
        reportStateInfo = info;
    }

    public PropertyBag getRequestOptions()
    {
        return requestOptions;
    }

    public void setRequestOptions(PropertyBag options)
    {
        requestOptions = options;
    }
}
