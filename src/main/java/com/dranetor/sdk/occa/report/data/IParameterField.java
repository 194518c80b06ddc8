/*
 * Parameter field view adding the owning subreport's name and read and write access to the current
 * values list.
 */
package com.dranetor.sdk.occa.report.data;

/**
 * A parameter field of a report or subreport, with its current values.
 */
public interface IParameterField extends IField
{
    String getReportName();

    Values getCurrentValues();

    void setCurrentValues(Values values);
}
