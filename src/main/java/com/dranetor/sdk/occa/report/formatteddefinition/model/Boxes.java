package com.dranetor.sdk.occa.report.formatteddefinition.model;

import java.util.Vector;

/**
 * A raw Vector of the boxes drawn on a page.
 */
public class Boxes extends Vector
{
}
