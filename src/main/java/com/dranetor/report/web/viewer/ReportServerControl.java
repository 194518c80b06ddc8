package com.dranetor.report.web.viewer;

import com.torvevia.report.web.a.ControllerMode;
import com.torvevia.report.web.a.LogonInfoLookup;
import com.torvevia.report.web.a.ParameterFieldLookup;
import com.torvevia.report.web.a.ReportController;
import com.torvevia.report.web.ErrorHandler;
import com.torvevia.report.web.event.NavigationEvent;
import com.torvevia.report.web.event.RefreshEvent;
import com.torvevia.report.web.shared.CrystalReportViewerResourceManager;
import com.dranetor.report.web.ServerControl;
import com.dranetor.sdk.occa.report.data.ConnectionInfos;
import com.dranetor.sdk.occa.report.data.Fields;
import com.dranetor.sdk.occa.report.lib.ReportSDKExceptionBase;
import com.dranetor.sdk.occa.report.reportsource.IReportSource;

import java.util.EventObject;
import java.util.HashMap;
import java.util.TooManyListenersException;

/**
 * <p>By the <CODE>ReportServerControl</CODE> class, you can retrieve a report 
 * programatically, set parameters, set the selection formula, and provide 
 * logon information.</p> 
 */
public class ReportServerControl extends ServerControl
{
    /**
     * One shared key object for every instance. Each control's listener map therefore holds at
     * most one report source change listener, and a later add replaces the earlier one.
     */
    private static Object reportSourceListenerKey = new Object();

    /**
     * Stored and returned exactly as given. It is null until setEnterpriseLogon is called.
     */
    private Object enterpriseLogon = null;

    public ReportServerControl()
    {
        super();
        // Both constructors apply the same ControllerMode.int_ setting to the controller once the
        // superclass has built it. Keep the two constructors in step.
        getReportController().setMode(ControllerMode.int_);
    }

    ReportServerControl(ReportController reportController, ErrorHandler errorHandler)
    {
        super(reportController, errorHandler);
        getReportController().setMode(ControllerMode.int_);
    }

    /**
     * Specifies the object that handles report part bookmark navigation events.
     * Only one such listener can be registered at a time.
     * 
     * @see IReportPartBookmarkNavigationEventListener
     * @see #removeReportPartBookmarkNavigationEventListener()
     * @see #navigateTo(String, String)
     * 
     * @param rpbne An object that implements the 
     * <CODE>IReportPartBookmarkNavigationEventListener</CODE> interface.
     * @throws TooManyListenersException if a listener is already registered.
     */
    public void addReportPartBookmarkNavigationEventListener(IReportPartBookmarkNavigationEventListener rpbne)
     throws java.util.TooManyListenersException
    {
        // The listener is keyed by its interface class, so only one bookmark navigation listener
        // can exist. A second add throws instead of replacing, unlike the report source listener.
        // A registered null reads back as absent, so a later add will succeed.
        if (listeners().get(IReportPartBookmarkNavigationEventListener.class)
                == null)
        {
            listeners().put(
                IReportPartBookmarkNavigationEventListener.class, rpbne);
        }
        else
        {
            throw new java.util.TooManyListenersException(
                CrystalReportViewerResourceManager.getString(
                    "Error_ReportPartBookmarkNavigationEvent",
                    getProductLocale()));
        }
    }

    /**
     * The <CODE>addReportSourceChangeEventListener</CODE> method specifies the 
     * object that handles report source change events.
     * 
     * @param rsce object that implements the <CODE>ReportSourceChangeEventListener</CODE> interface.
     */
    public void addReportSourceChangeEventListener(ReportSourceChangeEventListener rsce)
    {
        // HashMap.put silently replaces any listener already registered under the shared key.
        listeners().put(reportSourceListenerKey, rsce);
    }

    public void dispose()
    {
        getReportController().dispose();
    }

    public ConnectionInfos getDatabaseLogonInfos() throws ReportSDKExceptionBase
    {
        // First reads the logon infos the controller already holds. The second source, with the
        // false flag, is asked only when the first returns null or an empty collection.
        ConnectionInfos cis = LogonInfoLookup.getHeldLogonInfos(getReportController().getState());
        if (cis == null || cis.size() == 0)
        {
            LogonInfoLookup downloader = getReportController().getLogonInfoLookup();
            // With no second source, a null or empty result is kept as is.
            if (downloader != null)
            {
                cis = downloader.getSourceLogonInfos(getReportController().getState(), false);
            }
        }
        // The result is written back even when it is null or empty. Like the other guarded
        // setters, this write does nothing while isDisposed() is true.
        setDatabaseLogonInfos(cis);
        return cis;
    }

    public Object getEnterpriseLogon()
    {
        return enterpriseLogon;
    }

    protected HashMap listeners()
    {
        // The map is looked up again on every call and never cached here, so registrations stay
        // with the controller's state.
        return getReportController().getState().getListeners();
    }

    public Fields getParameterFields() throws ReportSDKExceptionBase
    {
        ParameterFieldLookup fieldSource = getReportController().getParameterFieldLookup();
        // Same two-step lookup as the logon infos, but the result is not written back and may be
        // null.
        Fields fields = fieldSource.getHeldParameterFields(
            getReportController().getState());
        if (fields == null || fields.size() == 0)
        {
            fields = fieldSource.getSourceParameterFields(getReportController().getState(), false);
        }
        return fields;
    }

    public IReportSource getReportSource() throws ReportSDKExceptionBase
    {
        return getReportController().getState().getReportSource();
    }

    public String getReportSourceClassFactoryName()
    {
        return getReportController().getState().getReportSourceClassFactoryName();
    }

    /**
     * Returns the selection formula that is currently used for the report that 
     * is being rendered.
     * 
     * @return The selection formula for the report that is being rendered.
     * @see #setSelectionFormula(java.lang.String) 
     * @see #getViewTimeSelectionFormula()
     * @see #setViewTimeSelectionFormula(java.lang.String)
     * 
     */
    public String getSelectionFormula() throws ReportSDKExceptionBase
    {
        return getReportController().getState().getSelectionFormula();
    }

    /**
     * The <CODE>getViewTimeSelectionFormula</CODE> method returns the view time  
     * selection formula.
     * 
     * @see #setViewTimeSelectionFormula(java.lang.String) 
     * @see #setSelectionFormula(String) 
     * @see #getSelectionFormula() 
     * @return The view time selection formula.
     */
    public String getViewTimeSelectionFormula()
    {
        return getReportController().getState().getViewTimeSelectionFormula();
    }

    /**
     * The <CODE>getStyleSheetFileName</CODE> method returns the path of the 
     * Cascading Style Sheet (CSS) file that is used for the display of the
     * report.
     * 
     * @see #setStyleSheetFileName(java.lang.String)
     * @return The file name of the style sheet that is used in rendering the report.
     */
    public String getStyleSheetFileName()
    {
        return getReportController().getState().getStyleSheetFileName();
    }

    public boolean isEnableLogonPrompt()
    {
        return getReportController().getState().isEnableLogonPrompt();
    }

    public boolean isEnableParameterPrompt()
    {
        return getReportController().getState().isEnableParameterPrompt();
    }

    public boolean isReuseParameterValuesOnRefresh()
    {
        return getReportController().getState().isReuseParameterValuesOnRefresh();
    }

    /**
     * The <CODE>navigateTo</CODE> method displays the specified report or the report that 
     * contains the specified bookmark. The method navigates to the bookmark if one is 
     * specified.
     * 
     * @param  reportName The name of the report or report part to navigate to.
     * @param  bookmarkName The name of the bookmark to navigate to.
     */
    public void navigateTo(String reportName, String bookmarkName)
    {
        // The names go into the event unchecked. Null or empty names are handed to the controller
        // as given.
        NavigationEvent e = new NavigationEvent(this, null, reportName, bookmarkName);
        getReportController().navigate(e);
    }

    /**
     * The <CODE>refresh</CODE> method refreshes the report shown by the 
     * viewer.
     */
    public void refresh()
    {
        RefreshEvent e = new RefreshEvent(this);
        getReportController().refresh(e);
    }

    /**
     * The <CODE>removeReportPartBookmarkNavigationEventListener()</CODE> method 
     * clears the report part bookmark navigation event listener from the instance.
     */
    public void removeReportPartBookmarkNavigationEventListener()
    {
        listeners().remove(
            IReportPartBookmarkNavigationEventListener.class);
    }

    /**
     * Misspelled alias of {@link #removeReportPartBookmarkNavigationEventListener()}.
     */
    public void removeReportPartBookmarkNavigationEventListenerr()
    {
        removeReportPartBookmarkNavigationEventListener();
    }

    /**
     * The <CODE>removeReportSourceChangeEventListener</CODE> method  
     * removes the report source change event listener.
     * 
     */
    public void removeReportSourceChangeEventListener()
    {
        listeners().remove(reportSourceListenerKey);
    }

    /**
     * <p>The <CODE>setDatabaseLogonInfos</CODE> method sets database connection 
     * information that the viewer will use when connecting to the database. 
     * It is useful for programmatically supplying logon information. 
     * 
     * @param cis Collection object containing information required 
     * to log on to a database.
     */
    public void setDatabaseLogonInfos(ConnectionInfos cis)
    {
        // isDisposed() guards the source, formula, logon and parameter setters, which return without
        // effect while it is true. The prompt, style sheet, DPI, factory name and reuse setters
        // are not guarded.
        if (getReportController().getState().isDisposed())
            return;
        getReportController().getState().setLogonInfos(cis);
    }

    public void setEnableLogonPrompt(boolean enabled)
    {
        getReportController().getState().setEnableLogonPrompt(enabled);
    }

    public void setEnableParameterPrompt(boolean enabled)
    {
        getReportController().getState().setEnableParameterPrompt(enabled);
    }

    public void setEnterpriseLogon(Object enterpriseLogon)
    {
        this.enterpriseLogon = enterpriseLogon;
    }

    /**
     * The <CODE>setParameterFields</CODE> method sets the ParameterFields.
     * 
     * @param fields Parameter fields of the report that is to be displayed.
     * 
     */
    public void setParameterFields(Fields fields)
    {
        if (getReportController().getState().isDisposed())
            return;
        getReportController().getState().setParameterFields(fields);
    }

    /**
     * The <CODE>setReportSource</CODE> method sets the report source to be
     * associated with the <CODE>ReportServerControl</CODE> instance and 
     * notifies the report source change event listener, if any.
     * 
     * <p>The <CODE>rs</CODE> parameter can be one of the following:
     *   <ul>
     *     <li>the name of the report to be displayed</li>
     *     <li>the object that implements the IReportSource interface</li>
     *   </ul>
     * 
     * @param rs The report name or the object that implements the IReportSource interface
     */
    public void setReportSource(Object rs)
     throws ReportSDKExceptionBase
    {
        if (getReportController().getState().isDisposed())
            return;
        // Only IReportSource and String change the source. Any other type, null included, leaves
        // it unchanged, yet the listener below is still notified.
        if (rs instanceof IReportSource)
        {
            getReportController().getState().setReportSource((IReportSource)rs);
        }
        else if (rs instanceof String)
        {
            getReportController().getState().setReportName((String)rs);
        }
        // The listener is notified only after the source is applied, and never when the isDisposed() guard
        // returned early.
        ReportSourceChangeEventListener listener =
            (ReportSourceChangeEventListener)listeners().get(
                reportSourceListenerKey);
        if (listener != null)
        {
            listener.reportSourceChange(new EventObject(this));
        }
    }

    public void setReportSourceClassFactoryName(String factoryName)
    {
        getReportController().getState().setReportSourceClassFactoryName(factoryName);
    }

    public void setReuseParameterValuesOnRefresh(boolean value)
    {
        getReportController().getState().setReuseParameterValuesOnRefresh(value);
    }

    /**
     * <p>The <CODE>setSelectionFormula</CODE> method sets the record selection 
     * formula that the viewer will use. The selection formula must obey the 
     * Crystal Reports syntax.
     * 
     * <p>The following is an example of such a selection formula:
     *  <BLOCKQUOTE><CODE>{Table.field} != &quot;value&quot;</CODE>
     * </BLOCKQUOTE>
     * 
     * @param formula The selection formula.
     * @see #getSelectionFormula() 
     * @see #setViewTimeSelectionFormula(java.lang.String)
     * @see #getViewTimeSelectionFormula()
     */
    public void setSelectionFormula(String formula)
    {
        if (getReportController().getState().isDisposed())
            return;
        getReportController().getState().setSelectionFormula(formula);
    }

    /**
     * <p>Sets the path of the Cascading Style Sheet (CSS) file whose styles 
     * are used to display the report.
     * 
     * @see #getStyleSheetFileName()
     * 
     * @param fileName File name of the style sheet 
     */
    public void setStyleSheetFileName(String fileName)
    {
        getReportController().getState().setStyleSheetFileName(fileName);
    }

    public void setViewTimeSelectionFormula(String viewTimeSelectionFormula)
    {
        if (getReportController().getState().isDisposed())
            return;
        getReportController().getState().setViewTimeSelectionFormula(viewTimeSelectionFormula);
    }

    //========================
    // Rendering
    //========================
    public int getRenderingDPI()
    {
        return getReportController().getState().getRenderingDPI();
    }

    /**
     * Sets the rendering DPI; values that are not positive are ignored.
     */
    public void setRenderingDPI(int nRenderingDPI)
    {
        // Zero and negative values are dropped silently, and the previous DPI stays in effect.
        if (nRenderingDPI > 0)
        {
            getReportController().getState().setRenderingDPI(nRenderingDPI);
        }
    }

    protected ReportController getReportController() {
        // The covariant return type lets this class call ReportController's methods without casting.
        return super.getReportController();
    }

}
