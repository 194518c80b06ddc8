package com.dranetor.sdk.occa.report.formatteddefinition.model;

import java.util.Collection;
import java.util.Vector;

/**
 * A raw Vector of the lines of a grid. An element of another type makes getLine throw ClassCastException.
 */
public class GridLines extends Vector
{
    public GridLines()
    {
        super();
    }

    public GridLines(int initialCapacity)
    {
        super(initialCapacity);
    }

    public GridLines(int initialCapacity, int capacityIncrement)
    {
        super(initialCapacity, capacityIncrement);
    }

    public GridLines(Collection collection)
    {
        super(collection);
    }

    public int getCount()
    {
        return super.size();
    }

    public Line getLine( int index )
    {
        return (Line)super.elementAt(index);
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        return super.toString();
    }
}
