package com.dranetor.sdk.occa.report.formatteddefinition.model;

/**
 * The options a page was viewed with.
 */
public class ViewOptions
{
}
