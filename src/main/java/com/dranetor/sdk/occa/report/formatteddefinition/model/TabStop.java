/*
 * Holds one tab stop's horizontal offset and alignment, defaulting to offset 0 with left
 * alignment; both are plain mutable fields that are set independently.
 */
package com.dranetor.sdk.occa.report.formatteddefinition.model;

import com.dranetor.sdk.occa.report.definition.Alignment;

/**
 * This class encapsulates information about a tab.
 * 
 *
 */
public class TabStop
{
	public Alignment getAlignment ()

	{
		return alignment;
	}

	public int getXOffset ()
	{
		return xOffset;
	}

	public void setAlignment (Alignment newvalue)
	{
		alignment = newvalue;
	}

	public void setXOffset (int newvalue)
	{
		xOffset = newvalue;
	}

	/**
	 * Override of <code>java.lang.Object.toString</code>
	 */
	public String toString ()
	{
		return super.toString();
	}

	private Alignment alignment = Alignment.left;

	private int xOffset = 0;
}
