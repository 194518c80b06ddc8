/*
 * JSP tag that, at its end, builds a ConnectionInfo from its userName and password attributes and
 * hands it to the nearest enclosing ReportTag. The container sets the attributes through the
 * setters before doEndTag runs.
 */
package com.dranetor.report.web.viewer.taglib;

import com.dranetor.sdk.occa.report.data.ConnectionInfo;

import javax.servlet.jsp.tagext.TagSupport;

/**
 * The <CODE>connectionInfo</CODE> tag, nested in a <CODE>report</CODE> tag, gives the logon 
 * of a database connection.
 */
public class ConnectionInfoTag extends TagSupport {
    /**
     * Both stay null when the attribute is not given, and are copied into the new ConnectionInfo
     * as they are.
     */
    private String userName = null;

    private String password = null;

    /**
     * Adds the connection info to the enclosing <CODE>report</CODE> tag
     * 
     * @return <CODE>EVAL_PAGE</CODE>
     */
    public int doEndTag() {
        ConnectionInfo info = new ConnectionInfo();
        info.setUserName(userName);
        info.setPassword(password);
        // Without an enclosing ReportTag the info is dropped silently and the page still
        // continues.
        ReportTag report = (ReportTag)findAncestorWithClass(this, ReportTag.class);
        if (report != null)
            report.addConnectionInfo(info);
        return EVAL_PAGE;
    }

    /**
     * Sets the user name
     * 
     * @param userName The database user name.
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Sets the password
     * 
     * @param password The database password.
     */
    public void setPassword(String password) {
        this.password = password;
    }
}
