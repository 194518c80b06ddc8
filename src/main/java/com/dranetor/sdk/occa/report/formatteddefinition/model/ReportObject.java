/*
 * Extends the shared object base with the display properties of an object placed in a section:
 * visibility, splitting at page edges, rotation, alignment, tooltip, hyperlink and a report part
 * bookmark. The query methods derive their answers from these fields. hasHyperLink and the two
 * bookmark checks reject null or empty strings. isOverridden reads bit flags from the
 * overriddenInfo integer that ReportObjectBase stores through setOverriddenInfo. The class is
 * abstract; subclasses such as SubreportBase set the object type and may override canDrilldown,
 * which returns false here.
 */
package com.dranetor.sdk.occa.report.formatteddefinition.model;

import com.dranetor.sdk.occa.report.definition.Alignment;
import com.dranetor.sdk.occa.report.formatteddefinition.lib.OverriddenProperty;
import com.dranetor.sdk.occa.report.formatteddefinition.lib.ReportObjectInstanceKind;
import com.dranetor.sdk.occa.report.formatteddefinition.lib.ReportPartBookmarkType;

/**
 * This class encapsulates basic information about report
 * objects included in a section.
 *
 */
public abstract class ReportObject extends ReportObjectBase
{
    public boolean canDrilldown ()
    {
        // by default, objects cannot be drilled down.
        return  false;
    }

    /**
     * Returns whether the adornments and splitter
     * bars in the report object should be painted.
     */
    public boolean enableSplitAdornment ()
    {
        return  enableSplitAdornment;
    }

    public Adornment getAdornment ()
    {
        return  adornment;
    }

    /**
     * Returns the group name of this object, or null if none is set.
     */
    public String getGroupName ()
    {
        return  groupName;
    }

    public Alignment getHorizontalAlignment ()
    {
        return  horizontalAlignment;
    }

    public String getHyperLink ()
    {
        return  hyperLink;
    }

    public ReportObjectInstanceKind getObjectType ()
    {
        return  objectType;
    }

    public ReportPartBookmark getReportPartBookmark ()
    {
        return  reportPartBookmark;
    }

    /**
     * @return the rotation of this report object
     */
    public int getRotation ()
    {
        return  rotation;
    }

    /**
     * Returns the ToolTipText for this object
     * 
     * @return String
     */
    public String getToolTip ()
    {
        return  toolTip;
    }

    public boolean hasHyperLink ()
    {
        // A null string and an empty string both count as no hyperlink, so a link set to "" is
        // ignored.
        return  hyperLink != null && hyperLink.length() > 0;
    }

    public boolean hasReportPartBookmark ()
    {
        // True only for a bookmark of type bookmark whose object name is non-null and non-empty; a
        // drilldown bookmark returns false here even when it has a name.
        return  reportPartBookmark != null && reportPartBookmark.getBookmarkType() == ReportPartBookmarkType.bookmark
                && reportPartBookmark.getObjectName() != null && reportPartBookmark.getObjectName().length() > 0;
    }

    public boolean hasReportPartDrilldown ()
    {
        // Same test as hasReportPartBookmark but for the drilldown type, so for a given bookmark
        // at most one of the two can be true.
        return  reportPartBookmark != null && reportPartBookmark.getBookmarkType() == ReportPartBookmarkType.drilldown
                && reportPartBookmark.getObjectName() != null && reportPartBookmark.getObjectName().length() > 0;
    }

    public boolean isCanGrow ()
    {
        return  canGrow;
    }

    /**
     * returns whether the specified property is overridden in this object.
     * 
     * @param property
     */
    @Override public boolean isOverridden (OverriddenProperty property )
    {
        // Each property maps to one bit of overriddenInfo: visible 0x1, split adornment 0x2, can
        // grow 0x4, horizontal alignment 0x8, rotation 0x10 and style sheet name 0x20. For
        // example, overriddenInfo 0x5 reports visible and can grow as overridden and every other
        // property as not overridden.
        if (property == OverriddenProperty.reportObject_Visible)
        {
            return  (overriddenInfo & 0x1) != 0;
        }
        else if      (property == OverriddenProperty.reportObject_SplitAdornment )
        {
            return  (overriddenInfo & 0x2) != 0;
        }
        else if      (property == OverriddenProperty.reportObject_CanGrow )
        {
            return  (overriddenInfo & 0x4) != 0;
        }
        else if      (property == OverriddenProperty.reportObject_HorizontalAlignment )
        {
            return  (overriddenInfo & 0x8) != 0;
        }
        else if      (property == OverriddenProperty.reportObject_Rotation )
        {
            return  (overriddenInfo & 0x10) != 0;
        }
        else if      (property == OverriddenProperty.reportObject_StyleSheetName )
        {
            return  (overriddenInfo & 0x20) != 0;
        }
        else
        {
            // Any other property, section properties included, yields false; the base class
            // implementation is not consulted.
            return  false;
        }
    }

    public boolean isSplitAtBottom ()
    {
        return  splitAtBottom;
    }

    public boolean isSplitAtTop ()
    {
        return  splitAtTop;
    }

    public boolean isVisible ()
    {
        return  visible;
    }

    public void setAdornment (Adornment newAdornment )
    {
        adornment = newAdornment;
    }

    public void setCanGrow (boolean newCanGrow )
    {
        canGrow = newCanGrow;
    }

    public void setEnableSplitAdornment (boolean newenableSplitAdornment )
    {
        enableSplitAdornment = newenableSplitAdornment;
    }

    public void setGroupName (String newGroupName )
    {
        groupName = newGroupName;
    }

    public void setHorizontalAlignment (Alignment newHorizontalAlignment )
    {
        horizontalAlignment = newHorizontalAlignment;
    }

    public void setHyperLink (String newHyperLink )
    {
        hyperLink = newHyperLink;
    }

    public void setObjectType (ReportObjectInstanceKind newObjectType )
    {
        objectType = newObjectType;
    }

    public void setReportPartBookmark (ReportPartBookmark newReportPartBookmark )
    {
        reportPartBookmark = newReportPartBookmark;
    }

    public void setRotation (int newRotation )
    {
        rotation = newRotation;
    }

    public void setSplitAtBottom (boolean newSplitAtBottom )
    {
        splitAtBottom = newSplitAtBottom;
    }

    public void setSplitAtTop (boolean newSplitAtTop )
    {
        splitAtTop = newSplitAtTop;
    }

    /**
     * sets the ToolTipText for this object
     * 
     * @param newToolTip
     *          String
     */
    public void setToolTip (String newToolTip )
    {
        toolTip = newToolTip;
    }

    public void setVisible (boolean newVisible )
    {
        visible = newVisible;
    }

    /**
     * Override of <code>java.lang.Object.toString</code>
     */
    @Override public String toString ()
    {
        // Calls ReportObjectBase.toString, which returns the object's name, possibly null.
        return super.toString();
    }

    private boolean splitAtTop = false;

    private boolean splitAtBottom = false;

    /**
     * Objects start visible, while the split and grow flags start false.
     */
    private boolean visible = true;

    private String toolTip;

    private String hyperLink;

    private Adornment adornment;

    /**
     * Null until set; the SubreportBase constructor sets it to subreport.
     */
    private ReportObjectInstanceKind objectType;

    private boolean canGrow = false;

    private boolean enableSplitAdornment = false;

    /**
     * Stored exactly as given, with no range check or normalisation.
     */
    private int rotation = 0;

    private Alignment horizontalAlignment = Alignment.useDefault;

    /**
     * Protected, so subclasses can read or replace the bookmark directly.
     */
    protected ReportPartBookmark reportPartBookmark;

    private String groupName;

    /**
     * Starts true and changes only through setHasObjectEnded.
     */
    private boolean hasObjectEnded = true;

    /**
     * getter for hasObjectEnded
     */
    public boolean getHasObjectEnded ()
    {
        return hasObjectEnded;
    }

    /**
     * Setter for hasObjectEnded
     */
    public void setHasObjectEnded (boolean endedFlag )
    {
        hasObjectEnded = endedFlag;
    }

}
