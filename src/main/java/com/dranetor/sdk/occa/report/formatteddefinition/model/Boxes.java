package com.dranetor.sdk.occa.report.formatteddefinition.model;

import java.util.Collection;
import java.util.Vector;

/**
 * A raw Vector of the boxes drawn on a page.
 */
public class Boxes extends Vector
{
    public Boxes()
    {
        super();
    }

    public Boxes(int initialCapacity)
    {
        super(initialCapacity);
    }

    public Boxes(int initialCapacity, int capacityIncrement)
    {
        super(initialCapacity, capacityIncrement);
    }

    public Boxes(Collection collection)
    {
        super(collection);
    }

    public int getCount()
    {
        return super.size();
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        return super.toString();
    }
}
