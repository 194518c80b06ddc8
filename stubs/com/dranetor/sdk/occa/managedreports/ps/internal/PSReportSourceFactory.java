// Stands in for a page server that cannot be had here: it hands on to the stand-in report engine.
package com.dranetor.sdk.occa.managedreports.ps.internal;

import com.dranetor.reports.reportengineinterface.JPEReportSourceFactory;
import com.dranetor.sdk.occa.report.lib.ReportSDKExceptionBase;
import com.dranetor.sdk.occa.report.reportsource.IReportSource;
import com.dranetor.sdk.occa.report.reportsource.IReportSourceFactory;

import java.util.Locale;

/**
 * Creates report sources through the stand-in report engine.
 */
public class PSReportSourceFactory implements IReportSourceFactory
{
    public IReportSource createReportSource(Object report, Locale locale) throws ReportSDKExceptionBase
    {
        return new JPEReportSourceFactory().createReportSource(report, locale);
    }
}
