<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="et.common.bc.client.ClientEnvironment,et.common.bc.client.ManClientEnvironment,et.common.bc.sys.SystemAccountDMO,et.common.bs.industry.SuperDMO,et.common.servlet.ConfigKeyControl,et.common.servlet.ETActionListener,et.common.vo.base.SuperVO,et.common.vo.online.OnlineUsersVO,et.common.vo.sys.SystemAccountVO" %>
<%-- 在线用户管理(仅 root): 选帐套, 列出在线用户与各公司在线人数, 按会话或按用户和公司踢出 --%>
<%!
	static String h(Object o) {
		return o == null ? "" : o.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
%>
<%
	SystemAccountVO sys = (SystemAccountVO) session.getAttribute("system_account");
	if (sys == null || !"root".equals(sys.getPrimaryKey())) {
		request.setAttribute("errMsg", "只有系统管理帐套(root)可以使用本页");
		request.getRequestDispatcher("/EtViewSDK/include/error.jsp").forward(request, response);
		return;
	}
	SystemAccountVO[] accounts = SystemAccountDMO.queryAll();
	String account = request.getParameter("account");
	if ((account == null || account.length() == 0) && accounts.length > 0 && accounts[0] != null)
		account = accounts[0].getPrimaryKey();
	SystemAccountVO accvo = account == null ? null : SystemAccountDMO.findByPrimaryKey(account);
	String msg = null;
	SuperVO[] online = new SuperVO[0];
	if (accvo != null) {
		// 踢出方法按当前线程绑定的帐套取数据库, 这里临时绑定所选帐套
		ClientEnvironment old = ConfigKeyControl.getEnv();
		ManClientEnvironment env = new ManClientEnvironment();
		env.setCurrSysAccount(accvo);
		ConfigKeyControl.setEnv(env);
		try {
			String action = request.getParameter("action");
			if ("POST".equals(request.getMethod()) && "kick".equals(action)) {
				ETActionListener.kickOut(request.getParameter("sessionid"));
				msg = "已踢出会话 " + request.getParameter("sessionid");
			} else if ("POST".equals(request.getMethod()) && "kickuser".equals(action)) {
				ETActionListener.kickOutByUserAndCorp(request.getParameter("user_id"), request.getParameter("corp_id"));
				msg = "已踢出用户 " + request.getParameter("user_id");
			}
			online = new SuperDMO(account).queryBySQL(OnlineUsersVO.class);
			if (online == null)
				online = new SuperVO[0];
		} finally {
			ConfigKeyControl.setEnv(old);
		}
	}
%>
<!DOCTYPE html>
<html>
<head><meta charset="GBK"><title>在线用户管理</title></head>
<body>
<h2>在线用户管理</h2>
<form method="get">帐套
<select name="account">
<% for (SystemAccountVO vo : accounts) { if (vo == null) continue; %>
	<option value="<%= h(vo.getPrimaryKey()) %>" <%= vo.getPrimaryKey().equals(account) ? "selected" : "" %>><%= h(vo.getPrimaryKey()) %> <%= h(vo.getSystemname()) %></option>
<% } %>
</select> <input type="submit" value="查看">
</form>
<% if (msg != null) { %><p id="msg" style="color:red"><%= h(msg) %></p><% } %>
<p>在线用户: <span id="count"><%= online.length %></span></p>
<table border="1" cellspacing="0">
	<tr><th>会话</th><th>用户ID</th><th>公司ID</th><th>公司在线人数</th><th></th></tr>
<% for (SuperVO o : online) { OnlineUsersVO vo = (OnlineUsersVO) o; %>
	<tr class="online">
		<td><%= h(vo.getOnline_user_id()) %></td><td><%= h(vo.getUser_id()) %></td><td><%= h(vo.getCorp_id()) %></td>
		<td><%= ETActionListener.getOnlineUsersNum(account, vo.getCorp_id()) %></td>
		<td>
			<form method="post" style="display:inline"><input type="hidden" name="account" value="<%= h(account) %>"><input type="hidden" name="action" value="kick"><input type="hidden" name="sessionid" value="<%= h(vo.getOnline_user_id()) %>"><input type="submit" value="踢出会话"></form>
			<form method="post" style="display:inline"><input type="hidden" name="account" value="<%= h(account) %>"><input type="hidden" name="action" value="kickuser"><input type="hidden" name="user_id" value="<%= h(vo.getUser_id()) %>"><input type="hidden" name="corp_id" value="<%= h(vo.getCorp_id()) %>"><input type="submit" value="踢出用户"></form>
		</td>
	</tr>
<% } %>
</table>
</body>
</html>
