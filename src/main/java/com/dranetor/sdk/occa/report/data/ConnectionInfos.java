package com.dranetor.sdk.occa.report.data;

import java.util.ArrayList;

/**
 * A list of database connection infos.
 */
public class ConnectionInfos extends ArrayList
{
}
