/*
 * Signals a refused database logon; it only passes its code, message and cause to the base class.
 */
package com.dranetor.sdk.occa.report.lib;

/**
 * Thrown when a report source refuses the database logon it was given.
 */
public class ReportSDKLogonException extends ReportSDKExceptionBase
{
    public ReportSDKLogonException(int errorCode, String message, Throwable cause)
    {
        super(errorCode, message, cause);
    }
}
