package com.dranetor.report.web.viewer.taglib;

import com.dranetor.report.web.viewer.ReportServerControl;
import com.dranetor.sdk.occa.report.data.ConnectionInfos;
import com.dranetor.sdk.occa.report.data.Fields;
import com.dranetor.sdk.occa.report.lib.ReportSDKExceptionBase;
import com.dranetor.sdk.occa.report.reportsource.IReportSource;

import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;

/**
 * <p>The <CODE>reportServerControl</CODE> tag uses the  
 * <CODE>ReportServerControl</CODE> 
 * class to retrieve a report programatically. This tag enables you to specify 
 * a report, set parameters, set the selection formula, and provide logon information.
 */
public class ReportServerControlTag extends ServerControlTag {

    /**
     * These three values are compared ignoring case in setReportSourceType.
     */
    public static final String JPE_REPORT_TYPE = "reportingComponent";
    public static final String RAS_REPORT_TYPE = "reportApplicationServer";
    public static final String PS_REPORT_TYPE = "pageServer";

    /**
     * The default session attribute name. resetServerControl restores it, so every use of the tag
     * starts with it.
     */
    static final String DEFAULT_REPORT_SOURCE_VAR = "crystalReportSource";

    private Fields parameterFields = null;

    private ConnectionInfos connectionInfos = null;

    private String reportName = null;

    private String reportSourceVar = DEFAULT_REPORT_SOURCE_VAR;

    protected void resetServerControl() {
        // Clears this class's state before the superclass drops the control. The next
        // getServerControl then builds a fresh ReportServerControl.
        parameterFields = null;
        connectionInfos = null;
        reportName = null;
        reportSourceVar = DEFAULT_REPORT_SOURCE_VAR;
        super.resetServerControl();
    }

    /**
     * The order matters. Settings and source are applied before the superclass renders, the source
     * is stored after rendering, and reset runs last so a reused tag instance starts clean.
     */
    public int doEndTag() throws JspException {
        try {
            if (parameterFields != null) {
                getControl().setParameterFields(parameterFields);
            }
            if (connectionInfos != null) {
                getControl().setDatabaseLogonInfos(connectionInfos);
            }

            // A source already in the session wins over the report name from a nested report tag.
            // If neither exists, null is passed and the source is left unchanged.
            getControl().setReportSource(loadReportSource());

            int result = super.doEndTag();
            storeReportSource();
            resetServerControl();
            return result;
        }
        catch (ReportSDKExceptionBase e) {
            throw new JspException(e);
        }
    }

    protected void createServerControl() {
        setServerControl(new ReportServerControl());
    }

    private void storeReportSource() throws ReportSDKExceptionBase {
        // A null or empty variable name turns storing off. Without a session,
        // PageContext.getSession returns null and nothing is stored.
        if ((reportSourceVar != null) && (reportSourceVar.length() > 0)) {
            HttpSession session = pageContext.getSession();
            if (session != null) {
                session.setAttribute(reportSourceVar, getControl()
                        .getReportSource());
            }
        }
    }

    /**
     * Returns the report source stored in the session, falling back to the report name.
     */
    private Object loadReportSource() throws ReportSDKExceptionBase {
        if ((reportSourceVar != null) && (reportSourceVar.length() > 0)) {
            HttpSession session = pageContext.getSession();
            if (session != null) {
                // Any attribute stored under this name must be an IReportSource, or this cast
                // throws ClassCastException.
                IReportSource rs = (IReportSource)session
                        .getAttribute(reportSourceVar);
                if (rs != null) {
                    return rs;
                }
            }
        }
        // Null when no nested report tag supplied a non-empty name.
        return reportName;
    }

    private ReportServerControl getControl() {
        return (ReportServerControl)getServerControl();
    }

    /**
     * The <CODE>allowDatabaseLogonPrompting</CODE> attribute specifies whether 
     * you want users to be prompted for database logon information (true) or  
     * whether you want to provide the logon information programmatically (false).
     * 
     * @param allowDatabaseLogonPrompting Determines whether to prompt users for database logon information.
     */
    public void setAllowDatabaseLogonPrompting(boolean allowDatabaseLogonPrompting) {
        getControl().setEnableLogonPrompt((allowDatabaseLogonPrompting));
    }

    /**
     * The <CODE>allowParameterPrompting</CODE> property specifies whether or 
     * not you want users to be prompted for parameter information when the 
     * report opens.
     * 
     * @param allowParameterPrompting Customizes whether or not users can be prompted for parameter information.
     */
    public void setAllowParameterPrompting(boolean allowParameterPrompting) {
        getControl().setEnableParameterPrompt((allowParameterPrompting));
    }

    /**
     * The <CODE>ignored</CODE> attribute has no effect.
     * 
     * @param ignored <CODE>true | false</CODE>
     */
    void setIgnored(boolean ignored) {}

    void setReportName(String reportName) {
        // Only stored here. It reaches the control in doEndTag, and only if no session source
        // exists.
        this.reportName = reportName;
    }

    void setSelectionFormula(String selectionFormula) {
        getControl().setSelectionFormula(selectionFormula);
    }

    void setConnectionInfos(ConnectionInfos infos) {
        // Forwarded to the control at once, null included, unlike the report name.
        getControl().setDatabaseLogonInfos(infos);
    }

    void setParameterFields(Fields parameterFields) {
        getControl().setParameterFields(parameterFields);
    }

    /**
     * The <CODE>reuseParameterValuesOnRefresh</CODE> tag specifies whether to 
     * persist parameter values across refresh or leave them empty and prompt 
     * the user to specify parameter values 
     * 
     * @param reuseParameterValuesOnRefresh <CODE>true | false</CODE>
     */
    public void setReuseParameterValuesOnRefresh(boolean reuseParameterValuesOnRefresh) {
        getControl().setReuseParameterValuesOnRefresh(
                (reuseParameterValuesOnRefresh));
    }

    /**
     * The <CODE>reportSourceType</CODE> property specifies the report source
     * type.
     * 
     * @param reportSourceType <CODE>reportingComponent | pageServer | reportApplicationServer</CODE>
     * @throws JspException if the type is null or unknown.
     */
    public void setReportSourceType(String reportSourceType)
            throws JspException {
        if (reportSourceType == null)
            throw new JspException(new IllegalArgumentException());

        // Each accepted type selects a factory class by name. Any other value throws.
        if (reportSourceType.equalsIgnoreCase(JPE_REPORT_TYPE)) {
            getControl()
                    .setReportSourceClassFactoryName(
                            "com.dranetor.reports.reportengineinterface.JPEReportSourceFactory");
        }
        else if (reportSourceType.equalsIgnoreCase(PS_REPORT_TYPE)) {
            getControl()
                    .setReportSourceClassFactoryName(
                            "com.dranetor.sdk.occa.managedreports.ps.internal.PSReportSourceFactory");
        }
        else if (reportSourceType.equalsIgnoreCase(RAS_REPORT_TYPE)) {
            getControl()
                    .setReportSourceClassFactoryName(
                            "com.dranetor.sdk.occa.report.application.reportsourcefactory.RasReportSourceFactory");
        }
        else
        {
            throw new JspException(new IllegalArgumentException());
        }
    }

    /**
     * The <CODE>styleSheet</CODE> tag allows you to specify a stylesheet for
     * the report.
     * 
     * @param styleSheet CSS style sheet file name.
     * @throws JspException 
     */
    public void setStyleSheet(String styleSheet) throws JspException {
        if (styleSheet == null)
            throw new JspException(new IllegalArgumentException());
        getControl().setStyleSheetFileName(styleSheet);
    }

    /**
     * The <CODE>reportSourceVar</CODE> attribute is the name of the session 
     * attribute that is used to store the report source across subsequent 
     * requests. A null or empty name disables storing.
     * 
     * @param reportSourceVar
     * @throws JspException 
     */
    public void setReportSourceVar(String reportSourceVar) throws JspException {
        // Not validated. Null or empty turns off both loading from and storing to the session.
        this.reportSourceVar = reportSourceVar;
    }
}
