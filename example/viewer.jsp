<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/dranetor-report-viewer" prefix="rpt" %>
<html><head><title>Report viewer</title></head><body>
<rpt:viewer viewerName="sales" reportSourceVar="salesSource" reportSourceType="reportingComponent"
    width="900" height="700" displayToolbar="true" toolPanelViewType="groupTree"
    toolPanelWidth="200" toolPanelWidthUnit="pixel" allowDrillDown="true" printMode="pdf"
    zoomPercentage="100" documentViewType="printLayout">
  <rpt:report reportName="example/reports/sales.report"/>
</rpt:viewer>
</body></html>
