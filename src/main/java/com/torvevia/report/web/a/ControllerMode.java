package com.torvevia.report.web.a;

/**
 * Modes of the report controller.
 */
public enum ControllerMode
{
    /**
     * The controller takes the viewers' events from each request.
     */
    int_
}
