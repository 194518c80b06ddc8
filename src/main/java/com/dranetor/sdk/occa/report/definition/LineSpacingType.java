/*
 * Whether line spacing is a multiple of the normal spacing or an exact amount.
 */
package com.dranetor.sdk.occa.report.definition;

/**
 * How a paragraph's line spacing is measured.
 */
public enum LineSpacingType
{
    multipleSpacing,
    exactSpacing
}
