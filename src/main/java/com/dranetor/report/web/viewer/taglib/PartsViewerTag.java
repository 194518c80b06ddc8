package com.dranetor.report.web.viewer.taglib;

import com.dranetor.report.web.viewer.CrystalReportPartsViewer;

import javax.servlet.jsp.JspException;

/**
 * <p>The <CODE>partsViewer</CODE> tag displays report parts by means of a 
 * <CODE>CrystalReportPartsViewer</CODE>.
 */
public class PartsViewerTag extends ViewerBaseTag {
    /**
     * getServerControl calls this lazily whenever no control exists. The getPartsViewer cast
     * relies on the object created here.
     */
    protected void createServerControl() {
        setServerControl(new CrystalReportPartsViewer());
    }

    private CrystalReportPartsViewer getPartsViewer() {
        // Throws ClassCastException if the control was replaced through setServerControl with some
        // other type.
        return (CrystalReportPartsViewer)getServerControl();
    }

    /**
     * Showing field header for a Report Part.
     * @param showHeadings Set field headers in a Report Part to be displayed or hidden.
     */
    public void setShowHeadings(boolean showHeadings) {
        getPartsViewer().setDisplayHeadings(showHeadings);
    }

    /**
     * The <CODE>allowDrillDown</CODE> tag specifies whether the user can drill
     * down on the report parts displayed by this viewer.
     * 
     * @param allowDrillDown Enables users to drill down into the report part.
     */
    public void setAllowDrillDown(boolean allowDrillDown) {
        getPartsViewer().setEnableDrillDown(allowDrillDown);
    }

	/**
      * The <CODE>enableImageForMobileDevices</CODE> property. Setting this property to 
      * true renders the output as an image for mobile devices.
      * @param enableImageForMobileDevice
      */
     public void setEnableImageForMobileDevices(boolean enableImageForMobileDevice){
    	 getPartsViewer().setEnableImageForMobileDevices(enableImageForMobileDevice);
     }
    
    /**
     * The <CODE>mobileDevicesCharset</CODE> property determines the character 
     * set used to render HTML for mobile devices.
     * @param mobileDevicesCharset
     */
    public void setMobileDevicesCharset(String mobileDevicesCharset){
    	getPartsViewer().setMobileDevicesCharset(mobileDevicesCharset);
    }
    
    /**
     * Showing the border for each Report Part.
     * @param border Display a border around each report part.
     */
    public void setBorder(boolean border) {
        getPartsViewer().setHasBorder(border);
    }

    /**
     * The <CODE>showPageNavigationLinks</CODE> tag determines whether the 
     * viewer should display the page navigation controls or not.
     * 
     * @param showPageNavigationLinks <CODE>true | false</CODE>
     */
    public void setShowPageNavigationLinks(boolean showPageNavigationLinks) {
        getPartsViewer().setHasPageNavigationLinks(showPageNavigationLinks);
    }

	
	/**
	 * The <CODE>preserveLayout</CODE> property. Specifies whether or not 
	 * layout and format are preserved when rendering the report part in HTML.
	 * 
	 * @param preserveLayout
	 */
	public void setPreserveLayout(boolean preserveLayout) {
		getPartsViewer().setPreserveLayout(preserveLayout);		
	}
    /**
     * The <CODE>numberOfRecords</CODE> property specifies the number of records 
     * to display per page.
     * @param numberOfRecords The number of records to displayed per page.
     * @throws JspException if the number is negative.
     */
    public void setNumberOfRecords(int numberOfRecords) throws JspException {
        // Zero is accepted and only negatives are rejected, unlike zoomPercentage, which also
        // rejects zero.
        if (numberOfRecords < 0)
            throw new JspException(new IllegalArgumentException());
        getPartsViewer().setRecordNumber(numberOfRecords);
    }

    /**To set the display title for the Report Part.
	 * The <CODE>title</CODE> tag specifies the title to display for the report part. 
	 * A non-empty title is displayed; a null or empty title hides the title.
	 * 
	 * @param title The title to display.
	 */
    public void setTitle(String title) throws JspException {
        // A non-empty title sets the text first and then turns display on. A null or empty title
        // only turns display off and leaves any earlier title text in place.
        if ((title != null) && (title.length() > 0)) {
            getPartsViewer().setReportTitle(title);
            getPartsViewer().setDisplayTitle(true);
        } else
            getPartsViewer().setDisplayTitle(false);
    }

    /**
     * The <CODE>setRotateSections</CODE> specifies whether sections should be
     * rotated.
     * 
     * @param param
     *            The new <CODE>RotateSection</CODE> value.
     */
    public void setRotateSections(boolean param) {
        getPartsViewer().setRotateSections(param);
    }

    /**
     * The <CODE>zoomPercentage</CODE> property. Sets the zoom percentage of the 
     * report part. A valid zoom percentage must be an integer greater than 0.
     * @param zoomPercentage
     * @throws JspException if the value is not greater than 0.
     */
    public void setZoomPercentage(int zoomPercentage) throws JspException {
        // Zero is rejected along with negatives, so the smallest accepted zoom is 1.
        if (zoomPercentage <= 0)
            throw new JspException(new IllegalArgumentException());
        getPartsViewer().setZoomFactor(zoomPercentage);
    }
}
