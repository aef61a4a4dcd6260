/*
 * Reads and deletes workbench shortcuts in pub_fast and lists the functions a user may pin there.
 * Deletion and the per-user shortcut query build SQL text through SuperDMO helpers and pass quoted
 * values through escapeSql. The function lookups add bind values with getParams() in placeholder
 * order: the user-corp id for the pub_fast join, then user id and corporation id for the grant
 * subquery. They then execute, read getQueryResult() and call close() in finally. Results come
 * back as FastVO or FuncregisterVO arrays or as a JSON array string.
 */
package et.common.bs.pub;

import et.common.bs.industry.SuperDMO;
import et.common.vo.pub.FastVO;
import et.common.vo.pub.FuncregisterVO;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import net.sf.json.JSONArray;

/**
 * 工作台快捷方式
 */
public class FastDMO extends SuperDMO {
	public FastDMO() {
		super();
	}

	public FastDMO(String configkey) {
		super(configkey);
	}

	// 转义SQL字符串中的单引号
	private static String escapeSql(String value) {
		// Doubles each single quote so the value can sit inside a '...' literal: a'b becomes a''b.
		// String.valueOf turns null into the text null, so a null argument is compared with the
		// literal 'null'.
		return String.valueOf(value).replace("'", "''");
	}

	/**
	 * 删除快捷方式
	 */
	public void deleteFast(String fun_name, String userandcorp_id)
			throws Exception {
		// Deletes FastVO rows whose function name and user-corp id both match, each value escaped
		// and wrapped in quotes.
		this.deleteByWhereClause(
				FastVO.class,
				new StringBuilder("fun_name = '").append(escapeSql(fun_name)).append(
						"' and userandcorp_id = '").append(escapeSql(userandcorp_id))
						.append("'").toString(), true);
	}

	/**
	 * 根据用户ID获取用户自定工作台
	 */
	public FastVO[] queryByUser(String userandcorp_id) throws Exception {
		// 设置查询条件
		this
				.setWherePart(new StringBuilder(
						"pub_fast.userandcorp_id=nvl(power.userandcorp_id,ug.userandcorp_id) ")
						.append("and pub_fast.userandcorp_id='").append(
								escapeSql(userandcorp_id)).append("'").toString());

		// The where part set above ties pub_fast to a grant's user-corp id through the aliases
		// power and ug, which this string does not define, and keeps only the given pair. The
		// group part lists the selected pub_fast columns plus funreg.temp_var1 and temp_var2, so
		// join rows with equal values fold into one.
		this
				.setGroupPart("pub_fast.fun_id ,  pub_fast.fun_code ,  pub_fast.fun_name ,  pub_fast.fun_url , funreg.temp_var1,"
						+ " pub_fast.userandcorp_id ,  pub_fast.temp_var1 ,  pub_fast.temp_var2 ,  pub_fast.temp_var3 ,  "
						+ "pub_fast.temp_int1 ,  pub_fast.temp_int2 ,  pub_fast.fast_id,pub_fast.ts, funreg.temp_var2 ");
		// Oldest shortcut first, by ts ascending.
		this.setOrderPart("pub_fast.ts asc");
		return (FastVO[]) queryBySQL(FastVO.class);
	}

	/**
	 * 根据USER_ID,CORP_ID取出用户所有的父节点功能
	 */
	public FastVO[] findFunfast(String user_id, String corp_id,
			String userandcorpid) throws SQLException {
		// instr(temp.fun_code, funreg.fun_code) = 1 keeps each node whose code is a prefix of a
		// granted code, here only fun_property 0. decode is 1 when the left join finds a pub_fast
		// row of that name for the user-corp pair, else 0. f.fast_id is in the group by, so a node
		// with two such shortcuts comes back twice.
		String sql = "select funreg.fun_id,funreg.fun_code,funreg.fun_name,funreg.fun_url,decode(f.fun_name,null,0,1),f.fast_id,fun_desc  from pub_funcregister funreg"
				+ " left join pub_fast f on funreg.fun_name=f.fun_name "
				+ "and f.userandcorp_id=?"
				+ "join( select distinct funreg.fun_code from pub_funpower power "
				+ "left join pub_group g on power.group_id=g.group_id "
				+ "left join pub_userandgroup ug on g.group_id=ug.group_id "
				+ "join pub_userandcorp uc on nvl(power.userandcorp_id,ug.userandcorp_id)=uc.userandcorp_id "
				+ "join pub_funcregister funreg on power.fun_id=funreg.fun_id where funreg.forbid_flag=0 "
				+ "and trim(uc.user_id)=trim(?) and trim(uc.corp_id)=trim(?) "
				+ ") temp on  instr(temp.fun_code,funreg.fun_code)=1 "
				+ " where   funreg.fun_property=0 group by funreg.fun_id,funreg.fun_code,"
				+ "funreg.fun_name,funreg.fun_url,fun_desc,f.fast_id,f.fun_name order by funreg.fun_code";
		FastVO[] fastvos = null;
		Vector<FastVO> v = new Vector<FastVO>();
		try {
			getParams().add(userandcorpid);
			getParams().add(user_id);
			getParams().add(corp_id);
			// 执行SQL语句查询结果集
			execute(sql);
			// 获取所查询的数据
			ResultSet rs = getQueryResult();

			// 将对象转成VO值对象
			while (rs.next()) {
				FastVO vo = new FastVO();
				// 赋值
				String fun_id = rs.getString(1);
				// Text columns are trimmed, so padded values come back without surrounding blanks.
				vo.setFun_id(fun_id == null ? null : fun_id.trim());

				String fun_code = rs.getString(2);
				vo.setFun_code(fun_code == null ? null : fun_code.trim());
				String fun_name = rs.getString(3);
				vo.setFun_name(fun_name == null ? null : fun_name.trim());
				String fun_url = rs.getString(4);
				vo.setFun_url(fun_url == null ? null : fun_url.trim());

				// getInt gives 0 for SQL NULL and the result is autoboxed, so temp_int1 holds the
				// decode value 0 or 1.
				Integer temp_int1 = rs.getInt(5);
				vo.setTemp_int1(temp_int1 == null ? 0 : temp_int1);
				String fast_id = rs.getString(6);
				vo.setFast_id(fast_id == null ? null : fast_id.trim());
				// 添加到Vector中
				v.addElement(vo);
			}
		} finally {
			close();
		}
		fastvos = new FastVO[v.size()];
		if (v.size() > 0) {
			v.copyInto(fastvos);
		}
		return fastvos;
	}

	/**
	 * 根据USER_ID,CORP_ID取出用户所有的父节点和子节点功能
	 */
	public FuncregisterVO[] findFunfastformu(String user_id, String corp_id,
			String userandcorpid) throws SQLException {
		// Unlike findFunfast, this keeps every fun_property except 2, so parent and child nodes
		// both appear. Only id, code, name and url are copied, trimmed, into FuncregisterVO; the
		// shortcut flag and id are not.
		String sql = "select funreg.fun_id,funreg.fun_code,funreg.fun_name,funreg.fun_url,decode(f.fun_name,null,0,1),f.fast_id,fun_desc  from pub_funcregister funreg"
				+ " left join pub_fast f on funreg.fun_name=f.fun_name "
				+ "and f.userandcorp_id=?"
				+ "join( select distinct funreg.fun_code from pub_funpower power "
				+ "left join pub_group g on power.group_id=g.group_id "
				+ "left join pub_userandgroup ug on g.group_id=ug.group_id "
				+ "join pub_userandcorp uc on nvl(power.userandcorp_id,ug.userandcorp_id)=uc.userandcorp_id "
				+ "join pub_funcregister funreg on power.fun_id=funreg.fun_id where funreg.forbid_flag=0 "
				+ "and trim(uc.user_id)=trim(?) and trim(uc.corp_id)=trim(?) "
				+ ") temp on  instr(temp.fun_code,funreg.fun_code)=1 "
				+ " where   funreg.fun_property<>2 group by funreg.fun_id,funreg.fun_code,"
				+ "funreg.fun_name,funreg.fun_url,fun_desc,f.fast_id,f.fun_name order by funreg.fun_code";
		FuncregisterVO[] fastvos = null;
		Vector<FuncregisterVO> v = new Vector<FuncregisterVO>();
		try {
			getParams().add(userandcorpid);
			getParams().add(user_id);
			getParams().add(corp_id);
			// 执行SQL语句查询结果集
			execute(sql);
			// 获取所查询的数据
			ResultSet rs = getQueryResult();

			// 将对象转成VO值对象
			while (rs.next()) {
				FuncregisterVO vo = new FuncregisterVO();
				// 赋值
				String fun_id = rs.getString(1);
				vo.setFun_id(fun_id == null ? null : fun_id.trim());

				String fun_code = rs.getString(2);
				vo.setFun_code(fun_code == null ? null : fun_code.trim());
				String fun_name = rs.getString(3);
				vo.setFun_name(fun_name == null ? null : fun_name.trim());
				String fun_url = rs.getString(4);
				vo.setFun_url(fun_url == null ? null : fun_url.trim());

				// 添加到Vector中
				v.addElement(vo);
			}
		} finally {
			close();
		}
		fastvos = new FuncregisterVO[v.size()];
		if (v.size() > 0) {
			v.copyInto(fastvos);
		}
		return fastvos;
	}

	/**
	 * 根据USER_ID,CORP_ID和功能属性取出用户功能，以JSON数组返回
	 */
	public String findFunfastformu(String user_id, String corp_id,
			String userandcorpid, Integer flag) throws SQLException {
		// flag is written into the SQL text as the fun_property value, not bound; the three bound
		// values keep the same order as in the other lookups.
		String sql = new StringBuilder("select ")
				.append("funreg.fun_id,funreg.fun_code,funreg.fun_name,funreg.fun_url,decode(f.fun_name,null,0,1),f.fast_id,fun_desc,funreg.temp_var2,funreg.temp_var1  from pub_funcregister funreg")
				.append(" left join pub_fast f on funreg.fun_name=f.fun_name ")
				.append("and f.userandcorp_id=?")
				.append("join( select distinct funreg.fun_code from pub_funpower power ")
				.append("left join pub_group g on power.group_id=g.group_id ")
				.append("left join pub_userandgroup ug on g.group_id=ug.group_id ")
				.append("join pub_userandcorp uc on nvl(power.userandcorp_id,ug.userandcorp_id)=uc.userandcorp_id ")
				.append("join pub_funcregister funreg on power.fun_id=funreg.fun_id where funreg.forbid_flag=0 ")
				.append("and trim(uc.user_id)=trim(?) and trim(uc.corp_id)=trim(?) ")
				.append(") temp on  instr(temp.fun_code,funreg.fun_code)=1 ")
				.append(" where   funreg.fun_property=").append(flag)
				.append(" group by funreg.fun_id,funreg.fun_code,")
				.append("funreg.fun_name,funreg.fun_url,fun_desc,f.fast_id,f.fun_name,funreg.temp_var2,funreg.temp_var1 ")
				.append("order by funreg.fun_code").toString();

		String retString = null;
		List<List<String>> mainlist = new ArrayList<List<String>>();
		try {
			getParams().add(userandcorpid);
			getParams().add(user_id);
			getParams().add(corp_id);
			// 执行SQL语句查询结果集
			execute(sql);
			// 获取所查询的数据
			ResultSet rs = getQueryResult();

			// 将对象转成VO值对象
			while (rs.next()) {
				List<String> list = new ArrayList<String>();
				// flag 0 gives seven strings per row: id, code, name, url, description, temp_var2,
				// temp_var1. Any other flag gives only code and name, so two rows with flag 1
				// become [["01","A"],["0101","B"]]. No rows give [].
				if (flag == 0) {
					list.add(rs.getString(1));
					list.add(rs.getString(2));
					list.add(rs.getString(3));
					list.add(rs.getString(4));
					list.add(rs.getString(7));
					list.add(rs.getString(8));
					list.add(rs.getString(9));
				} else {
					list.add(rs.getString(2));
					list.add(rs.getString(3));
				}
				mainlist.add(list);
			}
			// The JSON is built inside try, so if execute or a read throws, the exception
			// propagates after close() and nothing is returned.
			retString = JSONArray.fromObject(mainlist).toString();
		} finally {
			close();
		}
		return retString;
	}

}
