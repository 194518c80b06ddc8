/*
 * Renders a report's detail records as a run of small blocks, reading every setting from the
 * controller's parts settings rather than from fields of its own. render decides on each request
 * whether the client is mobile and may set a mobile charset. show then calls writeParts and
 * appends debug information as an HTML comment. writeParts gathers the detail sections from every
 * page of the chosen group, takes a window of them, and hands each row either to writePart as HTML
 * or to png as a single image. The current group and start index are kept in the HTTP session
 * under keys prefixed with the control name, so paging carries over between requests.
 */
package com.dranetor.report.web.viewer;

import com.dranetor.sdk.occa.report.definition.AreaSectionKind;
import com.dranetor.sdk.occa.report.formatteddefinition.model.Field;
import com.dranetor.sdk.occa.report.formatteddefinition.model.GroupTreeNode;
import com.dranetor.sdk.occa.report.formatteddefinition.model.GroupTreeNodes;
import com.dranetor.sdk.occa.report.formatteddefinition.model.Page;
import com.dranetor.sdk.occa.report.formatteddefinition.model.ReportPartBookmark;
import com.dranetor.sdk.occa.report.formatteddefinition.model.Section;
import com.dranetor.sdk.occa.report.lib.ReportSDKExceptionBase;
import com.dranetor.sdk.occa.report.reportsource.IReportSource;
import com.torvevia.report.web.a.PartsViewerSettings;
import com.torvevia.report.web.b.ControllerState;
import com.torvevia.report.web.ErrorHandler;
import com.torvevia.report.web.event.NavigationEvent;
import com.torvevia.report.web.shared.CrystalReportViewerResourceManager;
import com.torvevia.report.web.shared.PartsViewerDebugInformation;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Writer;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * <p>The <CODE>CrystalReportPartsViewer</CODE> shows the records of a report as parts. Its
 * settings are kept in the controller's parts settings.</p>
 */
public class CrystalReportPartsViewer extends CrystalReportViewerBase
{
    /**
     * A match anywhere in the User-Agent marks a mobile client, because render uses find rather
     * than matches.
     */
    private static final Pattern MOBILE =
        Pattern.compile("Mobile|Android|iPhone|iPad|iPod|BlackBerry|Opera Mini|Windows Phone|Symbian");

    /**
     * Set by every render call before super.render runs, and read afterwards by show.
     */
    private boolean mobile;

    /**
     * Sets whether each part has a border.
     */
    public void setHasBorder(boolean value)
    {
        getReportController().getPartsViewerSettings().setHasBorder(value);
    }

    /**
     * Sets whether the column headings are shown.
     */
    public void setDisplayHeadings(boolean value)
    {
        getReportController().getPartsViewerSettings().setDisplayHeadings(value);
    }

    /**
     * Sets whether the title is shown.
     */
    public void setDisplayTitle(boolean value)
    {
        getReportController().getPartsViewerSettings().setDisplayTitle(value);
    }

    /**
     * Sets whether previous and next links are shown.
     */
    public void setHasPageNavigationLinks(boolean value)
    {
        getReportController().getPartsViewerSettings().setHasPageNavigationLinks(value);
    }

    /**
     * Sets whether the objects are placed by their positions.
     */
    public void setPreserveLayout(boolean value)
    {
        getReportController().getPartsViewerSettings().setPreserveLayout(value);
    }

    /**
     * Sets whether each record's objects are laid out across.
     */
    public void setRotateSections(boolean value)
    {
        getReportController().getPartsViewerSettings().setRotateSections(value);
    }

    /**
     * Sets the title shown instead of the report's.
     */
    public void setReportTitle(String value)
    {
        getReportController().getPartsViewerSettings().setReportTitle(value);
    }

    /**
     * Sets the records shown a page; 0 shows all.
     */
    public void setRecordNumber(int value)
    {
        getReportController().getPartsViewerSettings().setRecordNumber(value);
    }

    /**
     * Sets whether mobile devices get the parts as an image.
     */
    public void setEnableImageForMobileDevices(boolean value)
    {
        getReportController().getPartsViewerSettings().setEnableImageForMobileDevices(value);
    }

    /**
     * Sets whether group fields drill down.
     */
    public void setEnableDrillDown(boolean value)
    {
        getReportController().getPartsViewerSettings().setEnableDrillDown(value);
    }

    /**
     * Sets the character set of the HTML for mobile devices.
     */
    public void setMobileDevicesCharset(String value)
    {
        getReportController().getPartsViewerSettings().setMobileDevicesCharset(value);
    }

    /**
     * Sets the character set of the response for a mobile device while the page's writer is not
     * open yet, then writes the viewer.
     */
    @Override
    protected void render(HttpServletRequest request, HttpServletResponse response,
        ServletContext context, Writer out) throws ReportSDKExceptionBase, IOException
    {
        String agent = request.getHeader("User-Agent");
        mobile = agent != null && MOBILE.matcher(agent).find();
        if (mobile)
        {
            // The content type carrying the mobile charset is set before any writer is obtained,
            // since the response writer takes its encoding from the content type set when
            // getWriter is first called.
            response.setContentType("text/html; charset=" + getReportController().getPartsViewerSettings().getMobileDevicesCharset());
            // With no page writer, the response writer is opened here, so super.render receives a
            // writer that is not null and uses the mobile encoding.
            if (out == null)
                out = response.getWriter();
        }
        super.render(request, response, context, out);
    }

    /**
     * Writes the report's detail records as parts, then the debug information as a comment.
     */
    @Override
    protected boolean show(ControllerState st, String event, HttpServletResponse response, Writer out)
        throws ReportSDKExceptionBase, IOException
    {
        PartsViewerSettings settings = getReportController().getPartsViewerSettings();
        // The charset is repeated inside the HTML for mobile clients and escaped, because it comes
        // from the settings.
        if (mobile)
            html.write("<meta charset=\"" + ErrorHandler.escapeHtml(settings.getMobileDevicesCharset()) + "\">");
        try
        {
            // Image mode needs both a mobile client and the image setting. Any RuntimeException
            // while building the parts, including a bad start parameter, is written into the page
            // as an error, so the debug comment below is still written.
            writeParts(request, html, mobile && settings.isEnableImageForMobileDevices());
        }
        catch (RuntimeException ex)
        {
            errorHandler().writeError(html, ex);
        }
        PartsViewerDebugInformation debug = new PartsViewerDebugInformation(getReportController());
        debug.setup();
        StringBuilder info = new StringBuilder();
        for (Map.Entry<String, String> entry : debug.getInformation().entrySet())
            info.append('\n').append(entry.getKey()).append('=').append(entry.getValue());
        // Every "--" is split into "- -" because a double hyphen inside an HTML comment can end or
        // break it; for example "a--b" is written as "a- -b".
        html.write("<!--" + info.toString().replace("--", "- -") + "\n-->");
        return true;
    }

    private void writeParts(HttpServletRequest request, Writer out, boolean image)
        throws ReportSDKExceptionBase, IOException
    {
        PartsViewerSettings settings = getReportController().getPartsViewerSettings();
        String name = getName();
        HttpSession session = request.getSession();
        NavigationEvent navigation = getReportController().getNavigation();
        IReportSource source = getReportController().getState().getReportSource();
        // A navigation event replaces the stored group. Its data context is used when it is
        // present; otherwise the bookmark name is looked up in the group tree. An empty or
        // unmatched result stores null, which later gives a null path, so no group is selected.
        if (navigation != null)
        {
            String data = navigation.getDataContext();
            if ((data == null || data.isEmpty()) && navigation.getBookmarkName() != null)
                data = findGroup(source.getGroupTree(getReportController().getState().createRequestContext()).getTreeRoot().getSubGroups(),
                    navigation.getBookmarkName());
            session.setAttribute(name + "_group", data == null || data.isEmpty() ? null : data);
        }
        String group = (String)session.getAttribute(name + "_group");
        Object stored = session.getAttribute(name + "_start");
        // A partsPage request takes the start from its own parameter, and parseInt throws on
        // missing or non-numeric text. Otherwise a navigation resets the start to 0, and a plain
        // request resumes from the session, or from 0 on the first visit.
        int start = "partsPage".equals(request.getParameter(name + "_event"))
            ? Integer.parseInt(request.getParameter(name + "_start"))
            : navigation != null || stored == null ? 0 : (Integer)stored;
        // The stored group string is parsed only when present; otherwise getPage receives a null
        // path.
        int[] path = group != null ? parseGroupPath(group) : null;
        List<Section> details = new ArrayList<Section>();
        Section header = null;
        Page page = null;
        // Every page is fetched, from 1 until a page reports itself as the last, so all detail
        // sections are gathered before the window is cut. Only the first page header found is
        // kept, for the headings row.
        for (int n = 1; page == null || !page.isLastPage(); n++)
        {
            page = source.getPage(path, n, getReportController().getState().createRequestContext());
            for (Object o : page.getSections())
            {
                Section section = (Section)o;
                if (section.getSectionType() == AreaSectionKind.detail)
                    details.add(section);
                else if (header == null && section.getSectionType() == AreaSectionKind.pageHeader)
                    header = section;
            }
        }
        // A record number of 0 or less shows every detail at once.
        int count = settings.getRecordNumber() > 0 ? settings.getRecordNumber() : details.size();
        // The start is clamped into 0..details.size() and written back to the session, so a stale
        // start gives an empty window instead of failing; for example, start 30 with 25 details
        // becomes 25.
        start = Math.min(Math.max(start, 0), details.size());
        session.setAttribute(name + "_start", start);
        List<List<Field>> rows = new ArrayList<List<Field>>();
        boolean headings = settings.isDisplayHeadings() && header != null;
        // When there is a headings row it is always row 0, which is why borders skip index 0 only
        // when headings is true.
        if (headings)
            rows.add(fields(header.getReportObjects(), true));
        // Window example: with 25 details, a record number of 10 and start 20, this takes
        // subList(20, 25), which is five rows.
        for (Section section : details.subList(start, Math.min(details.size(), start + count)))
            rows.add(fields(section.getReportObjects(), false));
        // The configured title wins; otherwise the title comes from the last page the loop above
        // fetched.
        String title = settings.getReportTitle() != null ? settings.getReportTitle() : page.getPageInfo().getReportTitle();
        // The zoom factor becomes a percentage font size for the whole block.
        out.write("<div class=\"crPartsViewer\" style=\"font-size:"
            + getReportController().getState().getZoomFactor() + "%\">");
        if (settings.isDisplayTitle())
            out.write("<div class=\"crPartsTitle\"><b>" + ErrorHandler.escapeHtml(title) + "</b></div>");
        if (image)
            out.write("<img class=\"crPartsImage\" src=\"data:image/png;base64," + png(rows, headings) + "\">");
        else
        {
            for (int i = 0; i < rows.size(); i++)
                writePart(request, out, rows.get(i), settings.hasBorder() && !(headings && i == 0));
        }
        // Links appear only when the records do not all fit. Previous steps back by count but
        // never below 0, and Next appears while records remain after the window. With 25 details
        // and count 10, start 0 shows only Next (to 10), and start 20 shows only Previous (to 10).
        if (settings.hasPageNavigationLinks() && count < details.size())
        {
            out.write("<div class=\"crPartsNav\">");
            if (start > 0)
                writePageLink(request, out, Math.max(0, start - count), "PartsViewer_Previous");
            if (start + count < details.size())
                writePageLink(request, out, start + count, "PartsViewer_Next");
            out.write("</div>");
        }
        out.write("</div>");
    }

    /**
     * @return The path of the group of that name, written as GroupInfo.toString() writes it, or null.
     */
    private static String findGroup(GroupTreeNodes nodes, String name)
    {
        // Depth-first search: a node's own subtree is searched before its later siblings, and the
        // first node whose name equals the given name wins. A null list or no match gives null.
        for (int i = 0; nodes != null && i < nodes.size(); i++)
        {
            GroupTreeNode node = nodes.getGroupTreeNode(i);
            String found = name.equals(node.getName()) ? node.toString() : findGroup(node.getSubGroups(), name);
            if (found != null)
                return found;
        }
        return null;
    }

    private static List<Field> fields(List<?> objects, boolean headings)
    {
        List<Field> fields = new ArrayList<Field>();
        for (Object o : objects)
        {
            // Only Field objects become columns, and in the heading row a field named "title" is
            // left out.
            if (o instanceof Field && !(headings && "title".equals(((Field)o).getName())))
                fields.add((Field)o);
        }
        return fields;
    }

    private int px(int twips)
    {
        return toPixels(twips, getReportController().getState().getZoomFactor());
    }

    /**
     * Turns each field into escaped text with line breaks, wraps it in a navigation link or a
     * plain hyperlink, then places it absolutely (preserve layout), inline (rotate), or stacked,
     * inside one bordered or plain block.
     */
    private void writePart(HttpServletRequest request, Writer out, List<Field> fields, boolean border)
        throws IOException
    {
        PartsViewerSettings settings = getReportController().getPartsViewerSettings();
        StringBuilder part = new StringBuilder();
        int top = Integer.MAX_VALUE;
        int width = 0;
        int height = 0;
        // The smallest y is found first so that absolutely placed fields are shifted up to start
        // at 0. With an empty list, top stays Integer.MAX_VALUE, but the loop below never runs.
        for (Field f : fields)
            top = Math.min(top, f.getY());
        for (Field f : fields)
        {
            String text = ErrorHandler.escapeHtml(f.getText()).replace("\n", "<br>");
            ReportPartBookmark mark = f.getReportPartBookmark();
            // A navigation link is built for a bookmark, or for a drill-down when drill-down is
            // enabled. It returns to this URI with a navigate event and URL-encoded data context,
            // report name and object name, and the whole URL is HTML-escaped for the attribute.
            if (f.hasReportPartBookmark() || settings.isEnableDrillDown() && f.hasReportPartDrilldown())
            {
                String name = getName();
                text = "<a href=\"" + ErrorHandler.escapeHtml(request.getRequestURI() + "?" + name + "_event=navigate&"
                    + name + "_dataContext=" + encode(mark.getDataContext()) + "&" + name + "_reportName="
                    + encode(mark.getReportName()) + "&" + name + "_bookmark=" + encode(mark.getObjectName()))
                    + "\">" + text + "</a>";
            }
            else if (f.hasHyperLink())
            {
                // An ordinary hyperlink opens in the state's hyperlink target only when one is
                // set.
                String target = getReportController().getState().getHyperlinkTarget();
                text = "<a href=\"" + ErrorHandler.escapeHtml(f.getHyperLink()) + "\""
                    + (target != null ? " target=\"" + ErrorHandler.escapeHtml(target) + "\"" : "") + ">" + text + "</a>";
            }
            if (settings.isPreserveLayout())
            {
                // Width and height grow to the furthest field edge in pixels, so that the relative
                // container gets a size. Only y is shifted by top; x keeps its own offset.
                width = Math.max(width, px(f.getX() + f.getWidth()));
                height = Math.max(height, px(f.getY() - top + f.getHeight()));
                part.append("<div style=\"position:absolute;left:" + px(f.getX()) + "px;top:"
                    + px(f.getY() - top) + "px;width:" + px(f.getWidth()) + "px"
                    + (f.isNumeric() ? ";text-align:right" : "") + "\">" + text + "</div>");
            }
            else
                part.append(settings.isRotateSections() ? "<div style=\"display:inline-block;padding:0 .5em\">" : "<div>")
                    .append(text).append("</div>");
        }
        // Whether there is a border is decided by the caller. Only in preserve-layout mode is the
        // block made relative and sized, so that its absolute children are placed inside it.
        out.write("<div class=\"crPart\" style=\"margin:2px 0" + (border ? ";border:1px solid #000" : "")
            + (settings.isPreserveLayout() ? ";position:relative;width:" + width + "px;height:" + height + "px" : "")
            + "\">" + part + "</div>");
    }

    private static String encode(String text) throws IOException
    {
        // A null value becomes an empty parameter.
        return text == null ? "" : URLEncoder.encode(text, "UTF-8");
    }

    private void writePageLink(HttpServletRequest request, Writer out, int start, String label)
        throws IOException
    {
        // Each link carries a partsPage event and the new start, which writeParts reads back on
        // the next request; the label is a localized resource string.
        out.write("<a href=\"" + ErrorHandler.escapeHtml(request.getRequestURI() + "?" + getName() + "_event=partsPage&"
            + getName() + "_start=" + start) + "\">"
            + ErrorHandler.escapeHtml(CrystalReportViewerResourceManager.getString(label, getProductLocale())) + "</a> ");
    }

    private String png(List<List<Field>> rows, boolean headings) throws IOException
    {
        // The font scales with zoom from 12 at 100%; for example, 200% gives 24 and a 32-pixel
        // line. The floor of 1 keeps a very small zoom from giving size 0.
        Font font = new Font(Font.SANS_SERIF, Font.PLAIN, Math.max(1, 12 * getReportController().getState().getZoomFactor() / 100));
        int line = font.getSize() + 8;
        int width = 2;
        // The image is as wide as the furthest field edge plus 2 pixels, and never less than 2.
        for (List<Field> row : rows)
        {
            for (Field f : row)
                width = Math.max(width, px(f.getX() + f.getWidth()) + 2);
        }
        // The height is one line per row plus one pixel, so the bottom edge of the last row's box,
        // at rows times line, still lies inside the image.
        BufferedImage image = new BufferedImage(width, rows.size() * line + 1, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(Color.BLACK);
        g.setFont(font);
        for (int i = 0; i < rows.size(); i++)
        {
            if (getReportController().getPartsViewerSettings().hasBorder() && !(headings && i == 0))
                g.drawRect(0, i * line, width - 1, line);
            for (Field f : rows.get(i))
                g.drawString(f.getText().replace('\n', ' '), px(f.getX()) + 3, (i + 1) * line - 6);
        }
        g.dispose();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, "png", bytes);
        // The PNG bytes are Base64-encoded for the data URI that writeParts writes.
        return Base64.getEncoder().encodeToString(bytes.toByteArray());
    }
}
