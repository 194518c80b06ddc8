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

import javax.servlet.http.HttpServletRequest;

/**
 * The report controller behind a server control. It holds the state and handles the events.
 */
public class ReportController
{
    private final ControllerState state = new ControllerState();

    private final PartsViewerSettings partsSettings = new PartsViewerSettings();

    private ControllerMode mode;

    private NavigationEvent navigation;

    public ControllerState b()
    {
        return state;
    }

    public ControllerState g()
    {
        return state;
    }

    public void a(ControllerMode newMode)
    {
        mode = newMode;
    }

    /**
     * @return A logon info lookup while a report name or source is set, else null.
     */
    public LogonInfoLookup a()
    {
        return state.hasReport() ? new LogonInfoLookup() : null;
    }

    public ParameterFieldLookup n()
    {
        return new ParameterFieldLookup();
    }

    public PartsViewerSettings i()
    {
        return partsSettings;
    }

    /**
     * Disposes the report source.
     */
    public void f()
    {
        state.dispose();
    }

    /**
     * Tells the registered bookmark navigation listener, then keeps the event so that the viewer
     * shows the named part.
     */
    public void a(NavigationEvent event)
    {
        IReportPartBookmarkNavigationEventListener listener = (IReportPartBookmarkNavigationEventListener)
            state.aa().get(IReportPartBookmarkNavigationEventListener.class);
        if (listener != null)
            listener.reportPartBookmarkNavigation(event);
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
    public void a(com.torvevia.report.web.event.RefreshEvent event)
    {
        try
        {
            IReportSource source = state.af();
            if (source == null)
                return;
            source.refresh();
            if (!state.if_())
            {
                Fields fields = source.getPromptParameterFields(new PromptingRequestInfo());
                for (int i = 0; fields != null && i < fields.size(); i++)
                {
                    ((IParameterField)fields.getField(i)).setCurrentValues(new Values());
                }
                state.a(fields);
            }
        }
        catch (ReportSDKExceptionBase e)
        {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    /**
     * Takes the refresh and navigation events that the request carries for the named control,
     * while that is switched on.
     */
    public void takeEvents(Object control, String name, HttpServletRequest request)
    {
        if (mode != ControllerMode.int_)
            return;
        String event = request.getParameter(name + "_event");
        if ("refresh".equals(event))
        {
            a(new com.torvevia.report.web.event.RefreshEvent(control));
        }
        else if ("navigate".equals(event))
        {
            a(new NavigationEvent(control, request.getParameter(name + "_dataContext"),
                request.getParameter(name + "_reportName"), request.getParameter(name + "_bookmark")));
        }
    }
}
