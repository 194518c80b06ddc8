// Stands in for a report engine that cannot be had here: it reads the stand-in's own report files.
package com.dranetor.reports.reportengineinterface;

import com.dranetor.sdk.occa.report.lib.ReportSDKExceptionBase;
import com.dranetor.sdk.occa.report.reportsource.IReportSource;
import com.dranetor.sdk.occa.report.reportsource.IReportSourceFactory;

import java.util.Locale;

/**
 * Creates the stand-in engine's report sources; the report is the report file's name.
 */
public class JPEReportSourceFactory implements IReportSourceFactory
{
    public IReportSource createReportSource(Object report, Locale locale) throws ReportSDKExceptionBase
    {
        return new StandInReportSource(report.toString());
    }
}
