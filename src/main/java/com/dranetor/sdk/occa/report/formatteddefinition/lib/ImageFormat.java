/*
 * Lists the formats an image's data can be in, with unknown as the fallback.
 */
package com.dranetor.sdk.occa.report.formatteddefinition.lib;

/**
 * The format of a drawing image's data.
 */
public enum ImageFormat
{
    unknown,
    png,
    jpeg,
    swf
}
