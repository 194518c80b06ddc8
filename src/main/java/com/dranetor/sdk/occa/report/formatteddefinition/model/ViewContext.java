package com.dranetor.sdk.occa.report.formatteddefinition.model;

/**
 * The context a page or group tree was viewed in.
 */
public class ViewContext
{
}
