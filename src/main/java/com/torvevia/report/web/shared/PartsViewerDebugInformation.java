/*
 * Adds parts-viewer display settings and toolbar state to the debug entries the base class
 * collects. setup runs the base setup first, then reads the inherited controller: its state
 * supplies the hyperlink target and zoom factor, and its parts-viewer settings supply display
 * flags, title and record number. Each value is written as text under a fixed key into the
 * inherited information map. A missing state or settings object leaves its keys out instead of
 * failing.
 */
package com.torvevia.report.web.shared;

import com.torvevia.report.web.a.PartsViewerSettings;
import com.torvevia.report.web.a.ReportController;
import com.torvevia.report.web.b.ControllerState;

public class PartsViewerDebugInformation extends ReportingDebugInformation
{
    private final static String HAS_BORDER = "hasBorder";
    private final static String DISPLAY_TITLE = "displayTitle";
    private final static String DISPLAY_HEADINGS = "displayHeadings";
    private final static String HAS_PAGE_NAVIGATION_LINKS = "hasPageNavigationLinks";
    private final static String PRESERVE_LAYOUT = "preserveLayout";
    private final static String HYPERLINK_TARGET = "hyperlinkTarget";
    private final static String ZOOM_FACTOR = "zoomFactor";
    private final static String ROTATE_SECTIONS = "rotateSections";
    private final static String REPORT_TITLE = "reportTitle";
    private final static String RECORD_NUMBER = "recordNumber";
    private final static String ENABLE_IMAGE_FOR_MOBILE_DEVICES = "enableImageForMobileDevices";
    private final static String ENABLE_DRILL_DOWN = "enableDrillDown";


    public PartsViewerDebugInformation(ReportController parts)
    {
        super(parts);
    }

    @Override
    public void setup()
    {
        // The base setup runs first; the entries below are added only when controller is non-null.
        super.setup();
        if (controller!=null)
        {
            // The state is passed on without a null check because populateZoomAndLink handles a
            // null state itself.
            ControllerState toolbarSettings = controller.getState();
            populateZoomAndLink(toolbarSettings);
            populatePartsInfo(controller);
        }
    }

    private void populatePartsInfo(ReportController parts)
    {
        // A null settings object skips every key in this method, while the zoom and link keys
        // already added stay in place.
        PartsViewerSettings pagesSetting = parts.getPartsViewerSettings();
        if (pagesSetting != null)
        {
            information.put(HAS_BORDER, Boolean.toString(pagesSetting.hasBorder()));
            information.put(DISPLAY_HEADINGS, Boolean.toString(pagesSetting.isDisplayHeadings()));
            information.put(DISPLAY_TITLE, Boolean.toString(pagesSetting.isDisplayTitle()));
            information.put(HAS_PAGE_NAVIGATION_LINKS, Boolean.toString(pagesSetting.hasPageNavigationLinks()));
            information.put(PRESERVE_LAYOUT, Boolean.toString(pagesSetting.isPreserveLayout()));
            information.put(ROTATE_SECTIONS, Boolean.toString(pagesSetting.isRotateSections()));
            // The title goes in as returned, with no conversion. Booleans and the record number
            // are turned into text, so a record number of 3 is stored as "3".
            information.put(REPORT_TITLE, pagesSetting.getReportTitle());
            information.put(RECORD_NUMBER, Integer.toString(pagesSetting.getRecordNumber()));
            information.put(ENABLE_IMAGE_FOR_MOBILE_DEVICES, Boolean.toString(pagesSetting.isEnableImageForMobileDevices()));
            information.put(ENABLE_DRILL_DOWN, Boolean.toString(pagesSetting.isEnableDrillDown()));
        }
    }

    private void populateZoomAndLink(ControllerState toolbarSettings)
    {
        // Returning here leaves out both keys, so the entries show no hyperlink target or zoom
        // factor at all rather than placeholder values.
        if (toolbarSettings == null)
        {
            return;
        }
        information.put(HYPERLINK_TARGET, toolbarSettings.getHyperlinkTarget());
        // The int zoom factor is stored as decimal text, so 100 becomes "100".
        information.put(ZOOM_FACTOR, Integer.toString(toolbarSettings.getZoomFactor()));
    }
}
