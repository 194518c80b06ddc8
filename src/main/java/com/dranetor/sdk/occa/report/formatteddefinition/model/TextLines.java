package com.dranetor.sdk.occa.report.formatteddefinition.model;

import java.util.Collection;
import java.util.Vector;

/**
 * A raw Vector of lines of text. An element of another type makes getTextLine throw ClassCastException.
 */
public class TextLines extends Vector
{
    public TextLines()
    {
        super();
    }

    public TextLines(int initialCapacity)
    {
        super(initialCapacity);
    }

    public TextLines(int initialCapacity, int capacityIncrement)
    {
        super(initialCapacity, capacityIncrement);
    }

    public TextLines(Collection collection)
    {
        super(collection);
    }

    public int getCount()
    {
        return super.size();
    }

    public String getTextLine( int index )
    {
        return (String)super.elementAt(index);
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        return super.toString();
    }
}
