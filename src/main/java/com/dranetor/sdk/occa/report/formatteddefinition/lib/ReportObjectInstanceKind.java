/*
 * Lists the kinds of report object; a constructor such as Field's or Chart's sets the kind it
 * stands for.
 */
package com.dranetor.sdk.occa.report.formatteddefinition.lib;

/**
 * The kind of a report object.
 */
public enum ReportObjectInstanceKind
{
    field,
    numberField,
    numberFieldInGrid,
    grid,
    chart,
    map,
    olapGrid,
    olapGridSectionHead,
    ole,
    subreport
}
