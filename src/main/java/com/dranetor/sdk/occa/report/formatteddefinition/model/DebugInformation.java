package com.dranetor.sdk.occa.report.formatteddefinition.model;

/**
 * Debug information that comes with a page or group tree.
 */
public class DebugInformation
{
}
