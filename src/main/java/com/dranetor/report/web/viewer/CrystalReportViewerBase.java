package com.dranetor.report.web.viewer;

/**
 * The base of the viewers.
 */
public abstract class CrystalReportViewerBase extends ReportServerControl
{
    /**
     * @return The frame that hyperlinks open in.
     */
    public String getHyperlinkTarget()
    {
        return do_().b().a4();
    }

    /**
     * Sets the frame that hyperlinks open in.
     */
    public void setHyperlinkTarget(String target)
    {
        do_().b().setHyperlinkTarget(target);
    }
}
