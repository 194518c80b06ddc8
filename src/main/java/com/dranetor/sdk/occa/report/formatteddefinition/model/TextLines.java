package com.dranetor.sdk.occa.report.formatteddefinition.model;

import java.util.Vector;

/**
 * A raw Vector of lines of text.
 */
public class TextLines extends Vector
{
}
