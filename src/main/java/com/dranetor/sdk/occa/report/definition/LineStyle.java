/*
 * Styles a line can be drawn in, with noLine for none.
 */
package com.dranetor.sdk.occa.report.definition;

/**
 * The style a line is drawn in.
 */
public enum LineStyle
{
    noLine,
    singleLine,
    doubleLine,
    dashLine,
    dotLine
}
