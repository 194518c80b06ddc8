/*
 * Carries the report state and the two selection formulas from a request to IReportSource.
 */
package com.dranetor.sdk.occa.report.reportsource;

/**
 * What a request hands to the report source: the report state and the selection formulas.
 */
public interface IRequestContext
{
    ReportStateInfo getReportStateInfo();

    void setReportStateInfo(ReportStateInfo info);

    String getSelectionFormula();

    void setSelectionFormula(String formula);

    String getViewTimeSelectionFormula();

    void setViewTimeSelectionFormula(String formula);
}
