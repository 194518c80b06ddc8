/*
 * Selects whether print sends a PDF or writes the HTML page with a print script.
 */
package com.dranetor.report.web.viewer;

/**
 * How a viewer prints: through a PDF or through the browser's print.
 */
public enum CrPrintMode
{
    PDF, ACTIVEX
}
