/*
 * A raw Vector of grid areas, created empty by each Grid, that adds a count and a typed indexed
 * getter to the inherited list operations.
 */
package com.dranetor.sdk.occa.report.formatteddefinition.model;

import java.util.Collection;
import java.util.Vector;

public class GridAreas extends Vector
{
	public GridAreas()
	{
		super();
	}
	
	public GridAreas(int initialCapacity)
	{
		super(initialCapacity);		
	}
	
	public GridAreas(int initialCapacity, int capacityIncrement)
	{
		super(initialCapacity, capacityIncrement);		
	}

	public GridAreas(Collection collection)
	{
		super(collection);		
	}
	
    public int getCount()
    {
        return super.size();
    }

    /**
     * The element is cast, so a non-GridArea element throws ClassCastException, and an index
     * outside 0 to size-1 throws.
     */
    public GridArea getGridArea( int index )
    {
    	return (GridArea)super.elementAt(index);
    }
    
    /**
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        return super.toString();
    }
}
