/*
 * Plain single parameter value; the value is stored as given, null included.
 */
package com.dranetor.sdk.occa.report.data;

/**
 * A single parameter value.
 */
public class ParameterFieldDiscreteValue implements IParameterFieldDiscreteValue
{
    private Object value;

    public Object getValue()
    {
        return value;
    }

    public void setValue(Object value)
    {
        this.value = value;
    }
}
