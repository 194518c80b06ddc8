package com.torvevia.report.web.a;

import com.dranetor.sdk.occa.report.data.ConnectionInfos;
import com.dranetor.sdk.occa.report.lib.ReportSDKExceptionBase;
import com.dranetor.sdk.occa.report.reportsource.IReportSource;

/**
 * Looks up database logon infos.
 */
public class LogonInfoLookup
{
    /**
     * @return The logon infos the state holds.
     */
    public static ConnectionInfos new__2(com.torvevia.report.web.b.ControllerState state)
    {
        return state.getLogonInfos();
    }

    /**
     * @return The report source's own logon infos, or null without a source.
     */
    public ConnectionInfos a(com.torvevia.report.web.b.ControllerState state, boolean ignored) throws ReportSDKExceptionBase
    {
        IReportSource source = state.af();
        return source == null ? null : source.getDatabaseLogonInfos(state.createRequestContext());
    }
}
