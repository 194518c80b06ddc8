package com.dranetor.sdk.occa.report.formatteddefinition.model;

/**
 * The font and colour of a subreport's text.
 */
public class FontColor
{
}
