<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/dranetor-report-viewer" prefix="rpt" %>
<html><head><title>Database logon prompting</title></head><body>
<rpt:viewer viewerName="logon" reportSourceVar="logonSource" allowDatabaseLogonPrompting="true">
  <rpt:report reportName="example/reports/logon.report"/>
</rpt:viewer>
</body></html>
