// Stands in for a report engine that cannot be had here: this is its report source.
package com.dranetor.reports.reportengineinterface;

import com.dranetor.sdk.occa.report.data.ConnectionInfo;
import com.dranetor.sdk.occa.report.data.ConnectionInfos;
import com.dranetor.sdk.occa.report.data.FieldValueType;
import com.dranetor.sdk.occa.report.data.Fields;
import com.dranetor.sdk.occa.report.data.IParameterField;
import com.dranetor.sdk.occa.report.data.IParameterFieldDiscreteValue;
import com.dranetor.sdk.occa.report.data.IParameterFieldRangeValue;
import com.dranetor.sdk.occa.report.data.ParameterField;
import com.dranetor.sdk.occa.report.data.RangeValueBoundType;
import com.dranetor.sdk.occa.report.data.Values;
import com.dranetor.sdk.occa.report.definition.AreaSectionKind;
import com.dranetor.sdk.occa.report.formatteddefinition.lib.ReportPartBookmarkType;
import com.dranetor.sdk.occa.report.formatteddefinition.model.Field;
import com.dranetor.sdk.occa.report.formatteddefinition.model.GroupInfo;
import com.dranetor.sdk.occa.report.formatteddefinition.model.GroupTree;
import com.dranetor.sdk.occa.report.formatteddefinition.model.GroupTreeNode;
import com.dranetor.sdk.occa.report.formatteddefinition.model.NumericField;
import com.dranetor.sdk.occa.report.formatteddefinition.model.Page;
import com.dranetor.sdk.occa.report.formatteddefinition.model.ReportPartBookmark;
import com.dranetor.sdk.occa.report.formatteddefinition.model.Section;
import com.dranetor.sdk.occa.report.lib.ReportSDKExceptionBase;
import com.dranetor.sdk.occa.report.lib.ReportSDKLogonException;
import com.dranetor.sdk.occa.report.lib.ReportSDKParameterFieldException;
import com.dranetor.sdk.occa.report.reportsource.IPromptingRequestInfo;
import com.dranetor.sdk.occa.report.reportsource.IReportSource;
import com.dranetor.sdk.occa.report.reportsource.IRequestContext;
import com.dranetor.sdk.occa.report.reportsource.ReportStateInfo;
import com.torvevia.report.web.shared.ParametersHelper;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stand-in engine's report source: a report file of its own text format (title, rowsPerPage,
 * parameter, connection, columns, row lines). Sections are placed on the page by their Y; the
 * objects in a section by X and Y within it (twips).
 */
public class StandInReportSource implements IReportSource
{
    private static final Pattern FORMULA =
        Pattern.compile("\\{(?:[^}]*\\.)?([^}.]*)\\}\\s*(=|<>)\\s*\"([^\"]*)\"");

    private static final int ERROR = -2147217394;

    private static final int ROW = 300;

    private final String name;

    private String title;

    private int rowsPerPage;

    private Fields parameters;

    private String database;

    private String user;

    private String accepted;

    private String password;

    private String userName;

    private String[] columns;

    private boolean[] numeric;

    private List<String[]> rows;

    /**
     * Reads the report file, a path or else a classpath resource.
     */
    public StandInReportSource(String name) throws ReportSDKExceptionBase
    {
        this.name = name;
        read();
    }

    private void read() throws ReportSDKExceptionBase
    {
        title = name;
        rowsPerPage = 20;
        parameters = new Fields();
        user = accepted = null;
        rows = new ArrayList<>();
        File file = new File(name);
        try (InputStream in = file.exists() ? new FileInputStream(file)
            : getClass().getClassLoader().getResourceAsStream(name))
        {
            if (in == null)
                throw new FileNotFoundException(name);
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            for (String line; (line = reader.readLine()) != null;)
            {
                int colon = line.indexOf(':');
                if (line.trim().startsWith("#") || colon < 0)
                    continue;
                String key = line.substring(0, colon).trim();
                String value = line.substring(colon + 1).trim();
                String[] words = value.split("\\s+");
                if (key.equals("title"))
                    title = value;
                else if (key.equals("rowsPerPage"))
                    rowsPerPage = Integer.parseInt(value);
                else if (key.equals("parameter"))
                {
                    ParameterField field = new ParameterField();
                    field.setName(words[0]);
                    field.setType(FieldValueType.valueOf(words[1]));
                    field.setUsage(Integer.parseInt(words[2]));
                    parameters.add(field);
                }
                else if (key.equals("connection"))
                {
                    database = words[0];
                    user = words[1];
                    accepted = words[2];
                }
                else if (key.equals("columns"))
                {
                    columns = value.split("\\s*,\\s*");
                    numeric = new boolean[columns.length];
                    for (int c = 0; c < columns.length; c++)
                    {
                        numeric[c] = columns[c].endsWith(":number");
                        columns[c] = columns[c].replaceFirst(":.*", "");
                    }
                }
                else if (key.equals("row"))
                    rows.add(value.split("\\s*,\\s*"));
            }
        }
        catch (IOException e)
        {
            throw new ReportSDKExceptionBase(ERROR, "Cannot read the report " + name, e);
        }
    }

    /**
     * Keeps the parameter values (matched by name) and the logon password that the state holds.
     */
    private void keep(ReportStateInfo info)
    {
        if (info == null)
            return;
        Fields given = info.getParameterFields();
        for (int i = 0; given != null && i < given.size(); i++)
        {
            IParameterField field = (IParameterField)given.getField(i);
            int at = ParametersHelper.findFieldInCollection(field, parameters);
            if (at >= 0)
            {
                Values values = new Values();
                values.addAll(field.getCurrentValues());
                ((IParameterField)parameters.getField(at)).setCurrentValues(values);
            }
        }
        ConnectionInfos infos = info.getDatabaseLogOnInfos();
        if (infos != null && infos.size() > 0)
        {
            password = ((ConnectionInfo)infos.get(0)).getPassword();
            userName = ((ConnectionInfo)infos.get(0)).getUserName();
        }
    }

    public Fields getPromptParameterFields(IPromptingRequestInfo info)
    {
        keep(info.getReportStateInfo());
        Fields fields = new Fields();
        for (Object o : parameters)
        {
            ParameterField field = (ParameterField)o;
            ParameterField copy = new ParameterField();
            copy.setName(field.getName());
            copy.setType(field.getType());
            copy.setUsage(field.getUsage());
            copy.getCurrentValues().addAll(field.getCurrentValues());
            fields.add(copy);
        }
        return fields;
    }

    public ConnectionInfos getDatabaseLogonInfos(IRequestContext context)
    {
        keep(context.getReportStateInfo());
        ConnectionInfos infos = new ConnectionInfos();
        if (user != null)
        {
            ConnectionInfo info = new ConnectionInfo();
            info.setUserName(user);
            info.setPassword(password);
            info.getAttributes().put("database", database);
            infos.add(info);
        }
        return infos;
    }

    /**
     * @return The rows the parameters and formulas select, by the value of the first column.
     */
    private TreeMap<String, List<String[]>> groups(IRequestContext context) throws ReportSDKExceptionBase
    {
        keep(context.getReportStateInfo());
        if (rows == null)
            throw new ReportSDKExceptionBase(ERROR, "The report " + name + " is disposed", null);
        if (accepted != null && !(accepted.equals(password) && user.equals(userName)))
            throw new ReportSDKLogonException(ERROR, "Logon to " + database + " failed", null);
        for (Object o : parameters)
        {
            ParameterField field = (ParameterField)o;
            if ((field.getUsage() & 1) != 0 && field.getCurrentValues().isEmpty())
                throw new ReportSDKParameterFieldException(ERROR, "No value for " + field.getName(), null);
        }
        TreeMap<String, List<String[]>> groups = new TreeMap<>();
        for (String[] row : rows)
        {
            if (accepts(row, context))
                groups.computeIfAbsent(row[0], k -> new ArrayList<>()).add(row);
        }
        return groups;
    }

    private boolean accepts(String[] row, IRequestContext context) throws ReportSDKExceptionBase
    {
        for (Object o : parameters)
        {
            IParameterField field = (IParameterField)o;
            int c = column(field.getName());
            if (c >= 0 && !field.getCurrentValues().isEmpty() && !anyOf(row, c, field.getCurrentValues()))
                return false;
        }
        return formula(row, context.getSelectionFormula()) && formula(row, context.getViewTimeSelectionFormula());
    }

    private boolean anyOf(String[] row, int c, List values)
    {
        for (Object value : values)
        {
            if (value instanceof IParameterFieldRangeValue)
            {
                IParameterFieldRangeValue range = (IParameterFieldRangeValue)value;
                if (within(row, c, range.getLowerBoundType(), range.getBeginValue(), 1)
                    && within(row, c, range.getUpperBoundType(), range.getEndValue(), -1))
                    return true;
            }
            else if (compare(row, c, ((IParameterFieldDiscreteValue)value).getValue()) == 0)
                return true;
        }
        return false;
    }

    private boolean within(String[] row, int c, RangeValueBoundType type, Object bound, int sign)
    {
        if (type == RangeValueBoundType.noBound)
            return true;
        int d = sign * compare(row, c, bound);
        return d > 0 || d == 0 && type == RangeValueBoundType.inclusive;
    }

    /**
     * @return Whether the row meets the formula, {Table.column} = or <> "text"; an empty one is met.
     */
    private boolean formula(String[] row, String formula) throws ReportSDKExceptionBase
    {
        if (formula == null || formula.trim().isEmpty())
            return true;
        Matcher m = FORMULA.matcher(formula.trim());
        int c = m.matches() ? column(m.group(1)) : -1;
        if (c < 0)
            throw new ReportSDKExceptionBase(ERROR, "Error in the formula " + formula, null);
        return (compare(row, c, m.group(3)) == 0) == m.group(2).equals("=");
    }

    private int compare(String[] row, int c, Object value)
    {
        if (numeric[c])
            return Double.compare(Double.parseDouble(row[c]), Double.parseDouble(String.valueOf(value)));
        return row[c].compareTo(String.valueOf(value));
    }

    private int column(String column)
    {
        for (int c = 0; c < columns.length; c++)
        {
            if (columns[c].equalsIgnoreCase(column.trim()))
                return c;
        }
        return -1;
    }

    private static <T extends GroupInfo> T group(T info, String value, int index)
    {
        info.setName(value);
        info.setGroupPath(new int[] {index});
        info.setGroupLevel(1);
        info.setGroupNamePath(value);
        return info;
    }

    private List<Page> pages(int[] groupPath, IRequestContext context) throws ReportSDKExceptionBase
    {
        TreeMap<String, List<String[]>> groups = groups(context);
        List<String> values = new ArrayList<>(groups.keySet());
        List<String[]> selected = new ArrayList<>();
        for (List<String[]> group : groups.values())
            selected.addAll(group);
        if (groupPath != null)
            selected = groups.get(values.get(groupPath[0]));
        int count = Math.max(1, (selected.size() + rowsPerPage - 1) / rowsPerPage);
        List<Page> pages = new ArrayList<>();
        for (int n = 1; n <= count; n++)
        {
            Page page = new Page();
            page.setWidth(12240);
            page.setHeight(15840);
            page.setPageNumber(n);
            page.setLastPageNumber(count);
            page.setLastPage(n == count);
            page.setLastPageKnown(true);
            page.getPageInfo().setReportTitle(title);
            page.getPageInfo().setReportName(name);
            if (groupPath != null)
                page.getPageInfo().setGroupInfo(group(new GroupInfo(), values.get(groupPath[0]), groupPath[0]));
            Section header = section(page, AreaSectionKind.pageHeader, 720, 2 * ROW);
            field(header, "title", title, 0, 0, false).setWidth(10800);
            for (int c = 0; c < columns.length; c++)
                field(header, columns[c], columns[c], c, ROW, false);
            int y = 720 + 3 * ROW;
            String last = null;
            for (int r = (n - 1) * rowsPerPage; r < Math.min(n * rowsPerPage, selected.size()); r++)
            {
                String[] row = selected.get(r);
                GroupInfo info = group(new GroupInfo(), row[0], values.indexOf(row[0]));
                if (!row[0].equals(last))
                {
                    Section groupHeader = section(page, AreaSectionKind.groupHeader, y, ROW);
                    groupHeader.setGroupInfo(info);
                    field(groupHeader, columns[0], row[0], 0, 0, false);
                    y += ROW;
                    last = row[0];
                }
                Section detail = section(page, AreaSectionKind.detail, y, ROW);
                y += ROW;
                for (int c = 0; c < columns.length; c++)
                    field(detail, columns[c], row[c], c, 0, numeric[c]);
                Field first = (Field)detail.getReportObjects().getReportObject(0);
                first.setGroupNamePath(row[0]);
                ReportPartBookmark bookmark = new ReportPartBookmark();
                bookmark.setBookmarkType(ReportPartBookmarkType.drilldown);
                bookmark.setObjectName(row[0]);
                bookmark.setDataContext(info.toString());
                bookmark.setReportName(name);
                first.setReportPartBookmark(bookmark);
            }
            field(section(page, AreaSectionKind.pageFooter, 15840 - 720 - ROW, ROW), "pageNumber",
                "page " + n + " of " + count, 0, 0, false).setWidth(10800);
            pages.add(page);
        }
        return pages;
    }

    private static Section section(Page page, AreaSectionKind kind, int y, int height)
    {
        Section section = new Section();
        section.setName(kind.name());
        section.setSectionType(kind);
        section.setX(720);
        section.setY(y);
        section.setWidth(10800);
        section.setHeight(height);
        page.getSections().add(section);
        return section;
    }

    private Field field(Section section, String name, String text, int column, int y, boolean number)
    {
        Field field = number ? new NumericField() : new Field();
        field.setName(name);
        field.getLinesOfText().add(text);
        field.setWidth(10800 / columns.length);
        field.setX(column * field.getWidth());
        field.setY(y);
        field.setHeight(ROW);
        section.getReportObjects().add(field);
        return field;
    }

    public Page getPage(int[] groupPath, int pageNumber, IRequestContext context) throws ReportSDKExceptionBase
    {
        List<Page> pages = pages(groupPath, context);
        return pages.get(Math.min(pageNumber, pages.size()) - 1);
    }

    public GroupTree getGroupTree(IRequestContext context) throws ReportSDKExceptionBase
    {
        GroupTreeNode root = new GroupTreeNode();
        root.setName(title);
        int index = 0;
        for (String value : groups(context).keySet())
            root.addSubGroup(group(new GroupTreeNode(), value, index++));
        root.setNChildren(index);
        GroupTree tree = new GroupTree();
        tree.setTreeRoot(root);
        return tree;
    }

    public byte[] exportToPDF(IRequestContext context) throws ReportSDKExceptionBase
    {
        try (PDDocument document = new PDDocument())
        {
            for (Page page : pages(null, context))
            {
                PDPage pdfPage = new PDPage(new PDRectangle(page.getWidth() / 20f, page.getHeight() / 20f));
                document.addPage(pdfPage);
                try (PDPageContentStream out = new PDPageContentStream(document, pdfPage))
                {
                    out.setFont(PDType1Font.HELVETICA, 10);
                    for (Object s : page.getSections())
                    {
                        Section section = (Section)s;
                        for (Object o : section.getReportObjects())
                        {
                            Field field = (Field)o;
                            out.beginText();
                            out.newLineAtOffset((section.getX() + field.getX()) / 20f,
                                (page.getHeight() - section.getY() - field.getY() - 220) / 20f);
                            out.showText(field.getText());
                            out.endText();
                        }
                    }
                }
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            document.save(bytes);
            return bytes.toByteArray();
        }
        catch (IOException e)
        {
            throw new ReportSDKExceptionBase(ERROR, e.getMessage(), e);
        }
    }

    /**
     * Reads the report file again; the kept values stay.
     */
    public void refresh() throws ReportSDKExceptionBase
    {
        ReportStateInfo kept = new ReportStateInfo();
        kept.setParameterFields(parameters);
        read();
        keep(kept);
    }

    public void dispose()
    {
        rows = null;
    }
}
