package com.dranetor.report.web.viewer.taglib;

import com.dranetor.report.web.viewer.CrystalReportViewerBase;

import javax.servlet.jsp.JspException;

/**
 * Base class for the viewer and parts viewer
 */
abstract class ViewerBaseTag extends ReportServerControlTag {
    private CrystalReportViewerBase getViewerBase() {
        // Throws ClassCastException unless the subclass's createServerControl produced a
        // CrystalReportViewerBase.
        return (CrystalReportViewerBase)getServerControl();
    }

    /**
     * The <CODE>hyperlinkTarget</CODE> property contains the name 
     * of the frame where you want the report to be redirected when 
     * the user clicks on a link to a Web page.
     * 
     * @param target Frame name where the report should be redirected to
     * @throws JspException 
     */
    public void setHyperlinkTarget(String target) throws JspException {
        // Null is rejected, but an empty frame name is passed through.
        if (target == null)
            throw new JspException(new IllegalArgumentException());

        getViewerBase().setHyperlinkTarget(target);
    }
}
