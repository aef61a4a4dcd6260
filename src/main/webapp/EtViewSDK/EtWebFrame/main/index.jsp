<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="et.common.util.treeview.TreeViewManager,et.common.vo.pub.UserVO,et.common.vo.pub.CorpVO,et.common.vo.sys.SystemAccountVO" %>
<%-- 主框架: 显示会话中的功能树 tvm(TreeViewManager 的 HTML), 节点链接经 login/LoginSM?flag=功能ID 打开 --%>
<%!
	static String h(Object o) {
		return o == null ? "" : o.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
%>
<%
	String ctx = request.getContextPath();
	TreeViewManager tvm = (TreeViewManager) session.getAttribute("tvm");
	SystemAccountVO sysvo = (SystemAccountVO) session.getAttribute("system_account");
	UserVO user = (UserVO) session.getAttribute("user");
	CorpVO corp = (CorpVO) session.getAttribute("corp");
%>
<!DOCTYPE html>
<html>
<head><meta charset="GBK"><base href="<%= ctx %>/"><title>功能树</title></head>
<body>
<% if (tvm == null || user == null) { %>
<p>没有登录或登录已失效, 请<a href="main/index.jsp">重新登录</a>。</p>
<% } else { %>
<p>帐套: <%= h(sysvo == null ? "" : sysvo.getSystemname()) %>
	用户: <%= h(user.getUser_code()) %> <%= h(user.getUser_name()) %>
	公司: <%= h(corp == null ? "" : corp.getUnitname()) %>
	日期: <%= h(session.getAttribute("login_date")) %>
	| <a href="common/powermanage/powermanage.jsp">权限维护</a>
	| <a href="login/LoginSM?flag=relogin">重新登录</a>
	| <a href="login/LoginSM?flag=exit">安全退出</a></p>
<div id="tree">
<%= tvm.getExtHTML() %>
</div>
<% } %>
</body>
</html>
