/*
 * Holds everything a report controller keeps between calls: the report source or the name it is
 * built from, the logon infos, parameter fields and selection formulas handed to that source, and
 * the viewer's display settings. getReportSource creates the source lazily by reflection through
 * the named factory, or the default one, and caches it until setReportName clears it.
 * createRequestContext packs the held values into a RequestContext for each call to the source.
 * dispose releases the source and marks the state disposed.
 */
package com.torvevia.report.web.b;

import com.dranetor.report.web.viewer.CrDocumentViewTypeEnum;
import com.dranetor.report.web.viewer.CrHtmlUnitEnum;
import com.dranetor.report.web.viewer.CrPrintMode;
import com.dranetor.report.web.viewer.CrToolPanelViewTypeEnum;
import com.dranetor.sdk.occa.report.data.ConnectionInfos;
import com.dranetor.sdk.occa.report.data.Fields;
import com.dranetor.sdk.occa.report.lib.ReportSDKExceptionBase;
import com.dranetor.sdk.occa.report.reportsource.IReportSource;
import com.dranetor.sdk.occa.report.reportsource.IReportSourceFactory;
import com.dranetor.sdk.occa.report.reportsource.PromptingRequestInfo;
import com.dranetor.sdk.occa.report.reportsource.ReportStateInfo;
import com.dranetor.sdk.occa.report.reportsource.RequestContext;
import com.torvevia.report.web.shared.ParametersHelper;

import java.util.HashMap;
import java.util.Locale;

/**
 * The state of a report controller: the report source, what is handed to it, and the viewers'
 * settings.
 */
public class ControllerState
{
    /**
     * The factory used when none is named: the report engine's.
     */
    public static final String DEFAULT_FACTORY =
        "com.dranetor.reports.reportengineinterface.JPEReportSourceFactory";

    /**
     * Keyed by whatever the caller uses; ReportController looks up its navigation listener by the
     * listener interface's Class object.
     */
    private HashMap listeners = new HashMap();

    /**
     * Null until set directly or until getReportSource builds it from reportName.
     */
    private IReportSource reportSource;

    /**
     * When set, getReportSource builds the source from it through the factory.
     */
    private String reportName;

    private String factoryName;

    /**
     * Null means the JVM default locale is used.
     */
    private Locale productLocale;

    private String selectionFormula;

    private String viewTimeSelectionFormula;

    private String styleSheet;

    private boolean logonPrompt = true;

    private boolean parameterPrompt = true;

    /**
     * Default 96; stored as given.
     */
    private int renderingDPI = 96;

    /**
     * Set only by dispose and never reset.
     */
    private boolean disposed = false;

    private ConnectionInfos logonInfos;

    /**
     * Copied into each request context only when it holds at least one field.
     */
    private Fields parameterFields;

    /**
     * Default false, so a refresh clears the parameter values.
     */
    private boolean reuseParameterValues = false;

    private String hyperlinkTarget;

    /**
     * Default 100; not checked.
     */
    private int zoomFactor = 100;

    private boolean bestFitPage = false;

    private boolean displayPage = true;

    private boolean displayToolbar = true;

    private boolean enableDrillDown = true;

    private boolean hasExportButton = true;

    private boolean hasGotoPageButton = true;

    private boolean hasLogo = true;

    private boolean hasPageNavigationButtons = true;

    private boolean hasPrintButton = true;

    private boolean hasRefreshButton = true;

    private boolean hasSearchButton = true;

    private boolean hasToggleGroupTreeButton = true;

    private boolean hasToggleParameterPanelButton = true;

    private boolean hasDrilldownTabs = true;

    private boolean hasZoomFactorList = true;

    /**
     * Default 200, read together with toolPanelWidthUnit, which is pixel by default.
     */
    private int toolPanelWidth = 200;

    private CrHtmlUnitEnum toolPanelWidthUnit = CrHtmlUnitEnum.pixel;

    private CrToolPanelViewTypeEnum toolPanelViewType = CrToolPanelViewTypeEnum.groupTree;

    private CrDocumentViewTypeEnum documentViewType = CrDocumentViewTypeEnum.printLayout;

    private CrPrintMode printMode = CrPrintMode.PDF;

    /**
     * @return The listeners, keyed by the control.
     */
    public HashMap getListeners()
    {
        // Returned live, so callers register and remove listeners in place.
        return listeners;
    }

    public void setReportSource(IReportSource source)
    {
        // Does not change reportName, so if this is later set to null the name can build a new
        // source.
        reportSource = source;
    }

    /**
     * Sets the report name; the source is created from it on its next use.
     */
    public void setReportName(String name)
    {
        reportName = name;
        // Drops the reference to any earlier source so that the next getReportSource call builds
        // one for the new name; the old source is not disposed here.
        reportSource = null;
    }

    /**
     * @return Whether a report source or a report name is set.
     */
    public boolean hasReport()
    {
        // Only the fields are checked; nothing is created.
        return reportSource != null || reportName != null;
    }

    /**
     * @return The report source, created from the report name through the factory on first use.
     */
    public IReportSource getReportSource() throws ReportSDKExceptionBase
    {
        // Builds the source only once: after that the cached source is returned until
        // setReportName or setReportSource changes it.
        if (reportSource == null && reportName != null)
        {
            IReportSourceFactory factory;
            try
            {
                // The cast is inside the try, so a class that is not an IReportSourceFactory is
                // wrapped the same way as a missing class or a failed instantiation.
                factory = (IReportSourceFactory)Class.forName(getReportSourceClassFactoryName()).newInstance();
            }
            catch (Exception e)
            {
                // Any reflection failure becomes a ReportSDKExceptionBase with this fixed code,
                // the class name in the message, and the original cause.
                throw new ReportSDKExceptionBase(-2147215357, "Cannot create the report source factory " + getReportSourceClassFactoryName(), e);
            }
            // Exceptions from the factory itself pass through unwrapped, and reportSource then
            // stays null.
            reportSource = factory.createReportSource(reportName, getProductLocale());
        }
        return reportSource;
    }

    /**
     * @return The report source factory class name.
     */
    public String getReportSourceClassFactoryName()
    {
        // Without a set name, the default factory constant is used.
        return factoryName != null ? factoryName : DEFAULT_FACTORY;
    }

    public void setReportSourceClassFactoryName(String name)
    {
        factoryName = name;
    }

    /**
     * @return The product locale, or the default locale when none is set.
     */
    public Locale getProductLocale()
    {
        // The default is read on each call, so it follows later changes to the JVM default.
        return productLocale != null ? productLocale : Locale.getDefault();
    }

    public void setProductLocale(Locale locale)
    {
        productLocale = locale;
    }

    /**
     * @return The request context that hands the held parameter values, merged into the source's
     * fields, the logon infos and both selection formulas to the source.
     */
    public RequestContext createRequestContext() throws ReportSDKExceptionBase
    {
        RequestContext context = new RequestContext();
        ReportStateInfo stateInfo = new ReportStateInfo();
        // Held fields are merged only if at least one exists and a source can be had; this may
        // create the source. Otherwise the state info's parameter fields stay null.
        if (parameterFields != null && parameterFields.size() > 0 && getReportSource() != null)
        {
            // The source's fields are fetched with a default request, and the held values are
            // merged into them by ParametersHelper.
            Fields sourceFields = getReportSource().getPromptParameterFields(new PromptingRequestInfo());
            stateInfo.setParameterFields(ParametersHelper.MergeParameterFields(parameterFields, sourceFields));
        }
        // Passed as held, which may be null.
        stateInfo.setDatabaseLogOnInfos(logonInfos);
        context.setReportStateInfo(stateInfo);
        context.setSelectionFormula(selectionFormula);
        // Both formulas are copied as they stand; null formulas stay null.
        context.setViewTimeSelectionFormula(viewTimeSelectionFormula);
        return context;
    }

    public String getSelectionFormula()
    {
        return selectionFormula;
    }

    public void setSelectionFormula(String formula)
    {
        selectionFormula = formula;
    }

    public String getViewTimeSelectionFormula()
    {
        return viewTimeSelectionFormula;
    }

    public void setViewTimeSelectionFormula(String formula)
    {
        viewTimeSelectionFormula = formula;
    }

    public String getStyleSheetFileName()
    {
        return styleSheet;
    }

    public void setStyleSheetFileName(String fileName)
    {
        styleSheet = fileName;
    }

    public boolean isEnableLogonPrompt()
    {
        return logonPrompt;
    }

    public void setEnableLogonPrompt(boolean enabled)
    {
        logonPrompt = enabled;
    }

    public boolean isEnableParameterPrompt()
    {
        return parameterPrompt;
    }

    public void setEnableParameterPrompt(boolean enabled)
    {
        parameterPrompt = enabled;
    }

    public int getRenderingDPI()
    {
        return renderingDPI;
    }

    public void setRenderingDPI(int dpi)
    {
        renderingDPI = dpi;
    }

    /**
     * @return Whether the state is disposed.
     */
    public boolean isDisposed()
    {
        return disposed;
    }

    /**
     * Disposes the report source; from then on isDisposed() is true.
     */
    public void dispose()
    {
        // With no source created yet, only the flag changes. The reference is not cleared, so
        // getReportSource still returns the disposed source.
        if (reportSource != null)
            reportSource.dispose();
        disposed = true;
    }

    public ConnectionInfos getLogonInfos()
    {
        return logonInfos;
    }

    public void setLogonInfos(ConnectionInfos infos)
    {
        // The object is stored as given, so later changes to it show up in the next request
        // context.
        logonInfos = infos;
    }

    public Fields getParameterFields()
    {
        return parameterFields;
    }

    public void setParameterFields(Fields fields)
    {
        // ReportController.refresh replaces this with cleared fields unless reuse is on.
        parameterFields = fields;
    }

    public boolean isReuseParameterValuesOnRefresh()
    {
        return reuseParameterValues;
    }

    public void setReuseParameterValuesOnRefresh(boolean reuse)
    {
        // Read by ReportController.refresh to decide whether parameter values are cleared.
        reuseParameterValues = reuse;
    }

    public String getHyperlinkTarget()
    {
        return hyperlinkTarget;
    }

    public void setHyperlinkTarget(String target)
    {
        // Null until set; not checked.
        hyperlinkTarget = target;
    }

    public int getZoomFactor()
    {
        return zoomFactor;
    }

    public void setZoomFactor(int zoom)
    {
        // Stored as given, with no range check.
        zoomFactor = zoom;
    }

    public boolean isBestFitPage()
    {
        return bestFitPage;
    }

    public void setBestFitPage(boolean value)
    {
        bestFitPage = value;
    }

    public boolean isDisplayPage()
    {
        return displayPage;
    }

    public void setDisplayPage(boolean value)
    {
        displayPage = value;
    }

    public boolean isDisplayToolbar()
    {
        return displayToolbar;
    }

    public void setDisplayToolbar(boolean value)
    {
        displayToolbar = value;
    }

    public boolean isEnableDrillDown()
    {
        return enableDrillDown;
    }

    public void setEnableDrillDown(boolean value)
    {
        enableDrillDown = value;
    }

    public boolean hasExportButton()
    {
        return hasExportButton;
    }

    public void setHasExportButton(boolean value)
    {
        hasExportButton = value;
    }

    public boolean hasGotoPageButton()
    {
        return hasGotoPageButton;
    }

    public void setHasGotoPageButton(boolean value)
    {
        hasGotoPageButton = value;
    }

    public boolean hasLogo()
    {
        return hasLogo;
    }

    public void setHasLogo(boolean value)
    {
        hasLogo = value;
    }

    public boolean hasPageNavigationButtons()
    {
        return hasPageNavigationButtons;
    }

    public void setHasPageNavigationButtons(boolean value)
    {
        hasPageNavigationButtons = value;
    }

    public boolean hasPrintButton()
    {
        return hasPrintButton;
    }

    public void setHasPrintButton(boolean value)
    {
        hasPrintButton = value;
    }

    public boolean hasRefreshButton()
    {
        return hasRefreshButton;
    }

    public void setHasRefreshButton(boolean value)
    {
        hasRefreshButton = value;
    }

    public boolean hasSearchButton()
    {
        return hasSearchButton;
    }

    public void setHasSearchButton(boolean value)
    {
        hasSearchButton = value;
    }

    public boolean hasToggleGroupTreeButton()
    {
        return hasToggleGroupTreeButton;
    }

    public void setHasToggleGroupTreeButton(boolean value)
    {
        hasToggleGroupTreeButton = value;
    }

    public boolean hasToggleParameterPanelButton()
    {
        return hasToggleParameterPanelButton;
    }

    public void setHasToggleParameterPanelButton(boolean value)
    {
        hasToggleParameterPanelButton = value;
    }

    public boolean hasDrilldownTabs()
    {
        return hasDrilldownTabs;
    }

    public void setHasDrilldownTabs(boolean value)
    {
        hasDrilldownTabs = value;
    }

    public boolean hasZoomFactorList()
    {
        return hasZoomFactorList;
    }

    public void setHasZoomFactorList(boolean value)
    {
        hasZoomFactorList = value;
    }

    public int getToolPanelWidth()
    {
        return toolPanelWidth;
    }

    public void setToolPanelWidth(int value)
    {
        toolPanelWidth = value;
    }

    public CrHtmlUnitEnum getToolPanelWidthUnit()
    {
        return toolPanelWidthUnit;
    }

    public void setToolPanelWidthUnit(CrHtmlUnitEnum value)
    {
        toolPanelWidthUnit = value;
    }

    public CrToolPanelViewTypeEnum getToolPanelViewType()
    {
        return toolPanelViewType;
    }

    public void setToolPanelViewType(CrToolPanelViewTypeEnum value)
    {
        toolPanelViewType = value;
    }

    public CrDocumentViewTypeEnum getDocumentViewType()
    {
        return documentViewType;
    }

    public void setDocumentViewType(CrDocumentViewTypeEnum value)
    {
        documentViewType = value;
    }

    public CrPrintMode getPrintMode()
    {
        return printMode;
    }

    public void setPrintMode(CrPrintMode value)
    {
        printMode = value;
    }
}
