/*
 * Reads and updates group-related permission data with hand-built SQL: which users belong or do
 * not belong to a group, which enabled functions a group holds or lacks, and which bill-template
 * module codes and button functions sit under a function. Every query follows the same inherited
 * cycle: execute(sql), then getQueryResult() (which takes no arguments, so it reads the state left
 * by the last execute), then close() in a finally block. Calls must therefore run one after
 * another, and each must finish before the next execute. getFunVOS chains several of these lookups
 * to turn one JSON row into a list of FunpowerVO records for the group.
 */
package et.common.bs.pub;

import et.common.bs.industry.SuperDMO;
import et.common.vo.pub.FuncregisterVO;
import et.common.vo.pub.FunpowerVO;
import et.common.vo.pub.UserVO;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Vector;

import net.sf.json.JSONArray;

public class GroupDMO extends SuperDMO{
	/**
	 * Returns the members of group_id, but only if that group belongs to corp_id. The left join to
	 * pub_group is filtered by g.corp_id in the WHERE clause, so a group from another corporation
	 * yields no rows. The fourth selected column is a literal null, which is why the reads below
	 * skip index 4.
	 */
	public UserVO[] queryByGroup(String group_id,String corp_id) throws SQLException{
		String sql="select u.user_id, user_code, user_name, null, user_password, "
				+"locked_tag, u.temp_var1, u.temp_var2, u.temp_var3, u.temp_int1, u.temp_int2 "
				+"from pub_userandgroup ug "
				+"left join pub_user u on ug.user_id=u.user_id "
				+"left join pub_group g on ug.group_id=g.group_id "
				+"where ug.group_id='"+escapeSql(group_id)+"' and g.corp_id='"+escapeSql(corp_id)+"';";
		// Prints the full statement to standard output on every call.
		System.out.println("***************" + sql);
		UserVO[] users = null;
		Vector<UserVO> v = new Vector<UserVO>();
		try {
			execute(sql);
			ResultSet rs = getQueryResult();
			while (rs.next()) {
				UserVO user = new UserVO();
				String user_id = rs.getString(1);
				user.setUser_id(user_id == null ? null : user_id.trim());
				String user_code = rs.getString(2);
				user.setUser_code(user_code == null ? null : user_code.trim());
				String user_name = rs.getString(3);
				user.setUser_name(user_name == null ? null : user_name.trim());
				String user_password = rs.getString(5);
				user.setUser_password(user_password == null ? null : user_password.trim());
				// ResultSet.getInt returns 0 for SQL NULL, so the boxed value is never null and a
				// NULL column is stored as 0; the same holds for every getInt below.
				Integer locked_tag = rs.getInt(6);
				user.setLocked_tag(locked_tag == null ? null : locked_tag);
				String temp_var1 = rs.getString(7);
				user.setTemp_var1(temp_var1 == null ? null : temp_var1.trim());
				String temp_var2 = rs.getString(8);
				user.setTemp_var2(temp_var2 == null ? null : temp_var2.trim());
				String temp_var3 = rs.getString(9);
				user.setTemp_var3(temp_var3 == null ? null : temp_var3.trim());
				Integer temp_int1 = rs.getInt(10);
				user.setTemp_int1(temp_int1 == null ? null : temp_int1);
				Integer temp_int2 = rs.getInt(11);
				user.setTemp_int2(temp_int2 == null ? null : temp_int2);
				v.addElement(user);
			}
		} finally {
			close();
		}
		// No matching rows gives a zero-length array rather than null, so callers can iterate
		// without a null check.
		users = new UserVO[v.size()];
		if (v.size() > 0)
			v.copyInto(users);
		return users;
	}
	
	/**
	 * Lists users linked through any group to a group row with this corp_id, minus those already
	 * in group_id, ordered by user_code. DISTINCT collapses the repeated rows a user gets from
	 * belonging to several groups of the corporation. The same column layout as queryByGroup is
	 * used, including the null placeholder at index 4.
	 */
	public UserVO[] queryByNotInGroup(String group_id,String corp_id) throws SQLException{
		String sql=
				"select distinct u.user_id, user_code, user_name, null, user_password, "
						+"locked_tag,u.temp_var1, u.temp_var2, u.temp_var3, u.temp_int1, u.temp_int2 " 
						+"from pub_user u "
						+"left join pub_userandgroup uc on u.user_id=uc.user_id "
						+"left join pub_group g on uc.group_id=g.group_id "
						+"where corp_id='"
						+escapeSql(corp_id)+"' "
						+"and u.user_id not in "
						+"(select user_id from pub_userandgroup where group_id='"+escapeSql(group_id)+"')"
						+"order by user_code;";
		UserVO[] users = null;
		Vector<UserVO> v = new Vector<UserVO>();
		try {
			execute(sql);
			ResultSet rs = getQueryResult();
			while (rs.next()) {
				UserVO user = new UserVO();
				String user_id = rs.getString(1);
				user.setUser_id(user_id == null ? null : user_id.trim());
				String user_code = rs.getString(2);
				user.setUser_code(user_code == null ? null : user_code.trim());
				String user_name = rs.getString(3);
				user.setUser_name(user_name == null ? null : user_name.trim());
				String user_password = rs.getString(5);
				user.setUser_password(user_password == null ? null : user_password.trim());
				Integer locked_tag = rs.getInt(6);
				user.setLocked_tag(locked_tag == null ? null : locked_tag);
				String temp_var1 = rs.getString(7);
				user.setTemp_var1(temp_var1 == null ? null : temp_var1.trim());
				String temp_var2 = rs.getString(8);
				user.setTemp_var2(temp_var2 == null ? null : temp_var2.trim());
				String temp_var3 = rs.getString(9);
				user.setTemp_var3(temp_var3 == null ? null : temp_var3.trim());
				Integer temp_int1 = rs.getInt(10);
				user.setTemp_int1(temp_int1 == null ? null : temp_int1);
				Integer temp_int2 = rs.getInt(11);
				user.setTemp_int2(temp_int2 == null ? null : temp_int2);
				v.addElement(user);
			}
		} finally {
			close();
		}
		users = new UserVO[v.size()];
		if (v.size() > 0)
			v.copyInto(users);
		return users;
	}

	
	/**
	 * Returns the enabled functions (forbid_flag=0) granted to group_id, provided that group
	 * belongs to corp_id, sorted by fun_code. The inner join to pub_funpower drops functions that
	 * have no grant row for the group.
	 */
	public FuncregisterVO[] functionqueryByGroup(String group_id,String corp_id) throws SQLException{
		String sql="select a.fun_id, fun_code, fun_name, fun_url, fun_property, "
				+"forbid_flag, fun_desc, a.temp_var1, a.temp_var2, a.temp_var3, a.temp_int1, a.temp_int2 "
				+"from pub_funcregister a "
				+"join pub_funpower b on a.fun_id=b.fun_id "
				+"left join pub_group g on b.group_id=g.group_id "
				+"where a.forbid_flag=0 and b.group_id='"+escapeSql(group_id)+"' and g.corp_id='"+escapeSql(corp_id)+"' order by a.fun_code;";
		FuncregisterVO[] funcregisters = null;
		Vector<FuncregisterVO> v = new Vector<FuncregisterVO>();
		try {
			execute(sql);
			ResultSet rs = getQueryResult();
			while (rs.next()) {
				FuncregisterVO funcregister = new FuncregisterVO();
				String fun_id = rs.getString(1);
				funcregister.setFun_id(fun_id == null ? null : fun_id.trim());
				String fun_code = rs.getString(2);
				funcregister.setFun_code(fun_code == null ? null : fun_code.trim());
				String fun_name = rs.getString(3);
				funcregister.setFun_name(fun_name == null ? null : fun_name.trim());
				String fun_url = rs.getString(4);
				funcregister.setFun_url(fun_url == null ? null : fun_url.trim());
				Integer fun_property = rs.getInt(5);
				funcregister.setFun_property(fun_property == null ? null : fun_property);
				Integer forbid_flag = rs.getInt(6);
				funcregister.setForbid_flag(forbid_flag == null ? null : forbid_flag);
				String fun_desc = rs.getString(7);
				funcregister.setFun_desc(fun_desc == null ? null : fun_desc.trim());
				String temp_var1 = rs.getString(8);
				funcregister.setTemp_var1(temp_var1 == null ? null : temp_var1.trim());
				String temp_var2 = rs.getString(9);
				funcregister.setTemp_var2(temp_var2 == null ? null : temp_var2.trim());
				String temp_var3 = rs.getString(10);
				funcregister.setTemp_var3(temp_var3 == null ? null : temp_var3.trim());
				Integer temp_int1 = rs.getInt(11);
				funcregister.setTemp_int1(temp_int1 == null ? null : temp_int1);
				Integer temp_int2 = rs.getInt(12);
				funcregister.setTemp_int2(temp_int2 == null ? null : temp_int2);
				v.addElement(funcregister);
			}
		} finally {
			close();
		}
		funcregisters = new FuncregisterVO[v.size()];
		if (v.size() > 0)
			v.copyInto(funcregisters);
		return funcregisters;
	}

	
	/**
	 * Returns the enabled functions that group_id has not been granted. The corporation filter
	 * sits inside the NOT IN subquery, so if the group is not in corp_id the subquery is empty and
	 * every enabled function is returned.
	 */
	public FuncregisterVO[] functionqueryByNotInGroup1(String group_id,String corp_id) throws SQLException{
		String sql = "select fun_id, fun_code, fun_name, fun_url, fun_property, forbid_flag, fun_desc, temp_var1, temp_var2, temp_var3, temp_int1, temp_int2 "
				+"from pub_funcregister where forbid_flag=0 and fun_id not in (select fun_id from pub_funpower f left join pub_group g on f.group_id=g.group_id where f.group_id='"+escapeSql(group_id)+"' and g.corp_id='"+escapeSql(corp_id)+"') "
                +"order by fun_code";
		FuncregisterVO[] funcregisters = null;
		Vector<FuncregisterVO> v = new Vector<FuncregisterVO>();
		try {
			execute(sql);
			ResultSet rs = getQueryResult();
			while (rs.next()) {
				FuncregisterVO funcregister = new FuncregisterVO();
				String fun_id = rs.getString(1);
				funcregister.setFun_id(fun_id == null ? null : fun_id.trim());
				String fun_code = rs.getString(2);
				funcregister.setFun_code(fun_code == null ? null : fun_code.trim());
				String fun_name = rs.getString(3);
				funcregister.setFun_name(fun_name == null ? null : fun_name.trim());
				String fun_url = rs.getString(4);
				funcregister.setFun_url(fun_url == null ? null : fun_url.trim());
				Integer fun_property = rs.getInt(5);
				funcregister.setFun_property(fun_property == null ? null : fun_property);
				Integer forbid_flag = rs.getInt(6);
				funcregister.setForbid_flag(forbid_flag == null ? null : forbid_flag);
				String fun_desc = rs.getString(7);
				funcregister.setFun_desc(fun_desc == null ? null : fun_desc.trim());
				String temp_var1 = rs.getString(8);
				funcregister.setTemp_var1(temp_var1 == null ? null : temp_var1.trim());
				String temp_var2 = rs.getString(9);
				funcregister.setTemp_var2(temp_var2 == null ? null : temp_var2.trim());
				String temp_var3 = rs.getString(10);
				funcregister.setTemp_var3(temp_var3 == null ? null : temp_var3.trim());
				Integer temp_int1 = rs.getInt(11);
				funcregister.setTemp_int1(temp_int1 == null ? null : temp_int1);
				Integer temp_int2 = rs.getInt(12);
				funcregister.setTemp_int2(temp_int2 == null ? null : temp_int2);
				v.addElement(funcregister);
			}
		} finally {
			close();
		}
		funcregisters = new FuncregisterVO[v.size()];
		if (v.size() > 0)
			v.copyInto(funcregisters);
		return funcregisters;
	}

	
	/**
	 * Returns the enabled functions that group_id lacks but operate_id holds, either through one
	 * of its groups (pub_userandgroup) or through a grant made directly to the user
	 * (pub_funpower.user_id). UNION ALL can repeat a fun_id that arrives by both paths. The outer
	 * IN test still matches each function once, so no duplicates reach the result.
	 */
	public FuncregisterVO[] functionqueryByNotInGroup2(String group_id,String operate_id) throws SQLException{
		String sql = "select fun_id, fun_code, fun_name, fun_url, fun_property, forbid_flag, fun_desc, temp_var1, temp_var2, temp_var3, temp_int1, temp_int2 "
				+"from pub_funcregister ";
		sql = sql + "where forbid_flag=0 and fun_id not in (select fun_id from pub_funpower where group_id='"+escapeSql(group_id)+"') "+
" and fun_id in ("+
"select distinct funreg.fun_id "+
"from pub_funcregister funreg "+
"join ( "+
" select distinct power.fun_id "+
" from pub_funpower power "+
" join pub_userandgroup ug on power.group_id=ug.group_id "+
" where ug.user_id='"+escapeSql(operate_id)+"' "+
" union all( "+
" select power.fun_id "+
" from pub_funpower power "+
" join pub_user usr on power.user_id=usr.user_id "+
" where usr.user_id='"+escapeSql(operate_id)+"'"+
" )) temp on funreg.fun_id=temp.fun_id "+
") order by fun_code";
		FuncregisterVO[] funcregisters = null;
		Vector<FuncregisterVO> v = new Vector<FuncregisterVO>();
		try {
			execute(sql);
			ResultSet rs = getQueryResult();
			while (rs.next()) {
				FuncregisterVO funcregister = new FuncregisterVO();
				String fun_id = rs.getString(1);
				funcregister.setFun_id(fun_id == null ? null : fun_id.trim());
				String fun_code = rs.getString(2);
				funcregister.setFun_code(fun_code == null ? null : fun_code.trim());
				String fun_name = rs.getString(3);
				funcregister.setFun_name(fun_name == null ? null : fun_name.trim());
				String fun_url = rs.getString(4);
				funcregister.setFun_url(fun_url == null ? null : fun_url.trim());
				Integer fun_property = rs.getInt(5);
				funcregister.setFun_property(fun_property == null ? null : fun_property);
				Integer forbid_flag = rs.getInt(6);
				funcregister.setForbid_flag(forbid_flag == null ? null : forbid_flag);
				String fun_desc = rs.getString(7);
				funcregister.setFun_desc(fun_desc == null ? null : fun_desc.trim());
				String temp_var1 = rs.getString(8);
				funcregister.setTemp_var1(temp_var1 == null ? null : temp_var1.trim());
				String temp_var2 = rs.getString(9);
				funcregister.setTemp_var2(temp_var2 == null ? null : temp_var2.trim());
				String temp_var3 = rs.getString(10);
				funcregister.setTemp_var3(temp_var3 == null ? null : temp_var3.trim());
				Integer temp_int1 = rs.getInt(11);
				funcregister.setTemp_int1(temp_int1 == null ? null : temp_int1);
				Integer temp_int2 = rs.getInt(12);
				funcregister.setTemp_int2(temp_int2 == null ? null : temp_int2);
				v.addElement(funcregister);
			}
		} finally {
			close();
		}
		funcregisters = new FuncregisterVO[v.size()];
		if (v.size() > 0)
			v.copyInto(funcregisters);
		return funcregisters;
	}
	
	
	/**
	 * Looks up the template_code of the bill template whose temp_var2 equals fun_id. If several
	 * rows match, the loop keeps the last one. It returns "" when nothing matches or when the
	 * query throws, because the exception is printed and swallowed.
	 */
	public String getModuelCode(String fun_id){
		String moduecode="";
		String sql=" select b.template_code from pub_funcregister a join pub_billtemplate b on a.fun_id=b.temp_var2 where a.fun_id='"+escapeSql(fun_id)+"'";
		try {
			execute(sql);
			ResultSet rs = getQueryResult();
			while (rs.next()) {
				moduecode=rs.getString(1);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}finally {
			close();
		}
		return moduecode;
	}
	/**
	 * Same pattern as getModuelCode, but keyed directly by template_id. It returns "" when there
	 * is no row or on error.
	 */
	public String getModuelCodebyID(String template_id){
		String moduecode="";
		String sql=" select s.template_code from pub_billtemplate s where s.template_id='"+escapeSql(template_id)+"'";
		try {
			execute(sql);
			ResultSet rs = getQueryResult();
			while (rs.next()) {
				moduecode=rs.getString(1);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}finally {
			close();
		}
		return moduecode;
	}

	/**
	 * Expands one JSON row into grant records for group_id. Element 0 is the function id. Element
	 * 1 may be the marker "beselected", element 2 then holds the chosen button ids, and element 3
	 * may hold a template id. The first record is the function itself, with its module code in
	 * temp_var1; the button records that follow carry only group and fun id.
	 */
	public Vector<FunpowerVO> getFunVOS(JSONArray arraylist,String group_id) {
		Vector<FunpowerVO> v = new Vector<FunpowerVO>();
		FunpowerVO vo=new FunpowerVO();
		vo.setFun_id(arraylist.getString(0));
		vo.setGroup_id(group_id);
		String moduel=null;
		// A non-empty template id in element 3 takes precedence. Otherwise the module code is
		// found through the function's own id. For example, ["F1","x",[],"T9"] looks up T9, while
		// ["F1"] looks up by F1.
		if(arraylist.size()>3&&arraylist.getString(3).length()>0){
			moduel=getModuelCodebyID(arraylist.getString(3));
		}else{
			moduel=getModuelCode(arraylist.getString(0));
		}
		vo.setTemp_var1(moduel);
		v.add(vo);
		
		// The size check comes first, so a one-element array never reaches getString(1). With
		// "beselected", only the listed buttons are added, and the method returns early.
		if(arraylist.size()>2&&arraylist.getString(1).equalsIgnoreCase("beselected")){
			JSONArray buttons_id=arraylist.getJSONArray(2);
			for(int i=0;i<buttons_id.size();i++){
				FunpowerVO buttonvo=new FunpowerVO();
				buttonvo.setGroup_id(group_id);
				buttonvo.setFun_id(buttons_id.getString(i));
				v.add(buttonvo);
			}
			return v;
		}
		// Without an explicit selection, every button that getButtonFun_ids derives from the
		// function's code is granted.
		ArrayList<String> list=getButtonFun_ids(arraylist.getString(0));
		for(int i=0;i<list.size();i++){
			FunpowerVO buttonvo=new FunpowerVO();
			buttonvo.setGroup_id(group_id);
			buttonvo.setFun_id(list.get(i));
			v.add(buttonvo);
		}
		return v;
	}
   // Button functions (fun_property=2) whose code, minus its last three characters, matches the given function's code
   public ArrayList<String> getButtonFun_ids(String fun_id) {
	   // getFuncode runs its own execute/close cycle before this method issues its query, so the
	   // two never overlap. A null result means fun_id is not a fun_property=0 function, and an
	   // empty list comes back with no further query.
	   String Funcode=getFuncode(fun_id);
	   ArrayList<String> fun_ids=new ArrayList<String>();
	   if(Funcode==null)
		   return fun_ids;
	    // LIKE with no wildcard acts as equality on the shortened code. For example, a function
	    // coded 0101 matches a button coded 0101001: 7 characters minus 3 leaves 0101. Query
	    // errors are printed, and whatever ids were collected so far are returned.
	    String sql=" select b.fun_id from pub_funcregister b where substr(b.fun_code,0,length(fun_code)-3) like (select a.fun_code from pub_funcregister a where a.fun_id='"+escapeSql(fun_id)+"') and b.fun_property=2";
		try {
			execute(sql);
			ResultSet rs = getQueryResult();
			while (rs.next()) {
				fun_ids.add(rs.getString(1));
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}finally {
			close();
		}
		return fun_ids;
	}

   /**
    * Returns the fun_code of fun_id only when the function has fun_property=0. It returns null
    * when there is no such row or when the query fails, and getButtonFun_ids relies on that null
    * to skip its lookup.
    */
   public String getFuncode(String fun_id){
	   String fun_code=null;
	   String sql="select a.fun_code from pub_funcregister a where a.fun_id='"+escapeSql(fun_id)+"' and a.fun_property=0";
	   try {
			execute(sql);
			ResultSet rs = getQueryResult();
			while (rs.next()) {
				fun_code=rs.getString(1);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}finally {
			close();
		}
	   return fun_code;
   }
  
/**
 * Removes every pub_funpower row for the group, function and button grants alike. It uses
 * executeSQL instead of execute because no result set is read. Failures are printed, not thrown,
 * so callers get no signal that the delete did not happen.
 */
public void deleteByGroup_id(String Group_id){
	   String sql="delete from pub_funpower a where a.group_id='"+escapeSql(Group_id)+"'";
	   try {
		executeSQL(sql);
	} catch (SQLException e) {
		e.printStackTrace();
	}finally {
		close();
	}
}

	// Doubles single quotes so a value cannot break out of its SQL string literal
	private static String escapeSql(String value){
		// A null value stays null, and string concatenation then writes it into the statement as
		// the text null inside the quotes.
		return value == null ? null : value.replace("'", "''");
	}

}
