/*
 * Signals an unusable parameter value and offers a static helper that builds and throws it in one
 * call.
 */
package com.dranetor.sdk.occa.report.lib;

/**
 * Thrown when a parameter field value cannot be used, for example text that does not parse.
 */
public class ReportSDKParameterFieldException extends ReportSDKExceptionBase
{
    public ReportSDKParameterFieldException(int errorCode, String message, Throwable cause)
    {
        super(errorCode, message, cause);
    }

    /**
     * Builds the exception from its arguments and throws it.
     */
    public static void throwReportSDKParameterFieldException(int errorCode, String message, Throwable cause)
        throws ReportSDKParameterFieldException
    {
        // Never returns normally, so any code after a call to this helper runs only if the throw
        // is caught.
        throw new ReportSDKParameterFieldException(errorCode, message, cause);
    }
}
