package com.dranetor.sdk.occa.report.reportsource;

import com.dranetor.sdk.occa.report.lib.ReportSDKExceptionBase;

import java.util.Locale;

/**
 * Creates report sources. The viewers name the class that implements it and create it by
 * reflection.
 */
public interface IReportSourceFactory
{
    /**
     * @param report The report, for example its file name.
     * @param locale The locale of the viewer.
     */
    IReportSource createReportSource(Object report, Locale locale) throws ReportSDKExceptionBase;
}
