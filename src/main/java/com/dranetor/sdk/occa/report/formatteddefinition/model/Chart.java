package com.dranetor.sdk.occa.report.formatteddefinition.model;

import com.dranetor.sdk.occa.report.formatteddefinition.lib.ReportObjectInstanceKind;

/**
 * A chart, drawn as a picture.
 */
public class Chart extends Image
{
    /**
     * The public constructor.
     */
    public Chart()
    {
        // Runs after the Image constructor, so chart replaces ole.
        setObjectType(ReportObjectInstanceKind.chart);
    }
}
