package com.dranetor.sdk.occa.report.formatteddefinition.model;

import java.util.Collection;
import java.util.Vector;

/**
 * A raw Vector of lines. An element of another type makes getLine throw ClassCastException.
 */
public class Lines extends Vector
{
    public Lines()
    {
        super();
    }

    public Lines(int initialCapacity)
    {
        super(initialCapacity);
    }

    public Lines(int initialCapacity, int capacityIncrement)
    {
        super(initialCapacity, capacityIncrement);
    }

    public Lines(Collection collection)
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
