/*
 * Range parameter value with begin and end values, each with its own bound type saying whether
 * that side is open, exclusive or inclusive.
 */
package com.dranetor.sdk.occa.report.data;

/**
 * A parameter value that is a range between a begin and an end value.
 */
public interface IParameterFieldRangeValue
{
    Object getBeginValue();

    void setBeginValue(Object value);

    Object getEndValue();

    void setEndValue(Object value);

    RangeValueBoundType getLowerBoundType();

    void setLowerBoundType(RangeValueBoundType type);

    RangeValueBoundType getUpperBoundType();

    void setUpperBoundType(RangeValueBoundType type);
}
