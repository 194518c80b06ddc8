/*
 * Renders a report viewer as a positioned div into a StringWriter, then writes it out in one
 * piece, wrapped in a page of its own when the viewer owns the page. Each render stores the
 * request and applies any submitted prompt answers or logon. It then shows, in this order of
 * preference, the parameter prompt, the logon form, or the subclass's show. The prompt and logon
 * forms submit by GET back to the same URI with a hidden event field, and every input and request
 * parameter name is prefixed with the viewer's name, so form, input and param must agree on keys.
 * The request and html fields are set at the start of render and used by all the helpers, so those
 * helpers only work during a render.
 */
package com.dranetor.report.web.viewer;

import com.dranetor.sdk.occa.report.data.ConnectionInfo;
import com.dranetor.sdk.occa.report.data.ConnectionInfos;
import com.dranetor.sdk.occa.report.data.Fields;
import com.dranetor.sdk.occa.report.data.IParameterField;
import com.dranetor.sdk.occa.report.data.Values;
import com.dranetor.sdk.occa.report.lib.ReportSDKExceptionBase;
import com.dranetor.sdk.occa.report.lib.ReportSDKLogonException;
import com.torvevia.report.web.b.ControllerState;
import com.torvevia.report.web.ErrorHandler;
import com.torvevia.report.web.shared.CrystalReportViewerResourceManager;
import com.torvevia.report.web.shared.JSONParameter;
import com.torvevia.report.web.shared.ParametersHelper;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.List;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The base of the viewers: their place on the page, their style sheet, and the parameter and
 * logon prompts.
 */
public abstract class CrystalReportViewerBase extends ReportServerControl
{
    /**
     * The request being rendered.
     */
    protected HttpServletRequest request;

    /**
     * The viewer's HTML, written out when it is whole.
     */
    protected StringWriter html;

    /**
     * Sets the frame that hyperlinks open in.
     */
    public void setHyperlinkTarget(String target)
    {
        // Both setters write straight into the controller's state, which render reads on every
        // call.
        getReportController().getState().setHyperlinkTarget(target);
    }

    /**
     * Sets the zoom, in percent.
     */
    public void setZoomFactor(int value)
    {
        getReportController().getState().setZoomFactor(value);
    }

    /**
     * Writes the viewer at its place with its style sheet, in a page of its own when it owns the
     * page; in it the parameter prompt, the logon form, or what the viewer shows.
     */
    protected void render(HttpServletRequest req, HttpServletResponse response, ServletContext context,
        Writer out) throws ReportSDKExceptionBase, IOException
    {
        // Stored first because param, form and the prompt helpers all read this field.
        request = req;
        ControllerState st = getReportController().getState();
        // An empty string when there is no style sheet, so the appends below need no null check.
        String link = st.getStyleSheetFileName() == null ? ""
            : "<link rel=\"stylesheet\" type=\"text/css\" href=\"" + ErrorHandler.escapeHtml(st.getStyleSheetFileName()) + "\">";
        html = new StringWriter();
        // When the viewer owns the page the link goes in the head; otherwise it is written just
        // inside the div below.
        if (isOwnPage())
            html.append("<html><head>").append(link).append("</head><body>");
        html.append("<div id=\"").append(ErrorHandler.escapeHtml(getName())).append("\" class=\"crViewer\" style=\"position:relative;left:")
            .append(getLeft() + "px;top:" + getTop() + "px");
        // Best fit leaves the size to the content; otherwise a width or height of zero or less is
        // left out, e.g. width 600 and height 0 give ;width:600px;overflow:auto.
        if (!st.isBestFitPage())
            html.append((getWidth() > 0 ? ";width:" + getWidth() + "px" : "")
                + (getHeight() > 0 ? ";height:" + getHeight() + "px" : "") + ";overflow:auto");
        html.append("\">").append(isOwnPage() ? "" : link);
        // Marks where the viewer's content begins, so an error can cut the buffer back to just the
        // opening div and link.
        int start = html.getBuffer().length();
        String event = param("event");
        try
        {
            // Answers and logon are stored before the checks so that a form just submitted is seen
            // by lacksValues and lacksLogon; a parse error keeps the prompt up.
            String error = "prompt".equals(event) ? takeAnswers() : null;
            if ("logon".equals(event))
                takeLogon();
            // && binds tighter than ||, so a parse error shows the prompt even when the parameter
            // prompt is off; the parameter prompt always comes before the logon form.
            if (error != null || st.isEnableParameterPrompt() && lacksValues())
                prompt(error);
            else if (st.isEnableLogonPrompt() && lacksLogon())
                logon(null);
            else if (!show(st, event, response, out))
                return;
        }
        catch (ReportSDKExceptionBase ex)
        {
            // Drops whatever the prompt, form or show wrote before the failure, so the error is
            // not mixed with half a page.
            html.getBuffer().setLength(start);
            // A logon failure brings back the logon form with its message when logon prompting is
            // on; any other failure is written as an error.
            if (ex instanceof ReportSDKLogonException && st.isEnableLogonPrompt())
                logon(ex.getMessage());
            else
                errorHandler().writeError(html, ex);
        }
        // Reached after a prompt, a form or an error as well as after show returns true; when show
        // returns false the method has already returned and nothing is written here.
        openWriter(response, out).write(html.append(isOwnPage() ? "</div></body></html>" : "</div>").toString());
    }

    /**
     * Writes what the viewer shows into its HTML, or sends it in place of the page.
     *
     * @return False when it was sent in place of the page.
     */
    protected abstract boolean show(ControllerState st, String event, HttpServletResponse response, Writer out)
        throws ReportSDKExceptionBase, IOException;

    /**
     * @return The twips as pixels at the rendering DPI and the zoom, in percent.
     */
    protected int toPixels(int twips, int zoom)
    {
        // 1440 twips make an inch and zoom is in percent, hence the divisor 144000; e.g. 1440
        // twips at 96 DPI and zoom 100 give 1440*96*100/144000 = 96 pixels. The long product keeps
        // large values from overflowing int, and the division truncates.
        return (int)((long)twips * getReportController().getState().getRenderingDPI() * zoom / 144000);
    }

    /**
     * @return The group path written as GroupInfo.toString() writes it, such as "1-0".
     */
    protected static int[] parseGroupPath(String text)
    {
        // Each dash-separated part must be an integer, so "1-0" gives {1, 0}; an empty or
        // non-numeric part makes Integer.parseInt throw NumberFormatException.
        String[] parts = text.split("-");
        int[] path = new int[parts.length];
        for (int i = 0; i < parts.length; i++)
            path[i] = Integer.parseInt(parts[i]);
        return path;
    }

    /**
     * Writes the form that asks for the in-use parameters, after the message when there is one.
     */
    private void prompt(String message) throws ReportSDKExceptionBase, IOException
    {
        if (message != null)
            errorHandler().writeError(html, new Exception(message));
        // Each in-use parameter gets a value box holding its current values, plus from and to
        // boxes for a range; their names v_, from_ and to_ are the ones takeAnswers reads.
        StringBuilder rows = new StringBuilder("<div>" + ErrorHandler.escapeHtml(label("Prompt_title")) + "</div>");
        for (Object o : ParametersHelper.findInUseParams(getParameterFields()))
        {
            String name = ((IParameterField)o).getName();
            rows.append("<div>").append(ErrorHandler.escapeHtml(name)).append(": ").append(input("v_" + name, values((IParameterField)o), "text"))
                .append(" ").append(ErrorHandler.escapeHtml(label("Prompt_from"))).append(input("from_" + name, "", "text"))
                .append(" ").append(ErrorHandler.escapeHtml(label("Prompt_to"))).append(input("to_" + name, "", "text")).append("</div>");
        }
        form("prompt", rows.toString(), "Prompt_ok");
    }

    /**
     * Parses the answers to the parameter prompt or panel and stores them.
     *
     * @return The message when an answer is empty or cannot be parsed, else null.
     */
    private String takeAnswers() throws ReportSDKExceptionBase
    {
        Fields fields = getParameterFields();
        for (Object o : ParametersHelper.findInUseParams(fields))
        {
            IParameterField field = (IParameterField)o;
            String text = param("v_" + field.getName());
            String from = param("from_" + field.getName());
            // A parameter with no v_ field in the request was not on the submitted form, so its
            // current values are kept.
            if (text == null)
                continue;
            // An empty value with from or to filled becomes range text, e.g. from 1 and to 5 give
            // [1_crRANGE_5].
            if (text.isEmpty() && from != null && (from + param("to_" + field.getName())).length() > 0)
                text = "[" + from + "_crRANGE_" + param("to_" + field.getName()) + "]";
            // Stops at the first empty answer and returns its message, so the prompt is shown
            // again.
            if (text.isEmpty())
                return CrystalReportViewerResourceManager.getStringWithParams("Prompt_missing", getProductLocale(),
                    new Object[] {field.getName()});
            Values values = new Values();
            try
            {
                // The text is parsed in the product locale; a parse failure returns its message
                // instead of throwing.
                ParametersHelper.setParameterFieldValue(field, values, text, getProductLocale());
            }
            catch (ReportSDKExceptionBase ex)
            {
                return ex.getMessage();
            }
            field.setCurrentValues(values);
        }
        // The field list is stored back only after every submitted answer has parsed.
        setParameterFields(fields);
        return null;
    }

    /**
     * True when any in-use parameter has null or empty current values; with no in-use parameters
     * it is false.
     */
    private boolean lacksValues() throws ReportSDKExceptionBase
    {
        for (Object o : ParametersHelper.findInUseParams(getParameterFields()))
        {
            Values values = ((IParameterField)o).getCurrentValues();
            if (values == null || values.isEmpty())
                return true;
        }
        return false;
    }

    /**
     * True when any connection has a null password; an empty password counts as given, and a null
     * list means nothing is lacking.
     */
    private boolean lacksLogon() throws ReportSDKExceptionBase
    {
        ConnectionInfos infos = getDatabaseLogonInfos();
        for (int i = 0; infos != null && i < infos.size(); i++)
        {
            if (((ConnectionInfo)infos.get(i)).getPassword() == null)
                return true;
        }
        return false;
    }

    /**
     * Writes the form that asks for each connection's user name and password, after the message
     * when there is one.
     */
    private void logon(String message) throws ReportSDKExceptionBase, IOException
    {
        if (message != null)
            errorHandler().writeError(html, new Exception(message));
        ConnectionInfos infos = getDatabaseLogonInfos();
        ConnectionInfos reports = null;
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < infos.size(); i++)
        {
            ConnectionInfo info = (ConnectionInfo)infos.get(i);
            // The database name comes from the connection's attributes, else from the report
            // source's connection at the same index, fetched once and only when first needed; if
            // neither has it, the title gets null.
            Object database = info.getAttributes().get("database");
            if (database == null && reports == null)
                reports = getReportSource().getDatabaseLogonInfos(getReportController().getState().createRequestContext());
            if (database == null && i < reports.size())
                database = ((ConnectionInfo)reports.get(i)).getAttributes().get("database");
            rows.append("<div>").append(ErrorHandler.escapeHtml(CrystalReportViewerResourceManager.getStringWithParams("Logon_title", getProductLocale(),
                new Object[] {database}))).append(" ")
                .append(ErrorHandler.escapeHtml(label("Logon_user"))).append(input("user" + i, info.getUserName(), "text")).append(" ")
                .append(ErrorHandler.escapeHtml(label("Logon_password"))).append(input("password" + i, "", "password")).append("</div>");
        }
        form("logon", rows.toString(), "Logon_ok");
    }

    /**
     * Reads back the user and password boxes by index, so connections must be in the same order as
     * when the form was written; a box missing from the request sets null.
     */
    private void takeLogon() throws ReportSDKExceptionBase
    {
        ConnectionInfos infos = getDatabaseLogonInfos();
        for (int i = 0; i < infos.size(); i++)
        {
            ConnectionInfo info = (ConnectionInfo)infos.get(i);
            info.setUserName(param("user" + i));
            info.setPassword(param("password" + i));
        }
        setDatabaseLogonInfos(infos);
    }

    protected String values(IParameterField field)
    {
        // Joins the list under "values" with commas, giving the text the prompt's value box starts
        // with.
        return String.join(", ", (List<String>)new JSONParameter(field, -1).get("values"));
    }

    protected void form(String event, String inputs, String key)
    {
        // The hidden event field is what the next render dispatches on; the form is inline so it
        // flows with the viewer's content.
        html.append("<form method=\"get\" style=\"display:inline\" action=\"").append(ErrorHandler.escapeHtml(request.getRequestURI()))
            .append("\">").append(input("event", event, "hidden")).append(inputs)
            .append("<input type=\"submit\" value=\"").append(ErrorHandler.escapeHtml(label(key))).append("\"></form>");
    }

    protected String input(String key, String value, String type)
    {
        // Names are prefixed with the viewer name and an underscore, the same prefix param reads,
        // so several viewers on a page keep their fields apart; e.g. viewer r1 and key user0 give
        // r1_user0.
        return "<input type=\"" + type + "\" name=\"" + ErrorHandler.escapeHtml(getName() + "_" + key) + "\" value=\""
            + ErrorHandler.escapeHtml(value) + "\">";
    }

    protected String param(String key)
    {
        // Returns null when the request lacks the prefixed parameter.
        return request.getParameter(getName() + "_" + key);
    }

    protected String label(String key)
    {
        return CrystalReportViewerResourceManager.getString(key, getProductLocale());
    }
}
