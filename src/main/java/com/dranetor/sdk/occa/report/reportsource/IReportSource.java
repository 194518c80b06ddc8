package com.dranetor.sdk.occa.report.reportsource;

import com.dranetor.sdk.occa.report.data.ConnectionInfos;
import com.dranetor.sdk.occa.report.data.Fields;
import com.dranetor.sdk.occa.report.formatteddefinition.model.GroupTree;
import com.dranetor.sdk.occa.report.formatteddefinition.model.Page;
import com.dranetor.sdk.occa.report.lib.ReportSDKExceptionBase;

/**
 * A report that the viewers show. The request context carries the parameter values, logon infos
 * and selection formulas, which the source keeps.
 */
public interface IReportSource
{
    /**
     * @return The parameter fields of the report and its subreports, with their current values.
     */
    Fields getPromptParameterFields(IPromptingRequestInfo info) throws ReportSDKExceptionBase;

    /**
     * @return The database connections of the report, with the logon infos kept so far.
     */
    ConnectionInfos getDatabaseLogonInfos(IRequestContext context) throws ReportSDKExceptionBase;

    /**
     * @param groupPath The group whose pages are wanted, or null for the whole report.
     * @param pageNumber The page number, from 1; a number past the last gives the last page.
     * @return The formatted page.
     */
    Page getPage(int[] groupPath, int pageNumber, IRequestContext context) throws ReportSDKExceptionBase;

    /**
     * @return The group tree of the report.
     */
    GroupTree getGroupTree(IRequestContext context) throws ReportSDKExceptionBase;

    /**
     * @return All pages of the report as a PDF document.
     */
    byte[] exportToPDF(IRequestContext context) throws ReportSDKExceptionBase;

    /**
     * Reads the report's data again.
     */
    void refresh() throws ReportSDKExceptionBase;

    /**
     * Releases the report.
     */
    void dispose();
}
