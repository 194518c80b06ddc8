/*
 * Tests the full page viewer, both through its JSP tag and through scriptlets that call
 * processHttpRequest directly. The checks cover the HTML, PDF text and headers the shared server
 * returns. Each test writes pages with page, then sends events with get, whose @ stands for the
 * viewer's name plus an underscore. The viewer keeps state between requests to the same page, so
 * several tests rely on the order of their requests: navigation, zoom, drill tabs, panel toggles
 * and search each build on the previous response. Linked adds a hyperlink and tool tip to the
 * sample report's title.
 */
package com.dranetor.report.web.viewer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dranetor.report.web.viewer.taglib.JspServer;
import com.dranetor.reports.reportengineinterface.StandInReportSource;
import com.dranetor.sdk.occa.report.formatteddefinition.model.Page;
import com.dranetor.sdk.occa.report.formatteddefinition.model.ReportObject;
import com.dranetor.sdk.occa.report.formatteddefinition.model.Section;
import com.dranetor.sdk.occa.report.lib.ReportSDKExceptionBase;
import com.dranetor.sdk.occa.report.reportsource.IRequestContext;


import org.junit.ClassRule;
import org.junit.Test;

/**
 * The viewer's HTML and events, through its tag in JSP pages served by Jetty.
 */
public class CrystalReportViewerTest
{
    /**
     * The sample report used by most tests and loaded by Linked.
     */
    private static final String SALES = "example/reports/sales.report";

    @ClassRule
    public static final JspServer server = new JspServer();

    /**
     * Writes a page with one viewer on the report, both named name.
     */
    private static void page(String name, String attributes, String report) throws Exception
    {
        // For example page("first", ...) writes first.jsp, whose viewer is named first and whose
        // source variable is firstSource.
        server.write(name + ".jsp", "<%@ taglib uri=\"/dranetor-report-viewer\" prefix=\"rpt\" %><rpt:viewer viewerName=\"" + name
            + "\" reportSourceVar=\"" + name + "Source\" " + attributes + "><rpt:report reportName=\"" + report
            + "\"/></rpt:viewer>");
    }

    /**
     * Gets the page with the query, each @ in it standing for the viewer's name and "_".
     */
    private static String get(String name, String query) throws Exception
    {
        // For example name "move" with "@event=goto&@page=2" requests
        // /move.jsp?move_event=goto&move_page=2.
        return server.get("/" + name + ".jsp?" + query.replace("@", name + "_"));
    }

    @Test
    public void showsTheFirstPageWithItsToolbar() throws Exception
    {
        page("first", "width=\"900\" styleSheet=\"r.css\"", SALES);
        String html = get("first", "");
        // The outer div takes the viewer name as its id and the width attribute in px.
        assertTrue(html.contains("<div id=\"first\" class=\"crViewer\" style=\"position:relative;left:0px;top:0px;width:900px"));
        assertTrue(html.contains("<link rel=\"stylesheet\" type=\"text/css\" href=\"r.css\">"));
        // The sales report has three pages, and the viewer starts on page 1.
        assertTrue(html.contains("href=\"/first.jsp?first_event=last\">Last</a> Page 1 of 3"));
        assertTrue(html.contains("width:816px;height:1056px;border:1px solid #888"));
        assertTrue(html.contains("left:240px;top:0px;width:240px;height:20px\">Acme</div>"));
    }

    @Test
    public void ownPageIsAWholePage() throws Exception
    {
        page("own", "isOwnPage=\"true\" styleSheet=\"r.css\"", SALES);
        String html = get("own", "");
        // isOwnPage wraps the viewer in html, head and body tags, and moves the style sheet link
        // into the head.
        assertTrue(html.startsWith("<html><head><link rel=\"stylesheet\" type=\"text/css\" href=\"r.css\"></head><body><div id=\"own\""));
        assertTrue(html.endsWith("</div></body></html>"));
    }

    @Test
    public void badFormulaIsRefusedInThePage() throws Exception
    {
        // The escapes pass through two levels: the Java source yields \" inside the scriptlet's
        // string literal, which in turn yields the formula {Nope} = "x".
        String[] formulas = {"{Nope} = \\\"x\\\"", "Depot starts with B"};
        for (int i = 0; i < formulas.length; i++)
        {
            server.write("formula" + i + ".jsp", "<% com.dranetor.report.web.viewer.CrystalReportViewer v = new com.dranetor.report.web.viewer.CrystalReportViewer();"
                + " v.setReportSource(\"" + SALES + "\"); v.setSelectionFormula(\"" + formulas[i] + "\");"
                + " v.processHttpRequest(request, response, application, out); %>");
            String html = server.get("/formula" + i + ".jsp");
            // The error must echo the formula with its quotes escaped as &quot; for HTML; the
            // second formula has nothing to escape, so it appears exactly as written.
            assertTrue(html, html.contains("crError") && html.contains(i == 0 ? "{Nope} = &quot;x&quot;" : formulas[i]));
        }
    }

    @Test
    public void pageEventsAndZoomChangeWhatShows() throws Exception
    {
        page("move", "", SALES);
        // Events move relative to the current page: next from page 1 gives page 2, last gives page
        // 3, and prev goes back to page 2.
        assertTrue(get("move", "@event=next").contains("Page 2 of 3"));
        assertTrue(get("move", "@event=last").contains(">Kestrel<"));
        assertTrue(get("move", "@event=prev").contains("Page 2 of 3"));
        assertTrue(get("move", "@event=goto&@page=2").contains(">Evergreen<"));
        // The chosen zoom becomes the selected option of the zoom list.
        assertTrue(get("move", "@event=zoom&@zoom=200").contains("<option selected>200</option>"));
        String html = get("move", "");
        // A plain request keeps both the page and the zoom of 200, which doubles the 816 by 1056
        // page box checked in the first test.
        assertTrue(html.contains("Page 2 of 3") && html.contains("width:1632px;height:2112px"));
        assertTrue(get("move", "@event=first").contains("Page 1 of 3"));
    }

    @Test
    public void refreshReadsTheReportAgain() throws Exception
    {
        // write returns the path that is then used as the report name.
        String report = server.write("r.report", "columns: Region, Customer\nrow: East, Acme\n");
        page("refresh", "", report);
        get("refresh", "");
        server.write("r.report", "columns: Region, Customer\nrow: East, Acme\nrow: West, Zenith\n");
        // Rewriting the file changes nothing until a refresh event, so the viewer keeps the report
        // it read first.
        assertFalse(get("refresh", "").contains("Zenith"));
        assertTrue(get("refresh", "@event=refresh").contains(">Zenith<"));
    }

    @Test
    public void displayAttributesHideTheirParts() throws Exception
    {
        // With enablePageToGrow the width attribute no longer appears, and the display flags
        // remove the toolbar and the page.
        page("bare", "width=\"900\" displayToolbar=\"false\" displayPage=\"false\" enablePageToGrow=\"true\"", SALES);
        String html = get("bare", "");
        assertFalse(html.contains("width:900px") || html.contains("crToolbar") || html.contains("crPage"));
        page("buttons", "displayToolbarExportButton=\"false\" displayToolbarPrintButton=\"false\" "
            + "displayToolbarRefreshButton=\"false\" displayToolbarPageNavigationButtons=\"false\" "
            + "displayToolbarFindPageButton=\"false\" displayToolbarFindButton=\"false\" displayToolbarZoomList=\"false\" "
            + "displayToolbarToggleTreeButton=\"false\" displayToolbarToggleParameterPanelButton=\"false\" "
            + "displayToolbarCrystalLogo=\"false\"", SALES);
        // Turning off every toolbar item leaves an empty toolbar div rather than no toolbar at
        // all.
        assertTrue(get("buttons", "").contains("<div class=\"crToolbar\"></div>"));
    }

    @Test
    public void toggleButtonsShowAndHideTheToolPanels() throws Exception
    {
        String report = server.write("p.report", "parameter: Region string 25\nparameter: Customer string 9\n"
            + "columns: Region, Customer\nrow: East, Acme\nrow: East, Bolt\n");
        page("panel", "toolPanelWidth=\"30\" toolPanelWidthUnit=\"percent\"", report);
        // Answering both prompts shows the tool panel at 30% width, and its first content is a
        // drill list.
        String html = get("panel", "@event=prompt&@v_Region=East&@v_Customer=Acme");
        assertTrue(html.contains("width:30%\"><ul><li> <a class=\"cr_drill\""));
        // Toggling to the parameter panel shows Region as an editable field holding its value, and
        // Customer as plain text.
        html = get("panel", "@event=toggle&@panel=parameterPanel");
        assertTrue(html.contains("Region: <input type=\"text\" name=\"panel_v_Region\" value=\"East\"></div><div>Customer: Acme<"));
        // A new prompt with only Region replaces the filter, so Acme no longer appears.
        html = get("panel", "@event=prompt&@v_Region=West");
        assertTrue(html.contains("value=\"West\"") && !html.contains(">Acme<"));
        // Toggling the same panel a second time hides the tool panel entirely.
        assertFalse(get("panel", "@event=toggle&@panel=parameterPanel").contains("crToolPanel"));
    }

    @Test
    public void searchShowsTheNextPageHoldingTheTextHighlighted() throws Exception
    {
        page("search", "", SALES);
        // The search ignores case, jumps from page 1 to the next page holding the text, and
        // highlights the match.
        String html = get("search", "@event=search&@text=kestrel");
        assertTrue(html.contains("Page 3 of 3") && html.contains("background:yellow\">Kestrel<"));
        // Repeating the search starts after the current page; with no later match it reports the
        // text as not found, the quotes escaped as &#39;.
        assertTrue(get("search", "@event=search&@text=kestrel").contains("The text &#39;kestrel&#39; was not found."));
    }

    @Test
    public void drillDownOpensTheGroupWithATabBack() throws Exception
    {
        page("drill", "", SALES);
        // Group links are numbered from 0 in report order, so East is group 0 and North is group
        // 1.
        assertTrue(get("drill", "").contains("<a href=\"/drill.jsp?drill_event=drill&amp;drill_group=0\">East</a>"));
        String html = get("drill", "@event=drill&@group=1");
        // The drilled view holds only the North group, on a single page.
        assertTrue(html.contains("Page 1 of 1") && html.contains(">Evergreen<") && !html.contains(">Acme<"));
        assertTrue(html.contains("<ul><li> <a class=\"cr_drill\" href=\"/drill.jsp?drill_event=drill&amp;drill_group=1\">North</a></li></ul>"));
        // A tab back to the main report is shown beside the tab of the drilled group.
        assertTrue(html.contains(">Main report</a> <b class=\"crTab\">North</b>"));
        // A tab event returns to the main report with its three pages.
        assertTrue(get("drill", "@event=tab").contains("Page 1 of 3"));
        page("nodrill", "allowDrillDown=\"false\"", SALES);
        // With drill-down off the event is ignored and no drill links are written.
        html = get("nodrill", "@event=drill&@group=1");
        assertTrue(html.contains("Page 1 of 3") && !html.contains("_event=drill"));
    }

    @Test
    public void exportSendsOnlyThePdfAndPrintShowsIt() throws Exception
    {
        page("export", "", SALES);
        String pdf = get("export", "@event=export");
        assertTrue(pdf.startsWith("%PDF-") && pdf.endsWith("%%EOF\n"));
        // server.connection holds the last response, so headers are read right after each get:
        // export is sent as an attachment, print as inline.
        assertTrue(server.connection.getHeaderField("Content-Disposition").startsWith("attachment"));
        assertTrue(get("export", "@event=print").startsWith("%PDF-"));
        assertTrue(server.connection.getHeaderField("Content-Disposition").startsWith("inline"));
    }

    @Test
    public void printInActiveXModeCallsTheBrowsersPrint() throws Exception
    {
        page("print", "printMode=\"ActiveX\"", SALES);
        // In this print mode the response is HTML ending in a call to window.print instead of a
        // PDF.
        assertTrue(get("print", "@event=print").contains("</table><script>window.print();</script>"));
    }

    @Test
    public void hyperlinksOpenInTheTargetWithToolTips() throws Exception
    {
        // Stores a Linked instance in the session as linkSource, the name the link page gives as
        // its reportSourceVar. The '$' of the nested class's binary name becomes '.' so the
        // scriptlet compiles as Java source.
        server.write("linked.jsp", "<% session.setAttribute(\"linkSource\", new " + Linked.class.getName().replace('$', '.') + "()); %>");
        server.get("/linked.jsp");
        page("link", "hyperlinkTarget=\"_blank\"", SALES);
        // hyperlinkTarget is applied to the link, and the tool tip is written as the title.
        assertTrue(get("link", "").contains("title=\"About\"><a href=\"http://localhost/about\" target=\"_blank\">Sales by Region</a>"));
    }

    @Test
    public void promptAsksForParametersUntilAnswered() throws Exception
    {
        String report = server.write("a.report", "parameter: Amount number 1\ncolumns: Customer, Amount:number\n"
            + "row: Acme, 100\nrow: Bolt, 200\nrow: Cobalt, 300\n");
        page("prompt", "", report);
        assertTrue(get("prompt", "").contains("name=\"prompt_from_Amount\""));
        // An empty value together with an empty range counts as no answer, so the prompt asks
        // again.
        assertTrue(get("prompt", "@event=prompt&@v_Amount=&@from_Amount=&@to_Amount=").contains("Enter a value for Amount."));
        String html = get("prompt", "@event=prompt&@v_Amount=many");
        // A non-numeric value gives an error and brings back the prompt input.
        assertTrue(html.contains("crError") && html.contains("name=\"prompt_v_Amount\""));
        // The range 150 to 300 keeps Bolt at 200 and Cobalt at 300, so the upper bound is
        // inclusive, and drops Acme at 100.
        html = get("prompt", "@event=prompt&@v_Amount=&@from_Amount=150&@to_Amount=300");
        assertTrue(html.contains(">Bolt<") && html.contains(">Cobalt<") && !html.contains(">Acme<"));
        page("noprompt", "allowParameterPrompting=\"false\"", report);
        html = get("noprompt", "");
        // With prompting off, an unanswered parameter gives an error and no form.
        assertTrue(html.contains("crError") && !html.contains("<form"));
    }

    @Test
    public void logonAsksAgainAfterAWrongPassword() throws Exception
    {
        page("logon", "", "example/reports/logon.report");
        assertTrue(get("logon", "").contains("name=\"logon_password0\""));
        String html = get("logon", "@event=logon&@user0=report&@password0=wrong");
        // A wrong password shows the failure and asks for the password again.
        assertTrue(html.contains("Logon to salesdb failed") && html.contains("name=\"logon_password0\""));
        // A wrong user fails the same way.
        assertTrue(get("logon", "@event=logon&@user0=nobody&@password0=secret").contains("Logon to salesdb failed"));
        assertTrue(get("logon", "@event=logon&@user0=report&@password0=secret").contains(">Acme<"));
    }

    /**
     * The sample report whose title has a hyperlink and a tool tip.
     */
    public static class Linked extends StandInReportSource
    {
        public Linked() throws ReportSDKExceptionBase
        {
            super(SALES);
        }

        @Override
        public Page getPage(int[] groupPath, int pageNumber, IRequestContext context) throws ReportSDKExceptionBase
        {
            // Applied to every page served: the first report object of the first section gets the
            // hyperlink and tool tip, and the test expects that object to be the title.
            Page page = super.getPage(groupPath, pageNumber, context);
            ReportObject title = ((Section)page.getSections().get(0)).getReportObjects().getReportObject(0);
            title.setHyperLink("http://localhost/about");
            title.setToolTip("About");
            return page;
        }
    }
}
