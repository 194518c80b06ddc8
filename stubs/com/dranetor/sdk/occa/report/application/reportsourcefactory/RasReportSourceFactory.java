// Stands in for a report application server that cannot be had here: it hands on to the stand-in
// report engine.
package com.dranetor.sdk.occa.report.application.reportsourcefactory;

import com.dranetor.reports.reportengineinterface.JPEReportSourceFactory;
import com.dranetor.sdk.occa.report.lib.ReportSDKExceptionBase;
import com.dranetor.sdk.occa.report.reportsource.IReportSource;
import com.dranetor.sdk.occa.report.reportsource.IReportSourceFactory;

import java.util.Locale;

/**
 * Creates report sources through the stand-in report engine.
 */
public class RasReportSourceFactory implements IReportSourceFactory
{
    public IReportSource createReportSource(Object report, Locale locale) throws ReportSDKExceptionBase
    {
        return new JPEReportSourceFactory().createReportSource(report, locale);
    }
}
