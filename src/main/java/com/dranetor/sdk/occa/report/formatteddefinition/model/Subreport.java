package com.dranetor.sdk.occa.report.formatteddefinition.model;

/**
 * This class encapsulates information about a subreport object in a section of the main report that is linked to a subreport object.
 * 
 *
 */
public class Subreport extends SubreportBase 
{
	public Page getSubreportPage ()
	{
		return subreportPage;
	}

	/**
	 * Sets the subreport page.
	 * 
	 */
	public void setSubreportPage (Page newvalue)
	{
		subreportPage = newvalue;
	}

	/**
	 * Override of <code>java.lang.Object.toString</code>
	 */
	public String toString ()
	{
		return super.toString();
	}

	/**
	 * Null until setSubreportPage is called.
	 */
	private Page subreportPage;
}
