<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="et.common.config.Constants,et.common.logging.Log,et.common.logging.LogFactory" %>
<%-- 日志级别管理(仅 root): 按类名取日志对象, 经 Log.setLevel 改级别(值为 log4j 的级别数值) --%>
<%!
	static String h(Object o) {
		return o == null ? "" : o.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
	static final String[] NAMES = { "TRACE", "DEBUG", "INFO", "WARN", "ERROR", "FATAL", "OFF" };
	static final int[] LEVELS = { 5000, 10000, 20000, 30000, 40000, 50000, Integer.MAX_VALUE };
%>
<%
	et.common.vo.sys.SystemAccountVO sys = (et.common.vo.sys.SystemAccountVO) session.getAttribute("system_account");
	if (sys == null || !"root".equals(sys.getPrimaryKey())) {
		request.setAttribute("errMsg", "只有系统管理帐套(root)可以使用本页");
		request.getRequestDispatcher("/EtViewSDK/include/error.jsp").forward(request, response);
		return;
	}
	String cls = request.getParameter("cls");
	if (cls == null || cls.trim().length() == 0)
		cls = "et.common.servlet.ControlServlet";
	cls = cls.trim();
	String msg = null;
	String current = null;
	try {
		Log log = LogFactory.getLog(Constants.COMMON_CONFIGKEY, Class.forName(cls));
		String level = request.getParameter("level");
		if ("POST".equals(request.getMethod()) && level != null) {
			log.setLevel(Integer.parseInt(level));
			msg = "已修改 " + cls + " 的日志级别";
		}
		current = log.getLevelName();
	} catch (ClassNotFoundException e) {
		msg = "找不到类: " + cls;
	}
%>
<!DOCTYPE html>
<html>
<head><meta charset="GBK"><title>日志级别管理</title></head>
<body>
<h2>日志级别管理</h2>
<% if (msg != null) { %><p id="msg" style="color:red"><%= h(msg) %></p><% } %>
<form method="post">
<table>
	<tr><td>类名</td><td><input name="cls" size="50" value="<%= h(cls) %>"></td></tr>
	<tr><td>当前级别</td><td id="level"><%= h(current) %></td></tr>
	<tr><td>新级别</td><td><select name="level">
<% for (int i = 0; i < NAMES.length; i++) { %>
		<option value="<%= LEVELS[i] %>" <%= NAMES[i].equals(current) ? "selected" : "" %>><%= NAMES[i] %></option>
<% } %>
	</select></td></tr>
</table>
<input type="submit" value="修改">
</form>
</body>
</html>
