/*
 * Mutable parameter field holding name, subreport name, value type, usage mask, attributes and
 * current values. A new field has string type, usage 0 and an empty Values list, so
 * getCurrentValues returns null only after setCurrentValues is given null.
 */
package com.dranetor.sdk.occa.report.data;

import com.dranetor.sdk.occa.report.lib.PropertyBag;

/**
 * A parameter field. The usage is a bit mask: 1 in use, 8 shown on the panel, 16 editable on the
 * panel, 32 data fetching.
 */
public class ParameterField implements IParameterField
{
    private String name;

    private String reportName;

    private FieldValueType type = FieldValueType.string;

    /**
     * Zero sets no bit, so a new field is not in use until a bit such as 1 is set.
     */
    private int usage = 0;

    private PropertyBag attributes = new PropertyBag();

    private Values currentValues = new Values();

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getReportName()
    {
        return reportName;
    }

    public void setReportName(String reportName)
    {
        this.reportName = reportName;
    }

    public FieldValueType getType()
    {
        return type;
    }

    public void setType(FieldValueType type)
    {
        this.type = type;
    }

    public int getUsage()
    {
        return usage;
    }

    public void setUsage(int usage)
    {
        this.usage = usage;
    }

    public PropertyBag getAttributes()
    {
        return attributes;
    }

    public Values getCurrentValues()
    {
        return currentValues;
    }

    /**
     * Stores the list it is given, not a copy, so later changes to that list show here.
     */
    public void setCurrentValues(Values values)
    {
        currentValues = values;
    }
}
