/*
 * Plain mutable implementation of IRequestContext. ControllerState.createRequestContext fills all
 * three fields, and the context is then passed to the report source's methods, such as
 * getDatabaseLogonInfos.
 */
package com.dranetor.sdk.occa.report.reportsource;

/**
 * What a request hands to the report source: the report state and the selection formulas.
 */
public class RequestContext implements IRequestContext
{
    /**
     * Null until set.
     */
    private ReportStateInfo reportStateInfo;

    /**
     * Null until set; no check is made on the formula text.
     */
    private String selectionFormula;

    /**
     * Kept apart from selectionFormula; null until set.
     */
    private String viewTimeSelectionFormula;

    public ReportStateInfo getReportStateInfo()
    {
        return reportStateInfo;
    }

    public void setReportStateInfo(ReportStateInfo info)
    {
        reportStateInfo = info;
    }

    public String getSelectionFormula()
    {
        return selectionFormula;
    }

    public void setSelectionFormula(String formula)
    {
        selectionFormula = formula;
    }

    public String getViewTimeSelectionFormula()
    {
        return viewTimeSelectionFormula;
    }

    public void setViewTimeSelectionFormula(String formula)
    {
        viewTimeSelectionFormula = formula;
    }
}
