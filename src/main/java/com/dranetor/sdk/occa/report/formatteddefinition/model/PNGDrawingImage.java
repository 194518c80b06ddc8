/*
 * Holds PNG bytes and reports the png format, so Image.getFormat returns png for it.
 */
package com.dranetor.sdk.occa.report.formatteddefinition.model;

import com.dranetor.sdk.occa.report.formatteddefinition.lib.ImageFormat;

public class PNGDrawingImage extends DrawingImage
{
	private byte[] pngData;

	/**
	 * The public constructor
	 */
	public PNGDrawingImage( byte[] pngData)
	{
		this.pngData = pngData;
	}

	/**
	 * @return The PNG image format
	 */
	public ImageFormat getFormat()
	{
		return ImageFormat.png;
	}

	/**
	 * Returns the stored array itself, so caller changes show through.
	 */
	public byte[] getPNGData()
	{
		return pngData;
	}
}
