package com.torvevia.report.web.shared;

import com.torvevia.report.web.json.JSONArray;
import com.torvevia.report.web.json.JSONObject;
import com.dranetor.sdk.occa.report.data.ConnectionInfos;
import com.dranetor.sdk.occa.report.data.Fields;
import com.dranetor.sdk.occa.report.data.IField;
import com.dranetor.sdk.occa.report.data.IParameterField;
import com.dranetor.sdk.occa.report.data.IParameterFieldDiscreteValue;
import com.dranetor.sdk.occa.report.data.IParameterFieldRangeValue;
import com.dranetor.sdk.occa.report.data.ParameterField;
import com.dranetor.sdk.occa.report.data.ParameterFieldDiscreteValue;
import com.dranetor.sdk.occa.report.data.ParameterFieldRangeValue;
import com.dranetor.sdk.occa.report.data.RangeValueBoundType;
import com.dranetor.sdk.occa.report.data.Values;
import com.dranetor.sdk.occa.report.lib.PropertyBag;
import com.dranetor.sdk.occa.report.lib.ReportSDKExceptionBase;
import com.dranetor.sdk.occa.report.lib.ReportSDKParameterFieldException;
import com.dranetor.sdk.occa.report.reportsource.IPromptingRequestInfo;
import com.dranetor.sdk.occa.report.reportsource.IReportSource;
import com.dranetor.sdk.occa.report.reportsource.IRequestContext;
import com.dranetor.sdk.occa.report.reportsource.PromptingRequestInfo;
import com.dranetor.sdk.occa.report.reportsource.ReportStateInfo;
import com.dranetor.sdk.occa.report.reportsource.RequestContext;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

public final class ParametersHelper
{
    private static final String RANGE_MARKER = "_crRANGE_";
    private static final String NULL_MARKER = "_crNULL_";

    private static Object parseFieldValue(IParameterField field, String val, Locale locale) throws ReportSDKExceptionBase
    {
        // The null marker maps to a null value for any field type, and is checked before the type
        // switch so it never reaches a type-specific parser.
        if (val.equals(NULL_MARKER))
        {
            return null;
        }
        
        // switch on the numeric value of the field's value type
        int type = field.getType().value();
        {
            switch (type)
            {
                case 8:
                {
                    // Only the exact text "-1" gives true; every other string, including "true" or
                    // "1", gives false.
                    if (val.equals("-1"))
                        return new Boolean(true);
                    else
                        return new Boolean(false);
                }
                    
                case 6:
                case 7:
                {
                    return ParametersHelper.parseNumber(val, locale);
                }
                
                case 9:
                    return PromptDateHelper.getDate(val, locale);
                
                case 15:
                    return ParametersHelper.parseDateTime(val);
                
                case 11:
                {
                    return new String(val);
                }
                
                case 10:
                    return ParametersHelper.parseTime(val);
                    
                // Type codes not listed yield a null value rather than an error.
                default:
                    return null;
            }
        }
    }   
    
    /**
     * Method parseNumber.
     * 
     * @param val
     * @param locale
     */
    static Number parseNumber(String val, Locale locale) throws ReportSDKParameterFieldException
    {
        Number num = null;

        // A missing value or locale gives null instead of an exception.
        if (val == null || locale == null)
            return num;

        //Remove the spaces from the string.  For some reason we get spaces back that
        //need to be removed
        val = StaticStrings.replaceString(val, " ", "");
        
        NumberFormat nf = NumberFormat.getNumberInstance(locale);
        
        // The cast assumes the locale's number instance is a DecimalFormat; otherwise a
        // ClassCastException is thrown.
        DecimalFormat df = (DecimalFormat)nf;
        
        try
        {
            // DecimalFormat.parse reads the longest valid leading number and ignores the rest, so
            // "12abc" parses as 12; only text with no leading number throws. The result is a Long
            // when the value is integral and fits, otherwise a Double.
            num = df.parse(val);
        }
        catch (ParseException e)
        {
            // Parse failures are rethrown as a parameter-field exception carrying the localized
            // invalid-value message with the offending text.
            ReportSDKParameterFieldException.throwReportSDKParameterFieldException(
                -2147213303,
                CrystalReportViewerResourceManager.getStringWithParams("Error_InvalidParameterValue", locale, new Object[] {val}),
                e);
        }
        
        return num;
    }
    
    /**
     * Method formatNumber.  Given a numeric value, this method will return
     * formatted numeric text for the relevant locale.
     * 
     * @return A formatted string representing a float.
     */
    static String formatNumber(Number number, Locale locale)
    {
        String numStr = null;
        
        if (number != null && locale != null)
        {
            NumberFormat nf = NumberFormat.getNumberInstance(locale);
            // Grouping and decimal separators follow the locale; a null number or locale yields
            // null.
            numStr = nf.format(number);
        }
        
        return numStr;
    }
    
    private static Date parseDateTime(String str)
    {
        if (str == null)
            return null;
        
        //Remove the spaces from the string.  For some reason we get spaces back that
        //need to be removed
        str = StaticStrings.replaceString(str, " ", "");
        
        //Expected format: new Date(year,month,day,hour,min,sec)
        
        StringTokenizer tokenizer = new StringTokenizer(str, ",");
        
        // Anything other than exactly six comma-separated tokens yields null instead of an
        // exception; a non-numeric token still makes Integer.valueOf throw NumberFormatException.
        if (tokenizer.countTokens() != 6)
            return null;
        
        String tokens[] = new String[6];
        
        {
            int i = 0;
            while (tokenizer.hasMoreTokens())
            {
                tokens[i++] = tokenizer.nextToken();
            }
        }
        
        int year = Integer.valueOf(tokens[0].substring("newDate(".length()));
        int month = Integer.valueOf(tokens[1]);
        int day = Integer.valueOf(tokens[2]);
        
        int hour = Integer.valueOf(tokens[3]);
        int min = Integer.valueOf(tokens[4]);
        // The last token ends with the closing character, which is cut off before the seconds are
        // parsed.
        int sec = Integer.valueOf(tokens[5].substring(0, tokens[5].length() - 1));
        
        Calendar cal = Calendar.getInstance();
        // Clearing zeroes the milliseconds so only the six parsed fields define the result, read
        // in the default time zone.
        cal.clear();
        
        //Calendar months start at 0, so the month is decremented here.
        cal.set(year, month - 1, day, hour, min, sec);
        Date dt = cal.getTime();
        
        return dt;
    }
    
    private static String getEndValueText(String text)
    {
        int idx = text.indexOf(RANGE_MARKER);
        
        String retStr;
        // The end value runs from just past the marker to one character before the end, dropping
        // the closing bracket. For "[5_crRANGE_10)" the marker starts at 2, 13 > 11, so the end
        // text is "10". With nothing between marker and closer the result is empty.
        if (text.length() - 1 > idx + RANGE_MARKER.length())
            retStr = text.substring(idx + RANGE_MARKER.length(), text.length() - 1);
        else
            retStr = "";        
        
        return retStr;
    }    
    
    private static RangeValueBoundType lowerBoundType(String text)
    {
        RangeValueBoundType result;
        // The whole text is searched, not only its first character, so a '[' anywhere makes the
        // lower bound inclusive; without one the bound is exclusive.
        if (text.indexOf('[') != -1)
           result= RangeValueBoundType.inclusive;
        else
            result= RangeValueBoundType.exclusive;
            
        return result;
    }      
    
    private static RangeValueBoundType upperBoundType(String text)
    {
        RangeValueBoundType result;
        // Likewise any ']' anywhere in the text makes the upper bound inclusive.
        if (text.indexOf(']') != -1)
            result = RangeValueBoundType.inclusive;
        else
            result = RangeValueBoundType.exclusive;
            
        return result;
    }
    
    private static String getBeginValueText(String text)
    {
        int idx=text.indexOf(RANGE_MARKER);
            
        String retStr;
        // The begin value sits between the opening character at index 0 and the marker, so a
        // marker at index 1, as in "(_crRANGE_10]", yields an empty begin text.
        if (idx > 1)
            retStr = text.substring(1, idx);
        else
            retStr = "";
        
        return retStr;
    }  
    
    private static Date parseTime(String str)
    {
        if (str == null)
            return null;
      
        //Remove the spaces from the string.  For some reason we get spaces back that
        //need to be removed
        str = StaticStrings.replaceString(str, " ", "");
        
        //Expected format: a five-character prefix, then hour,min,sec and a closing character
        
        StringTokenizer tokenizer = new StringTokenizer(str, ",");
        
        // Exactly three tokens are required; any other count gives null.
        if (tokenizer.countTokens() != 3)
            return null;
        
        String tokens[] = new String[3];
        
        {
            int i = 0;
            while (tokenizer.hasMoreTokens())
            {
                tokens[i++] = tokenizer.nextToken();
            }
        }
        
        // The first token carries the five-character prefix ahead of the hour, and the last
        // carries a one-character closer after the seconds.
        int hour = Integer.valueOf(tokens[0].substring(5));
        int min = Integer.valueOf(tokens[1]);
        int sec = Integer.valueOf(tokens[2].substring(0, tokens[2].length() - 1));
        
        Calendar cal = Calendar.getInstance();
        cal.clear();
        // The calendar day is fixed, so only the time of day carries meaning; the earlier clear
        // keeps milliseconds at zero.
        cal.set(1900, 0, 1, hour, min, sec);
        Date dt = cal.getTime();
        
        return dt;        
    }
    
    private static boolean isRange(String text)
    {
        // The marker must appear after index 0, leaving room for the opening bound character; text
        // that starts with the marker or lacks it is parsed as one discrete value.
        if (text.length() <= 0 || text.indexOf(RANGE_MARKER) <= 0)
            return false;
        else
            return true;
    }
    
    /**
     * Method setParameterFieldValue.
     * @param paramField
     * @param values
     * @param text
     * @param locale
     */
    public static void setParameterFieldValue(IParameterField paramField, Values values, String text, Locale locale) throws ReportSDKExceptionBase
    {      
        if (!ParametersHelper.isRange(text))
        {
            IParameterFieldDiscreteValue discreteField = new ParameterFieldDiscreteValue();
            // Discrete text is parsed according to the field's value type before it is added.
            discreteField.setValue(ParametersHelper.parseFieldValue(paramField, text, locale));
            
            values.add(discreteField);
        }
        else
        {
            IParameterFieldRangeValue rangeField = new ParameterFieldRangeValue();
            
            RangeValueBoundType leftBoundType = ParametersHelper.lowerBoundType(text);
            RangeValueBoundType rightBoundType = ParametersHelper.upperBoundType(text);
            
            Object beginVal = null;
            Object endVal = null;            
            
            String beginValueString = ParametersHelper.getBeginValueText(text);
            
            // An empty side becomes an open bound, overriding whatever bracket was found, and its
            // value stays null.
            if (beginValueString.length() > 0)            
                beginVal = ParametersHelper.parseFieldValue(paramField, beginValueString, locale);
            else
                leftBoundType = RangeValueBoundType.noBound;

            String endValueString = ParametersHelper.getEndValueText(text);
        
            if (endValueString.length() > 0)
                endVal = ParametersHelper.parseFieldValue(paramField, endValueString, locale);    
            else
                rightBoundType = RangeValueBoundType.noBound;
            
            // Both bound types are always set, including noBound on an open side whose value is
            // null.
            rangeField.setBeginValue(beginVal);
            rangeField.setEndValue(endVal);
            rangeField.setLowerBoundType(leftBoundType);
            rangeField.setUpperBoundType(rightBoundType);    
            
            values.add(rangeField);
        }
        
        return;
    }
    
    /**
     * Method findFieldInCollection. 
     * 
     * This method is for finding a IParameterField in an IFields
     * collection.  The element is assumed to be a IParameterField
     * instance
     * 
     * @param paramField
     * @param fields
     * @return int
     */
    public static int findFieldInCollection(IParameterField paramField, Fields fields)
    {
        return findFieldInCollection(paramField.getName(), paramField.getReportName(), fields);
    }
    
    /**
     * Method findFieldInCollection.  This is an overloaded method that takes the parameter field
     * value as well as the name of the report.  There are many instances where we won't have a
     * parameter in an loaded report object yet, so if we attempted to find the report by merely
     * using the Name property and not the ReportName property, there could be identical parameter
     * names in various reports and we wouldn't be able to differentiate between each parameter.
     * 
     * @param name
     * @param reportName
     * @param fields
     * @return int
     */
    public static int findFieldInCollection(String name, String reportName, Fields fields)
    {
        // A null collection or a null or empty name finds nothing.
        if (fields == null || name == null || name.length() <= 0)
        {
            return -1;
        }
        
        int nCount = fields.size();
        
        for (int i = 0; i < nCount; i++)
        {
            IField field = fields.getField(i);
            
            // The search stops and reports no match at the first element that is not a parameter
            // field, even if a later element would match.
            if (!(field instanceof IParameterField))
            {
                return -1;
            }
            
            IParameterField argParamField = (IParameterField)field;
            
            String fieldName = argParamField.getName();
            // Names compare case-insensitively.
            if (fieldName == null || !fieldName.equalsIgnoreCase(name))
            {
                // not a match continue looping
                continue;
            }
            
            String fieldReportName = argParamField.getReportName();
            
            /*
             * Take into account a set of parameter fields that contain fields
             * from the main report and one or more subreports that are using
             * the same parameter names.
             */
            // compare reportname first
            boolean matchingReportNames = false;
            
            // A null and an empty report name count as the same report, so main-report parameters
            // match whichever form is stored.
            if ((reportName == null || reportName.length() == 0) && (fieldReportName == null || fieldReportName.length() == 0))
            {
                // these two parameters have same report names
                matchingReportNames = true;
            }
            else
            {
                // Otherwise both report names must be present and equal ignoring case, which keeps
                // same-named subreport parameters apart.
                if (reportName != null && fieldReportName != null && reportName.equalsIgnoreCase(fieldReportName))
                {
                    matchingReportNames = true;
                }
            }
            
            // The first index matching both name and report wins; later duplicates are never
            // returned.
            if (matchingReportNames)
            {
                // Parameter field names are NOT case sensitive
                return i;
            }
        }
        
        return -1;
    }
    
    /**
     * Method getParameters.
     * @param source
     * @param requestContext
     * @param maxValues
     * @param hasFlags
     * @return Fields
     * @throws ReportSDKExceptionBase
     */    
    public static Fields getParameters(IReportSource source, IRequestContext requestContext, int maxValues, boolean hasFlags) throws ReportSDKExceptionBase
    {
        Fields params = new Fields();
        
        // Missing arguments give an empty collection, not null, unlike getParamsFromReportSource.
        if (source == null || requestContext == null)
        {
            return params;
        }
        
        // Always requests all parameters, including those of on-demand subreports.
        IPromptingRequestInfo prInfo = ParametersHelper.buildPromptingRequestInfo(requestContext, true, true, maxValues,hasFlags);
        
        params = source.getPromptParameterFields(prInfo);        
        
        return params;
    }
    
    private static IPromptingRequestInfo buildPromptingRequestInfo(IRequestContext requestContext, boolean all, boolean includeSubreport, int maxValues,boolean hasFlags)
    {
        
        IPromptingRequestInfo toAdd = new PromptingRequestInfo();
        toAdd.setAll(all);
        toAdd.setIncludeOndemandSubreport(includeSubreport);
           
        // set report state info if it exists
        if (requestContext != null && requestContext.getReportStateInfo() != null)
        {
            toAdd.setReportStateInfo(requestContext.getReportStateInfo());
        }
        
        // A property bag is attached only when a limit of zero or more is given or verification is
        // requested.
        if (maxValues > -1||hasFlags) // -1 is unlimited
        {
            PropertyBag pgBag = new PropertyBag();
            if(maxValues > -1)
            {
            Integer value = new Integer(maxValues);
            pgBag.put("MaxDefaultValues", value);
            }
            if(hasFlags)
            {
                Boolean needFlag =new Boolean(hasFlags);
                // The verification option is only ever set to true; false leaves it absent.
                pgBag.put("DoVerifyParameters", needFlag);
            }
            // set the request options
            toAdd.setRequestOptions(pgBag);
        }
        
        return toAdd;
    }
  
    public static void replaceFieldsInCollection(Fields dest, Fields source)
    {
        
        // this function will update all fields in current report with values obtained from the IReportSource (source)
        if (dest == null || source == null) 
        {
            return;
        }
               
        Fields restFields = new Fields();
        
        // Source is the collection changed and dest is only read: each matched field from dest
        // takes over its index in source.
        for(Iterator fit = dest.listIterator(); fit.hasNext();)
        {
            Object item = fit.next();
            if(item instanceof IParameterField)
            {
                IParameterField fd = (IParameterField)(item);
                
                int index = ParametersHelper.findFieldInCollection(fd, source);
                
                if (index != -1)
                {
                    // Removing then inserting at the same index keeps every other field's position
                    // unchanged.
                    source.remove(index);
                    source.add(index, fd);
                }
                else
                {
                    // Unmatched fields are held back and appended after the loop, so a later dest
                    // field with the same name and report cannot replace one just appended; both
                    // are kept.
                    restFields.add(fd);
                }
            }
        }
        source.addAll(restFields);
    }

    // utility function, add fields to destination if it is not already existed, replace
    // any found in dest with fields from source
    public static void updateFields(Fields dest, Fields source)
    {
        // this function will update all fields in current report with values obtained from the IReportSource 

        if (dest == null || source == null)
        {
            return;
        }
        
        // Unlike replaceFieldsInCollection, unmatched fields are appended at once, so a later dest
        // field with the same name and report replaces the earlier one at that index.
        for(Iterator fit = dest.iterator(); fit.hasNext();)
        {
            Object item = fit.next();
            if(item instanceof IParameterField)
            {
            IParameterField fd = (IParameterField)(item);

            int index = ParametersHelper.findFieldInCollection(fd, source);
            if (index != -1)
            {
                source.remove(index);
                    source.add(index, fd);
            }
                else
                {
                    source.add(fd);
                }
            }
        }

    }

    public static Fields getParamsFromRequestContext(RequestContext requestContext)
    {
        Fields params = null;

        // Returns null when there is no context or no state info.
        if (requestContext != null && requestContext.getReportStateInfo() != null)
        {
            params = requestContext.getReportStateInfo().getParameterFields();
        }

        return params;
    }

    
    public static Fields getParamsFromReportSource(IReportSource source, RequestContext requestContext, boolean all, boolean includeSubreport, int maxValues) throws ReportSDKExceptionBase
    {
        // Returns null when either argument is missing.
        Fields params = null;
        if (source != null && requestContext != null)
        {
            IPromptingRequestInfo prInfo = ParametersHelper.getPromptingRequestInfo(requestContext, all, includeSubreport, maxValues);
           
            params = source.getPromptParameterFields(prInfo);
        }
        return params;
    }
    
    // overloaded function without a limit on the number of default values
    public static IPromptingRequestInfo getPromptingRequestInfo(RequestContext requestContext, boolean all, boolean includeSubreport)
    {
        return ParametersHelper.getPromptingRequestInfo(requestContext, all, includeSubreport, -1);
    }
    
    public static IPromptingRequestInfo getPromptingRequestInfo( RequestContext requestContext, boolean all, boolean includeSubreport, int maxValues)
    {
        IPromptingRequestInfo toAdd = new PromptingRequestInfo();
        toAdd.setAll(all);
        toAdd.setIncludeOndemandSubreport(includeSubreport);
           
        // set report state info if it exists
        if (requestContext != null)
        {
            ReportStateInfo rsInfo = requestContext.getReportStateInfo();
                if(rsInfo != null)
                {
            Fields params = rsInfo.getParameterFields();
            ConnectionInfos connections = rsInfo.getDatabaseLogOnInfos();

            // only add report state info when parameters or databse logon exists
            if (params != null || connections != null)
            {
                // A new state object is built holding only the parameter fields and database logon
                // infos; any other state in the context is not sent.
                ReportStateInfo stateInfo = new ReportStateInfo();

                if (params != null)
                {
                    stateInfo.setParameterFields(params);
                }
                
                if (connections != null)
                {
                    stateInfo.setDatabaseLogOnInfos(connections);
                }
                
                toAdd.setReportStateInfo(stateInfo);
                    }
            }
        }
        
        // Zero is a valid limit and is sent as is; any negative value sends no limit.
        if (maxValues > -1) // -1 is unlimited
        {
            PropertyBag pgBag = new PropertyBag();
            Integer value = new Integer(maxValues);
            
            pgBag.put("MaxDefaultValues", value);

            // set the max default values value
            toAdd.setRequestOptions(pgBag);
        }
        return toAdd;
    }

    // test if a mask is set or not
    private static boolean hasFlag(int mask, int flag)
    {
        // True only when every bit of flag is set in mask; for mask 9, flags 8 and 1 are set while
        // flag 16 is not.
        return (flag == (mask & flag));
    }

    /**
     * @param field
     * @return If the field is in use.
     */
    public static boolean isInUse(ParameterField field)    // field in use
    {
        // A null field counts as not in use; the other flag checks below treat null the same way.
        if (field != null)
        {
            return hasFlag(field.getUsage(), 1);
        }
        return false;
    }

    public static boolean isInteractive(ParameterField field)
    {
        if (field != null)
        {
            // A field counts as interactive only if it is in use and either shown or editable on
            // the panel.
            return isInUse(field) && (isShownOnPanel(field) || isEditableOnPanel(field));
        }
        return false;
    }

    public static boolean isShownOnPanel(ParameterField field)
    {
        if (field != null)
        {
            return hasFlag(field.getUsage(), 8);
        }
        return false;
    }

    public static boolean isDataFetching(ParameterField field)
    {
        if (field != null)
        {
            return hasFlag(field.getUsage(), 32);
        }
        return false;
    }

    public static boolean isEditableOnPanel(ParameterField field)
    {
        if (field != null)
        {
            return hasFlag(field.getUsage(), 16);
        }
        return false;
    }

    /**
     * Method to turn a Fields collection of IParameterField Object items
     * into a JSONArray object
     * @param fields
     * @return
     */
    public static JSONArray fieldsToJSON(Fields fields, int maxLength)
    {
        JSONArray array = new JSONArray();
        
        if (fields != null)
        {
            for(Iterator fit = fields.iterator(); fit.hasNext();)
            {
                Object item = fit.next();
                if(item instanceof IParameterField)
                {
                    IParameterField field = (IParameterField)item;
                // Non-parameter elements are skipped; maxLength is passed to each JSONParameter.
                JSONParameter jsonPara = new JSONParameter(field, maxLength);
                array.add(jsonPara);
            }
        }
        }
        
        return array;
    }
    
    /**
     * Method to turn a JSONArray collection of JSONObject items
     * into a Fields collection
     * @param array
     * @return
     * @throws ReportSDKParameterFieldException 
     */
    public static Fields jsonToFields(JSONArray array) throws ReportSDKParameterFieldException
    {
        Fields fields = new Fields();
        
        if (array != null)
        {        
            for (Iterator it = array.iterator(); it.hasNext();)
            {
                Object jsonObject = it.next();
                // Elements that are not JSON objects are skipped.
                if(jsonObject instanceof JSONObject)
                {            
                JSONObject object = (JSONObject)jsonObject;
                    fields.add(new JSONParameter(object).toParameterField());
                }
            }
        }
        
        return fields;
    }

    public static Fields findInteractiveParams(Fields params)
    {
        Fields nParams = new Fields();

        if (params != null)
        {
            for (Iterator it = params.iterator(); it.hasNext();)
            {
                Object nValue = it.next();

                // Elements that are not concrete ParameterField instances are left out.
                if (nValue instanceof ParameterField && isInteractive((ParameterField) nValue))
                {
                    nParams.add(nValue);
                }
            }
        }

        return nParams;
    }

    /**
     * Method findInUseParams.
     */
    public static Fields findInUseParams(Fields fields)
    {
        Fields invoked = new Fields();
        if (fields == null)
        {
            return invoked;
        }

        // <reportName, <pageGroupUri, fields>>
        Map groups = groupByReportAndUri(fields);

        // Every element is cast to ParameterField, so a collection holding other field kinds
        // throws ClassCastException.
        for (int i = 0; i < fields.size(); i++)
        {
            ParameterField field = (ParameterField)(fields.get(i));
            if (isInUse(field))
            {
                // An in-use field pulls in every field sharing its report and page-group URI, even
                // ones not in use themselves.
                addMatchingFields(invoked, field, groups);
            }
        }
        return invoked;
    }

    private static Map groupByReportAndUri(Fields fields)
    {
        Map groups = new HashMap();

        for (int i = 0; i < fields.size(); i++)
        {
            IParameterField field = (IParameterField)fields.getField(i);

            // Null report names are keyed as the empty string, matching the lookup in
            // addMatchingFields.
            String reportName = field.getReportName() == null ? "" : field.getReportName();
            // Fields without a URI are grouped under a null key, which HashMap accepts.
            String pagegroupUri = ParametersHelper.getPgUri(field);

            Map pgGroups = (Map)groups.get(reportName);
            if (pgGroups == null)
            {
                pgGroups = new HashMap();
                groups.put(reportName, pgGroups);
            }

            Fields fieldGroup = (Fields)pgGroups.get(pagegroupUri);
            if (fieldGroup == null)
            {
                fieldGroup = new Fields();
                pgGroups.put(pagegroupUri, fieldGroup);
            }

            fieldGroup.add(field);
        }

        return groups;
    }

    private static void addMatchingFields(Fields invoked, IParameterField field, Map groups)
    {
        String pgUri = ParametersHelper.getPgUri(field);

        // A field without a page-group URI is added alone, without a duplicate check.
        if (pgUri == null || pgUri.length() == 0)
        {
            invoked.add(field);
            return;
        }

        Map pgGroups = (Map)groups.get(field.getReportName() == null ? "" : field.getReportName());
        if (pgGroups == null)
        {
            return;
        }

        // add all params in same page group
        Fields fields = (Fields)pgGroups.get(pgUri);
        // The group is non-null here as long as groups was built from the same collection the
        // field came from.
        for (int j = 0; j < fields.size(); ++j)
        {
            ParameterField pField = (ParameterField)fields.get(j);
            // The contains check keeps a group from being added twice when several of its members
            // are in use; order follows the first in-use member of each group.
            if (!invoked.contains(pField))
            {
                invoked.add(pField);
            }
        }

    }
    
    /**
     * Method getPgUri.
     * @param field
     * @return String
     */
    private static String getPgUri(IParameterField field)
    {
        // Only concrete ParameterField instances carry attributes; any other implementation has no
        // page-group URI.
        if (!(field instanceof ParameterField))
        {
            return null;
        }
        
        ParameterField prField = (ParameterField)field;
        PropertyBag attrs = prField.getAttributes();
        
        if (attrs != null && attrs.containsKey("PGURI"))
        {
            return attrs.getStringValue("PGURI");    
        }
        
        return null;
    }
    
    /**
     * Method extractParamName.
     * When referencing prompting parameters in URL parameters, one must prepend the parameter string with a specific prefix
     * in order to differentiate between parameters used for viewer-only objects, and the parameters
     * used by the report engine.  Often times there is a need to merely extract the name of the parameter
     * from the entire URL string that describes the parameter.  This helper function does that trick and
     * allows for the passing back of just the parameter's name.
     *  
     * @param urlString 
     * @param prefix
     */
    public static String extractParamName(String urlString, String prefix)
    {
        if (urlString == null || prefix == null || prefix.length() <= 0)       
        {
            return urlString;
        }
        
        int nLen = prefix.length();
        // Only the first occurrence counts, and everything after the prefix is kept: with prefix
        // "p_" the string "x_p_Name" gives "Name". Without the prefix the input comes back
        // unchanged.
        int nIdxOfParamName = urlString.indexOf(prefix);
        
        if (nIdxOfParamName > -1)
        {
            String paramName = urlString.substring(nIdxOfParamName + nLen);
            return paramName;
        }
        
        return urlString;
    }
    
    public static Fields MergeParameterFields(Fields dest, Fields source)
    {
        // A null dest returns source unchanged; a null source returns null.
        if ( dest == null )
        {
            return source;
        }
        else if ( source == null )
        {
            return null;
        }
        
        int nCount = dest.size();
        
        for(int i = 0; i < nCount; i++)
        {
            IField field = dest.getField(i);
            
            // Stops at the first non-parameter element and returns source with only the earlier
            // fields merged.
            if(field instanceof IParameterField)
            {
                IParameterField pf = (IParameterField)(field);
                
                int index = ParametersHelper.findFieldInCollection(pf, source);
                
                if (index != -1)
                {
                    // Only the current values are copied into the matching source field; a field
                    // whose values are rejected keeps its old values and the merge continues.
                    try 
                    {
                        ((IParameterField)source.getField(index)).setCurrentValues(pf.getCurrentValues());
                    } 
                    catch (NumberFormatException nfe) 
                    {
                        // ignore
                        continue;
                    } 
                    catch (IllegalArgumentException ile) 
                    {
                        // ignore
                        continue;
                    }
                }
            }
            else
            {
                  return source;
            }
        }
        
        return source;
    }
}
