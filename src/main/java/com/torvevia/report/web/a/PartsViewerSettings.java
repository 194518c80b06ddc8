/*
 * Holds the display settings of the parts viewer as plain values. Border, headings, title,
 * navigation links and drilldown start on; preserved layout, rotated sections and mobile images
 * start off; the title starts null, the record count 0 and the charset "UTF-8". No setter checks
 * its value, so a negative record count or an unknown charset name is stored as given.
 */
package com.torvevia.report.web.a;

/**
 * The parts viewer'PartsViewerSettings settings.
 */
public class PartsViewerSettings
{
    /**
     * Default true.
     */
    private boolean hasBorder = true;

    private boolean displayHeadings = true;

    private boolean displayTitle = true;

    private boolean hasPageNavigationLinks = true;

    /**
     * Default false, so objects follow one another unless positions are kept.
     */
    private boolean preserveLayout = false;

    /**
     * Default false.
     */
    private boolean rotateSections = false;

    /**
     * Null until set; the getter then returns null, not a title taken from the report.
     */
    private String reportTitle;

    /**
     * 0 by default, which the getter's comment takes to mean all records on one page.
     */
    private int recordNumber = 0;

    /**
     * Default false.
     */
    private boolean enableImageForMobileDevices = false;

    /**
     * Default true; this flag is separate from ControllerState's own drilldown flag.
     */
    private boolean enableDrillDown = true;

    /**
     * A charset name stored as text and not checked against the charsets the JVM knows.
     */
    private String mobileDevicesCharset = "UTF-8";

    /**
     * @return Whether each part has a border.
     */
    public boolean hasBorder()
    {
        return hasBorder;
    }

    public void setHasBorder(boolean value)
    {
        hasBorder = value;
    }

    /**
     * @return Whether the column headings are shown.
     */
    public boolean isDisplayHeadings()
    {
        return displayHeadings;
    }

    public void setDisplayHeadings(boolean value)
    {
        displayHeadings = value;
    }

    /**
     * @return Whether the title is shown.
     */
    public boolean isDisplayTitle()
    {
        return displayTitle;
    }

    public void setDisplayTitle(boolean value)
    {
        displayTitle = value;
    }

    /**
     * @return Whether previous and next links are shown.
     */
    public boolean hasPageNavigationLinks()
    {
        return hasPageNavigationLinks;
    }

    public void setHasPageNavigationLinks(boolean value)
    {
        hasPageNavigationLinks = value;
    }

    /**
     * @return Whether the objects are placed by their positions.
     */
    public boolean isPreserveLayout()
    {
        return preserveLayout;
    }

    public void setPreserveLayout(boolean value)
    {
        preserveLayout = value;
    }

    /**
     * @return Whether each record's objects are laid out across.
     */
    public boolean isRotateSections()
    {
        return rotateSections;
    }

    public void setRotateSections(boolean value)
    {
        rotateSections = value;
    }

    /**
     * @return The title set, or null.
     */
    public String getReportTitle()
    {
        return reportTitle;
    }

    public void setReportTitle(String value)
    {
        reportTitle = value;
    }

    /**
     * @return The records a page; 0 shows all.
     */
    public int getRecordNumber()
    {
        return recordNumber;
    }

    public void setRecordNumber(int value)
    {
        recordNumber = value;
    }

    /**
     * @return Whether mobile devices get the parts as an image.
     */
    public boolean isEnableImageForMobileDevices()
    {
        return enableImageForMobileDevices;
    }

    public void setEnableImageForMobileDevices(boolean value)
    {
        enableImageForMobileDevices = value;
    }

    /**
     * @return Whether group fields drill down.
     */
    public boolean isEnableDrillDown()
    {
        return enableDrillDown;
    }

    public void setEnableDrillDown(boolean value)
    {
        enableDrillDown = value;
    }

    public String getMobileDevicesCharset()
    {
        return mobileDevicesCharset;
    }

    public void setMobileDevicesCharset(String value)
    {
        mobileDevicesCharset = value;
    }
}
