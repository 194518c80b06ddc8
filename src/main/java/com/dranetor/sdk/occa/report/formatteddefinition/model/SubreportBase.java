package com.dranetor.sdk.occa.report.formatteddefinition.model;

import com.dranetor.sdk.occa.report.formatteddefinition.lib.ReportObjectInstanceKind;

/**
 * This class encapsulates information base about a sub report object in a section of the main report.
 * 
 *
 */
public abstract class SubreportBase extends ReportObject
{

	public FontColor getFontColor ()
	{
		return fontColor;
	}

	public String getSubreportName ()
	{
		return subreportName;
	}

	public String getTabText ()
	{
		return tabText;
	}

	public void setFontColor (FontColor newFontColor)
	{
		fontColor = newFontColor;
	}

	public void setSubreportName (String newString)
	{
		subreportName = newString;
	}

	public void setTabText (String newString)
	{
		tabText = newString;
	}

	/**
	 * Override of <code>java.lang.Object.toString</code>
	 */
	public String toString ()
	{
		// Returns the subreport name, not the base object name; this is null until set.
		return subreportName;
	}

	/**
	 * Every subreport starts with the subreport kind; setObjectType can still change it later.
	 */
	public SubreportBase()
	{
		setObjectType (ReportObjectInstanceKind.subreport);
	}

	private String subreportName;

	private String tabText;
	private FontColor fontColor;
}
