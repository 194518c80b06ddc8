package com.dranetor.report.web.viewer.taglib;

import com.dranetor.report.web.ServerControl;
import com.dranetor.sdk.occa.report.lib.ReportSDKExceptionBase;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 *  Base tag that creates a <CODE>ServerControl</CODE> and lets it process the request.
 */
abstract class ServerControlTag extends BodyTagSupport {
    private ServerControl serverControl = null;

    /**
     * Does the processing of the <CODE>ServerControl</CODE>
     * 
     * @return <CODE>EVAL_PAGE</CODE>
     */
    public int doEndTag() throws JspException {
        try {
            // A control that renders its own page gets a null writer. Otherwise output goes to the
            // JSP through pageContext.getOut().
            if (getServerControl().isOwnPage()) {
                getServerControl().processHttpRequest(
                        (HttpServletRequest)pageContext.getRequest(),
                        (HttpServletResponse)pageContext.getResponse(),
                        pageContext.getServletConfig().getServletContext(),
                        null);
            }
            else {
                getServerControl()
                        .processHttpRequest(
                                (HttpServletRequest)pageContext.getRequest(),
                                (HttpServletResponse)pageContext.getResponse(),
                                pageContext.getServletConfig()
                                        .getServletContext(),
                                pageContext.getOut());
            }

            return EVAL_PAGE;
        }
        catch (ReportSDKExceptionBase exc) {
            throw new JspException(exc);
        }
    }

    /**
     * Resets the server control 
     */
    protected void resetServerControl() {
        // The next getServerControl call creates a new control through createServerControl.
        serverControl = null;
    }

    /**
     * Creates the server control; subclasses override this
     */
    protected void createServerControl() {}

    /**
     * Gets the <CODE>ServerControl</CODE>, creating it if needed
     * 
     * @return the server control
     */
    protected ServerControl getServerControl() {
        // The base createServerControl does nothing. A subclass that does not override it gets
        // null here, and every setter then fails.
        if (serverControl == null)
            createServerControl();
        return serverControl;
    }

    /**
     * Sets the serverControl
     * @param serverControl
     */
    protected void setServerControl(ServerControl serverControl) {
        this.serverControl = serverControl;
    }

    /**
     * Lets the user set the viewer name
     * 
     * @param name Control name
     */
    public void setViewerName(String name) throws JspException {
        if (name == null)
            throw new JspException(new IllegalArgumentException());

        getServerControl().setName(name);
    }

    /**
     * Lets the user set the control's left position
     * 
     * @param left The left position of the control
     * @throws JspException 
     */
    public void setLeft(int left) throws JspException {
        // Zero is accepted for position and size; only negatives are rejected.
        if (left < 0)
            throw new JspException(new IllegalArgumentException());

        getServerControl().setLeft(left);
    }

    /**
     * Lets the user set the control's top position
     * 
     * @param top The top position of the control
     * @throws JspException 
     */
    public void setTop(int top) throws JspException {
        if (top < 0)
            throw new JspException(new IllegalArgumentException());

        getServerControl().setTop(top);
    }

    /**
     * Lets the user set the control's height
     * 
     * @param height Control's height
     * @throws JspException 
     */
    public void setHeight(int height) throws JspException {
        if (height < 0)
            throw new JspException(new IllegalArgumentException());

        getServerControl().setHeight(height);
    }

    /**
     * Lets the user set the control's width
     * 
     * @param width Control's width
     * @throws JspException 
     */
    public void setWidth(int width) throws JspException {
        if (width < 0)
            throw new JspException(new IllegalArgumentException());

        getServerControl().setWidth(width);
    }

    /**
     * Sets whether the control renders its own page
     * 
     * @param isOwnPage 
     */
    public void setIsOwnPage(boolean isOwnPage) {
        getServerControl().setOwnPage(isOwnPage);
    }

    /**
     * Sets the locale as a string e.g., "en-US"
     * 
     * @param locale The locale of the page e.g., "en-US"
     */
    public void setProductLocale(String locale) {
        Locale prodLocale = toLocale(locale);
        getServerControl().setProductLocale(prodLocale);
    }

    /**
     * Only lengths 2, 5 and over 5 are handled; null and other lengths give null. "en" gives
     * language en. "en-US" gives en and US, with any character allowed at index 2. "en_US_WIN"
     * gives en, US and variant "_WIN", with the separator kept in the variant.
     */
    private Locale toLocale(String locale) {
        Locale result = null;

        if (locale != null) {
            if (locale.length() == 2) {
                result = new Locale(locale, "");
            }
            else if (locale.length() == 5) {
                result = new Locale(locale.substring(0, 2), locale
                        .substring(3));
            }
            else if (locale.length() > 5) {
                result = new Locale(locale.substring(0, 2), locale.substring(
                        3, 5), locale.substring(5));
            }
        }
        return result;
    }
}
