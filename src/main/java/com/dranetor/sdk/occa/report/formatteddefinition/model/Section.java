package com.dranetor.sdk.occa.report.formatteddefinition.model;

import com.dranetor.sdk.occa.report.definition.AreaSectionKind;
import com.dranetor.sdk.occa.report.formatteddefinition.lib.CrColor;
import com.dranetor.sdk.occa.report.formatteddefinition.lib.OverriddenProperty;

/**
 * This class encapsulates information about a section in a report
 * page
 * 
 *
 */
public class Section extends ReportObjectBase
{
	/**
	 * Only a section with group info, that is a group header or footer, allows drilldown.
	 */
	public boolean canDrilldown ()
	{
		return groupInfo != null;
	}

	/**
	 * Returns the background color of this section, or null if none is set.
	 */
	public CrColor getBackColor ()
	{
		return backColor;
	}

	/**
	 * If a section represents a group header/footer, then this information specifies the group details for this section.
	 * If this section is not a group header/footer, then this method will return null.
	 */
	public GroupInfo getGroupInfo ()
	{
		return groupInfo;
	}

	/**
	 * Get the collection of report objects which define this section.
	 */
	public ReportObjects getReportObjects ()
	{
		return reportObjects;
	}

	/**
	 * All sections present on a page are of one of a predefined set of types (like, header, footer, details ...)
	 * 
	 * @return an enum value that specifies the type of this section.
	 */
	public AreaSectionKind getSectionType ()
	{
		return sectionType;
	}

	/**
	 * returns whether the specified property is overridden in this object.
	 * 
	 * @param property
	 */
	@Override public boolean isOverridden (OverriddenProperty property )
	{
		// Bit layout differs from ReportObject except for 0x1: 0x80 underlay, 0x100 background
		// color, 0x400 style sheet. A mask of 0x20 means style sheet on a ReportObject but nothing
		// here. Any other property returns false.
		if (property == OverriddenProperty.section_Visible)
		{
			return (overriddenInfo & 0x1) != 0;
		}
		else if (property == OverriddenProperty.section_EnableUnderlaysection)
		{
			return (overriddenInfo & 0x80) != 0;
		}
		else if      (property == OverriddenProperty.section_BackgroundColor )
		{
			return (overriddenInfo & 0x100) != 0;
		}
		else if      (property == OverriddenProperty.section_StyleSheetName )
		{
			return (overriddenInfo & 0x400) != 0;
		}
		else
		{
			return false;
		}
	}

	public boolean isUnderlay()
	{
		return underlay;
	}

	public void setBackColor (CrColor newBackColor )
	{
		backColor = newBackColor;
	}

	/**
	 * sets the group info. If this is set, then this section represents a group header/footer.
	 */
	public void setGroupInfo (GroupInfo newGroupInfo )
	{
		groupInfo = newGroupInfo;
	}

	/**
	 * Specifies the collection of report objects which define this section.
	 */
	public void setReportObjects (ReportObjects newObjects )
	{
		reportObjects = newObjects;
	}

	/**
	 * Specfies the predefined type of this section (like, header, footer, details ...)
	 */
	public void setSectionType (AreaSectionKind newAreaSectionKind )
	{
		sectionType = newAreaSectionKind;
	}

	public void setUnderlay (boolean new_underlay )
	{
		underlay = new_underlay;
	}

	/**
	 * Override of <code>java.lang.Object.toString</code>
	 */
	@Override
	public String toString ()
	{
		// Returns the section name through the base class; this is null until set.
		return super.toString();
	}

	/**
	 * Override this method so that appropriate path can be returned.
	 */
	@Override
	public String getGroupNamePath ()
	{
		// Order: an explicit path first, then the group info's path, then null. Because the base
		// setter stores "" as null, setting "" falls back to the group info.
		if (groupNamePath != null)
		{
			return groupNamePath;
		} 
		else if (groupInfo != null)
		{
			return groupInfo.getGroupNamePath();
		} else
		{
			return null;
		}
	}

	private boolean underlay = false;

	/**
	 * Created up front so getReportObjects is non-null until replaced.
	 */
	private ReportObjects reportObjects = new ReportObjects();

	private CrColor backColor = null; // No default color needed unless a color is specifed.

	// optional property, specified only if this object represents a group header/footer.
	private GroupInfo groupInfo = null;

	/** Holds the value of the sectionType property. */
	private AreaSectionKind sectionType;
}
