/*
 * Kinds of area a report section can belong to, listed from report header to report footer.
 */
package com.dranetor.sdk.occa.report.definition;

/**
 * The kind of area a section belongs to.
 */
public enum AreaSectionKind
{
    reportHeader,
    pageHeader,
    groupHeader,
    detail,
    groupFooter,
    pageFooter,
    reportFooter
}
