<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="et.common.bc.pub.PowerManageBO,et.common.bs.industry.SuperDMO,et.common.vo.base.SuperVO,et.common.vo.pub.*" %>
<%-- 权限维护(登录用户): 选用户维护其公司与功能, 选岗位维护其用户与功能; 经 PowerManageBO 的查询与保存(way=Conform, selectedresult 为勾选的ID) --%>
<%!
	static String h(Object o) {
		return o == null ? "" : o.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
	static String p(HttpServletRequest request, String name) {
		String v = request.getParameter(name);
		return v == null ? "" : v.trim();
	}
	/** 一组勾选框: 已授权的勾上; 字段依次为 ID、编码、名称 */
	static String boxes(String title, SuperVO[] vos, String[] fields, boolean on) {
		StringBuilder sb = new StringBuilder("<h4>" + title + "</h4>\n");
		for (SuperVO vo : vos)
			sb.append("<label><input type=\"checkbox\" value=\"").append(h(vo.getAttributeValue(fields[0]))).append(on ? "\" checked> " : "\"> ")
				.append(h(vo.getAttributeValue(fields[1]))).append(" ").append(h(vo.getAttributeValue(fields[2]))).append("</label><br>\n");
		return sb.toString();
	}
	/** 提交勾选结果的表单 */
	static String form(String title, String key, String id, String action, SuperVO[] granted, SuperVO[] others, String[] fields) {
		return "<form method=\"post\" action=\"powermanage.jsp\" onsubmit=\"return pick(this)\"><h3>" + title + "</h3>\n"
			+ "<input type=\"hidden\" name=\"way\" value=\"Conform\"><input type=\"hidden\" name=\"selectedresult\">"
			+ "<input type=\"hidden\" name=\"" + key + "\" value=\"" + h(id) + "\"><input type=\"hidden\" name=\"action\" value=\"" + action + "\">\n"
			+ boxes("已授权", granted, fields, true) + boxes("未授权", others, fields, false)
			+ "<input type=\"submit\" value=\"保存\"></form>\n";
	}
	static final String[] CORP = { "corp_id", "unitcode", "unitname" };
	static final String[] USER = { "userandcorp_id", "user_code", "user_name" };
	static final String[] FUN = { "fun_id", "fun_code", "fun_name" };
%>
<%
	if (session.getAttribute("user") == null) {
		request.setAttribute("errMsg", "没有登录或登录已失效");
		request.getRequestDispatcher("/EtViewSDK/include/error.jsp").forward(request, response);
		return;
	}
	PowerManageBO bo = new PowerManageBO(request);
	String uc = p(request, "uc"), group = p(request, "group"), action = p(request, "action");
	String user_id = uc.length() == 0 ? "" : ((UserandcorpVO) new SuperDMO().findByPrimaryKey(UserandcorpVO.class, uc)).getUser_id();
	String msg = null;
	if ("POST".equals(request.getMethod())) {
		try {
			if (action.equals("corp"))
				bo.saveUserAndCorp(user_id);
			else if (action.equals("user"))
				bo.saveUserAndGroup(group);
			else if (uc.length() > 0)
				bo.saveFunAndUser(uc);
			else
				bo.saveFunAndGroup(group);
		} catch (Exception e) {
			msg = e.getMessage();
		}
	}
%>
<!DOCTYPE html>
<html>
<head><meta charset="GBK"><title>权限维护</title>
<%-- 经功能节点(/login/LoginSM?flag=...)转来时, 链接与表单仍指向本页 --%>
<base href="<%= request.getContextPath() %>/common/powermanage/powermanage.jsp"></head>
<body>
<h2>权限维护</h2>
<% if (msg != null) { %><p id="msg" style="color:red"><%= h(msg) %></p><% } %>
<p>用户:
<% for (UserandcorpVO u : bo.queryUCByNotInGroup("")) { %>
	<a href="?uc=<%= h(u.getUserandcorp_id()) %>"><%= h(u.getUser_code()) %> <%= h(u.getUser_name()) %></a>
<% } %></p>
<p>岗位:
<% for (SuperVO g : new SuperDMO().queryByCorp(GroupVO.class)) { %>
	<a href="?group=<%= h(g.getPrimaryKey()) %>"><%= h(g.getAttributeValue("group_name")) %></a>
<% } %></p>
<% if (uc.length() > 0) { %>
<%= form("用户的公司", "uc", uc, "corp", bo.queryCorpByUser(user_id), bo.queryCorpByNotInUser(user_id), CORP) %>
<%= form("用户的功能", "uc", uc, "fun", bo.queryFunByUser(uc), bo.queryFunByNotInUser(uc), FUN) %>
<% } else if (group.length() > 0) { %>
<%= form("岗位的用户", "group", group, "user", bo.queryUCByGroup(group), bo.queryUCByNotInGroup(group), USER) %>
<%= form("岗位的功能", "group", group, "fun", bo.queryFunByGroup(group), bo.queryFunByNotInGroup(group), FUN) %>
<% } %>
<p><a href="<%= request.getContextPath() %>/EtViewSDK/EtWebFrame/main/index.jsp">返回功能树</a></p>
<script>
// 把勾选的ID以逗号连接为 selectedresult
function pick(f) {
	var ids = [];
	for (var i = 0; i < f.elements.length; i++)
		if (f.elements[i].type == 'checkbox' && f.elements[i].checked)
			ids.push(f.elements[i].value);
	f.selectedresult.value = ids.join(',');
	return true;
}
</script>
</body>
</html>
