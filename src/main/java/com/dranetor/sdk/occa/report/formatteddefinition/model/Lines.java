package com.dranetor.sdk.occa.report.formatteddefinition.model;

import java.util.Vector;

/**
 * A raw Vector of lines.
 */
public class Lines extends Vector
{
}
