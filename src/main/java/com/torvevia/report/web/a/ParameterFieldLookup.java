/*
 * Gets parameter fields either from what the controller state holds or, through ParametersHelper,
 * from the report source.
 */
package com.torvevia.report.web.a;

import com.dranetor.sdk.occa.report.data.Fields;
import com.dranetor.sdk.occa.report.lib.ReportSDKExceptionBase;
import com.torvevia.report.web.b.ControllerState;
import com.torvevia.report.web.shared.ParametersHelper;

/**
 * Looks up parameter fields.
 */
public class ParameterFieldLookup
{
    /**
     * @return The parameter fields the state holds.
     */
    public Fields getHeldParameterFields(ControllerState state)
    {
        // The held fields are returned as they are, which may be null.
        return state.getParameterFields();
    }

    /**
     * @param verify Whether the source is asked to verify the parameters.
     * @return The report source's fields, through ParametersHelper.getParameters.
     */
    public Fields getSourceParameterFields(ControllerState state, boolean verify) throws ReportSDKExceptionBase
    {
        // The source and the request context are both obtained first, and either step can throw
        // ReportSDKExceptionBase; the -1 is passed through unchanged.
        return ParametersHelper.getParameters(state.getReportSource(), state.createRequestContext(), -1, verify);
    }
}
