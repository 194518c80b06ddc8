/*
 * Bundles the parameter fields and database logon infos of a report's state, which
 * ControllerState.createRequestContext fills and RequestContext carries to the source.
 */
package com.dranetor.sdk.occa.report.reportsource;

import com.dranetor.sdk.occa.report.data.ConnectionInfos;
import com.dranetor.sdk.occa.report.data.Fields;

/**
 * The parameter fields and database logon infos of a report's state.
 */
public class ReportStateInfo
{
    /**
     * Null unless set; createRequestContext sets it only when parameter fields are held.
     */
    private Fields parameterFields;

    /**
     * Holds whatever ConnectionInfos object was set, which may be null.
     */
    private ConnectionInfos databaseLogOnInfos;

    public Fields getParameterFields()
    {
        return parameterFields;
    }

    public void setParameterFields(Fields fields)
    {
        parameterFields = fields;
    }

    public ConnectionInfos getDatabaseLogOnInfos()
    {
        return databaseLogOnInfos;
    }

    public void setDatabaseLogOnInfos(ConnectionInfos infos)
    {
        databaseLogOnInfos = infos;
    }
}
