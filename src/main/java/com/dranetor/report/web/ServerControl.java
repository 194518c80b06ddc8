/*
 * Holds a named page control's placement (left, top, width, height), its page-ownership flag, and
 * the ReportController and ErrorHandler it works with. processHttpRequest is the entry point: it
 * first hands the request to the controller under the control's name, then calls render, which
 * subclasses override. Checked I/O failures from render are rewrapped as ReportSDKExceptionBase.
 * The product locale is kept in the controller's state rather than in this object, so its getter
 * and setter both go through that state. openWriter lets a subclass write either to a page writer
 * it was given or straight to the response.
 */
package com.dranetor.report.web;

import com.dranetor.sdk.occa.report.lib.ReportSDKExceptionBase;
import com.torvevia.report.web.a.ReportController;
import com.torvevia.report.web.ErrorHandler;

import java.io.IOException;
import java.io.Writer;
import java.util.Locale;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The base of the server controls: a named control placed on a page, with the report controller
 * and the error handler behind it.
 */
public class ServerControl
{
    /**
     * Set only by the constructor; every state access below, including the locale, goes through
     * this controller.
     */
    private ReportController reportController;

    private ErrorHandler errorHandler;

    /**
     * The default name; subclasses prefix their request parameters and session keys with it, so
     * two controls on one page need different names.
     */
    private String name = "CrystalViewer";

    /**
     * The placement values are stored and returned only; nothing in this class reads them.
     */
    private int left;

    private int top;

    private int width;

    private int height;

    private boolean ownPage = false;

    public ServerControl()
    {
        // Each control built this way gets its own new controller and error handler.
        this(new ReportController(), new ErrorHandler());
    }

    protected ServerControl(ReportController reportController, ErrorHandler errorHandler)
    {
        this.reportController = reportController;
        this.errorHandler = errorHandler;
    }

    protected ReportController getReportController()
    {
        return reportController;
    }

    /**
     * @return The error handler that writes the errors met while rendering.
     */
    protected ErrorHandler errorHandler()
    {
        return errorHandler;
    }

    /**
     * @return The product locale, or the default locale when none is set.
     */
    protected Locale getProductLocale()
    {
        return reportController.getState().getProductLocale();
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public int getLeft()
    {
        return left;
    }

    public void setLeft(int left)
    {
        this.left = left;
    }

    public int getTop()
    {
        return top;
    }

    public void setTop(int top)
    {
        this.top = top;
    }

    public int getWidth()
    {
        return width;
    }

    public void setWidth(int width)
    {
        this.width = width;
    }

    public int getHeight()
    {
        return height;
    }

    public void setHeight(int height)
    {
        this.height = height;
    }

    /**
     * @return Whether the control owns the page and writes to the response itself.
     */
    public boolean isOwnPage()
    {
        return ownPage;
    }

    public void setOwnPage(boolean ownPage)
    {
        this.ownPage = ownPage;
    }

    /**
     * Sets the product locale, which the report source is created with too.
     */
    public void setProductLocale(Locale locale)
    {
        reportController.getState().setProductLocale(locale);
    }

    /**
     * Lets the controller take the request's events, then writes the control's HTML.
     * 
     * @param out The writer of the page, or null when the control owns the page and writes to
     * the response.
     */
    public void processHttpRequest(HttpServletRequest request, HttpServletResponse response,
        ServletContext context, Writer out) throws ReportSDKExceptionBase
    {
        // Events are taken before rendering so that render sees the state those events have
        // already changed; swapping the two steps would draw the state of the previous request.
        getReportController().takeEvents(this, getName(), request);
        try
        {
            render(request, response, context, out);
        }
        catch (IOException ex)
        {
            // Only IOException is wrapped, keeping its message and cause; a ReportSDKExceptionBase
            // thrown by render passes through unchanged.
            throw new ReportSDKExceptionBase(-2147217395, ex.getMessage(), ex);
        }
    }

    /**
     * Writes the control's HTML; this control writes none.
     */
    protected void render(HttpServletRequest request, HttpServletResponse response,
        ServletContext context, Writer out) throws ReportSDKExceptionBase, IOException
    {
    }

    /**
     * @return The writer given, or the response's writer for HTML when it is null.
     */
    protected Writer openWriter(HttpServletResponse response, Writer out) throws IOException
    {
        // A writer that was passed in is returned as is, and the response's content type is left
        // untouched.
        if (out != null)
            return out;
        // The content type is set before getWriter because the servlet response takes the writer's
        // charset from the content type set before the writer is first obtained.
        response.setContentType("text/html; charset=UTF-8");
        return response.getWriter();
    }
}
