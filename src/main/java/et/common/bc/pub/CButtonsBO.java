/*
 * Supports the front-end button setup. It lists function nodes, shows which bd_buttons are
 * registered under a node, returns the current user's permitted buttons when parameter "006" is
 * "是", and rewrites a node's button rows. Button rows in pub_funcregister have fun_property 2 and
 * a fun_code made of the node code plus a three-digit sequence. Every public method returns a list
 * whose second element is a status string; errors are printed rather than thrown, except in
 * queryButtons.
 */
package et.common.bc.pub;

import et.common.bc.CCommonBO;
import et.common.bc.client.ClientEnvironment;
import et.common.bc.para.SysInitParaBO;
import et.common.bs.industry.SuperDMO;
import et.common.bs.pub.PowerManageDMO;
import et.common.servlet.ConfigKeyControl;
import et.common.transaction.ETTransaction;
import et.common.vo.base.SuperVO;
import et.common.vo.pub.FuncregisterVO;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Vector;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/********************************************************************
 * <br>【功能说明】控制前台按钮的业务逻辑类
 */
public class CButtonsBO extends CCommonBO {

	/**
	 * 查询所有功能节点
	 * @param vos
	 * @param webInfos
	 * @return
	 */
	public ArrayList<Object> queryFunVOS(SuperVO[] vos, JSONObject webInfos) {
		ArrayList<Object> rets = new ArrayList<Object>();
		SuperDMO fdmo = new SuperDMO();
		FuncregisterVO[] fvos = null;
		try {			
			fdmo.setOrderPart("fun_code");
			// Only rows with fun_property 0 are returned, sorted by fun_code. If the query fails,
			// null is the first element.
			fdmo.setWherePart("fun_property=0");
			fvos = (FuncregisterVO[]) fdmo.queryBySQL(FuncregisterVO.class);
		} catch (Exception e) {

			e.printStackTrace();
		}
		rets.add(fvos);
		rets.add("true");
		rets.add("");
		rets.add("");
		return rets;

	}

	/**
	 * 查询按钮
	 * @param webInfos
	 * @param vos
	 * @return
	 */
	public ArrayList<Object> queryRButtons(SuperVO[] vos,
			JSONObject webInfos) {
		ArrayList<Object> rets = new ArrayList<Object>();
		FuncregisterVO[] fvos = null;
		// This lookup is outside the try, so if webInfos has no treecode, the exception reaches
		// the caller.
		String treecode = webInfos.get("treecode").toString();
		try {			
			fvos = (FuncregisterVO[]) queryButtons(treecode);
		} catch (Exception e) {

			e.printStackTrace();
		}
		rets.add(fvos);
		rets.add("true");
		rets.add("");
		rets.add("");
		return rets;
	}
	
	/**
	 * 取得可用按钮的列表
	 * @param webInfos
	 * @param vos
	 * @return
	 */
	public ArrayList<Object> getButtonList(SuperVO[] vos,
			JSONObject webInfos) {
		ArrayList<Object> rets = new ArrayList<Object>();
		ArrayList<String> buttonList = new ArrayList<String>();
		ClientEnvironment env = ConfigKeyControl.getEnv();

		String fun_id = webInfos.get("fun_id").toString();
		String user_id = env.getCurrUser().getUser_id();
		String corp_id = env.getCurrCorp().getCorp_id();
		String retString = "";
		try {
			// Only the exact value "是" turns on per-user filtering; any other value sends "false".
			// If the lookup throws, retString stays empty.
			String buttonsflag = SysInitParaBO.getInitValue("006").toString();
			if (buttonsflag.equals("是")) {
				buttonList = new PowerManageDMO().getValidButton(user_id,
						corp_id, fun_id);
				retString = JSONArray.fromObject(buttonList).toString();
			} else {
				retString = "false";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The button list goes in the fifth slot as a JSON array string, and the usual data slot
		// is left null.
		rets.add(null);
		rets.add("true");
		rets.add("");
		rets.add("");
		rets.add(retString);
		return rets;
	}

	/**
	 * 保存页面按钮至数据库
	 * @param webInfos
	 * @param vos
	 * @return
	 */
	public ArrayList<Object> saveButtonsRes(SuperVO[] vos,
			JSONObject webInfos) {
		ArrayList<Object> rets = new ArrayList<Object>();
		SuperDMO dmo = new SuperDMO();
		ETTransaction tx = new ETTransaction();
		String status = "true";
		try {
			tx.begin();
			for (int i = 0; i < vos.length; i++) {
				// Only rows whose temp_var2 is "selected" are saved. temp_var3 must then hold a
				// JSON array of button codes, e.g. ["add","edit"].
				if (vos[i].getAttributeValue("temp_var2")!=null && vos[i].getAttributeValue("temp_var2").toString()
						.equalsIgnoreCase("selected")) {
					String buttoncodes = vos[i].getAttributeValue("temp_var3")
							.toString();
					JSONArray buttons = JSONArray.fromObject(buttoncodes);
					String treecode = vos[i].getAttributeValue("fun_code")
							.toString();
					// Removes the node's old button rows: those with fun_property 2 whose codes
					// start with the node code, excluding the node code itself. insertButtons then
					// numbers the buttons from 001.
					dmo.executeSQL("delete from pub_funcregister a where a.fun_code<>'" + escapeSql(treecode) + "' and a.fun_code like '"
							+ escapeSql(treecode) + "%' and a.fun_property=2");
					insertButtons(treecode, buttons);
				}
			}
			// One transaction for all nodes; any failure rolls back every node and the caller
			// gets "false".
			tx.commit();
		} catch (Exception e) {
			tx.rollback();
			e.printStackTrace();
			status = "false";
		}

		rets.add(null);
		rets.add(status);
		rets.add("");
		rets.add("");
		return rets;
	}

	/**
	 * 通过树编码从按钮树表中得到按钮列表
	 * @param treecode
	 * @return
	 * @throws SQLException
	 */
	public SuperVO[] queryButtons(String treecode) throws SQLException {
		SuperDMO dmo = new SuperDMO();
		FuncregisterVO[] vos = null;
		Vector<FuncregisterVO> v = new Vector<FuncregisterVO>();
		try {
			// The left join keeps every bd_buttons row. The third column is 1 when a
			// pub_funcregister row under treecode has this button code as its fun_name, and 0
			// otherwise.
			String sql = "  select button_code,button_name,decode(a.fun_id,null,0,1) from bd_buttons b left join pub_funcregister a on a.fun_name=b.button_code and a.fun_code like '"
					+ escapeSql(treecode)
					+ "%' and a.fun_code<>'"
					+ escapeSql(treecode)
					+ "'"
					+ " order by b.button_name ";

			dmo.execute(sql);

			ResultSet rs = dmo.getQueryResult();
			while (rs.next()) {
				FuncregisterVO vo = new FuncregisterVO();
				// fun_code carries the button code, fun_name the button name, and temp_int1 the
				// registered flag.
				vo.setFun_code(rs.getString(1));
				vo.setFun_name(rs.getString(2));
				vo.setTemp_int1(rs.getInt(3));
				v.addElement(vo);
			}

		} finally {
			dmo.close();
		}
		vos = new FuncregisterVO[v.size()];
		if (v.size() > 0) {
			v.copyInto(vos);
		}
		return vos;
	}

	/**
	 * 按顺序生成按钮的功能编码，并插入功能注册表
	 * 
	 * @throws Exception
	 */
	private void insertButtons(String fun_cod, JSONArray buttons)
			throws Exception {
		SuperDMO dmo = new SuperDMO();
		FuncregisterVO[] vos = null;
		Vector<FuncregisterVO> v = new Vector<FuncregisterVO>();
		for (int i = 0; i < buttons.size(); i++) {
			String treecode = "";
			// Sequence numbers start at 1 and are zero-padded, e.g. node "0101" gives "0101003"
			// for the 3rd button and "0101012" for the 12th.
			int num = i + 1;
			if (num < 10) {
				treecode = fun_cod + "00" + num;
			} else {
				treecode = fun_cod + "0" + num;
			}

			FuncregisterVO vo = new FuncregisterVO();
			vo.setFun_property(2);
			vo.setFun_code(treecode);
			vo.setForbid_flag(0);
			vo.setFun_name(buttons.getString(i));
			v.add(vo);
		}
		// With an empty array, vos stays null and is still passed to insertArray.
		if (v.size() > 0) {
			vos = new FuncregisterVO[v.size()];
			v.toArray(vos);
		}
		dmo.insertArray(vos);

	}

	/**
	 * 转义SQL字符串常量中的单引号
	 */
	private static String escapeSql(String value) {
		// Doubles each single quote, so it's becomes it''s inside a quoted SQL literal; null is
		// returned unchanged.
		return value == null ? null : value.replace("'", "''");
	}
}
