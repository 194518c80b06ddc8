/*
 * Tests the static ParametersHelper utilities: parsing prompt text of each value type into
 * discrete and range values in a given locale, the JSON round trip, lookup by name and report,
 * replacing, updating and merging fields, building prompting request info, usage flags, grouping
 * of in-use parameters, and extractParamName. The helper field builds a ParameterField by passing
 * each text to setParameterFieldValue, show renders the current values as a value or as
 * lowerBound:begin..end:upperBound, and date gives the expected Date text.
 */
package com.torvevia.report.web.shared;

import static org.junit.Assert.*;

import com.dranetor.report.web.viewer.ReportServerControlTest;
import com.dranetor.sdk.occa.report.data.*;
import com.dranetor.sdk.occa.report.lib.ReportSDKParameterFieldException;
import com.dranetor.sdk.occa.report.reportsource.*;
import com.torvevia.report.web.json.JSONArray;
import com.torvevia.report.web.json.JSONObject;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.simple.parser.JSONParser;
import org.junit.Test;

public class ParametersHelperTest
{
    private static final Locale DE = Locale.GERMANY;

    private static ParameterField field(String name, FieldValueType type, Locale locale, String... texts) throws Exception
    {
        ParameterField f = new ParameterField();
        f.setName(name);
        f.setType(type);
        // Each text is parsed and appended in turn, so show lists values in argument order; a
        // parse error reaches the caller.
        for (String t : texts)
            ParametersHelper.setParameterFieldValue(f, f.getCurrentValues(), t, locale);
        return f;
    }

    private static String show(ParameterField f)
    {
        StringBuilder s = new StringBuilder();
        for (Object o : f.getCurrentValues())
        {
            if (o instanceof IParameterFieldRangeValue)
            {
                IParameterFieldRangeValue r = (IParameterFieldRangeValue)o;
                s.append(r.getLowerBoundType()).append(':').append(r.getBeginValue()).append("..")
                    .append(r.getEndValue()).append(':').append(r.getUpperBoundType());
            }
            else
                s.append(((IParameterFieldDiscreteValue)o).getValue());
            s.append(';');
        }
        return s.toString();
    }

    private static String date(int y, int m, int d, int h, int mi, int s)
    {
        Calendar cal = Calendar.getInstance();
        // clear zeroes every field first, so no milliseconds leak in; months are passed 1-based
        // and shifted for Calendar.
        cal.clear();
        cal.set(y, m - 1, d, h, mi, s);
        // Comparing the toString text checks the date in the default time zone.
        return cal.getTime().toString();
    }

    private static Fields fields(Object... items)
    {
        Fields f = new Fields();
        f.addAll(Arrays.asList(items));
        return f;
    }

    @Test
    public void parsesPromptTextOfEachTypeInLocale() throws Exception
    {
        String day = date(2024, 3, 5, 0, 0, 0);
        // In German, "1.234,5" uses a dot for grouping and a comma for decimals, giving 1234.5;
        // _crNULL_ becomes a null discrete value.
        assertEquals("1234.5;null;", show(field("n", FieldValueType.number, DE, "1.234,5", "_crNULL_")));
        // [ and ) make an inclusive lower bound and an exclusive upper bound around _crRANGE_, and
        // "2,5" reads as 2.5.
        assertEquals("inclusive:1..2.5:exclusive;", show(field("c", FieldValueType.currency, DE, "[1_crRANGE_2,5)")));
        // The expected result reads "-1" as true and "1" as false.
        assertEquals("true;false;", show(field("b", FieldValueType.bool, DE, "-1", "1")));
        // The German short date 05.03.24 matches Date(2024,3,5); nothing after _crRANGE_ gives a
        // null end with noBound.
        assertEquals(day + ";exclusive:" + day + "..null:noBound;",
            show(field("d", FieldValueType.date, DE, "Date(2024,3,5)", "(05.03.24_crRANGE_)")));
        // A time on its own is dated 1 January 1900.
        assertEquals(date(1900, 1, 1, 13, 45, 30) + ";", show(field("t", FieldValueType.time, DE, "Time(13,45,30)")));
        assertEquals(date(2024, 3, 5, 13, 45, 30) + ";",
            show(field("dt", FieldValueType.dateTime, DE, "new Date(2024,3,5,13,45,30)")));
        // Spaces inside the text are kept; an open start gives a null begin value with noBound.
        assertEquals("a b;noBound:null..m:inclusive;", show(field("s", FieldValueType.string, DE, "a b", "(_crRANGE_m]")));
    }

    @Test
    public void unparsableNumberOrDateGivesLocalizedMessage() throws Exception
    {
        for (Object[] c : new Object[][] {{FieldValueType.number, "abc"}, {FieldValueType.date, "5/3/24"}})
        {
            try
            {
                // "5/3/24" is not a German date, so both cases must fail with the same message
                // quoting the text.
                field("p", (FieldValueType)c[0], DE, (String)c[1]);
                fail();
            }
            catch (ReportSDKParameterFieldException e)
            {
                assertEquals("The value '" + c[1] + "' is not valid for this parameter.", e.getMessage());
            }
        }
    }

    @Test
    public void jsonRoundTripKeepsNamesTypesAndValues() throws Exception
    {
        // The embedded quote checks escaping, and the range and null values check that those forms
        // survive the trip too.
        ParameterField s = field("S", FieldValueType.string, Locale.US, "a\"b", "(_crRANGE_m]", "_crNULL_");
        s.setReportName("sub");
        s.setUsage(25);
        Fields fields = fields(field("N", FieldValueType.number, Locale.US, "1,234.5", "[1_crRANGE_2)"), s,
            field("B", FieldValueType.bool, Locale.US, "-1", "0"), field("D", FieldValueType.date, Locale.US, "Date(2024,3,5)"),
            field("T", FieldValueType.time, Locale.US, "Time(13,45,30)"),
            field("DT", FieldValueType.dateTime, Locale.US, "new Date(2024,3,5,13,45,30)"));
        JSONArray in = new JSONArray();
        // The output is turned into JSON text and parsed again with json-simple, then each map is
        // wrapped back in the project's JSONObject, so the round trip goes through real JSON text
        // rather than shared objects.
        for (Object o : (List)new JSONParser().parse(ParametersHelper.fieldsToJSON(fields, -1).toString()))
            in.add(new JSONObject((Map)o));
        Fields back = ParametersHelper.jsonToFields(in);
        assertEquals(fields.size(), back.size());
        for (int i = 0; i < fields.size(); i++)
        {
            ParameterField f = (ParameterField)fields.get(i), b = (ParameterField)back.get(i);
            // Concatenating name, report name, type, usage and values lets one assertion compare
            // everything that must survive.
            assertEquals(f.getName() + f.getReportName() + f.getType() + f.getUsage() + show(f),
                b.getName() + b.getReportName() + b.getType() + b.getUsage() + show(b));
        }
    }

    @Test
    public void findReplaceUpdateAndMerge() throws Exception
    {
        ParameterField main = field("Region", FieldValueType.string, DE), sub = field("region", FieldValueType.string, DE);
        main.setReportName("");
        sub.setReportName("Sub");
        Fields fs = fields(main, sub);
        // Names match regardless of case; a null report name finds the main-report field, report
        // names also match regardless of case, and an unknown report gives -1.
        assertEquals(0, ParametersHelper.findFieldInCollection("REGION", null, fs));
        assertEquals(1, ParametersHelper.findFieldInCollection("REGION", "sub", fs));
        assertEquals(-1, ParametersHelper.findFieldInCollection("Region", "Other", fs));

        ParameterField b = field("B", FieldValueType.string, DE), old = field("Region", FieldValueType.string, DE);
        ParameterField now = field("REGION", FieldValueType.string, DE, "East");
        ParameterField x1 = field("X", FieldValueType.string, DE), x2 = field("x", FieldValueType.string, DE);
        Fields replaced = fields(b, old), updated = fields(b, old);
        ParametersHelper.replaceFieldsInCollection(fields(now, x1, x2), replaced);
        // replaceFieldsInCollection swaps old for now, since REGION matches Region, and appends
        // both X and x.
        assertEquals(Arrays.asList(b, now, x1, x2), replaced);
        ParametersHelper.updateFields(fields(now, x1, x2), updated);
        // updateFields treats X and x as one field, so x2 replaces x1 and only x2 remains.
        assertEquals(Arrays.asList(b, now, x2), updated);

        Fields source = fields(b, old);
        assertSame(source, ParametersHelper.MergeParameterFields(fields(now), source));
        // Merging gives the matching source field the new field's current values list itself and
        // returns the source collection.
        assertSame(now.getCurrentValues(), old.getCurrentValues());
        assertSame(source, ParametersHelper.MergeParameterFields(null, source));
        // Null new fields return the source unchanged, while a null source gives null.
        assertNull(ParametersHelper.MergeParameterFields(fields(now), null));
    }

    @Test
    public void promptingRequestInfoCarriesStateAndOptions() throws Exception
    {
        final Fields params = fields(field("A", FieldValueType.string, DE));
        ReportStateInfo state = new ReportStateInfo();
        state.setParameterFields(params);
        RequestContext ctx = new RequestContext();
        ctx.setReportStateInfo(state);
        // With a context that holds state, the info gets a state object different from the
        // context's own, yet it refers to the same parameter fields, and MaxDefaultValues takes
        // the last argument, 0.
        IPromptingRequestInfo info = ParametersHelper.getPromptingRequestInfo(ctx, true, false, 0);
        assertTrue(info.isAll() && !info.isIncludeOndemandSubreport());
        assertEquals(0, info.getRequestOptions().get("MaxDefaultValues"));
        assertNotSame(state, info.getReportStateInfo());
        assertSame(params, info.getReportStateInfo().getParameterFields());
        // Without the count argument and with an empty context, both the options and the state are
        // null.
        info = ParametersHelper.getPromptingRequestInfo(new RequestContext(), false, false);
        assertNull(info.getRequestOptions());
        assertNull(info.getReportStateInfo());

        ReportServerControlTest.Source source = new ReportServerControlTest.Source();
        source.fields = params;
        // getParameters returns the source's fields unchanged, hands over the context's state
        // object itself, asks for all fields including on-demand subreports, and sets
        // DoVerifyParameters and MaxDefaultValues 5.
        assertSame(params, ParametersHelper.getParameters(source, ctx, 5, true));
        assertSame(state, source.asked.getReportStateInfo());
        assertTrue(source.asked.isAll() && source.asked.isIncludeOndemandSubreport());
        assertEquals(Boolean.TRUE, source.asked.getRequestOptions().get("DoVerifyParameters"));
        assertEquals(5, source.asked.getRequestOptions().get("MaxDefaultValues"));
        // A null source yields an empty collection.
        assertTrue(ParametersHelper.getParameters(null, ctx, -1, false).isEmpty());
    }

    private static String flags(ParameterField f)
    {
        // The flags are, in order: in use, interactive, shown on panel, editable on panel, data
        // fetching.
        boolean[] b = {ParametersHelper.isInUse(f), ParametersHelper.isInteractive(f), ParametersHelper.isShownOnPanel(f),
            ParametersHelper.isEditableOnPanel(f), ParametersHelper.isDataFetching(f)};
        String s = "";
        for (boolean x : b)
            s += x ? '1' : '0';
        return s;
    }

    @Test
    public void usageFlagsFollowTheMask()
    {
        assertEquals("00000", flags(null));
        // For example, usage 9 gives 11100 (in use, interactive, shown on panel), while 32 sets
        // only data fetching; a null field gives all zeros.
        for (String c : new String[] {"1:10000", "9:11100", "17:11010", "24:00110", "32:00001"})
        {
            ParameterField f = new ParameterField();
            f.setUsage(Integer.parseInt(c.split(":")[0]));
            assertEquals(c, c.split(":")[1], flags(f));
        }
    }

    @Test
    public void inUseParamsPullInTheirWholePageGroup() throws Exception
    {
        ParameterField[] p = new ParameterField[6];
        // Each spec gives the usage, the PGURI attribute ("-" for none) and an optional report
        // name.
        String[] spec = {"1 g1", "0 g1", "0 g2", "1 -", "1 g1 sub", "1 g1"};
        for (int i = 0; i < p.length; i++)
        {
            String[] s = spec[i].split(" ");
            p[i] = field("P" + i, FieldValueType.string, DE);
            p[i].setUsage(Integer.parseInt(s[0]));
            if (!s[1].equals("-"))
                p[i].getAttributes().put("PGURI", s[1]);
            if (s.length > 2)
                p[i].setReportName(s[2]);
        }
        // P0 is in use in g1, so P1 and P5 of that group follow it, P1 even though it is not in
        // use. P2 in g2 is unused and dropped, P3 has no group, and P4 shares g1 but belongs to
        // report sub, so it keeps its own place.
        assertEquals(Arrays.asList(p[0], p[1], p[5], p[3], p[4]), ParametersHelper.findInUseParams(fields((Object[])p)));
    }

    @Test
    public void extractParamNameCutsAtFirstPrefix()
    {
        // Everything up to and including the first occurrence of the prefix is cut; a name without
        // the prefix is returned whole, and an empty prefix leaves the name unchanged.
        assertEquals("Name", ParametersHelper.extractParamName("x_p_Name", "p_"));
        assertEquals("Name", ParametersHelper.extractParamName("Name", "p_"));
        assertEquals("p_Name", ParametersHelper.extractParamName("p_Name", ""));
    }
}
