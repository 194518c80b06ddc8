/*
 * Plain range value whose begin and end are untyped Objects. Both sides start inclusive with null
 * values. The setters change a value and its bound type separately, so making a side open means
 * setting its bound type to noBound as well.
 */
package com.dranetor.sdk.occa.report.data;

/**
 * A parameter value that is a range; an open side has no value and the noBound type.
 */
public class ParameterFieldRangeValue implements IParameterFieldRangeValue
{
    private Object beginValue;

    private Object endValue;

    /**
     * Both bounds default to inclusive, so a range with both values set covers its ends unless
     * changed.
     */
    private RangeValueBoundType lowerBoundType = RangeValueBoundType.inclusive;

    private RangeValueBoundType upperBoundType = RangeValueBoundType.inclusive;

    public Object getBeginValue()
    {
        return beginValue;
    }

    public void setBeginValue(Object value)
    {
        beginValue = value;
    }

    public Object getEndValue()
    {
        return endValue;
    }

    public void setEndValue(Object value)
    {
        endValue = value;
    }

    public RangeValueBoundType getLowerBoundType()
    {
        return lowerBoundType;
    }

    public void setLowerBoundType(RangeValueBoundType type)
    {
        lowerBoundType = type;
    }

    public RangeValueBoundType getUpperBoundType()
    {
        return upperBoundType;
    }

    public void setUpperBoundType(RangeValueBoundType type)
    {
        upperBoundType = type;
    }
}
