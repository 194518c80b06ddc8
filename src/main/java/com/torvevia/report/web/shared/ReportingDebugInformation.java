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
    protected ReportController u;

    protected Map<String, String> i = new LinkedHashMap<String, String>();

    public ReportingDebugInformation(ReportController controller)
    {
        u = controller;
    }

    /**
     * Clears the map and records the report-wide settings.
     */
    public void setup()
    {
        i.clear();
        if (u == null)
            return;
        ControllerState state = u.b();
        i.put("reportSourceClassFactoryName", state.ap());
        i.put("selectionFormula", state.n());
        i.put("viewTimeSelectionFormula", state.am());
        i.put("styleSheet", state.a9());
        i.put("renderingDPI", Integer.toString(state.U()));
        i.put("enableParameterPrompt", Boolean.toString(state.k()));
        i.put("enableLogonPrompt", Boolean.toString(state.for__3()));
        i.put("reuseParameterValuesOnRefresh", Boolean.toString(state.if_()));
    }

    /**
     * @return The settings recorded by setup, by name.
     */
    public Map<String, String> getInformation()
    {
        return i;
    }
}
