/*
 * Lists the functions that can be assigned to a group, each marked 1 or 0 for whether the group
 * already holds a power row for it.
 */
package et.common.bs.pub;

import et.common.bc.client.ClientEnvironment;
import et.common.bs.industry.SuperDMO;
import et.common.servlet.ConfigKeyControl;
import et.common.vo.base.SuperVO;
import et.common.vo.pub.FuncregisterVO;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * 功能注册
 */
public class FuncregisterDMO extends SuperDMO {

    /**
     * 根据组查询用户拥有的权限，用于权限分配
     */
	public SuperVO[] queryByGroup(String group_id) throws SQLException {
		ClientEnvironment env = ConfigKeyControl.getEnv();
		String user_id = env.getCurrUser().getUser_id();
		String Corp_id = env.getCurrCorp().getCorp_id();
		// The default query lists enabled functions other than fun_property 2 that the current
		// user holds in the current corporation, directly or through a group. decode marks 1 when
		// pub_funpower has a row for that function and the given group.
		String sql = new StringBuilder(
				"select t.*,decode(pf.group_id,null,0,1) from (")
				.append("select distinct funreg.fun_id, funreg.fun_code, funreg.fun_name ")
				.append(" from pub_funpower power  ")
				.append(" left join pub_group g on power.group_id = g.group_id ")
				.append(" left join pub_userandgroup ug on power.group_id = ug.group_id ")
				.append("  join pub_userandcorp uc on nvl(power.userandcorp_id, ug.userandcorp_id) = uc.userandcorp_id ")
				.append("  join pub_funcregister funreg on power.fun_id = funreg.fun_id ")
				.append(" where funreg.forbid_flag <> 1 and funreg.fun_property<>2 and  trim(uc.user_id) =  trim(?")
				.append(") and ").append(" trim(uc.corp_id) = ")
				.append(" trim(?")
				.append(") ) t").append(" left join pub_funpower  pf on t.fun_id=pf.fun_id and pf.group_id = ?")
				.append(" order by t.fun_code ")
				.toString();
		// When the corporation's unit code equals 0001, ignoring case, the query becomes one over
		// every registered function except fun_property 2, with a single placeholder. getUnitcode
		// must not be null here.
		boolean allPower = env.getCurrCorp().getUnitcode().equalsIgnoreCase("0001");
		if (allPower) {// 最高公司可以分配所有权限
			sql = new StringBuilder(
					"select a.fun_id,	a.fun_code,a.fun_name, decode(b.power_id,null,0,1)  from pub_funcregister a  ")
					.append(" left join pub_funpower b on a.fun_id=b.fun_id and b.group_id=?")
					.append(" ")
					.append(" where fun_property <> 2 order by a.fun_code")
					.toString();
		}
		sql = sql + this.getOption();

		FuncregisterVO[] funcregisters = null;
		Vector<FuncregisterVO> v = new Vector<FuncregisterVO>();
		try {
			// Only the default query has user and corporation placeholders, so they are bound just
			// for it; group_id is always added last, matching the final ? in either query.
			if (!allPower) {
				getParams().add(user_id);
				getParams().add(Corp_id);
			}
			getParams().add(group_id);
			// 执行SQL语句查询结果集
			execute(sql);
			// 获取所查询的数据
			ResultSet rs = getQueryResult();

			// 将对象转成VO值对象
			while (rs.next()) {
				FuncregisterVO funcregister = new FuncregisterVO();
				// 赋值
				String fun_id = rs.getString(1);
				funcregister.setFun_id(fun_id == null ? null : fun_id.trim());

				String fun_code = rs.getString(2);
				funcregister
						.setFun_code(fun_code == null ? null : fun_code.trim());
				String fun_name = rs.getString(3);
				funcregister
						.setFun_name(fun_name == null ? null : fun_name.trim());
				// 第4列标记该组是否已拥有此功能权限
				Integer fun_property = rs.getInt(4);
				// fun_property holds the 0/1 flag instead of the registered property; getInt
				// returns 0 for NULL.
				funcregister
						.setFun_property(fun_property == null ? null : fun_property);
				// 添加到Vector中
				v.addElement(funcregister);
			}
		} finally {
			close();
		}
		funcregisters = new FuncregisterVO[v.size()];
		if (v.size() > 0) {
			v.copyInto(funcregisters);
		}
		return funcregisters;
	}
}
