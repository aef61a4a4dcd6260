<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%-- 登录页: 表单提交到 login/LoginSM; msg 为登录结果或提示(ControlServlet 放在会话中) --%>
<%!
	static String h(Object o) {
		return o == null ? "" : o.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
%>
<%
	String ctx = request.getContextPath();
	Object msg = session.getAttribute("msg");
	if ("relogin".equals(msg))
		msg = "已注销, 请安全退出后重新登录";
	String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
%>
<!DOCTYPE html>
<html>
<head><meta charset="GBK"><title>系统登录</title></head>
<body>
<h2>系统登录</h2>
<% if (msg != null) { %><p id="msg" style="color:red"><%= h(msg) %></p><% } %>
<% if (session.getAttribute("system_account") != null) { %>
<p>本会话已登录帐套, <a href="<%= ctx %>/login/LoginSM?flag=exit">安全退出</a>后才能重新登录。</p>
<% } %>
<form method="post" action="<%= ctx %>/login/LoginSM">
<table>
	<tr><td>帐套</td><td><input name="system_account" value="et"> (系统管理用 root)</td></tr>
	<tr><td>用户</td><td><input name="user_code"></td></tr>
	<tr><td>口令</td><td><input type="password" name="user_password"></td></tr>
	<tr><td>公司编码</td><td><input name="corp_code"></td></tr>
	<tr><td>业务日期</td><td><input name="login_date" value="<%= today %>"> (yyyy-MM-dd)</td></tr>
</table>
<input type="submit" value="登录">
</form>
</body>
</html>
