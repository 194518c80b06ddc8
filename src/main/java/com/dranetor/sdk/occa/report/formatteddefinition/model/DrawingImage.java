package com.dranetor.sdk.occa.report.formatteddefinition.model;

import com.dranetor.sdk.occa.report.formatteddefinition.lib.ImageFormat;

/**
 * The data of an image; each subclass holds one format.
 */
public abstract class DrawingImage
{
    /**
     * @return The format of the image data.
     */
    public abstract ImageFormat getFormat();
}
