/*
 * Names each property that can be overridden; the prefix tells whether it belongs to a report
 * object or a section, and IPropertyOverriddenInfo.isOverridden is asked with one of them.
 */
package com.dranetor.sdk.occa.report.formatteddefinition.lib;

/**
 * A property that may be overridden on a report object or a section.
 */
public enum OverriddenProperty
{
    reportObject_Visible,
    reportObject_SplitAdornment,
    reportObject_CanGrow,
    reportObject_HorizontalAlignment,
    reportObject_Rotation,
    reportObject_StyleSheetName,
    section_Visible,
    section_EnableUnderlaysection,
    section_BackgroundColor,
    section_StyleSheetName
}
