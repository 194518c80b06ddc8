package com.torvevia.report.web.shared;

import com.torvevia.report.web.a.v;
import com.torvevia.report.web.b.a;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The settings of a report controller, as text, for debugging.
 */
public class ReportingDebugInformation
{
    protected v u;

    protected Map<String, String> i = new LinkedHashMap<String, String>();

    public ReportingDebugInformation(v controller)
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
        a state = u.b();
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
