<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%-- 出错页: 显示请求属性 errMsg(或 error-page 转来的异常信息), uri 不为空时给出返回链接(BaseServlet.errorPage) --%>
<%!
	static String h(Object o) {
		return o == null ? "" : o.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
%>
<%
	Object uri = request.getAttribute("uri");
	// 经 web.xml 的 error-page 转来时取最内层异常的信息, 否则取 errMsg
	Object err = request.getAttribute("errMsg");
	Throwable t = (Throwable) request.getAttribute("javax.servlet.error.exception");
	if (t != null) {
		while (t.getCause() != null)
			t = t.getCause();
		err = t.getMessage();
	}
%>
<!DOCTYPE html>
<html>
<head><meta charset="GBK"><title>出错</title></head>
<body>
<h2>出错</h2>
<p id="errMsg" style="color:red"><%= h(err) %></p>
<% if (uri != null) { %>
<p><a href="<%= h(uri) %>">返回</a></p>
<% } else { %>
<p><a href="<%= request.getContextPath() %>/main/index.jsp">返回登录页</a></p>
<% } %>
</body>
</html>
