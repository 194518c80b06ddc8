package com.dranetor.sdk.occa.report.data;

import java.util.ArrayList;

/**
 * A list of parameter field values, discrete or range.
 */
public class Values extends ArrayList
{
}
