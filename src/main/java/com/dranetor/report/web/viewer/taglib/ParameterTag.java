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
 * The <CODE>parameter</CODE> tag, nested in a <CODE>report</CODE> tag, gives a report parameter
 * its value.
 */
public class ParameterTag extends TagSupport
{
    private String name;

    private String value;

    private String type;

    private String reportName;

    /**
     * Adds the parameter field to the enclosing report tag.
     *
     * @return <CODE>EVAL_PAGE</CODE>
     * @throws JspException if the type is unknown or the value does not parse.
     */
    public int doEndTag() throws JspException
    {
        ParameterField field = new ParameterField();
        field.setName(name);
        field.setReportName(reportName);
        field.setUsage(1);
        Values values = new Values();
        try
        {
            if (type != null)
                field.setType(FieldValueType.valueOf(type));
            ParametersHelper.setParameterFieldValue(field, values, value, Locale.US);
        }
        catch (IllegalArgumentException | ReportSDKExceptionBase e)
        {
            throw new JspException(e);
        }
        field.setCurrentValues(values);
        ReportTag report = (ReportTag)findAncestorWithClass(this, ReportTag.class);
        if (report != null)
            report.addParameterField(field);
        return EVAL_PAGE;
    }

    /**
     * @param name The parameter's name.
     */
    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * @param value The value in prompt text, numbers as in en-US, e.g. <CODE>[1_crRANGE_5]</CODE>.
     */
    public void setValue(String value)
    {
        this.value = value;
    }

    /**
     * @param type The FieldValueType name; string when not set.
     */
    public void setType(String type)
    {
        this.type = type;
    }

    /**
     * @param reportName The subreport the parameter belongs to; none for the main report.
     */
    public void setReportName(String reportName)
    {
        this.reportName = reportName;
    }
}
