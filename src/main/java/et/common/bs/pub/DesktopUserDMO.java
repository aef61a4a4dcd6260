/*
 * Reads the current user's workbench data from the database: the user's groups, the top-level and
 * widget function nodes the user may open in the current corporation, and the functions under a
 * given code. Each method takes the user, and where needed the corporation, from
 * ConfigKeyControl.getEnv(). It adds bind values with getParams() in the order of the ?
 * placeholders, calls execute, and turns getQueryResult() rows into value objects. It calls
 * close() in a finally block. Every method returns an array, zero-length when no rows match, never
 * null.
 */
package et.common.bs.pub;

import et.common.bc.client.ClientEnvironment;
import et.common.bs.industry.SuperDMO;
import et.common.servlet.ConfigKeyControl;
import et.common.vo.pub.FuncregisterVO;
import et.common.vo.pub.GroupVO;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * 桌面
 * 用户组
 */
public class DesktopUserDMO extends SuperDMO {

    // 查询用户所属组
    public GroupVO[] getUserGroups() throws SQLException {
        Vector<GroupVO> v = new Vector<GroupVO>();
        GroupVO[] vos = null;
        ClientEnvironment env = ConfigKeyControl.getEnv();

        // The left joins run from group to membership to user-corp pair to user, but the where
        // test on u.user_id keeps only groups tied to the current user. Nothing removes
        // duplicates, so a group the user belongs to under two user-corp pairs comes back twice.
        String sql = " select g.group_name,g.group_note  "+
                     " from pub_group g  "+
                     " left join pub_userandgroup ug on ug.group_id = g.group_id  "+
                     " left join pub_userandcorp uc on uc.userandcorp_id = ug.userandcorp_id  "+
                     " left join pub_user u on uc.user_id = u.user_id  " +
                     " where u.user_id=?";

        try {
            getParams().add(env.getCurrUser().getUser_id());
            execute(sql);
            // 获取所查询的数据
            ResultSet rs = getQueryResult();
            // 将对象转成VO值对象
            while (rs.next()) {
                GroupVO gvo = new GroupVO();
                // 赋值
                String group_name = rs.getString(1);
                gvo.setGroup_name(group_name == null ? null : group_name);
                String group_note = rs.getString(2);
                gvo.setGroup_note(group_note == null ? null : group_note);
                // 添加到Vector中
                v.add(gvo);
            }
        } finally {
            // close() sits in finally so it runs even when execute or a row read throws; the
            // Vector is copied out only after that.
            close();
        }
        // The array is sized from the Vector, so with no rows a zero-length array is returned and
        // copyInto is skipped.
        vos = new GroupVO[v.size()];
        if (v.size() > 0) {
            v.copyInto(vos);
        }

        return vos;
    }

	/**
	 * 根据用户ID和集团ID获取用户功能节点父节点（工作台用）
	 */
	public FuncregisterVO[] getUserRootFuns() throws SQLException {
		Vector<FuncregisterVO> v = new Vector<FuncregisterVO>();
		FuncregisterVO[] vos = null;
		// 获取当前上下文
		ClientEnvironment env = ConfigKeyControl.getEnv();
		// 获取用户权限内的所有功能
		String sql =
			new StringBuilder(
					" select funreg.fun_name, funreg.fun_code, funreg.temp_var2 ")
					.append(" from pub_funcregister funreg ")
					.append(" left outer join pub_fast f on funreg.fun_name = f.fun_name ")
					.append("  inner join (select distinct funreg.fun_code from pub_funpower power ")
					.append(" left outer join pub_group g on power.group_id = g.group_id")
					.append(" left outer join pub_userandgroup ug on g.group_id = ")
					.append(" ug.group_id inner join pub_userandcorp uc on nvl(power.userandcorp_id,ug.userandcorp_id) = uc.userandcorp_id ")
					.append(" inner join pub_funcregister funreg on power.fun_id = funreg.fun_id ")
					.append(" where funreg.forbid_flag = 0 and trim(uc.user_id) = trim(?)")
					.append(" and trim(uc.corp_id) = trim(?)")
					.append(") temp on instr(temp.fun_code, funreg.fun_code) = 1")
					.append(" where funreg.fun_property = 1 and funreg.forbid_flag = 0")
					.append(" group by funreg.fun_name, funreg.fun_code, funreg.temp_var2 ")
					.append("  order by funreg.fun_code ").toString();
		// The subquery collects the codes of enabled functions granted to the user in the
		// corporation; nvl takes a grant's own user-corp id and otherwise the one reached through
		// the grant's group. The outer join keeps a registered node when instr(granted code, node
		// code) = 1, that is, when the node's code is a prefix of a granted code: a grant on 0102
		// brings in nodes 01 and 0102. Only enabled nodes with fun_property 1 remain, and group by
		// folds repeats from several matching grants or pub_fast rows.
		try {
			// The user id goes first and then the corporation id, matching placeholder order; both
			// sides are trimmed in SQL, so surrounding blanks do not affect the match.
			getParams().add(env.getCurrUser().getUser_id());
			getParams().add(env.getCurrCorp().getCorp_id());
			// 执行SQL语句查询结果集
			execute(sql);
			// 获取所查询的数据
			ResultSet rs = getQueryResult();
			// 将对象转成VO值对象
			while (rs.next()) {
				FuncregisterVO fvo = new FuncregisterVO();
				// 赋值
				String fun_name = rs.getString(1);
				fvo.setFun_name(fun_name == null ? null : fun_name);
				String fun_code = rs.getString(2);
				fvo.setFun_code(fun_code == null ? null : fun_code);
				String var2 = rs.getString(3);
				fvo.setTemp_var2(var2 == null ? null : var2);
				// 添加到Vector中
				v.add(fvo);
			}
		} finally {
			close();
		}
		vos = new FuncregisterVO[v.size()];
		if (v.size() > 0) {
			v.copyInto(vos);
		}
		return vos;
	}

	/**
	 * 根据用户ID和集团ID获取用户的小部件功能节点
	 */
	public FuncregisterVO[] getUserWidgetFuns() throws SQLException {
		Vector<FuncregisterVO> v = new Vector<FuncregisterVO>();
		FuncregisterVO[] vos = null;
		// 获取当前上下文
		ClientEnvironment env = ConfigKeyControl.getEnv();
		// 获取用户权限内的所有功能
		String sql =
			new StringBuilder(" select funreg.fun_name, funreg.fun_code, funreg.fun_url, funreg.fun_desc, funreg.temp_var2 ")
					.append(" from pub_funcregister funreg ")
					.append(" left outer join pub_fast f on funreg.fun_name = ")
					.append(" f.fun_name ")
					.append("  inner join (select distinct funreg.fun_code from pub_funpower power ")
					.append(" left outer join pub_group g on power.group_id = g.group_id")
					.append(" left outer join pub_userandgroup ug on g.group_id = ")
					.append(" ug.group_id inner join pub_userandcorp uc on nvl(power.userandcorp_id,ug.userandcorp_id) = uc.userandcorp_id ")
					.append(" inner join pub_funcregister funreg on power.fun_id = funreg.fun_id ")
					.append(" where funreg.forbid_flag = 0 and trim(uc.user_id) = trim(?)")
					.append(" and trim(uc.corp_id) = trim(?)")
					.append(") temp on instr(temp.fun_code, funreg.fun_code) = 1")
					.append(" where funreg.fun_property = 3")
					.append(" group by funreg.fun_name, funreg.fun_code, funreg.fun_url, funreg.fun_desc, funreg.temp_var2 ")
					.append("  order by funreg.fun_code ").toString();
		// The prefix match against granted codes is the same as in the root query. Here the outer
		// where keeps fun_property 3 nodes, and url and description are also returned.
		try {
			getParams().add(env.getCurrUser().getUser_id());
			getParams().add(env.getCurrCorp().getCorp_id());
			// 执行SQL语句查询结果集
			execute(sql);
			// 获取所查询的数据
			ResultSet rs = getQueryResult();
			// 将对象转成VO值对象
			while (rs.next()) {
				FuncregisterVO fvo = new FuncregisterVO();
				// 赋值
				String fun_name = rs.getString(1);
				fvo.setFun_name(fun_name == null ? null : fun_name);
				String fun_code = rs.getString(2);
				fvo.setFun_code(fun_code == null ? null : fun_code);
				String fun_url = rs.getString(3);
				fvo.setFun_url(fun_url == null ? null : fun_url);
				String fun_desc = rs.getString(4);
				fvo.setFun_desc(fun_desc == null ? null : fun_desc);
				String var2 = rs.getString(5);
				fvo.setTemp_var2(var2 == null ? null : var2);
				// 添加到Vector中
				v.add(fvo);
			}
		} finally {
			close();
		}
		vos = new FuncregisterVO[v.size()];
		if (v.size() > 0) {
			v.copyInto(vos);
		}
		return vos;
	}

	/**
	 * 根据用户ID和父节点编码获取用户功能节点子节点
	 */
	public FuncregisterVO[] getUserChildFuns(String funcode)
			throws SQLException {
		Vector<FuncregisterVO> v = new Vector<FuncregisterVO>();
		FuncregisterVO[] vos = null;
		// 获取当前上下文
		ClientEnvironment env = ConfigKeyControl.getEnv();
		// 获取用户权限内的所有功能
		String sql = new StringBuilder(" select distinct(a.fun_id), a.fun_name, a.fun_code ,a.fun_url, decode(f.fun_name,null,0,1),f.fast_id,a.fun_desc,a.temp_var2,a.temp_var1 from pub_funcregister a  ")
				.append(" left outer join pub_funpower b on a.fun_id = b.fun_id ")
				.append("  left join pub_userandgroup ug on b.group_id=ug.group_id ")
				.append(" left join pub_userandcorp uc on uc.userandcorp_id=ug.userandcorp_id ")
				.append(" left join pub_user u on uc.user_id=u.user_id ")
				.append(" left join pub_fast f on a.fun_name=f.fun_name and uc.userandcorp_id=f.userandcorp_id ")
				.append(" where fun_property <> 2 and u.user_id=? ")
				.append(" and b.power_id is not null and a.fun_url is not null ")
				.append(" and a.fun_code like ?")
				.append(" order by a.fun_code").toString();
		// Only the user id is bound here, so grants from any corporation count. Rows need a power
		// record, a non-null url and fun_property other than 2. decode gives 1 when pub_funpower's
		// user-corp pair has a pub_fast row with the same function name, else 0.
		try {
			// The next value is funcode + "%" for LIKE: "01" gives "01%", which matches 01 itself
			// and every code starting with it. A null funcode becomes the text "null%".
			getParams().add(env.getCurrUser().getUser_id());
			// 父节点编码作为前缀匹配
			getParams().add(funcode + "%");
			// 执行SQL语句查询结果集
			execute(sql);
			// 获取所查询的数据
			ResultSet rs = getQueryResult();
			// 将对象转成VO值对象
			while (rs.next()) {
				FuncregisterVO fvo = new FuncregisterVO();
				// 赋值
				String fun_id = rs.getString(1);
				fvo.setFun_id(fun_id == null ? null : fun_id);
				String fun_name = rs.getString(2);
				fvo.setFun_name(fun_name == null ? null : fun_name);
				String fun_code = rs.getString(3);
				fvo.setFun_code(fun_code == null ? null : fun_code);
				String fun_url = rs.getString(4);
				fvo.setFun_url(fun_url == null ? null : fun_url);
				// getInt returns 0 for SQL NULL, though decode always yields 0 or 1; the flag goes
				// to temp_int1 and the shortcut id to temp_var3.
				int is_fast = rs.getInt(5);
				fvo.setTemp_int1(is_fast);
				String fast_id = rs.getString(6);
				fvo.setTemp_var3(fast_id == null ? null : fast_id);
				String fun_desc = rs.getString(7);
				fvo.setFun_desc(fun_desc == null ? null : fun_desc);
				String temp_var2 = rs.getString(8);
				fvo.setTemp_var2(temp_var2 == null ? null : temp_var2);
				String temp_var1 = rs.getString(9);
				fvo.setTemp_var1(temp_var1 == null ? null : temp_var1);
				// 添加到Vector中
				v.add(fvo);
			}
		} finally {
			close();
		}
		vos = new FuncregisterVO[v.size()];
		if (v.size() > 0) {
			v.copyInto(vos);
		}
		return vos;
	}
}
