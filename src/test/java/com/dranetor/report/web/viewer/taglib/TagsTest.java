/*
 * Checks the viewer JSP tags end to end: each test writes a page into the shared JspServer,
 * requests it, and looks for report rows in the HTML or checks the response status. The server is
 * a class rule, so one Jetty instance and one session cookie serve every test in the class, and
 * each test uses its own page name so files don't clash. Covered are the parameter and logon tags,
 * the standalone reportServerControl tag, reuse of parameter values across a refresh, and invalid
 * attributes that must fail the page with status 500.
 */
package com.dranetor.report.web.viewer.taglib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import org.junit.ClassRule;
import org.junit.Test;

/**
 * The tags in JSP pages served by Jetty, on the example's reports.
 */
public class TagsTest
{
    @ClassRule
    public static final JspServer server = new JspServer();

    /**
     * Writes a page with a viewer, or the viewer tag given as the attributes' first word, on an
     * example report and gets it.
     */
    private static String get(String name, String attributes, String report, String nested) throws Exception
    {
        // A leading partsViewer word picks the tag and is removed from the attribute text; for
        // example "partsViewer zoomPercentage=\"0\"" yields a partsViewer tag with
        // zoomPercentage="0". The source is stored under the name plus "Source".
        String tag = attributes.startsWith("partsViewer") ? "partsViewer" : "viewer";
        String page = "<%@ taglib uri=\"/dranetor-report-viewer\" prefix=\"rpt\" %>\n<rpt:" + tag + " viewerName=\"" + name
                + "\" reportSourceVar=\"" + name + "Source\" " + attributes.replace("partsViewer", "")
                + "><rpt:report reportName=\"example/reports/" + report + ".report\">" + nested + "</rpt:report></rpt:" + tag + ">";
        // The page name is also the file name, so the page is served at /name.jsp.
        server.write(name + ".jsp", page);
        return server.get("/" + name + ".jsp");
    }

    @Test
    public void parameterTagFiltersTheRows() throws Exception
    {
        String body = get("param", "", "prompt", "<rpt:parameter name=\"Region\" value=\"East\"/>");
        assertEquals(200, server.status);
        // Filtering on Region East must keep Bolt Works and drop Evergreen, which shows the value
        // reached the report.
        assertTrue(body.contains("Bolt Works"));
        assertFalse(body.contains("Evergreen"));
    }

    @Test
    public void connectionInfoTagLogsOn() throws Exception
    {
        String body = get("logon", "", "logon", "<rpt:connectionInfo userName=\"report\" password=\"secret\"/>");
        assertTrue(body.contains("Evergreen"));
    }

    @Test
    public void logonPromptNamesTheReportsDatabase() throws Exception
    {
        String body = get("named", "", "logon", "<rpt:connectionInfo userName=\"report\" password=\"wrong\"/>");
        // With a wrong password the page must show a logon prompt that names the report's
        // database.
        assertTrue(body.contains("Log on to salesdb:"));
    }

    @Test
    public void reportServerControlKeepsTheSourceForAViewer() throws Exception
    {
        // The control tag stores its source under keptSource, and the viewer later on the same
        // page picks it up by that variable name.
        server.write("kept.jsp", "<%@ taglib uri=\"/dranetor-report-viewer\" prefix=\"rpt\" %>\n<rpt:reportServerControl reportSourceVar=\"keptSource\">"
                + "<rpt:report reportName=\"example/reports/sales.report\"/></rpt:reportServerControl><rpt:viewer viewerName=\"kept\" reportSourceVar=\"keptSource\"/>");
        assertTrue(server.get("/kept.jsp").contains("Acme"));
    }

    @Test
    public void reusedParameterValuesOutlastARefresh() throws Exception
    {
        get("reuse", "reuseParameterValuesOnRefresh=\"true\"", "prompt", "<rpt:parameter name=\"Region\" value=\"East\"/>");
        // The second request sends the session cookie from the first, plus a refresh event for the
        // viewer named reuse; with reuse on, the East filter must still apply.
        assertTrue(server.get("/reuse.jsp?reuse_event=refresh").contains("Bolt Works"));
    }

    @Test
    public void badValuesFailThePage() throws Exception
    {
        // Each case is an attribute string and a nested tag. The cases cover a negative width, an
        // unknown unit, print mode and source type, zero zoom, a negative record count, an unknown
        // parameter type and a non-numeric number.
        String[][] bad = {{"toolPanelWidth=\"-1\"", ""}, {"toolPanelWidthUnit=\"inch\"", ""}, {"printMode=\"fax\"", ""},
            {"reportSourceType=\"disk\"", ""}, {"zoomPercentage=\"0\"", ""},
            {"partsViewer numberOfRecords=\"-1\"", ""}, {"partsViewer zoomPercentage=\"0\"", ""},
            {"", "<rpt:parameter name=\"Region\" value=\"East\" type=\"color\"/>"},
            {"", "<rpt:parameter name=\"Amount\" value=\"many\" type=\"number\"/>"}};
        for (int i = 0; i < bad.length; i++)
        {
            get("bad" + i, bad[i][0], "prompt", bad[i][1]);
            // The case's own text is the failure message, so a case that does not give 500 can be
            // identified.
            assertEquals(bad[i][0] + bad[i][1], 500, server.status);
        }
    }
}
