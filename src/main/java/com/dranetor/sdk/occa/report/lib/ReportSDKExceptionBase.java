/*
 * Base class for the SDK's checked exceptions; it adds an integer error code to the message and
 * the cause.
 */
package com.dranetor.sdk.occa.report.lib;

/**
 * The base of the exceptions that the report SDK throws, carrying an error code.
 */
public class ReportSDKExceptionBase extends Exception
{
    /**
     * Set once in the constructor and never changed.
     */
    private int errorCode;

    public ReportSDKExceptionBase(int errorCode, String message, Throwable cause)
    {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode()
    {
        return errorCode;
    }
}
