/*
 * Pairs an object's debug information with its view context; both have plain get and set methods.
 */
package com.dranetor.sdk.occa.report.formatteddefinition.model;

/**
 * An object that carries debug information and the view context it was built with.
 */
public interface IDebugInfo
{
    DebugInformation getDebugInformation();

    void setDebugInformation(DebugInformation debugInfo);

    ViewContext getViewContext();

    void setViewContext(ViewContext viewContext);
}
