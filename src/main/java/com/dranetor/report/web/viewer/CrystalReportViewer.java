package com.dranetor.report.web.viewer;

/**
 * <p>The <CODE>CrystalReportViewer</CODE> shows a report page by page in a web page, with a
 * toolbar and a tool panel. Its settings are kept in the controller's state.</p>
 */
public class CrystalReportViewer extends CrystalReportViewerBase
{
    /**
     * @return Whether the page grows to fit the viewer.
     */
    public boolean isBestFitPage()
    {
        return do_().b().isBestFitPage();
    }

    /**
     * Sets whether the page grows to fit the viewer.
     */
    public void setBestFitPage(boolean value)
    {
        do_().b().setBestFitPage(value);
    }

    /**
     * @return Whether the report page is shown.
     */
    public boolean isDisplayPage()
    {
        return do_().b().isDisplayPage();
    }

    /**
     * Sets whether the report page is shown.
     */
    public void setDisplayPage(boolean value)
    {
        do_().b().setDisplayPage(value);
    }

    /**
     * @return Whether the toolbar is shown.
     */
    public boolean isDisplayToolbar()
    {
        return do_().b().isDisplayToolbar();
    }

    /**
     * Sets whether the toolbar is shown.
     */
    public void setDisplayToolbar(boolean value)
    {
        do_().b().setDisplayToolbar(value);
    }

    /**
     * @return Whether the user can drill down on groups.
     */
    public boolean isEnableDrillDown()
    {
        return do_().b().isEnableDrillDown();
    }

    /**
     * Sets whether the user can drill down on groups.
     */
    public void setEnableDrillDown(boolean value)
    {
        do_().b().setEnableDrillDown(value);
    }

    /**
     * @return Whether the toolbar has the export button.
     */
    public boolean hasExportButton()
    {
        return do_().b().hasExportButton();
    }

    /**
     * Sets whether the toolbar has the export button.
     */
    public void setHasExportButton(boolean value)
    {
        do_().b().setHasExportButton(value);
    }

    /**
     * @return Whether the toolbar has the go to page button.
     */
    public boolean hasGotoPageButton()
    {
        return do_().b().hasGotoPageButton();
    }

    /**
     * Sets whether the toolbar has the go to page button.
     */
    public void setHasGotoPageButton(boolean value)
    {
        do_().b().setHasGotoPageButton(value);
    }

    /**
     * @return Whether the toolbar has the logo.
     */
    public boolean hasLogo()
    {
        return do_().b().hasLogo();
    }

    /**
     * Sets whether the toolbar has the logo.
     */
    public void setHasLogo(boolean value)
    {
        do_().b().setHasLogo(value);
    }

    /**
     * @return Whether the toolbar has the page navigation buttons.
     */
    public boolean hasPageNavigationButtons()
    {
        return do_().b().hasPageNavigationButtons();
    }

    /**
     * Sets whether the toolbar has the page navigation buttons.
     */
    public void setHasPageNavigationButtons(boolean value)
    {
        do_().b().setHasPageNavigationButtons(value);
    }

    /**
     * @return Whether the toolbar has the print button.
     */
    public boolean hasPrintButton()
    {
        return do_().b().hasPrintButton();
    }

    /**
     * Sets whether the toolbar has the print button.
     */
    public void setHasPrintButton(boolean value)
    {
        do_().b().setHasPrintButton(value);
    }

    /**
     * @return Whether the toolbar has the refresh button.
     */
    public boolean hasRefreshButton()
    {
        return do_().b().hasRefreshButton();
    }

    /**
     * Sets whether the toolbar has the refresh button.
     */
    public void setHasRefreshButton(boolean value)
    {
        do_().b().setHasRefreshButton(value);
    }

    /**
     * @return Whether the toolbar has the search button.
     */
    public boolean hasSearchButton()
    {
        return do_().b().hasSearchButton();
    }

    /**
     * Sets whether the toolbar has the search button.
     */
    public void setHasSearchButton(boolean value)
    {
        do_().b().setHasSearchButton(value);
    }

    /**
     * @return Whether the toolbar has the button that toggles the group tree.
     */
    public boolean hasToggleGroupTreeButton()
    {
        return do_().b().hasToggleGroupTreeButton();
    }

    /**
     * Sets whether the toolbar has the button that toggles the group tree.
     */
    public void setHasToggleGroupTreeButton(boolean value)
    {
        do_().b().setHasToggleGroupTreeButton(value);
    }

    /**
     * @return Whether the toolbar has the button that toggles the parameter panel.
     */
    public boolean hasToggleParameterPanelButton()
    {
        return do_().b().hasToggleParameterPanelButton();
    }

    /**
     * Sets whether the toolbar has the button that toggles the parameter panel.
     */
    public void setHasToggleParameterPanelButton(boolean value)
    {
        do_().b().setHasToggleParameterPanelButton(value);
    }

    /**
     * @return Whether the drill-down tabs are shown.
     */
    public boolean hasDrilldownTabs()
    {
        return do_().b().hasDrilldownTabs();
    }

    /**
     * Sets whether the drill-down tabs are shown.
     */
    public void setHasDrilldownTabs(boolean value)
    {
        do_().b().setHasDrilldownTabs(value);
    }

    /**
     * @return Whether the toolbar has the zoom list.
     */
    public boolean hasZoomFactorList()
    {
        return do_().b().hasZoomFactorList();
    }

    /**
     * Sets whether the toolbar has the zoom list.
     */
    public void setHasZoomFactorList(boolean value)
    {
        do_().b().setHasZoomFactorList(value);
    }

    /**
     * @return The width of the tool panel, in its unit.
     */
    public int getToolPanelWidth()
    {
        return do_().b().getToolPanelWidth();
    }

    /**
     * Sets the width of the tool panel, in its unit.
     */
    public void setToolPanelWidth(int value)
    {
        do_().b().setToolPanelWidth(value);
    }

    /**
     * @return The unit of the tool panel's width.
     */
    public CrHtmlUnitEnum getToolPanelWidthUnit()
    {
        return do_().b().getToolPanelWidthUnit();
    }

    /**
     * Sets the unit of the tool panel's width.
     */
    public void setToolPanelWidthUnit(CrHtmlUnitEnum value)
    {
        do_().b().setToolPanelWidthUnit(value);
    }

    /**
     * @return The tool panel shown.
     */
    public CrToolPanelViewTypeEnum getToolPanelViewType()
    {
        return do_().b().getToolPanelViewType();
    }

    /**
     * Sets the tool panel shown.
     */
    public void setToolPanelViewType(CrToolPanelViewTypeEnum value)
    {
        do_().b().setToolPanelViewType(value);
    }

    /**
     * @return How the page is presented.
     */
    public CrDocumentViewTypeEnum getDocumentViewType()
    {
        return do_().b().getDocumentViewType();
    }

    /**
     * Sets how the page is presented.
     */
    public void setDocumentViewType(CrDocumentViewTypeEnum value)
    {
        do_().b().setDocumentViewType(value);
    }

    /**
     * @return How the report is printed.
     */
    public CrPrintMode getPrintMode()
    {
        return do_().b().getPrintMode();
    }

    /**
     * Sets how the report is printed.
     */
    public void setPrintMode(CrPrintMode value)
    {
        do_().b().setPrintMode(value);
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
