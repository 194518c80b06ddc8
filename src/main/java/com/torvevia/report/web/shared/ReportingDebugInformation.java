/*
 * Gathers a controller's state settings as name and text pairs for debugging. setup must run
 * before getInformation returns anything, and each later call rebuilds the map from the current
 * state.
 */
package com.torvevia.report.web.shared;

import com.torvevia.report.web.a.ReportController;
import com.torvevia.report.web.b.ControllerState;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The settings of a report controller, as text, for debugging.
 */
public class ReportingDebugInformation
{
    protected ReportController controller;

    /**
     * LinkedHashMap keeps the settings in the order setup adds them. getInformation returns this
     * map itself, so a later setup call changes what callers already hold.
     */
    protected Map<String, String> information = new LinkedHashMap<String, String>();

    public ReportingDebugInformation(ReportController controller)
    {
        this.controller = controller;
    }

    /**
     * Clears the map and records the report-wide settings.
     */
    public void setup()
    {
        information.clear();
        // Without a controller the map stays empty.
        if (controller == null)
            return;
        ControllerState state = controller.getState();
        // String settings are stored as returned, so a null from a getter becomes a null value,
        // which LinkedHashMap allows.
        information.put("reportSourceClassFactoryName", state.getReportSourceClassFactoryName());
        information.put("selectionFormula", state.getSelectionFormula());
        information.put("viewTimeSelectionFormula", state.getViewTimeSelectionFormula());
        information.put("styleSheet", state.getStyleSheetFileName());
        information.put("renderingDPI", Integer.toString(state.getRenderingDPI()));
        information.put("enableParameterPrompt", Boolean.toString(state.isEnableParameterPrompt()));
        information.put("enableLogonPrompt", Boolean.toString(state.isEnableLogonPrompt()));
        information.put("reuseParameterValuesOnRefresh", Boolean.toString(state.isReuseParameterValuesOnRefresh()));
    }

    /**
     * @return The settings recorded by setup, by name.
     */
    public Map<String, String> getInformation()
    {
        return information;
    }
}
