package com.dranetor.sdk.occa.report.formatteddefinition.model;

/**
 * The printer a page was laid out for.
 */
public class PrinterInfo
{
}
