/*
 * An Image subclass adding no state; it keeps the ole object kind that Image's constructor sets.
 */
package com.dranetor.sdk.occa.report.formatteddefinition.model;

public class Ole extends Image
{
    public Ole()
    {
        super();
    }
    
	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString()
    {
		return super.toString();
	}
}
