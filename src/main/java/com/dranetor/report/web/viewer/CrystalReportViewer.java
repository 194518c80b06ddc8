/*
 * Renders a report one page at a time as HTML: a toolbar of links and forms, an optional tool
 * panel with a group tree or a parameter form, and the page with its sections and objects placed
 * absolutely. show reads the per-user View from the session under the control's name and applies
 * the request's event to it (page moves, zoom, panel toggle, drill, search). It then fetches that
 * page and writes the output; export and PDF print send the PDF instead and stop there. Display
 * settings come from the controller's state, while the View holds what the user has changed, and
 * its panel and zoom win over the state's when set. Every link and form returns to the same URI,
 * with parameters prefixed by the control's name.
 */
package com.dranetor.report.web.viewer;

import com.dranetor.sdk.occa.report.data.ParameterField;
import com.dranetor.sdk.occa.report.definition.AreaSectionKind;
import com.dranetor.sdk.occa.report.formatteddefinition.model.Field;
import com.dranetor.sdk.occa.report.formatteddefinition.model.GroupInfo;
import com.dranetor.sdk.occa.report.formatteddefinition.model.GroupTree;
import com.dranetor.sdk.occa.report.formatteddefinition.model.GroupTreeNode;
import com.dranetor.sdk.occa.report.formatteddefinition.model.GroupTreeNodes;
import com.dranetor.sdk.occa.report.formatteddefinition.model.Page;
import com.dranetor.sdk.occa.report.formatteddefinition.model.ReportObject;
import com.dranetor.sdk.occa.report.formatteddefinition.model.Section;
import com.dranetor.sdk.occa.report.lib.ReportSDKExceptionBase;
import com.dranetor.sdk.occa.report.reportsource.IReportSource;
import com.dranetor.sdk.occa.report.reportsource.RequestContext;
import com.torvevia.report.web.b.ControllerState;
import com.torvevia.report.web.ErrorHandler;
import com.torvevia.report.web.shared.CrystalReportViewerResourceManager;
import com.torvevia.report.web.shared.ParametersHelper;

import java.io.IOException;
import java.io.Serializable;
import java.io.Writer;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspWriter;

/**
 * <p>The <CODE>CrystalReportViewer</CODE> shows a report page by page in a web page, with a
 * toolbar and a tool panel. Its settings are kept in the controller's state.</p>
 */
public class CrystalReportViewer extends CrystalReportViewerBase
{
    /**
     * The zoom event accepts any positive number, so the current zoom may match none of these;
     * then no option is selected.
     */
    private static final int[] ZOOMS = {25, 50, 75, 100, 150, 200, 400};

    /**
     * The view state, kept in the HTTP session under the viewer's name.
     */
    private static class View implements Serializable
    {
        /**
         * A page past the end is corrected in show, which writes back the number of the page it
         * actually fetched.
         */
        int page = 1;

        /**
         * 0 means unset, so zoom(st) falls back to the state's zoom factor.
         */
        int zoom;

        /**
         * Null means the main report; otherwise this holds the path of the drilled group.
         */
        int[] group;

        /**
         * Null means not yet toggled, so panel(st) uses the state's panel type.
         */
        CrToolPanelViewTypeEnum panel;

        /**
         * The last search text; it decides where search starts and what highlight marks on every
         * later page.
         */
        String text;
    }

    /**
     * Reloaded from the session at the start of every show; the helpers below read it, so they
     * hold only within a show call.
     */
    private View view;

    /**
     * Sets whether the page grows to fit the viewer.
     */
    public void setBestFitPage(boolean value)
    {
        getReportController().getState().setBestFitPage(value);
    }

    /**
     * Sets whether the report page is shown.
     */
    public void setDisplayPage(boolean value)
    {
        getReportController().getState().setDisplayPage(value);
    }

    /**
     * Sets whether the toolbar is shown.
     */
    public void setDisplayToolbar(boolean value)
    {
        getReportController().getState().setDisplayToolbar(value);
    }

    /**
     * Sets whether the user can drill down on groups.
     */
    public void setEnableDrillDown(boolean value)
    {
        getReportController().getState().setEnableDrillDown(value);
    }

    /**
     * Sets whether the toolbar has the export button.
     */
    public void setHasExportButton(boolean value)
    {
        getReportController().getState().setHasExportButton(value);
    }

    /**
     * Sets whether the toolbar has the go to page button.
     */
    public void setHasGotoPageButton(boolean value)
    {
        getReportController().getState().setHasGotoPageButton(value);
    }

    /**
     * Sets whether the toolbar has the logo.
     */
    public void setHasLogo(boolean value)
    {
        getReportController().getState().setHasLogo(value);
    }

    /**
     * Sets whether the toolbar has the page navigation buttons.
     */
    public void setHasPageNavigationButtons(boolean value)
    {
        getReportController().getState().setHasPageNavigationButtons(value);
    }

    /**
     * Sets whether the toolbar has the print button.
     */
    public void setHasPrintButton(boolean value)
    {
        getReportController().getState().setHasPrintButton(value);
    }

    /**
     * Sets whether the toolbar has the refresh button.
     */
    public void setHasRefreshButton(boolean value)
    {
        getReportController().getState().setHasRefreshButton(value);
    }

    /**
     * Sets whether the toolbar has the search button.
     */
    public void setHasSearchButton(boolean value)
    {
        getReportController().getState().setHasSearchButton(value);
    }

    /**
     * Sets whether the toolbar has the button that toggles the group tree.
     */
    public void setHasToggleGroupTreeButton(boolean value)
    {
        getReportController().getState().setHasToggleGroupTreeButton(value);
    }

    /**
     * Sets whether the toolbar has the button that toggles the parameter panel.
     */
    public void setHasToggleParameterPanelButton(boolean value)
    {
        getReportController().getState().setHasToggleParameterPanelButton(value);
    }

    /**
     * Sets whether the drill-down tabs are shown.
     */
    public void setHasDrilldownTabs(boolean value)
    {
        getReportController().getState().setHasDrilldownTabs(value);
    }

    /**
     * Sets whether the toolbar has the zoom list.
     */
    public void setHasZoomFactorList(boolean value)
    {
        getReportController().getState().setHasZoomFactorList(value);
    }

    /**
     * Sets the width of the tool panel, in its unit.
     */
    public void setToolPanelWidth(int value)
    {
        getReportController().getState().setToolPanelWidth(value);
    }

    /**
     * Sets the unit of the tool panel's width.
     */
    public void setToolPanelWidthUnit(CrHtmlUnitEnum value)
    {
        getReportController().getState().setToolPanelWidthUnit(value);
    }

    /**
     * Sets the tool panel shown.
     */
    public void setToolPanelViewType(CrToolPanelViewTypeEnum value)
    {
        getReportController().getState().setToolPanelViewType(value);
    }

    /**
     * Sets how the page is presented.
     */
    public void setDocumentViewType(CrDocumentViewTypeEnum value)
    {
        getReportController().getState().setDocumentViewType(value);
    }

    /**
     * Sets how the report is printed.
     */
    public void setPrintMode(CrPrintMode value)
    {
        getReportController().getState().setPrintMode(value);
    }

    /**
     * Moves the view as the event asks and writes the toolbar, the tool panel and the page; or
     * sends the PDF.
     *
     * @return False when the PDF was sent.
     */
    protected boolean show(ControllerState st, String event, HttpServletResponse response, Writer out)
        throws ReportSDKExceptionBase, IOException
    {
        HttpSession session = request.getSession();
        // A new View is stored as soon as it is created, and later changes alter that stored
        // object in place.
        view = (View)session.getAttribute(getName());
        if (view == null)
            session.setAttribute(getName(), view = new View());
        IReportSource source = getReportSource();
        RequestContext ctx = st.createRequestContext();
        boolean pdf = st.getPrintMode() == CrPrintMode.PDF;
        // Export always sends the PDF as an attachment. Print sends it inline only in PDF mode;
        // otherwise it falls through, and the HTML is written with a print script at the end.
        if ("export".equals(event) || "print".equals(event) && pdf)
        {
            sendPdf(response, out, source.exportToPDF(ctx), pdf && "print".equals(event) ? "inline" : "attachment");
            return false;
        }
        String message = null;
        // prev stops at 1. next and last may run past the end, with last using Integer.MAX_VALUE,
        // and rely on the fetch below for the real number. goto and zoom keep the old value when
        // the parameter is missing or not a number, and never go below 1. Events with no branch
        // here, such as refresh, leave the View unchanged.
        if ("first".equals(event))
            view.page = 1;
        else if ("prev".equals(event))
            view.page = Math.max(1, view.page - 1);
        else if ("next".equals(event))
            view.page++;
        else if ("last".equals(event))
            view.page = Integer.MAX_VALUE;
        else if ("goto".equals(event))
            view.page = Math.max(1, number("page", view.page));
        else if ("zoom".equals(event))
            view.zoom = Math.max(1, number("zoom", zoom(st)));
        else if ("toggle".equals(event))
        {
            CrToolPanelViewTypeEnum panel = CrToolPanelViewTypeEnum.fromString(param("panel"));
            // Toggling the panel that is already shown hides it, and any other value shows that
            // panel. An unknown name stores null, which falls back to the state's panel type.
            view.panel = panel == panel(st) ? CrToolPanelViewTypeEnum.none : panel;
        }
        else if ("drill".equals(event) && st.isEnableDrillDown())
        {
            // Drill is honoured only when drill-down is enabled, and it always starts again at
            // page 1 of the group.
            view.group = parseGroupPath(param("group"));
            view.page = 1;
        }
        else if ("tab".equals(event))
        {
            // The tab event goes back to the main report at page 1.
            view.group = null;
            view.page = 1;
        }
        else if ("search".equals(event))
            message = search(source, ctx);
        // The number of the page actually fetched replaces the requested one, so after last the
        // final page's number replaces Integer.MAX_VALUE whenever the source returns that page.
        // The search text is then highlighted on every request.
        Page page = source.getPage(view.group, view.page, ctx);
        view.page = page.getPageNumber();
        highlight(page);

        // The not-found message from search is written above the toolbar.
        if (message != null)
            html.append("<div class=\"crMessage\">").append(ErrorHandler.escapeHtml(message)).append("</div>");
        if (st.isDisplayToolbar())
            toolbar(st, page);
        html.append("<table class=\"crBody\"><tr>");
        CrToolPanelViewTypeEnum panel = panel(st);
        if (panel != CrToolPanelViewTypeEnum.none)
        {
            // The width is the state's number with its unit; for example, 200 with pixel gives
            // width:200px.
            html.append("<td class=\"crToolPanel\" style=\"vertical-align:top;width:")
                .append(st.getToolPanelWidth() + st.getToolPanelWidthUnit().toCSS()).append("\">");
            if (panel == CrToolPanelViewTypeEnum.groupTree)
            {
                GroupTree tree = source.getGroupTree(ctx);
                // Inside a drilled group the tree shows only that group's subtree when it is
                // found, and the full tree otherwise.
                GroupTree subtree = view.group != null ? tree.findSubtree(view.group) : null;
                nodes(st, (subtree != null ? subtree : tree).getTreeRoot().getSubGroups());
            }
            else
                parameterPanel();
            html.append("</td>");
        }
        if (st.isDisplayPage())
        {
            html.append("<td style=\"vertical-align:top\">");
            page(st, page);
            html.append("</td>");
        }
        html.append("</tr></table>");
        // In non-PDF print mode the page is written as usual, and then the script opens the
        // browser's print dialog.
        if ("print".equals(event))
            html.append("<script>window.print();</script>");
        return true;
    }

    private void toolbar(ControllerState st, Page page) throws IOException
    {
        html.append("<div class=\"crToolbar\">");
        if (st.hasExportButton())
            link("export", null, null, label("Toolbar_export"));
        if (st.hasPrintButton())
            link("print", null, null, label("Toolbar_print"));
        if (st.hasRefreshButton())
            link("refresh", null, null, label("Toolbar_refresh"));
        if (st.hasPageNavigationButtons())
        {
            // Each move's resource key is Toolbar_ plus its event name.
            for (String move : new String[] {"first", "prev", "next", "last"})
                link(move, null, null, label("Toolbar_" + move));
            // The current and last page numbers come from the fetched page, through a resource
            // string with parameters.
            html.append(" ").append(ErrorHandler.escapeHtml(CrystalReportViewerResourceManager.getStringWithParams("Toolbar_pageOf",
                getProductLocale(), new Object[] {page.getPageNumber(), page.getLastPageNumber()})));
        }
        if (st.hasGotoPageButton())
            form("goto", input("page", "", "text"), "Toolbar_goto");
        // The box is filled with the last search text, so submitting it again goes on to the next
        // matching page.
        if (st.hasSearchButton())
            form("search", input("text", view.text, "text"), "Toolbar_search");
        if (st.hasZoomFactorList())
        {
            // The select is named with the control-prefixed zoom key that the zoom event reads.
            StringBuilder options = new StringBuilder("<select name=\"" + ErrorHandler.escapeHtml(getName() + "_zoom") + "\">");
            for (int zoom : ZOOMS)
                options.append(zoom == zoom(st) ? "<option selected>" : "<option>").append(zoom).append("</option>");
            form("zoom", options + "</select>", "Toolbar_zoom");
        }
        if (st.hasToggleGroupTreeButton())
            link("toggle", "panel", "groupTree", label("Toolbar_groupTree"));
        if (st.hasToggleParameterPanelButton())
            link("toggle", "panel", "parameterPanel", label("Toolbar_parameterPanel"));
        // Tabs appear only inside a drilled group: a link back to the main report, then the group
        // name from the current page's info.
        if (st.hasDrilldownTabs() && view.group != null)
        {
            link("tab", null, null, label("Toolbar_mainReport"));
            GroupInfo group = page.getPageInfo().getGroupInfo();
            html.append(" <b class=\"crTab\">").append(ErrorHandler.escapeHtml(group != null ? group.getName() : null)).append("</b>");
        }
        if (st.hasLogo())
            html.append(" <span class=\"crLogo\"></span>");
        html.append("</div>");
    }

    /**
     * Writes the page, its sections and their objects placed at the rendering DPI and zoom.
     */
    private void page(ControllerState st, Page page) throws IOException
    {
        // The font size goes through the same px conversion as every box, so text scales together
        // with positions at the current zoom.
        html.append("<div class=\"crPage\" style=\"position:relative;background:#fff;font-size:" + px(st, 200) + "px;")
            .append(box(st, 0, 0, page.getWidth(), page.getHeight()))
            .append(st.getDocumentViewType() == CrDocumentViewTypeEnum.printLayout ? ";border:1px solid #888;margin:8px" : "")
            .append("\">");
        for (Object s : page.getSections())
        {
            Section section = (Section)s;
            // A drill link is offered only on group header sections that can drill, and only when
            // drill-down is enabled. It becomes the link of every object in the section that has
            // no hyperlink of its own.
            String drill = st.isEnableDrillDown() && section.canDrilldown()
                && section.getSectionType() == AreaSectionKind.groupHeader
                ? url("drill", "group", section.getGroupInfo().toString()) : null;
            html.append("<div style=\"position:absolute;")
                .append(box(st, section.getX(), section.getY(), section.getWidth(), section.getHeight()))
                .append(section.getBackColor() != null ? ";background:" + section.getBackColor().toCSS() : "").append("\">");
            for (Object o : section.getReportObjects())
            {
                ReportObject object = (ReportObject)o;
                // A tooltip closes the style attribute early and opens a title attribute, and the
                // closing quote appended next ends that title.
                html.append("<div style=\"position:absolute;overflow:hidden;white-space:nowrap;")
                    .append(box(st, object.getX(), object.getY(), object.getWidth(), object.getHeight()))
                    .append(object.isHighLight() ? ";background:yellow" : "")
                    .append(object instanceof Field && ((Field)object).isNumeric() ? ";text-align:right" : "")
                    .append(object.getToolTip() != null ? "\" title=\"" + ErrorHandler.escapeHtml(object.getToolTip()) : "").append("\">");
                // Only Field objects have text; any other object writes an empty box.
                String text = object instanceof Field ? ErrorHandler.escapeHtml(((Field)object).getText()).replace("\n", "<br>") : "";
                // An object's own hyperlink wins over the section's drill link, and only an own
                // hyperlink gets the target attribute.
                String href = object.hasHyperLink() ? object.getHyperLink() : drill;
                if (href != null)
                    html.append("<a href=\"").append(ErrorHandler.escapeHtml(href))
                        .append(object.hasHyperLink() && st.getHyperlinkTarget() != null ? "\" target=\"" + ErrorHandler.escapeHtml(st.getHyperlinkTarget()) : "")
                        .append("\">").append(text).append("</a>");
                else
                    html.append(text);
                html.append("</div>");
            }
            html.append("</div>");
        }
        html.append("</div>");
    }

    /**
     * Writes the tree as nested lists, recursing into subgroups. A null or empty list writes
     * nothing, so leaves have no empty list.
     */
    private void nodes(ControllerState st, GroupTreeNodes nodes) throws IOException
    {
        if (nodes == null || nodes.isEmpty())
            return;
        html.append("<ul>");
        for (Object o : nodes)
        {
            GroupTreeNode node = (GroupTreeNode)o;
            html.append("<li>");
            if (st.isEnableDrillDown())
                link("drill", "group", node.toString(), node.getName());
            else
                html.append(ErrorHandler.escapeHtml(node.getName()));
            nodes(st, node.getSubGroups());
            html.append("</li>");
        }
        html.append("</ul>");
    }

    /**
     * Lists the interactive parameters with their values, the editable ones with inputs.
     */
    private void parameterPanel() throws ReportSDKExceptionBase
    {
        StringBuilder rows = new StringBuilder();
        // Only interactive parameters are listed. Editable ones get an input named v_ plus the
        // parameter name; the others show their values as text.
        for (Object o : ParametersHelper.findInteractiveParams(getParameterFields()))
        {
            ParameterField field = (ParameterField)o;
            rows.append("<div>").append(ErrorHandler.escapeHtml(field.getName())).append(": ")
                .append(ParametersHelper.isEditableOnPanel(field) ? input("v_" + field.getName(), values(field), "text")
                    : ErrorHandler.escapeHtml(values(field))).append("</div>");
        }
        // With no interactive parameters, no form is written at all.
        if (rows.length() > 0)
            form("prompt", rows.toString(), "Prompt_apply");
    }

    /**
     * Shows the next page holding the search text, from the current page for a new text.
     *
     * @return The message when no page holds it, else null.
     */
    private String search(IReportSource source, RequestContext ctx) throws ReportSDKExceptionBase
    {
        String text = param("text");
        // Repeating the same text starts from the page after the current one, so each submit moves
        // on to the next match; a new text starts at the current page.
        int n = text.equals(view.text) ? view.page + 1 : view.page;
        view.text = text;
        for (;; n++)
        {
            Page page = source.getPage(view.group, n, ctx);
            // A returned page numbered below n means the source ran past the end. That ends the
            // search as not found, just like reaching the last page without a match.
            boolean past = page.getPageNumber() < n;
            if (!past && highlight(page))
            {
                // The matching page becomes current; show then fetches it again and highlights it
                // again.
                view.page = n;
                return null;
            }
            if (past || page.isLastPage())
                return CrystalReportViewerResourceManager.getStringWithParams("Search_notFound", getProductLocale(), new Object[] {text});
        }
    }

    /**
     * Highlights the fields of the page that hold the search text.
     *
     * @return Whether any does.
     */
    private boolean highlight(Page page)
    {
        boolean found = false;
        // Matching is case-insensitive because both sides are lowercased; an empty or null search
        // text marks nothing.
        String text = view.text == null ? "" : view.text.toLowerCase();
        for (Object s : page.getSections())
        {
            for (Object o : ((Section)s).getReportObjects())
            {
                // Highlights are only ever turned on here, on the field objects of the page passed
                // in.
                if (text.length() > 0 && o instanceof Field && ((Field)o).getText().toLowerCase().contains(text))
                {
                    ((Field)o).setHighLight(true);
                    found = true;
                }
            }
        }
        return found;
    }

    /**
     * Sends the PDF in place of the page: the JSP's buffer is dropped and the content length
     * ends the response after the PDF.
     */
    private void sendPdf(HttpServletResponse response, Writer out, byte[] bytes, String disposition) throws IOException
    {
        // Output the JSP has already buffered is discarded, so that only the PDF reaches the
        // client.
        if (out instanceof JspWriter)
            ((JspWriter)out).clearBuffer();
        response.setContentType("application/pdf");
        // ISO-8859-1 maps each byte to one char and back, so decoding the bytes into a String and
        // writing it through the writer sends the original bytes unchanged.
        response.setCharacterEncoding("ISO-8859-1");
        response.setHeader("Content-Disposition", disposition + "; filename=\"report.pdf\"");
        response.setContentLength(bytes.length);
        Writer writer = out != null ? out : response.getWriter();
        writer.write(new String(bytes, StandardCharsets.ISO_8859_1));
        writer.flush();
    }

    private void link(String event, String key, String value, String text) throws IOException
    {
        // The event name also becomes a CSS class, cr_ plus the event.
        html.append(" <a class=\"cr_" + event + "\" href=\"").append(ErrorHandler.escapeHtml(url(event, key, value))).append("\">")
            .append(ErrorHandler.escapeHtml(text)).append("</a>");
    }

    private String url(String event, String key, String value) throws IOException
    {
        // The parameter names are prefixed with the control's name and encoded, while the event
        // itself is not encoded. A call with a null key adds no second parameter.
        return request.getRequestURI() + "?" + URLEncoder.encode(getName() + "_event", "UTF-8") + "=" + event
            + (key == null ? "" : "&" + URLEncoder.encode(getName() + "_" + key, "UTF-8") + "=" + URLEncoder.encode(value, "UTF-8"));
    }

    private int number(String key, int otherwise)
    {
        try
        {
            // A missing parameter fails at trim and non-numeric text fails at parseInt, and both
            // are caught and return the fallback.
            return Integer.parseInt(param(key).trim());
        }
        catch (RuntimeException ex)
        {
            return otherwise;
        }
    }

    private CrToolPanelViewTypeEnum panel(ControllerState st)
    {
        return view.panel != null ? view.panel : st.getToolPanelViewType();
    }

    private int zoom(ControllerState st)
    {
        return view.zoom > 0 ? view.zoom : st.getZoomFactor();
    }

    private int px(ControllerState st, int twips)
    {
        return toPixels(twips, zoom(st));
    }

    /**
     * Builds the CSS left, top, width and height of a box, each converted at the current zoom.
     */
    private String box(ControllerState st, int x, int y, int width, int height)
    {
        return "left:" + px(st, x) + "px;top:" + px(st, y) + "px;width:" + px(st, width) + "px;height:" + px(st, height) + "px";
    }
}
