package com.dranetor.sdk.occa.report.formatteddefinition.model;

import com.dranetor.sdk.occa.report.formatteddefinition.lib.OverriddenProperty;

/**
 * Tells which properties of an object are overridden.
 */
public interface IPropertyOverriddenInfo
{
    /**
     * @return Whether the given property is overridden.
     */
    boolean isOverridden(OverriddenProperty property);
}
