/*
 * Turns a report parameter field into a JSON object holding its name, report name, numeric type,
 * usage and a list of value texts, and back again. The constructor writes each current value as
 * prompt text: discrete values directly, and range values as two bounds inside brackets around a
 * marker. toParameterField reverses this by passing each text to
 * ParametersHelper.setParameterFieldValue with Locale.US. That is the same locale valueText uses
 * to format numbers, so numbers are written and read in one fixed locale.
 */
package com.torvevia.report.web.shared;

import com.torvevia.report.web.json.JSONArray;
import com.torvevia.report.web.json.JSONObject;
import com.dranetor.sdk.occa.report.data.FieldValueType;
import com.dranetor.sdk.occa.report.data.IParameterField;
import com.dranetor.sdk.occa.report.data.IParameterFieldDiscreteValue;
import com.dranetor.sdk.occa.report.data.IParameterFieldRangeValue;
import com.dranetor.sdk.occa.report.data.ParameterField;
import com.dranetor.sdk.occa.report.data.RangeValueBoundType;
import com.dranetor.sdk.occa.report.data.Values;
import com.dranetor.sdk.occa.report.lib.ReportSDKExceptionBase;
import com.dranetor.sdk.occa.report.lib.ReportSDKParameterFieldException;

import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

/**
 * A parameter field as a JSON object, its current values written as prompt text.
 */
public class JSONParameter extends JSONObject
{
    /**
     * Keys of the JSON object; the constructor and toParameterField must use the same ones.
     */
    private static final String NAME = "name";
    private static final String REPORT_NAME = "reportName";
    private static final String TYPE = "type";
    private static final String USAGE = "usage";
    private static final String VALUES = "values";

    /**
     * Separates the lower bound from the upper bound inside a range text.
     */
    private static final String RANGE_MARKER = "_crRANGE_";
    /**
     * Written in place of a null value, including a null range bound.
     */
    private static final String NULL_MARKER = "_crNULL_";

    /**
     * Creates the JSON form of field, cutting string values longer than maxLength (negative: no
     * limit).
     */
    public JSONParameter(IParameterField field, int maxLength)
    {
        // type may be null; it is then stored as 0, and valueText writes Date values in the full
        // date-time form.
        FieldValueType type = field.getType();

        put(NAME, field.getName());
        put(REPORT_NAME, field.getReportName());
        put(TYPE, Integer.valueOf(type != null ? type.value() : 0));
        // Only a ParameterField exposes a usage here, so any other implementation is stored with
        // usage 0.
        put(USAGE, Integer.valueOf(field instanceof ParameterField ? ((ParameterField)field).getUsage() : 0));

        JSONArray values = new JSONArray();
        Values currentValues = field.getCurrentValues();
        if (currentValues != null)
        {
            // Values that are neither range nor discrete are skipped, so the array can be shorter
            // than the current values.
            for (Iterator it = currentValues.iterator(); it.hasNext();)
            {
                Object value = it.next();
                if (value instanceof IParameterFieldRangeValue)
                {
                    IParameterFieldRangeValue range = (IParameterFieldRangeValue)value;
                    RangeValueBoundType lower = range.getLowerBoundType();
                    RangeValueBoundType upper = range.getUpperBoundType();

                    // An open side is written empty, which the parser reads back as noBound.
                    StringBuilder text = new StringBuilder();
                    // For a string field with inclusive lower "A" and exclusive upper "M" this
                    // gives "[A_crRANGE_M)"; a side with no bound gets a parenthesis, as in
                    // "(_crRANGE_M)".
                    text.append(lower == RangeValueBoundType.inclusive ? '[' : '(');
                    if (lower != RangeValueBoundType.noBound)
                        text.append(valueText(range.getBeginValue(), type, maxLength));
                    text.append(RANGE_MARKER);
                    if (upper != RangeValueBoundType.noBound)
                        text.append(valueText(range.getEndValue(), type, maxLength));
                    text.append(upper == RangeValueBoundType.inclusive ? ']' : ')');
                    values.add(text.toString());
                }
                else if (value instanceof IParameterFieldDiscreteValue)
                {
                    values.add(valueText(((IParameterFieldDiscreteValue)value).getValue(), type, maxLength));
                }
            }
        }
        // An empty array is still stored, so the values key is always present in a freshly built
        // object.
        put(VALUES, values);
    }

    /**
     * Creates a parameter holding the entries of object.
     */
    public JSONParameter(JSONObject object)
    {
        // Wraps an object read back from JSON so that toParameterField can rebuild the field from
        // it.
        super(object);
    }

    /**
     * Rebuilds the parameter field, parsing each value text back into its current values.
     * 
     * @throws ReportSDKParameterFieldException When a value text cannot be parsed.
     */
    public ParameterField toParameterField() throws ReportSDKParameterFieldException
    {
        ParameterField field = new ParameterField();
        // The casts throw ClassCastException if the name or report name was stored as something
        // other than a string.
        field.setName((String)get(NAME));
        field.setReportName((String)get(REPORT_NAME));

        // json-simple parses numbers as Long, while a newly built object holds Integer.
        Object type = get(TYPE);
        if (type instanceof Number)
        {
            FieldValueType valueType = FieldValueType.fromValue(((Number)type).intValue());
            // An unknown type code leaves the new field's default type in place.
            if (valueType != null)
                field.setType(valueType);
        }

        Object usage = get(USAGE);
        if (usage instanceof Number)
            field.setUsage(((Number)usage).intValue());

        // Type and usage are set before this loop, since each text is parsed with the field itself
        // passed in alongside the growing Values.
        Values values = new Values();
        Object texts = get(VALUES);
        if (texts instanceof Collection)
        {
            for (Iterator it = ((Collection)texts).iterator(); it.hasNext();)
            {
                Object text = it.next();
                // Null entries are skipped rather than parsed.
                if (text == null)
                    continue;

                try
                {
                    ParametersHelper.setParameterFieldValue(field, values, text.toString(), Locale.US);
                }
                catch (ReportSDKParameterFieldException e)
                {
                    // Parameter errors pass through unchanged, and other SDK errors are wrapped
                    // below with their code and message, so callers only ever see the parameter
                    // exception type.
                    throw e;
                }
                catch (ReportSDKExceptionBase e)
                {
                    throw new ReportSDKParameterFieldException(e.getErrorCode(), e.getMessage(), e);
                }
            }
        }
        // Reached only if every text parsed; on the first failure no field is returned at all.
        field.setCurrentValues(values);

        return field;
    }

    private static String valueText(Object value, FieldValueType type, int maxLength)
    {
        if (value == null)
            return NULL_MARKER;

        if (value instanceof Boolean)
            return ((Boolean)value).booleanValue() ? "-1" : "0";

        if (value instanceof Number)
            return ParametersHelper.formatNumber((Number)value, Locale.US);

        if (value instanceof Date)
        {
            // Months are written 1-based, in the default time zone.
            Calendar cal = Calendar.getInstance();
            cal.setTime((Date)value);
            String date = cal.get(Calendar.YEAR) + "," + (cal.get(Calendar.MONTH) + 1) + "," + cal.get(Calendar.DAY_OF_MONTH);
            String time = cal.get(Calendar.HOUR_OF_DAY) + "," + cal.get(Calendar.MINUTE) + "," + cal.get(Calendar.SECOND);

            if (type == FieldValueType.date)
                return "Date(" + date + ")";
            if (type == FieldValueType.time)
                return "Time(" + time + ")";
            return "new Date(" + date + "," + time + ")";
        }

        String text = value.toString();
        // Only plain texts are cut: maxLength 3 turns "Region" into "Reg", and 0 gives an empty
        // string.
        if (maxLength >= 0 && text.length() > maxLength)
            text = text.substring(0, maxLength);

        return text;
    }
}
