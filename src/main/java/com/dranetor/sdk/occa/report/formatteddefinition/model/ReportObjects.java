/*
 * Keeps report objects in a raw Vector and reads them back typed.
 */
package com.dranetor.sdk.occa.report.formatteddefinition.model;

import java.util.Vector;

/**
 * A raw Vector of report objects.
 */
public class ReportObjects extends Vector
{
    public ReportObject getReportObject( int index )
    {
        // Casts on read, so a non-ReportObject element throws ClassCastException here.
        return (ReportObject)super.elementAt(index);
    }
}
