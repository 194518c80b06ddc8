/*
 * Gets database logon infos either from what the controller state holds or from the report source
 * itself.
 */
package com.torvevia.report.web.a;

import com.dranetor.sdk.occa.report.data.ConnectionInfos;
import com.dranetor.sdk.occa.report.lib.ReportSDKExceptionBase;
import com.dranetor.sdk.occa.report.reportsource.IReportSource;
import com.torvevia.report.web.b.ControllerState;

/**
 * Looks up database logon infos.
 */
public class LogonInfoLookup
{
    /**
     * @return The logon infos the state holds.
     */
    public static ConnectionInfos getHeldLogonInfos(ControllerState state)
    {
        // Returns the held object itself, which may be null; this method is static, unlike
        // getSourceLogonInfos.
        return state.getLogonInfos();
    }

    /**
     * @return The report source's own logon infos, or null without a source.
     */
    public ConnectionInfos getSourceLogonInfos(ControllerState state, boolean ignored) throws ReportSDKExceptionBase
    {
        IReportSource source = state.getReportSource();
        // No source gives null. Otherwise the source is called with a fresh request context, and
        // building that context may itself call the source for its parameter fields.
        return source == null ? null : source.getDatabaseLogonInfos(state.createRequestContext());
    }
}
