/*
 * A single parameter value held as an untyped Object.
 */
package com.dranetor.sdk.occa.report.data;

/**
 * A single parameter value.
 */
public interface IParameterFieldDiscreteValue
{
    Object getValue();

    void setValue(Object value);
}
