/*
 * Connects a server control to one ControllerState and handles its events. takeEvents reads the
 * event parameters from a request and sends them to refresh, which re-reads the source and may
 * clear parameter values, or to navigate, which tells a listener and keeps the event. Nothing is
 * taken until setMode sets int_. The lookups and the parts viewer settings are reached through
 * this controller.
 */
package com.torvevia.report.web.a;

import com.dranetor.report.web.viewer.IReportPartBookmarkNavigationEventListener;
import com.dranetor.sdk.occa.report.data.Fields;
import com.dranetor.sdk.occa.report.data.IParameterField;
import com.dranetor.sdk.occa.report.data.Values;
import com.dranetor.sdk.occa.report.lib.ReportSDKExceptionBase;
import com.dranetor.sdk.occa.report.reportsource.IReportSource;
import com.dranetor.sdk.occa.report.reportsource.PromptingRequestInfo;
import com.torvevia.report.web.b.ControllerState;
import com.torvevia.report.web.event.NavigationEvent;
import com.torvevia.report.web.event.RefreshEvent;

import javax.servlet.http.HttpServletRequest;

/**
 * The report controller behind a server control. It holds the state and handles the events.
 */
public class ReportController
{
    /**
     * One state per controller for its whole life; getState returns this same object, not a copy.
     */
    private final ControllerState state = new ControllerState();

    /**
     * Created once and returned live, so changes made through the getter persist.
     */
    private final PartsViewerSettings partsSettings = new PartsViewerSettings();

    /**
     * Null until setMode, and takeEvents ignores requests while it is not int_.
     */
    private ControllerMode mode;

    /**
     * Only the latest event is kept; each navigate call replaces it.
     */
    private NavigationEvent navigation;

    public ControllerState getState()
    {
        return state;
    }

    public void setMode(ControllerMode newMode)
    {
        mode = newMode;
    }

    /**
     * @return A logon info lookup while a report name or source is set, else null.
     */
    public LogonInfoLookup getLogonInfoLookup()
    {
        // A new lookup comes with each call; without a report name or source the caller gets null
        // and must check.
        return state.hasReport() ? new LogonInfoLookup() : null;
    }

    public ParameterFieldLookup getParameterFieldLookup()
    {
        // Unlike getLogonInfoLookup, this never returns null, even when no report is set.
        return new ParameterFieldLookup();
    }

    public PartsViewerSettings getPartsViewerSettings()
    {
        return partsSettings;
    }

    /**
     * Disposes the report source.
     */
    public void dispose()
    {
        // Disposes through the state, so the source is released and the state then counts as
        // disposed.
        state.dispose();
    }

    /**
     * Tells the registered bookmark navigation listener, then keeps the event so that the viewer
     * shows the named part.
     */
    public void navigate(NavigationEvent event)
    {
        // The listener map is keyed here by the listener interface's Class object, and the value
        // is cast to that interface.
        IReportPartBookmarkNavigationEventListener listener = (IReportPartBookmarkNavigationEventListener)
            state.getListeners().get(IReportPartBookmarkNavigationEventListener.class);
        if (listener != null)
            listener.reportPartBookmarkNavigation(event);
        // Kept after the listener returns, whether or not a listener exists; if the listener
        // throws, the event is not kept.
        navigation = event;
    }

    /**
     * @return The last navigation event, or null.
     */
    public NavigationEvent getNavigation()
    {
        return navigation;
    }

    /**
     * Refreshes the report source and, unless parameter values are reused on refresh, clears the
     * current parameter values.
     */
    public void refresh(RefreshEvent event)
    {
        try
        {
            // May create the source through the factory on first use; no report name and no source
            // means nothing happens.
            IReportSource source = state.getReportSource();
            if (source == null)
                return;
            source.refresh();
            // With reuse on, the held parameter values are left as they were after the refresh.
            if (!state.isReuseParameterValuesOnRefresh())
            {
                // A default request is used: not all fields, no on-demand subreports, no options.
                Fields fields = source.getPromptParameterFields(new PromptingRequestInfo());
                // Null fields skip the loop; each field gets an empty Values, so no current value
                // survives the refresh.
                for (int i = 0; fields != null && i < fields.size(); i++)
                {
                    ((IParameterField)fields.getField(i)).setCurrentValues(new Values());
                }
                // Stored even when null, so the held fields are replaced by the cleared ones.
                state.setParameterFields(fields);
            }
        }
        catch (ReportSDKExceptionBase e)
        {
            // The checked SDK exception is wrapped in an unchecked one, keeping its message and
            // cause, so callers of refresh need no throws clause.
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    /**
     * Takes the refresh and navigation events that the request carries for the named control,
     * while that is switched on.
     */
    public void takeEvents(Object control, String name, HttpServletRequest request)
    {
        // Requests are ignored unless the mode is int_, including while it is still null.
        if (mode != ControllerMode.int_)
            return;
        // Parameters are read by the control's name plus a suffix, so a control named "v" reads
        // "v_event"; a missing parameter gives null and nothing is done.
        String event = request.getParameter(name + "_event");
        if ("refresh".equals(event))
        {
            refresh(new RefreshEvent(control));
        }
        else if ("navigate".equals(event))
        {
            // The data context, report name and bookmark come from three more parameters with the
            // same prefix; any of them may be null.
            navigate(new NavigationEvent(control, request.getParameter(name + "_dataContext"),
                request.getParameter(name + "_reportName"), request.getParameter(name + "_bookmark")));
        }
    }
}
