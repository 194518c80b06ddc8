package com.dranetor.report.web.viewer.taglib;

import com.dranetor.report.web.viewer.CrDocumentViewTypeEnum;
import com.dranetor.report.web.viewer.CrHtmlUnitEnum;
import com.dranetor.report.web.viewer.CrPrintMode;
import com.dranetor.report.web.viewer.CrToolPanelViewTypeEnum;
import com.dranetor.report.web.viewer.CrystalReportViewer;

import javax.servlet.jsp.JspException;

/**
 * You can use the <CODE>viewer</CODE> tag to call the 
 * <CODE>CrystalReportViewer</CODE> 
 * class to display Crystal Reports. Many tags of the <CODE>viewer</CODE> 
 * attributes are inherited from the <CODE>ViewerBaseTag</CODE> and 
 * <CODE>ServerControlTag</CODE> classes.
 */
public class ViewerTag extends ViewerBaseTag {
    /**
     * Compared ignoring case, so "PDF" and "activex" are also accepted.
     */
    public static final String PDF_PRINT_MODE = "pdf";

    public static final String ACTIVEX_PRINT_MODE = "ActiveX";

    protected void createServerControl() {
        setServerControl(new CrystalReportViewer());
    }

    private CrystalReportViewer getViewer() {
        return (CrystalReportViewer)getServerControl();
    }

    /**
     * The <CODE>enablePageToGrow</CODE> property specifies whether the viewer 
     * expands to fit the page.
     * 
     * @param enablePageToGrow
     */
    public void setEnablePageToGrow(boolean enablePageToGrow) {
        // The tag's enablePageToGrow maps to the viewer's BestFitPage setting.
        getViewer().setBestFitPage(enablePageToGrow);
    }

    /**
     * The <CODE>displayGroupTree</CODE> property (obsolete, replaced by 
     * <CODE>toolPanelViewType</CODE>) indicates whether the viewer displays 
     * the group tree panel.
     * 
     * @param displayGroupTree <CODE>true | false</CODE>
     */
    public void setDisplayGroupTree(boolean displayGroupTree) {
        // False selects none and true selects groupTree. Both go through the same string check as
        // the toolPanelViewType attribute.
        String toolPanelViewType = CrToolPanelViewTypeEnum.none.toString();
        if (displayGroupTree)
            toolPanelViewType = CrToolPanelViewTypeEnum.groupTree.toString();
        try {
            setToolPanelViewType(toolPanelViewType);
        }
        catch (JspException e) {}
    }

    /**
     * The <CODE>toolPanelViewType</CODE> property indicates what tool panel to display.
     * 
     * @param toolPanelViewType
     * @throws JspException if the value is not a known tool panel view type.
     */
    public void setToolPanelViewType(String toolPanelViewType)
            throws JspException {
        CrToolPanelViewTypeEnum viewerView = CrToolPanelViewTypeEnum
                .fromString(toolPanelViewType);
        // Unknown names are rejected here, before the viewer is touched.
        if (viewerView == null)
            throw new JspException(new IllegalArgumentException());
        getViewer().setToolPanelViewType(viewerView);
    }

    /**
     * The <CODE>documentViewType</CODE> property indicates how to present a document in a viewer.
     * 
     * @param documentViewType
     * @throws JspException if the value is not a known document view type.
     */
    public void setDocumentViewType(String documentViewType)
            throws JspException {
        CrDocumentViewTypeEnum viewerView = CrDocumentViewTypeEnum
                .fromString(documentViewType);
        if (viewerView == null)
            throw new JspException(new IllegalArgumentException());
        getViewer().setDocumentViewType(viewerView);
    }

    /**
     * The <CODE>displayPage</CODE> property specifies whether the viewer 
     * displays the report page.
     * 
     * @param displayPage <CODE>true | false</CODE>
     */
    public void setDisplayPage(boolean displayPage) {
        getViewer().setDisplayPage(((displayPage)));
    }

    /**
     * The <CODE>displayToolbar</CODE> property specifies whether to
     * show the toolbar or not.
     * 
     * @param displayToolbar <CODE>true | false</CODE>
     */
    public void setDisplayToolbar(boolean displayToolbar) {
        getViewer().setDisplayToolbar(((displayToolbar)));
    }

    /**
     * The <CODE>allowDrillDown</CODE> property specifies whether the 
     * user can drill down on the report in this viewer.
     * 
     * @param allowDrillDown 
     */
    public void setAllowDrillDown(boolean allowDrillDown) {
        getViewer().setEnableDrillDown(((allowDrillDown)));
    }

    /**
     * The <CODE>displayToolbarExportButton</CODE> property specifies 
     * whether the viewer's export button is displayed on the Toolbar.
     * 
     * @param displayToolbarExportButton  <CODE>true | false</CODE>
     */
    public void setDisplayToolbarExportButton(
            boolean displayToolbarExportButton) {
        getViewer().setHasExportButton(((displayToolbarExportButton)));
    }

    /**
     * The <CODE>displayToolbarFindPageButton</CODE> property specifies 
     * whether the viewer's go to page button is displayed on the Toolbar.
     * 
     * @param displayToolbarFindPageButton <CODE>true | false</CODE>
     */
    public void setDisplayToolbarFindPageButton(
            boolean displayToolbarFindPageButton) {
        // FindPage in the tag name maps to the viewer's go-to-page button.
        getViewer().setHasGotoPageButton(((displayToolbarFindPageButton)));
    }

    /**
     * The <CODE>displayToolbarCrystalLogo</CODE> property specifies 
     * whether the logo is displayed in the viewer.
     * 
     * @param displayToolbarCrystalLogo  <CODE>true | false</CODE>
     */
    public void setDisplayToolbarCrystalLogo(boolean displayToolbarCrystalLogo) {
        getViewer().setHasLogo((displayToolbarCrystalLogo));
    }

    /**
     * The <CODE>displayToolbarPageNavigationButtons</CODE> property 
     * specifies whether the viewer's page navigation buttons are 
     * displayed on the Toolbar.
     * 
     * @param displayToolbarPageNavigationButtons <CODE>true | false</CODE>
     */
    public void setDisplayToolbarPageNavigationButtons(
            boolean displayToolbarPageNavigationButtons) {
        getViewer().setHasPageNavigationButtons(
                ((displayToolbarPageNavigationButtons)));
    }

    /**
     * The <CODE>displayToolbarPrintButton</CODE> property specifies 
     * whether the viewer's print button is displayed on the Toolbar.
     * 
     * @param displayToolbarPrintButton <CODE>true | false</CODE>
     */
    public void setDisplayToolbarPrintButton(boolean displayToolbarPrintButton) {
        getViewer().setHasPrintButton(((displayToolbarPrintButton)));
    }

    /**
     * The <CODE>displayToolbarRefreshButton</CODE> property specifies 
     * whether the viewer's refresh button is displayed on the Toolbar.
     * 
     * @param displayToolbarRefreshButton <CODE>true | false</CODE>
     */
    public void setDisplayToolbarRefreshButton(
            boolean displayToolbarRefreshButton) {
        getViewer().setHasRefreshButton(((displayToolbarRefreshButton)));
    }

    /**
     * The <CODE>displayToolbarFindButton</CODE> property specifies 
     * whether the viewer's find button is displayed on the Toolbar.
     * 
     * @param displayToolbarFindButton <CODE>true | false</CODE>
     */
    public void setDisplayToolbarFindButton(boolean displayToolbarFindButton) {
        // Find in the tag name maps to the viewer's search button.
        getViewer().setHasSearchButton((displayToolbarFindButton));
    }

    /**
     * The <CODE>displayToolbarToggleTreeButton</CODE> property specifies 
     * whether the viewer's button to toggle the Group Tree display is displayed 
     * on the Toolbar.
     * 
     * @param displayToolbarToggleTreeButton <CODE>true | false</CODE>
     */
    public void setDisplayToolbarToggleTreeButton(
            boolean displayToolbarToggleTreeButton) {
        getViewer().setHasToggleGroupTreeButton(
                (displayToolbarToggleTreeButton));
    }

    /**
     * The <CODE>displayToolbarToggleParameterPanelButton</CODE> property specifies 
     * whether the viewer's button to toggle the parameter panel display is displayed 
     * on the Toolbar.
     * 
     * @param displayToolbarToggleParameterPanelButton <CODE>true | false</CODE>
     */
    public void setDisplayToolbarToggleParameterPanelButton(
            boolean displayToolbarToggleParameterPanelButton) {
        getViewer().setHasToggleParameterPanelButton(
                (displayToolbarToggleParameterPanelButton));
    }

    /**
     * The <CODE>displayToolbarViewList</CODE> property (obsolete, replaced by 
     * <CODE>displayDrilldownTabs</CODE>) specifies whether the drill down tabs 
     * are displayed.
     * 
     * @param displayDrilldownTabs <CODE>true | false</CODE>
     */
    public void setDisplayToolbarViewList(boolean displayDrilldownTabs) {
        // The obsolete name delegates, so it behaves exactly like displayDrilldownTabs.
        setDisplayDrilldownTabs(displayDrilldownTabs);
    }

    /**
     * The <CODE>displayDrilldownTabs</CODE> property specifies 
     * whether the viewer's drill down tabs are displayed on the Toolbar.
     * 
     * @param displayDrilldownTabs <CODE>true | false</CODE>
     */
    public void setDisplayDrilldownTabs(boolean displayDrilldownTabs) {
        getViewer().setHasDrilldownTabs(displayDrilldownTabs);
    }

    /**
     * The <CODE>displayToolbarZoomList</CODE> property specifies
     * whether the zoom list is displayed on the Toolbar.
     * 
     * @param displayToolbarZoomList <CODE>true | false</CODE>
     */
    public void setDisplayToolbarZoomList(boolean displayToolbarZoomList) {
        getViewer().setHasZoomFactorList(((displayToolbarZoomList)));
    }

    /**
     * The <CODE>groupTreeWidth</CODE> property (obsolete, replaced by 
     * <CODE>toolPanelWidth</CODE>) specifies the width of the tool panel.
     * 
     * @param groupTreeWidth
     * @throws JspException 
     */
    public void setGroupTreeWidth(int groupTreeWidth) throws JspException {
        // The obsolete name delegates and gets the same negative-width check.
        setToolPanelWidth(groupTreeWidth);
    }

    /**
     * The <CODE>toolPanelWidth</CODE> property sets the default ToolPanel width.
     * 
     * @param toolPanelWidth
     * @throws JspException if the width is negative.
     */
    public void setToolPanelWidth(int toolPanelWidth) throws JspException {
        // Zero is accepted; only negative widths are rejected.
        if (toolPanelWidth < 0)
            throw new JspException(new IllegalArgumentException());

        getViewer().setToolPanelWidth(toolPanelWidth);
    }

    /**
     * The <CODE>groupTreeWidthUnit</CODE> property (obsolete, replaced by 
     * <CODE>toolPanelWidthUnit</CODE>) is the unit in which the width of the 
     * tool panel is set.
     * 
     * @param groupTreeWidthUnit
     * @throws JspException 
     */
    public void setGroupTreeWidthUnit(String groupTreeWidthUnit)
            throws JspException {
        // The obsolete name delegates, so null and unknown units are rejected the same way.
        setToolPanelWidthUnit(groupTreeWidthUnit);
    }

    /**
     * The <CODE>toolPanelWidthUnit</CODE> property is the unit of measurement  
     * in which you set the width of the Tool Panel.
     * 
     * @param toolPanelWidthUnit
     * @throws JspException if the unit is null or invalid.
     */
    public void setToolPanelWidthUnit(String toolPanelWidthUnit)
            throws JspException {
        // Null is checked before fromString is called. Below, an IndexOutOfBoundsException from an
        // unknown unit becomes a JspException. Any other exception passes through unchanged.
        if (toolPanelWidthUnit == null)
            throw new JspException(new IllegalArgumentException());

        try {
            getViewer().setToolPanelWidthUnit(
                    CrHtmlUnitEnum.fromString(toolPanelWidthUnit));
        }
        catch (IndexOutOfBoundsException e) {
            //bad value specified
            throw new JspException(new IllegalArgumentException());
        }
    }

    /**
     * The <CODE>printMode</CODE> tag enables you to specify how reports are 
     * printed: through PDF or through an ActiveX print control.
     * 
     * @param printMode <CODE>pdf | ActiveX</CODE>
     * @throws JspException if the mode is null or unknown.
     */
    public void setPrintMode(String printMode) throws JspException {
        if (printMode == null)
            throw new JspException(new IllegalArgumentException());

        // Only these two modes are accepted. Anything else throws and leaves the print mode
        // unchanged.
        if (printMode.equalsIgnoreCase(PDF_PRINT_MODE)) {
            getViewer().setPrintMode(CrPrintMode.PDF);
        }
        else if (printMode.equalsIgnoreCase(ACTIVEX_PRINT_MODE)) {
            getViewer().setPrintMode(CrPrintMode.ACTIVEX);
        }
        else {
            throw new JspException(new IllegalArgumentException());
        }

    }

    /**
     * The <CODE>zoomPercentage</CODE> property sets the viewer's zoom level 
     * to the percentage given as a value.
     * 
     * @param zoomPercentage The zoom level of the viewer
     * @throws JspException if the value is not greater than 0.
     */
    public void setZoomPercentage(int zoomPercentage) throws JspException {
        // Zero is rejected as well as negatives, matching the parts viewer's zoom rule.
        if (zoomPercentage <= 0)
            throw new JspException(new IllegalArgumentException());
        getViewer().setZoomFactor(zoomPercentage);
    }

}
