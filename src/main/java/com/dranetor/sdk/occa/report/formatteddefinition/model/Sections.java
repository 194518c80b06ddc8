package com.dranetor.sdk.occa.report.formatteddefinition.model;

import java.util.Collection;
import java.util.Vector;

/**
 * A raw Vector of sections. An element of another type makes getSection throw ClassCastException.
 */
public class Sections extends Vector
{
    public Sections()
    {
        super();
    }

    public Sections(int initialCapacity)
    {
        super(initialCapacity);
    }

    public Sections(int initialCapacity, int capacityIncrement)
    {
        super(initialCapacity, capacityIncrement);
    }

    public Sections(Collection collection)
    {
        super(collection);
    }

    public int getCount()
    {
        return super.size();
    }

    public Section getSection( int index )
    {
        return (Section)super.elementAt(index);
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        return super.toString();
    }
}
