package com.dranetor.sdk.occa.report.formatteddefinition.lib;

/**
 * The margins of a page.
 */
public class PageMargins
{
}
