package com.dranetor.sdk.occa.report.formatteddefinition.model;

import com.dranetor.sdk.occa.report.formatteddefinition.lib.ImageFormat;

/**
 * Holds encoded JPEG bytes. The array is stored and returned by reference, not copied.
 */
public class JPEGDrawingImage extends DrawingImage
{
	private byte[] jpegData;

	/**
	 * The public constructor
	 */
	public JPEGDrawingImage( byte[] jpegData )
	{
		this.jpegData = jpegData;
	}

	/**
	 * @return The JPEG image format
	 */
	public ImageFormat getFormat()
	{
		return ImageFormat.jpeg;
	}

	/**
	 * @return The raw JPEG data
	 */
	public byte[] getJPEGData()
	{
		return jpegData;
	}
}
