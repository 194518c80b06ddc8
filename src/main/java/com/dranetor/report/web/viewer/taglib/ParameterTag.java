/*
 * JSP tag that, at its end, builds a ParameterField from its name, type, value and reportName
 * attributes, parses the value into Values, and hands the field to the nearest enclosing
 * ReportTag. The container calls the setters first, then doEndTag. Parsing uses the same
 * ParametersHelper call as the viewer's prompt, but always in Locale.US.
 */
package com.dranetor.report.web.viewer.taglib;

import com.dranetor.sdk.occa.report.data.FieldValueType;
import com.dranetor.sdk.occa.report.data.ParameterField;
import com.dranetor.sdk.occa.report.data.Values;
import com.dranetor.sdk.occa.report.lib.ReportSDKExceptionBase;
import com.torvevia.report.web.shared.ParametersHelper;

import java.util.Locale;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * The <CODE>parameter</CODE> tag, nested in a <CODE>report</CODE> tag, gives a report 
 * parameter its value.
 */
public class ParameterTag extends TagSupport {
    private String name = null;

    private String value = null;

    /**
     * Held as text and turned into a FieldValueType only in doEndTag, so a bad name fails there.
     */
    private String type = null;

    private String reportName = null;

    /**
     * Adds the parameter field to the enclosing <CODE>report</CODE> tag
     * 
     * @return <CODE>EVAL_PAGE</CODE>
     * @throws JspException if the type is unknown or the value does not parse.
     */
    public int doEndTag() throws JspException {
        ParameterField field = new ParameterField();
        field.setName(name);
        field.setReportName(reportName);
        // Usage 1 is the in-use bit of ParameterField's mask; no panel bits are set.
        field.setUsage(1);
        Values values = new Values();
        try {
            // valueOf wants the exact constant name, e.g. "number" or "dateTime", and an unknown
            // name throws IllegalArgumentException; with no type the field keeps its string
            // default.
            if (type != null)
                field.setType(FieldValueType.valueOf(type));
            // Locale.US fixes how numbers in the value parse, whatever the request's locale.
            ParametersHelper.setParameterFieldValue(field, values, value, Locale.US);
        }
        catch (IllegalArgumentException | ReportSDKExceptionBase exc) {
            // Both a bad type name and a value that does not parse end the tag with a
            // JspException.
            throw new JspException(exc);
        }
        field.setCurrentValues(values);
        // Without an enclosing ReportTag the parsed field is dropped silently.
        ReportTag report = (ReportTag)findAncestorWithClass(this, ReportTag.class);
        if (report != null)
            report.addParameterField(field);
        return EVAL_PAGE;
    }

    /**
     * Sets the name of the parameter
     * 
     * @param name The name of the parameter.
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Sets the value as a prompt gives it, numbers as in en-US, e.g. <CODE>[1_crRANGE_5]</CODE>
     * 
     * @param value The value of the parameter.
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Sets the type of the parameter; string when it is not set
     * 
     * @param type The name of a <CODE>FieldValueType</CODE>.
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Sets the subreport that the parameter belongs to; none for the main report
     * 
     * @param reportName The name of the subreport.
     */
    public void setReportName(String reportName) {
        this.reportName = reportName;
    }
}
