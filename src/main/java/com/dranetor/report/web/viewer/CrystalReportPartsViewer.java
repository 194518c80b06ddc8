package com.dranetor.report.web.viewer;

/**
 * <p>The <CODE>CrystalReportPartsViewer</CODE> shows the records of a report as parts. Its
 * settings are kept in the controller's parts settings.</p>
 */
public class CrystalReportPartsViewer extends CrystalReportViewerBase
{
    /**
     * @return Whether each part has a border.
     */
    public boolean hasBorder()
    {
        return do_().i().U();
    }

    /**
     * Sets whether each part has a border.
     */
    public void setHasBorder(boolean value)
    {
        do_().i().setHasBorder(value);
    }

    /**
     * @return Whether the column headings are shown.
     */
    public boolean isDisplayHeadings()
    {
        return do_().i().af();
    }

    /**
     * Sets whether the column headings are shown.
     */
    public void setDisplayHeadings(boolean value)
    {
        do_().i().setDisplayHeadings(value);
    }

    /**
     * @return Whether the title is shown.
     */
    public boolean isDisplayTitle()
    {
        return do_().i().ag();
    }

    /**
     * Sets whether the title is shown.
     */
    public void setDisplayTitle(boolean value)
    {
        do_().i().setDisplayTitle(value);
    }

    /**
     * @return Whether previous and next links are shown.
     */
    public boolean hasPageNavigationLinks()
    {
        return do_().i().aa();
    }

    /**
     * Sets whether previous and next links are shown.
     */
    public void setHasPageNavigationLinks(boolean value)
    {
        do_().i().setHasPageNavigationLinks(value);
    }

    /**
     * @return Whether the objects are placed by their positions.
     */
    public boolean isPreserveLayout()
    {
        return do_().i().S();
    }

    /**
     * Sets whether the objects are placed by their positions.
     */
    public void setPreserveLayout(boolean value)
    {
        do_().i().setPreserveLayout(value);
    }

    /**
     * @return Whether each record's objects are laid out across.
     */
    public boolean isRotateSections()
    {
        return do_().i().ae();
    }

    /**
     * Sets whether each record's objects are laid out across.
     */
    public void setRotateSections(boolean value)
    {
        do_().i().setRotateSections(value);
    }

    /**
     * @return The title shown instead of the report's.
     */
    public String getReportTitle()
    {
        return do_().i().ah();
    }

    /**
     * Sets the title shown instead of the report's.
     */
    public void setReportTitle(String value)
    {
        do_().i().setReportTitle(value);
    }

    /**
     * @return The records shown a page; 0 shows all.
     */
    public int getRecordNumber()
    {
        return do_().i().Y();
    }

    /**
     * Sets the records shown a page; 0 shows all.
     */
    public void setRecordNumber(int value)
    {
        do_().i().setRecordNumber(value);
    }

    /**
     * @return Whether mobile devices get the parts as an image.
     */
    public boolean isEnableImageForMobileDevices()
    {
        return do_().i().ac();
    }

    /**
     * Sets whether mobile devices get the parts as an image.
     */
    public void setEnableImageForMobileDevices(boolean value)
    {
        do_().i().setEnableImageForMobileDevices(value);
    }

    /**
     * @return Whether group fields drill down.
     */
    public boolean isEnableDrillDown()
    {
        return do_().i().R();
    }

    /**
     * Sets whether group fields drill down.
     */
    public void setEnableDrillDown(boolean value)
    {
        do_().i().setEnableDrillDown(value);
    }

    /**
     * @return The character set of the HTML for mobile devices.
     */
    public String getMobileDevicesCharset()
    {
        return do_().i().getMobileDevicesCharset();
    }

    /**
     * Sets the character set of the HTML for mobile devices.
     */
    public void setMobileDevicesCharset(String value)
    {
        do_().i().setMobileDevicesCharset(value);
    }

    /**
     * @return The zoom, in percent.
     */
    public int getZoomFactor()
    {
        return do_().b().a7();
    }

    /**
     * Sets the zoom, in percent.
     */
    public void setZoomFactor(int value)
    {
        do_().b().setZoomFactor(value);
    }
}
