package com.dranetor.sdk.occa.report.formatteddefinition.model;

import java.util.Collection;
import java.util.Vector;

/**
 * A raw Vector of report objects. An element of another type makes getReportObject throw ClassCastException.
 */
public class ReportObjects extends Vector
{
    public ReportObjects()
    {
        super();
    }

    public ReportObjects(int initialCapacity)
    {
        super(initialCapacity);
    }

    public ReportObjects(int initialCapacity, int capacityIncrement)
    {
        super(initialCapacity, capacityIncrement);
    }

    public ReportObjects(Collection collection)
    {
        super(collection);
    }

    public int getCount()
    {
        return super.size();
    }

    public ReportObject getReportObject( int index )
    {
        return (ReportObject)super.elementAt(index);
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        return super.toString();
    }
}
