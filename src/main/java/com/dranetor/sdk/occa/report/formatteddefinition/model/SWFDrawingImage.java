/*
 * Holds a raw byte array for a drawing image, stored by reference rather than copied, and always
 * reports its format as swf.
 */
package com.dranetor.sdk.occa.report.formatteddefinition.model;

import com.dranetor.sdk.occa.report.formatteddefinition.lib.ImageFormat;

public class SWFDrawingImage extends DrawingImage
{

    public SWFDrawingImage(byte[] bytes)
    {
        _swfData = bytes;
    }

    public byte[ ] getSWFData()
    {
        return _swfData;
    }

    public ImageFormat getFormat()
    {
        return ImageFormat.swf;
    }

    private final byte[ ] _swfData;

}
