package com.dranetor.sdk.occa.report.formatteddefinition.model;

import com.dranetor.sdk.occa.report.formatteddefinition.lib.ImageFormat;
import com.dranetor.sdk.occa.report.formatteddefinition.lib.ReportObjectInstanceKind;

/**
 * A picture report object whose image data is held by a DrawingImage.
 */
public class Image extends ReportObject
{
	private DrawingImage drawingImage;
	
    /**
     * The public constructor.
     */
    public Image()
    {
    	drawingImage = null;
    	// Typed as ole. The Ole subclass keeps this kind, since its constructor only calls
    	// super().
    	setObjectType(ReportObjectInstanceKind.ole);
    }

    /**
     * @return The drawing image which contains the real image
     */
    public DrawingImage getDrawingImage()
    {
        return drawingImage;
    }

    /**
     * @return the image format
     */
    public ImageFormat getFormat()
    {
        // Reports unknown until a drawing image is set, rather than throwing.
        ImageFormat res = ImageFormat.unknown;
        if (drawingImage != null)
        {
        	res = drawingImage.getFormat();
        }
    	return res;
    }

    /**
     * @param image The drawing image to be set
     */
    public void setDrawingImage( DrawingImage image )
    {
        drawingImage = image;
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        return super.toString();
    }
}
