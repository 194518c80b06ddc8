package com.dranetor.report.web.viewer.taglib;

import com.dranetor.sdk.occa.report.data.ConnectionInfo;
import com.dranetor.sdk.occa.report.data.ConnectionInfos;
import com.dranetor.sdk.occa.report.data.Fields;
import com.dranetor.sdk.occa.report.data.ParameterField;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * The <CODE>report</CODE> tag specifies the report to be viewed and lets you 
 * specify parameters and logon information for the report. This tag must 
 * appear inside a <CODE>reportServerControl</CODE> tag.
 */
public class ReportTag extends BodyTagSupport {
    private String reportName = null;

    private Fields parameterFields = null;

    private ConnectionInfos connectionInfos = null;

    /**
     * Process the end of the tag
     * 
     * @return <CODE>EVAL_PAGE</CODE>
     * @throws JspException
     */
    public int doEndTag() throws JspException {
        // Only the nearest enclosing ReportServerControlTag is used. Outside one, the values are
        // dropped silently but reset still runs.
        ReportServerControlTag ancestor = (ReportServerControlTag)findAncestorWithClass(
                this, ReportServerControlTag.class);

        if (ancestor != null) {
            // An empty name is not forwarded, so the ancestor keeps whatever name it already had.
            if ((reportName != null) && (reportName.length() > 0)) {
                ancestor.setReportName(reportName);
            }
            // Both are forwarded even when null, meaning no nested entries were added.
            ancestor.setConnectionInfos(connectionInfos);
            ancestor.setParameterFields(parameterFields);
        }

        // Cleared because the container may reuse this tag instance for a later occurrence.
        reset();
        return EVAL_PAGE;
    }

    private void reset() {
        reportName = null;
        parameterFields = null;
        connectionInfos = null;
    }

    /**
     * The <CODE>reportName</CODE> property of the <CODE>report</CODE> tag 
     * specifies the report that this viewer displays.
     * 
     * <p>Example 1:<PRE>&lt;rpt:report reportName=&quot;&lt;%=currentReport%&gt;&quot;&gt;</PRE>
     * 
     * @param reportName The name of the report that you want to display.
     * @throws JspException if the name is null.
     */
    public void setReportName(String reportName) throws JspException {
        if (reportName == null)
            throw new JspException(new IllegalArgumentException());

        this.reportName = reportName;
    }

    void addParameterField(ParameterField parameterField) {
        // The collection is created on the first add, so it stays null while nothing is added.
        if (parameterFields == null)
            parameterFields = new Fields();
        parameterFields.add(parameterField);
    }

    void addConnectionInfo(ConnectionInfo info) {
        if (connectionInfos == null)
            connectionInfos = new ConnectionInfos();
        connectionInfos.add(info);
    }
}
