package com.dranetor.sdk.occa.report.formatteddefinition.model;

/**
 * A subreport shown as a link with display text and identified by an index.
 */
public class OnDemandSubreport extends SubreportBase
{
	private String displayText;
	
	/**
	 * Defaults to 0 and is not checked. The display text stays null until set.
	 */
	private int subreportIndex;
	
	/**
	 * The public constructor.
	 */
	public OnDemandSubreport()
	{
		super();
	}

	/**
	 * @return The text displayed for the subreport link
	 */
	public String getDisplayText()
	{
		return displayText;
	}
	
	/**
	 * @return The index of the subreport
	 */
	public int getSubreportIndex()
	{
		return subreportIndex;
	}
	
	/**
	 * @param text The display text to be set
	 */
	public void setDisplayText(String text)
	{
		displayText = text;
	}

	/**
	 * @param index The subreport index to be set
	 */
	public void setSubreportIndex(int index)
	{
		subreportIndex = index;
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		return super.toString();
	}
}
