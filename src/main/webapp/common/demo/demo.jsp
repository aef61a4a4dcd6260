<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="et.common.bc.bill.ModuelPowerBO" %>
<%-- 示例功能节点页(demo.sql 登记的功能 /common/demo/demo): 显示 ControlServlet 转来的 reportUrl, 写出本节点经岗位授权的单据模板脚本地址 --%>
<%!
	static String h(Object o) {
		return o == null ? "" : o.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
%>
<%
	if (session.getAttribute("user") == null) {
		request.setAttribute("errMsg", "没有登录或登录已失效");
		request.getRequestDispatcher("/EtViewSDK/include/error.jsp").forward(request, response);
		return;
	}
%>
<!DOCTYPE html>
<html>
<head><meta charset="GBK"><title>示例节点</title>
<%= new ModuelPowerBO(request).GetModuelFromGroup() %></head>
<body>
<h2>示例节点</h2>
<p>报表服务器: <span id="reportUrl"><%= h(request.getParameter("reportUrl")) %></span></p>
<p><a href="<%= request.getContextPath() %>/EtViewSDK/EtWebFrame/main/index.jsp">返回功能树</a></p>
</body>
</html>
