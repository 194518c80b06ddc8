package com.dranetor.sdk.occa.report.formatteddefinition.model;

import java.util.Collection;
import java.util.Vector;

/**
 * A raw Vector of tab stops. An element of another type makes getTabStop throw ClassCastException.
 */
public class TabStops extends Vector
{
    public TabStops()
    {
        super();
    }

    public TabStops(int initialCapacity)
    {
        super(initialCapacity);
    }

    public TabStops(int initialCapacity, int capacityIncrement)
    {
        super(initialCapacity, capacityIncrement);
    }

    public TabStops(Collection collection)
    {
        super(collection);
    }

    public int getCount()
    {
        return super.size();
    }

    public TabStop getTabStop( int index )
    {
        return (TabStop)super.elementAt(index);
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        return super.toString();
    }
}
