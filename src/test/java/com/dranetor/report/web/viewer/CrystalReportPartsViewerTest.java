/*
 * Tests the parts viewer tag end to end: each test writes a JSP page into the server shared by the
 * class, requests it, and checks the returned HTML. Every query parameter carries the viewer's
 * name as a prefix, so the helpers substitute it for @ when sending events such as partsPage,
 * navigate, prompt and logon. Coverage runs from paging by record count and drill-down links to
 * bookmark navigation from Java, placement, prompting, layout at a zoom and an image for mobile
 * devices.
 */
package com.dranetor.report.web.viewer;

import static org.junit.Assert.*;

import com.dranetor.report.web.viewer.taglib.JspServer;

import java.io.ByteArrayInputStream;
import java.util.Base64;

import javax.imageio.ImageIO;

import org.junit.ClassRule;
import org.junit.Test;

public class CrystalReportPartsViewerTest
{
    /**
     * One server serves every test in the class and pages written earlier stay on it, so each test
     * keeps to its own page names.
     */
    @ClassRule
    public static final JspServer server = new JspServer();

    /**
     * Writes a page with one parts viewer on the sales report, both named name, and gets it with
     * the query, each @ in it standing for the name and "_".
     */
    private static String get(String name, String attributes, String query) throws Exception
    {
        return get(name, attributes, "sales", query);
    }

    /**
     * The same on the example report of that name.
     */
    private static String get(String name, String attributes, String report, String query) throws Exception
    {
        // The file name, viewer name and source variable all derive from name: "first" gives
        // first.jsp, viewerName first and reportSourceVar firstSource.
        server.write(name + ".jsp", "<%@ taglib uri=\"/dranetor-report-viewer\" prefix=\"rpt\" %><rpt:partsViewer viewerName=\""
            + name + "\" reportSourceVar=\"" + name + "Source\" " + attributes
            + "><rpt:report reportName=\"example/reports/" + report + ".report\"/></rpt:partsViewer>");
        // For example "@event=partsPage&@start=5" on page first becomes
        // "first_event=partsPage&first_start=5".
        return server.get("/" + name + ".jsp?" + query.replace("@", name + "_"));
    }

    @Test
    public void showsTheFirstRecordsThenTheNext() throws Exception
    {
        // With an empty query the viewer shows the first five records.
        String html = get("first", "numberOfRecords=\"5\" title=\"Sales\"", "");
        assertTrue(html.contains("<b>Sales</b>"));
        assertTrue(html.contains("<div>Customer</div>"));
        assertTrue(html.contains("border:1px solid #000\"><div><a"));
        assertTrue(html.contains(">Evergreen<") && !html.contains("Fjord"));
        // Next starts at record 5, that is numberOfRecords past the current start of 0.
        assertTrue(html.contains("<a href=\"/first.jsp?first_event=partsPage&amp;first_start=5\">Next</a>"));
        assertTrue(html.contains("\nrecordNumber=5\n"));
        // Asking for start 5 shows the next five records, and the links now lead back to 0 and on
        // to 10.
        html = get("first", "numberOfRecords=\"5\" title=\"Sales\"", "@event=partsPage&@start=5");
        assertTrue(html.contains(">Fjord Lines<") && !html.contains("Acme"));
        assertTrue(html.contains("first_start=0\">Previous</a> <a href=\"/first.jsp?first_event=partsPage&amp;first_start=10\">Next"));
    }

    @Test
    public void drillsDownToTheGroupsRecords() throws Exception
    {
        String html = get("drill", "", "");
        // The drill link carries the data context, the URL-encoded report name and the group name
        // as the bookmark.
        String link = "/drill.jsp?drill_event=navigate&amp;drill_dataContext=1&amp;drill_reportName=example%2Freports%2Fsales.report&amp;drill_bookmark=North";
        assertTrue(html.contains("<a href=\"" + link + "\">North</a>"));
        // The href is HTML-escaped, so each &amp; is turned back into & before the link is
        // requested.
        html = server.get(link.replace("&amp;", "&"));
        assertTrue(html.contains("Evergreen") && html.contains("Granite"));
        // Only the North group's records remain after the drill.
        assertFalse(html.contains("Acme") || html.contains("Harbor"));
        // With allowDrillDown off, no navigate links are written.
        assertFalse(get("nodrill", "allowDrillDown=\"false\"", "").contains("navigate"));
    }

    @Test
    public void bookmarkNavigationFromJavaShowsTheGroup() throws Exception
    {
        // Drives the viewer from a scriptlet instead of the tag; navigateTo is called before
        // processHttpRequest, and the page then shows only the North group's records.
        server.write("bookmark.jsp", "<% CrystalReportPartsViewer v = new CrystalReportPartsViewer(); v.setName(\"bookmark\");"
            + " v.setReportSource(\"example/reports/sales.report\"); v.navigateTo(\"example/reports/sales.report\", \"North\");"
            + " v.processHttpRequest(request, response, application, out); %>"
            + "<%@ page import=\"com.dranetor.report.web.viewer.CrystalReportPartsViewer\" %>");
        String html = server.get("/bookmark.jsp");
        assertTrue(html.contains(">Evergreen<") && !html.contains(">Acme<"));
    }

    @Test
    public void sitsAtItsPlaceWithItsStyleSheet() throws Exception
    {
        // Position and size are written in px with overflow:auto, and the style sheet link sits
        // inside the viewer's div.
        assertTrue(get("placed", "left=\"30\" top=\"40\" width=\"500\" height=\"300\" styleSheet=\"my.css\"", "").contains(
            "left:30px;top:40px;width:500px;height:300px;overflow:auto\"><link rel=\"stylesheet\" type=\"text/css\" href=\"my.css\">"));
    }

    @Test
    public void promptsForParametersAndLogonWhenAllowed() throws Exception
    {
        // The prompt report first shows an input named with the viewer prefix, then v_, then the
        // parameter name.
        assertTrue(get("ask", "", "prompt", "").contains("name=\"ask_v_Region\""));
        String html = get("ask", "", "prompt", "@event=prompt&@v_Region=West");
        assertTrue(html.contains(">Harbor<") && !html.contains(">Acme<"));
        // With prompting off, the missing value is reported instead of asked for.
        assertTrue(get("noask", "allowParameterPrompting=\"false\"", "prompt", "").contains("No value for Region"));
        assertTrue(get("pass", "", "logon", "").contains("name=\"pass_password0\""));
        // Correct credentials sent in a logon event let the records show.
        assertTrue(get("pass", "", "logon", "@event=logon&@user0=report&@password0=secret").contains(">Acme<"));
    }

    @Test
    public void placesObjectsByPositionAtTheZoom() throws Exception
    {
        // At zoomPercentage 200 each column is 480px wide and placed at multiples of that width,
        // twice the 240px the page viewer test sees unzoomed.
        String html = get("layout", "preserveLayout=\"true\" zoomPercentage=\"200\"", "");
        assertTrue(html.contains("<div style=\"position:absolute;left:480px;top:0px;width:480px\">Customer</div>"));
        assertTrue(html.contains("<div style=\"position:absolute;left:960px;top:0px;width:480px;text-align:right\">120.50</div>"));
    }

    @Test
    public void drawsAnImageForAMobileDevice() throws Exception
    {
        // mobile.jsp forwards to image.jsp with a wrapped request. Its User-Agent reads as a
        // mobile device and every other header is null, so the viewer takes its mobile path.
        server.write("mobile.jsp", "<% request.getRequestDispatcher(\"/image.jsp\").forward(new javax.servlet.http.HttpServletRequestWrapper(request)"
            + "{ public String getHeader(String n) { return n.equals(\"User-Agent\") ? \"Mozilla/5.0 (iPhone) Mobile\" : null; } }, response); %>");
        get("image", "enableImageForMobileDevices=\"true\" mobileDevicesCharset=\"ISO-8859-1\"", "");
        String html = server.get("/mobile.jsp");
        assertTrue(html.contains("<meta charset=\"ISO-8859-1\">"));
        // The image comes as base64 data, so the text between "base64," and the next quote is
        // decoded and read with ImageIO.
        String png = html.split("base64,")[1].split("\"")[0];
        assertEquals(722, ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(png))).getWidth());
    }
}
