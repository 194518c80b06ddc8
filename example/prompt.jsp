<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/dranetor-report-viewer" prefix="rpt" %>
<html><head><title>Parameter prompting</title></head><body>
<rpt:viewer viewerName="prompt" reportSourceVar="promptSource" allowParameterPrompting="true"
    toolPanelViewType="parameterPanel">
  <rpt:report reportName="example/reports/prompt.report"/>
</rpt:viewer>
</body></html>
