/*
 * Tells whether a ReportPartBookmark is a bookmark or a drilldown.
 */
package com.dranetor.sdk.occa.report.formatteddefinition.lib;

/**
 * Whether a report part link is a bookmark or a drilldown.
 */
public enum ReportPartBookmarkType
{
    bookmark,
    drilldown
}
