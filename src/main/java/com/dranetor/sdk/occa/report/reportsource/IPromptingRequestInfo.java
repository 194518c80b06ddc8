/*
 * Describes a prompting request: whether all fields are wanted, whether on-demand subreports are
 * included, the report state, and extra options in a PropertyBag.
 */
package com.dranetor.sdk.occa.report.reportsource;

import com.dranetor.sdk.occa.report.lib.PropertyBag;

/**
 * What a request for prompting parameter fields asks for.
 */
public interface IPromptingRequestInfo
{
    /**
     * Whether every parameter field is wanted.
     */
    boolean isAll();

    void setAll(boolean all);

    boolean isIncludeOndemandSubreport();

    void setIncludeOndemandSubreport(boolean include);

    ReportStateInfo getReportStateInfo();

    void setReportStateInfo(ReportStateInfo info);

    /**
     * @return The options, which may hold "MaxDefaultValues" and "DoVerifyParameters", or null.
     */
    PropertyBag getRequestOptions();

    void setRequestOptions(PropertyBag options);
}
