<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/dranetor-report-viewer" prefix="rpt" %>
<html><head><title>Report parts viewer</title></head><body>
<rpt:partsViewer viewerName="parts" reportSourceVar="partsSource" numberOfRecords="3"
    title="Sales by Customer" border="true" showHeadings="true"
    showPageNavigationLinks="true" allowDrillDown="true"
    enableImageForMobileDevices="true" mobileDevicesCharset="ISO-8859-1">
  <rpt:report reportName="example/reports/sales.report"/>
</rpt:partsViewer>
</body></html>
