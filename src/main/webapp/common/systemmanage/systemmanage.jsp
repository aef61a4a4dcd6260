<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="et.common.bc.sys.SystemAccountDMO,et.common.property.XMLProperties,et.common.vo.sys.SystemAccountVO" %>
<%-- 账套管理(仅 root): 列出、保存、删除 common_config.xml 中的帐套, 修改 root 口令 --%>
<%!
	static String h(Object o) {
		return o == null ? "" : o.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
	static String p(HttpServletRequest request, String name) {
		String v = request.getParameter(name);
		return v == null ? "" : v.trim();
	}
	static boolean isAccount(String key) {
		for (SystemAccountVO vo : SystemAccountDMO.queryAll())
			if (vo != null && vo.getPrimaryKey().equals(key))
				return true;
		return false;
	}
%>
<%
	request.setCharacterEncoding("GBK");
	SystemAccountVO sys = (SystemAccountVO) session.getAttribute("system_account");
	if (sys == null || !"root".equals(sys.getPrimaryKey())) {
		request.setAttribute("errMsg", "只有系统管理帐套(root)可以使用本页");
		request.getRequestDispatcher("/EtViewSDK/include/error.jsp").forward(request, response);
		return;
	}
	String msg = null;
	String action = p(request, "action");
	String key = p(request, "key");
	if ("POST".equals(request.getMethod())) {
		if (action.equals("save")) {
			// 帐套名是 common_config.xml 的顶层元素名; 只能改已有帐套或新建一个不与其他顶层元素重名的帐套
			boolean free = new XMLProperties("common_config.xml").getChildrenProperties(key).length == 0;
			if (!key.matches("[A-Za-z][A-Za-z0-9_]*") || !(isAccount(key) || free)) {
				msg = "帐套名不合法或与其他配置重名: " + key;
			} else {
				SystemAccountVO vo = new SystemAccountVO(key);
				vo.setSystemname(p(request, "systemname"));
				vo.setDatabaseType(p(request, "databaseType"));
				vo.setHost(p(request, "host"));
				vo.setDatabaseName(p(request, "databaseName"));
				vo.setDatabasePort(p(request, "databasePort"));
				vo.setDatabaseUser(p(request, "databaseUser"));
				vo.setDatabasePassword(p(request, "databasePassword"));
				SystemAccountDMO.update(vo);
				msg = "已保存帐套 " + key;
			}
		} else if (action.equals("delete")) {
			if (isAccount(key)) {
				SystemAccountDMO.delete(key);
				msg = "已删除帐套 " + key;
			} else {
				msg = "没有帐套 " + key;
			}
		} else if (action.equals("password")) {
			if (p(request, "password").length() == 0) {
				msg = "口令不能为空";
			} else {
				SystemAccountDMO.setSystemPassword(p(request, "password"));
				msg = "root 口令已修改";
			}
		}
	}
	SystemAccountVO edit = key.length() > 0 ? SystemAccountDMO.findByPrimaryKey(key) : null;
	if (edit == null)
		edit = new SystemAccountVO(key);
%>
<!DOCTYPE html>
<html>
<head><meta charset="GBK"><title>账套管理</title></head>
<body>
<h2>账套管理</h2>
<% if (msg != null) { %><p id="msg" style="color:red"><%= h(msg) %></p><% } %>
<table border="1" cellspacing="0">
	<tr><th>帐套</th><th>名称</th><th>数据库类型</th><th>主机</th><th>数据库</th><th>端口</th><th>用户</th><th></th></tr>
<% for (SystemAccountVO vo : SystemAccountDMO.queryAll()) { if (vo == null) continue; %>
	<tr class="account">
		<td><a href="?key=<%= h(vo.getPrimaryKey()) %>"><%= h(vo.getPrimaryKey()) %></a></td>
		<td><%= h(vo.getSystemname()) %></td><td><%= h(vo.getDatabaseType()) %></td><td><%= h(vo.getHost()) %></td>
		<td><%= h(vo.getDatabaseName()) %></td><td><%= h(vo.getDatabasePort()) %></td><td><%= h(vo.getDatabaseUser()) %></td>
		<td><form method="post" style="margin:0"><input type="hidden" name="action" value="delete"><input type="hidden" name="key" value="<%= h(vo.getPrimaryKey()) %>"><input type="submit" value="删除"></form></td>
	</tr>
<% } %>
</table>
<h3>保存帐套</h3>
<form method="post">
<input type="hidden" name="action" value="save">
<table>
	<tr><td>帐套</td><td><input name="key" value="<%= h(edit.getPrimaryKey()) %>"></td></tr>
	<tr><td>名称</td><td><input name="systemname" value="<%= h(edit.getSystemname()) %>"></td></tr>
	<tr><td>数据库类型</td><td><input name="databaseType" value="<%= h(edit.getDatabaseType()) %>"> (H2、Oracle、SQLSERVER)</td></tr>
	<tr><td>主机</td><td><input name="host" value="<%= h(edit.getHost()) %>"></td></tr>
	<tr><td>数据库</td><td><input name="databaseName" value="<%= h(edit.getDatabaseName()) %>"></td></tr>
	<tr><td>端口</td><td><input name="databasePort" value="<%= h(edit.getDatabasePort()) %>"></td></tr>
	<tr><td>用户</td><td><input name="databaseUser" value="<%= h(edit.getDatabaseUser()) %>"></td></tr>
	<tr><td>口令</td><td><input type="password" name="databasePassword" value="<%= h(edit.getDatabasePassword()) %>"></td></tr>
</table>
<input type="submit" value="保存">
</form>
<h3>修改 root 口令</h3>
<form method="post">
<input type="hidden" name="action" value="password">
<input type="password" name="password"> <input type="submit" value="修改">
</form>
</body>
</html>
