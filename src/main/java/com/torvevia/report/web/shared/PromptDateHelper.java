/*
 * Turns prompt date text into a Date. It accepts either the Date(year,month,day) form that
 * JSONParameter writes for date fields, or a short date in the given locale, parsed strictly. Any
 * failure ends in a parameter-field exception whose localized message embeds the original text,
 * with the parse error as its cause when there is one.
 */
package com.torvevia.report.web.shared;

import com.dranetor.sdk.occa.report.lib.ReportSDKParameterFieldException;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * Parses the date text of a prompt.
 */
public final class PromptDateHelper
{
    /**
     * Matched against the text after its spaces have been removed.
     */
    private static final String DATE_PREFIX = "Date(";

    private PromptDateHelper()
    {
    }

    /**
     * Parses text of the form Date(year,month,day), month 1-based, or else a short date of the
     * locale.
     * 
     * @return The date; null for null text.
     * @throws ReportSDKParameterFieldException When the text is not a valid date.
     */
    public static Date getDate(String text, Locale locale) throws ReportSDKParameterFieldException
    {
        if (text == null)
            return null;

        if (locale == null)
            locale = Locale.getDefault();

        Throwable cause = null;
        
        //Remove the spaces from the string.
        String str = StaticStrings.replaceString(text, " ", "");
        
        // Because spaces were stripped first, text such as "Date( 1, 2, 3 )" still takes this
        // branch.
        if (str.startsWith(DATE_PREFIX) && str.endsWith(")"))
        {
            StringTokenizer tokenizer = new StringTokenizer(str.substring(DATE_PREFIX.length(), str.length() - 1), ",");
            
            // Any other token count, for example a text that also has time fields, skips the parse
            // and reaches the error with no cause.
            if (tokenizer.countTokens() == 3)
            {
                try
                {
                    int year = Integer.parseInt(tokenizer.nextToken());
                    int month = Integer.parseInt(tokenizer.nextToken());
                    int day = Integer.parseInt(tokenizer.nextToken());
                    
                    // clear() zeroes the time fields, so the result is midnight of that day in the
                    // default time zone rather than the current time of day.
                    Calendar cal = Calendar.getInstance();
                    cal.clear();
                    
                    //Calendar months start at 0, so the month is decremented here.
                    cal.set(year, month - 1, day);
                    return cal.getTime();
                }
                catch (NumberFormatException e)
                {
                    cause = e;
                }
            }
        }
        else
        {
            // Leniency is turned off so that out-of-range fields fail here instead of rolling into
            // the next month or year.
            DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT, locale);
            df.setLenient(false);
            
            try
            {
                return df.parse(text);
            }
            catch (ParseException e)
            {
                cause = e;
            }
        }
        
        // Reached only on failure. The message comes from the Error_InvalidParameterValue pattern
        // filled with the text; if the bundle lacks that key, the key itself is used as the
        // message.
        ReportSDKParameterFieldException.throwReportSDKParameterFieldException(
            -2147213303,
            CrystalReportViewerResourceManager.getStringWithParams("Error_InvalidParameterValue", locale, new Object[] {text}),
            cause);
        
        return null;
    }
}
