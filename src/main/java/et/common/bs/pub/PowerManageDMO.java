/*
 * Reads and maintains platform permission data: which users belong to which companies, which roles
 * hold which function grants, and which registered functions a user may use. Each method that runs
 * SQL appends its bind values to the inherited parameter list in the order of the placeholders,
 * executes through the SuperDMO base, and calls close() in a finally block. Most queries copy
 * trimmed columns into value objects. getValidFun is the hub: the URL map, the navigation tree,
 * the button list and the filtered complement overloads all derive from its list. That list is
 * sorted by function code, and codes form levels of three characters each.
 */
package et.common.bs.pub;

import et.common.bs.industry.SuperDMO;
import et.common.util.treeview.TreeItem;
import et.common.util.treeview.TreeViewManager;
import et.common.vo.base.BusinessException;
import et.common.vo.pub.CorpVO;
import et.common.vo.pub.FuncregisterVO;
import et.common.vo.pub.UserandcorpVO;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * 平台权限数据管理类
 * 
 */
public class PowerManageDMO extends SuperDMO {

	public PowerManageDMO() {
		super();
	}

	public PowerManageDMO(String datasource) {
		super(datasource);
	}



	/**
	 * 根据用户名判断公司里是否已存在该用户名
	 */
	public boolean isExistUserCodeandCorp1(String user_code, String corp_id)
			throws SQLException {
		// Returns true when at least one user whose code equals user_code is linked to corp_id.
		// The selected columns are never read; only the presence of a row matters.
		String sql = "select u.user_code,c.unitname "
				+ "from pub_userandcorp uc "
				+ "join pub_user u on uc.user_id=u.user_id "
				+ "join pub_corp c on uc.corp_id=c.corp_id "
				+ "where uc.corp_id=? and u.user_code=? ";
		boolean retStr = false;
		try {
			setTranSQL(false);
			// Bind order follows the placeholders: corp_id first, then user_code.
			getParams().add(corp_id);
			getParams().add(user_code);
			execute(sql);
			ResultSet rs = getQueryResult();
			if (rs.next()) {
				retStr = true;
			}
		} finally {
			close();
		}
		return retStr;
	}

	
	
	
	/**
	 * 新增用户单位关系时检验是否有相同名称用户
	 * @param user_id 用户
	 * @param corp_id 单位
	 * @throws Exception
	 */
	public boolean isExistUserCodeandCorp(String user_id, String corp_id) throws Exception{
		// u is any member of the company, and otheru is a different user who shares u's code.
		// Filtering otheru.user_id to the given user asks whether the company already holds
		// someone with the same code as user_id. Example: if company C holds user 7 with code
		// "zhang" and user 9 also has code "zhang", calling with (9, C) returns a row.
		String sql = "select otheru.user_code,c.unitname from pub_userandcorp uc "
				+ "join pub_user u on uc.user_id=u.user_id "
				+ "join pub_corp c on uc.corp_id=c.corp_id "
				+ "join pub_user otheru on u.user_code=otheru.user_code and u.user_id<>otheru.user_id "
				+ "where uc.corp_id=? and otheru.user_id=? ";
		boolean retStr = false;
		try {
			setTranSQL(false);
			getParams().add(corp_id);
			getParams().add(user_id);
			execute(sql);
			ResultSet rs = getQueryResult();
			if (rs.next()) {
				String user_code=rs.getString(1).trim();
				String unitname=rs.getString(2).trim();
				// A matching row is reported by throwing, so the method either throws or returns
				// false; it never returns true.
				throw new BusinessException("公司（"+unitname+"）中已有另外一用户（"+user_code+"）！不能在加入！");
			}
		} finally {
			close();
		}
		return retStr;
	}

	
	/**
	 * 获取用户有效功能
	 */
	public ArrayList<FuncregisterVO> getValidFun(String user_id, String corp_id)
			throws SQLException {
		// The outer join keeps every registered function whose code is a prefix of a granted code
		// (instr(...)=1), so the ancestors of a grant come along: a grant on 001002003 also yields
		// 001 and 001002. GROUP BY removes duplicates, and ORDER BY fun_code puts each parent
		// before its children, which the tree and button builders depend on.
		ArrayList<FuncregisterVO> list = new ArrayList<FuncregisterVO>();
		// The inner query gathers the codes of every non-forbidden function granted to this user
		// in this company. A grant is either direct, through power.userandcorp_id, or through a
		// role when that column is null, since nvl then falls back to the userandgroup link. Both
		// ids are trimmed before comparing.
		String sql = "select funreg.fun_id,funreg.fun_code,fun_name,fun_url,fun_property,fun_desc from pub_funcregister funreg" 
					+ " join( select distinct funreg.fun_code from pub_funpower power"
					+ " left join pub_group g on power.group_id=g.group_id" 
					+ " left join pub_userandgroup ug on g.group_id=ug.group_id"
					+ " join pub_userandcorp uc on nvl(power.userandcorp_id,ug.userandcorp_id)=uc.userandcorp_id"
					+ " join pub_funcregister funreg on power.fun_id=funreg.fun_id"
					+ " where funreg.forbid_flag=0 and trim(uc.user_id)=trim(?) and trim(uc.corp_id)=trim(?)"
					+ " ) temp on  instr(temp.fun_code,funreg.fun_code)=1" 
					+ " group by funreg.fun_id,funreg.fun_code,fun_name,fun_url,fun_property,fun_desc order by funreg.fun_code";
		try {
			setTranSQL(false);
			// user_id then corp_id, matching the placeholder order.
			getParams().add(user_id);
			getParams().add(corp_id);
			execute(sql);
			ResultSet rs = getQueryResult();
			while (rs.next()) {
				FuncregisterVO funcregister = new FuncregisterVO();
				//主键
				String fun_id = rs.getString(1);
				funcregister.setPrimaryKey(fun_id);
				//功能代码
				String fun_code = rs.getString(2);
				funcregister.setFun_code(fun_code == null ? null : fun_code
						.trim());
				//功能名称
				String fun_name = rs.getString(3);
				funcregister.setFun_name(fun_name == null ? null : fun_name
						.trim());
				//功能URL
				String fun_url = rs.getString(4);
				funcregister.setFun_url(fun_url == null ? null : fun_url.trim());
				//功能属性
				Integer fun_property = rs.getInt(5);
				funcregister.setFun_property(fun_property == null ? null
						: fun_property);
				//描述
				String fun_desc = rs.getString(6);
				funcregister.setFun_desc(fun_desc == null ? null : fun_desc
						.trim());
				list.add(funcregister);
			}
		} finally {
			close();
		}
		return list;
	}
	
	/**
	 * 获取用户有效功能ID
	 * @throws SQLException
	 */
	private ArrayList<String> getValidFunId(String user_id, String corp_id) throws SQLException{
		// Runs the full getValidFun query and keeps only the primary keys, in code order; the
		// filtered overloads below use this list for membership tests.
		ArrayList<String> retlist=new ArrayList<String>();
		ArrayList<FuncregisterVO> list=getValidFun(user_id, corp_id);
		for(int i=0;i<list.size();i++){
			retlist.add(list.get(i).getPrimaryKey());
		}
		return retlist;
	}

	
	/**
	 * 获取用户有效功能列表 map
	 */
	public HashMap<String, String> getValidFunMap(String user_id, String corp_id)
			throws SQLException {
		HashMap<String, String> funMap = new HashMap<String, String>();
		ArrayList<FuncregisterVO> list = getValidFun(user_id, corp_id);

		for (int i = 0; i < list.size(); i++) {
			FuncregisterVO vo = list.get(i);
			// Only property 0 entries that have a URL are indexed, from URL to function id. If two
			// such functions share a URL, the later one in code order overwrites the earlier.
			if (vo.getFun_property() == 0 && vo.getFun_url() != null) {
				funMap.put(vo.getFun_url(), vo.getPrimaryKey());
			}
		}
		return funMap;
	}
	
	/**
	 * 获取用户有效功能列表 treeview
	 */
	public TreeViewManager getValidFunTreeView(String user_id, String corp_id) throws SQLException{
		// The root's code "00" is not checked when top-level three-character codes attach to it.
		TreeItem root = new TreeItem("00", "功能节点");
		TreeItem parent = null;
		ArrayList<FuncregisterVO> list = getValidFun(user_id, corp_id);
		for (int x = 0; x < list.size(); x++) {
			FuncregisterVO vo = list.get(x);
			// Property 2 entries are left out of the tree, so they never act as parents.
			if (vo.getFun_property() == 0 || vo.getFun_property() == 1) {
				String text = "";
				String title = "";

				text = vo.getFun_name();
				title = vo.getFun_name();

				// Property 0 nodes get a login link carrying the function id as flag; property 1
				// nodes keep their name as the title.
				if (vo.getFun_property() == 0) {
					title = "/login/LoginSM?flag="+vo.getPrimaryKey();
				}
				TreeItem item = new TreeItem(vo.getFun_code(), text, title);
				// 功能编码每三位为一级，沿最后一个子节点下探定位父节点
				parent = root;
				// Walks down length/3 - 1 levels, each time taking the most recently added child.
				// That child is the right parent only because getValidFun returns codes in sorted
				// order. Example: for 001002005 the loop runs twice, going from root to 001 and
				// then to 001002. For a length that is not a multiple of three, the step count is
				// rounded down by integer division.
				for (int i = 0; i < vo.getFun_code().length() / 3 - 1; i++) {
					if (parent != null) {
						parent = parent.getLastChild();
					}
				}
				// Top-level codes attach to root unconditionally. A deeper item attaches only if
				// the node reached has a code that prefixes it; otherwise the item is dropped, for
				// instance when a level had no child or its last child belongs to another branch.
				if (parent != null
						&& (vo.getFun_code().length() == 3 || vo.getFun_code()
								.startsWith(parent.getTreeCode()))) {
					parent.addChild(item);
				}
			}
		}
		TreeViewManager tvm = new TreeViewManager(root);
		return tvm;
	}

	/**
	 * 功能点权限采集 获取用户有效功能按钮
	 */
	public ArrayList<String> getValidButton(String user_id, String corp_id,
			String fun_id) throws SQLException {
		// Relies on code order. The loop first looks for fun_id's own entry, then collects the
		// names of later property 2 entries whose code starts with that entry's code. If fun_id is
		// not among the user's valid functions, the result is empty. Example: with fun_id at code
		// 001002, button 001002001 is added but 001003001 is not.
		ArrayList<String> list = new ArrayList<String>();
		ArrayList<FuncregisterVO> funlist = getValidFun(user_id, corp_id);
		String fun_code = null;
		for (int i = 0; i < funlist.size(); i++) {
			FuncregisterVO vo = funlist.get(i);
			if (fun_code == null) {
				if (vo.getPrimaryKey().equals(fun_id)) {
					fun_code = vo.getFun_code();
				}
			} else {
				if (vo.getFun_property() == 2
						&& vo.getFun_code().startsWith(fun_code)) {
					list.add(vo.getFun_name());
				}
			}
		}
		return list;
	}

	/**
	 * 判断组织是否可删除
	 * 
	 * @param corp_id
	 * @throws Exception
	 */
	public boolean canDeleteCorp(String corp_id) throws Exception {
		// Any linked user whose isadmin is not 1 blocks deletion; rows with a NULL isadmin do not
		// satisfy <>1, so they do not block.
		String sql = "select * from pub_userandcorp uc join pub_user u on uc.user_id=u.user_id where (u.isadmin<>1) and uc.corp_id=? ";
		try {
			params.add(corp_id);
			execute(sql);
			ResultSet rs = this.getQueryResult();
			// Blocking is reported by exception, so the method returns true or throws, never
			// false.
			if (rs.next())
				throw new BusinessException("该公司下还有其他用户,不能删除！!");
		} finally {
			close();
		}
		return true;
	}

	/**
	 * 根据用户ID删除用户单位关联表（pub_userandcorp）
	 */
	public void deleteUCByUser(String user_id) throws SQLException {
		// Removes every company link of the user in one statement. Rows in pub_funpower and
		// pub_userandgroup that reference these links through userandcorp_id are not touched by
		// this statement.
		String sql = "delete from pub_userandcorp where user_id = ?";
		try {
			params.add(user_id);
			execute(sql);
		} finally {
			close();
		}
	}

	/**
	 * 根据公司ID删除用户单位关联表（pub_userandcorp）
	 */
	public void deleteUCByCorp(String corp_id) throws SQLException {
		String sql = "delete from pub_userandcorp where corp_id = ?";
		try {
			params.add(corp_id);
			execute(sql);
		} finally {
			close();
		}
	}

	/**
	 * 根据角色ID删除用户角色关联表（pub_userandgroup）
	 */
	public void deleteUGByGroup(String group_id) throws SQLException {
		// Removes role memberships only; the role's grants are removed separately by
		// deleteFPByGroup.
		String sql = "delete from pub_userandgroup where group_id = ?";
		try {
			params.add(group_id);
			execute(sql);
		} finally {
			close();
		}
	}

	/**
	 * 根据用户单位关系ID删除用户权限表（pub_funpower）
	 */
	public void deleteFPByUserCorp(String userandcorp_id) throws SQLException {
		// Deletes the grants given directly to one user-company link; role-based grants are stored
		// under group_id and are not affected.
		String sql = "delete from pub_funpower where userandcorp_id = ?";
		try {
			params.add(userandcorp_id);
			execute(sql);
		} finally {
			close();
		}
	}

	/**
	 * 根据角色ID删除权限表（pub_funpower）
	 */
	public void deleteFPByGroup(String group_id) throws SQLException {
		String sql = "delete from pub_funpower where group_id = ?";
		try {
			params.add(group_id);
			execute(sql);
		} finally {
			close();
		}
	}

	/**
	 * 根据用户ID查询该用户所包含的单位
	 */
	public CorpVO[] queryCorpByUser(String user_id) throws SQLException{
		// Company code '0001' is excluded here and in the complement below. When nothing matches,
		// the result is an empty array, not null.
		String sql = "select c.corp_id,c.unitcode,c.unitname from pub_corp c"
				+ " where c.unitcode<>'0001' and c.corp_id in ( select uc.corp_id from pub_userandcorp uc where uc.user_id=?) "
				+ " order by c.unitcode";
		CorpVO[] users = null;
		Vector<CorpVO> v = new Vector<CorpVO>();
		try {
			setTranSQL(false);
			getParams().add(user_id);
			execute(sql);
			ResultSet rs = getQueryResult();
			while (rs.next()) {
				CorpVO user = new CorpVO();
				String corp_id = rs.getString(1);
				user.setCorp_id(corp_id == null ? null : corp_id.trim());
				String unitcode = rs.getString(2);
				user.setUnitcode(unitcode == null ? null : unitcode.trim());
				String unitname = rs.getString(3);
				user.setUnitname(unitname == null ? null : unitname.trim());
				v.addElement(user);
			}
		} finally {
			close();
		}
		users = new CorpVO[v.size()];
		if (v.size() > 0) {
			v.copyInto(users);
		}
		return users;
	}

	/**
	 * 根据用户ID查询该用户未包含的单位
	 */
	public CorpVO[] queryCorpByNotInUser(String user_id) throws SQLException{
		// Complement of queryCorpByUser over all companies except code '0001'.
		String sql = "select c.corp_id,c.unitcode,c.unitname from pub_corp c"
				+ " where c.unitcode<>'0001' and c.corp_id not in ( select uc.corp_id from pub_userandcorp uc where uc.user_id=?) "
				+ " order by c.unitcode";
		CorpVO[] users = null;
		Vector<CorpVO> v = new Vector<CorpVO>();
		try {
			setTranSQL(false);
			getParams().add(user_id);
			execute(sql);
			ResultSet rs = getQueryResult();
			while (rs.next()) {
				CorpVO user = new CorpVO();
				String corp_id = rs.getString(1);
				user.setCorp_id(corp_id == null ? null : corp_id.trim());
				String unitcode = rs.getString(2);
				user.setUnitcode(unitcode == null ? null : unitcode.trim());
				String unitname = rs.getString(3);
				user.setUnitname(unitname == null ? null : unitname.trim());
				v.addElement(user);
			}
		} finally {
			close();
		}
		users = new CorpVO[v.size()];
		if (v.size() > 0) {
			v.copyInto(users);
		}
		return users;
	}

	/**
	 * 根据角色查询属于该角色的用户
	 */
	public UserandcorpVO[] queryUCByGroup(String group_id) throws SQLException{
		// Lists users who are members of the role. The first column is the userandcorp_id, which
		// the loop stores with setUserandcorp_id even though the local variable is named user_id.
		String sql = "select uc.userandcorp_id,u.user_code,u.user_name from pub_userandcorp uc"
				+ " join pub_user u on u.user_id=uc.user_id"
				+ " where uc.userandcorp_id in ( select ug.userandcorp_id from pub_userandgroup ug where ug.group_id=?)"
				+ " order by u.user_code";
		UserandcorpVO[] users = null;
		Vector<UserandcorpVO> v = new Vector<UserandcorpVO>();
		try {
			setTranSQL(false);
			getParams().add(group_id);
			execute(sql);
			ResultSet rs = getQueryResult();
			while (rs.next()) {
				UserandcorpVO user = new UserandcorpVO();
				String user_id = rs.getString(1);
				user.setUserandcorp_id(user_id == null ? null : user_id.trim());
				String user_code = rs.getString(2);
				user.setUser_code(user_code == null ? null : user_code.trim());
				String user_name = rs.getString(3);
				user.setUser_name(user_name == null ? null : user_name.trim());
				v.addElement(user);
			}
		} finally {
			close();
		}
		users = new UserandcorpVO[v.size()];
		if (v.size() > 0) {
			v.copyInto(users);
		}
		return users;
	}

	/**
	 * Builds lists of module codes keyed by fun_id. The grants come from every role in corp_id
	 * that the link UC_id belongs to, and grants with no temp_var1 are skipped. GROUP BY makes
	 * each (temp_var1, fun_id) pair appear once. Example: rows (A,f1), (B,f1), (C,f2) give
	 * {f1:[A,B], f2:[C]}. Order within each list follows row order, which the SQL does not fix.
	 */
	public HashMap<String,ArrayList<String>> queryModuel(String UC_id, String corp_id)throws SQLException {
		HashMap<String,ArrayList<String>> modulMap=new HashMap<String,ArrayList<String>>();
		String sql = "select a.temp_var1,a.fun_id from pub_funpower a " 
					+ " join pub_group b on b.group_id=a.group_id " 
					+ " join pub_userandgroup c on b.group_id=c.group_id " 
					+ " where c.userandcorp_id=? and b.corp_id=? and a.temp_var1 is not null"
					+ " group by a.temp_var1,a.fun_id";
		try {
			setTranSQL(false);
			getParams().add(UC_id);
			getParams().add(corp_id);
			execute(sql);
			ResultSet rs = getQueryResult();
			while (rs.next()) {
				String moduel = rs.getString(1);
				String fun_id = rs.getString(2);
				if(modulMap.containsKey(fun_id)){
					ArrayList<String> moduelist=modulMap.get(fun_id);
					moduelist.add(moduel);
					modulMap.put(fun_id, moduelist);
				}else{
					ArrayList<String> moduelist=new ArrayList<String>();
					moduelist.add(moduel);
					modulMap.put(fun_id, moduelist);
				}
			}
		} finally {
			close();
		}
		return modulMap;
	}
	
	/**
	 * Follows the same role-grant path as the map version, narrowed to one function; distinct
	 * removes repeated codes.
	 */
	public String queryModuel(String UC_id, String corp_id,String fun_id)throws SQLException {
		String sql = "select distinct(a.temp_var1) from pub_funpower a " 
					+ " join pub_group b on b.group_id=a.group_id " 
					+ " join pub_userandgroup c on b.group_id=c.group_id " 
					+ " where c.userandcorp_id=? and b.corp_id=? and a.fun_id=?";
		// 该功能的单据模板编码（拼成 /parajs/<编码>_para.js），多行时取第一行，无行时为 null
		String moduelCode=null;
		try {
			setTranSQL(false);
			getParams().add(UC_id);
			getParams().add(corp_id);
			getParams().add(fun_id);
			execute(sql);
			ResultSet rs = getQueryResult();
			// Without ORDER BY, the database decides which code comes first when there are
			// several.
			if (rs.next()) {
				moduelCode = rs.getString(1);
			}
		} finally {
			close();
		}
		return moduelCode;
	}

	/**
	 * 根据角色查询不属于该角色的用户（不包含管理员）
	 */
	public UserandcorpVO[] queryUCByNotInGroup(String corp_id, String group_id)
			throws SQLException {
		// Returns only non-admin users (isadmin=0) of corp_id who are not yet members of group_id;
		// the two parameters are bound in that order.
		String sql = "select uc.userandcorp_id,u.user_code,u.user_name from pub_userandcorp uc"
				+ " join pub_user u on u.user_id=uc.user_id where u.isadmin=0 and uc.corp_id =?"
				+ " and uc.userandcorp_id not in ( select ug.userandcorp_id from pub_userandgroup ug where ug.group_id=?)"
				+ " order by u.user_code";
		UserandcorpVO[] users = null;
		Vector<UserandcorpVO> v = new Vector<UserandcorpVO>();
		try {
			setTranSQL(false);
			getParams().add(corp_id);
			getParams().add(group_id);
			execute(sql);
			ResultSet rs = getQueryResult();
			while (rs.next()) {
				UserandcorpVO user = new UserandcorpVO();
				String user_id = rs.getString(1);
				user.setUserandcorp_id(user_id == null ? null : user_id.trim());
				String user_code = rs.getString(2);
				user.setUser_code(user_code == null ? null : user_code.trim());
				String user_name = rs.getString(3);
				user.setUser_name(user_name == null ? null : user_name.trim());
				v.addElement(user);
			}
		} finally {
			close();
		}
		users = new UserandcorpVO[v.size()];
		if (v.size() > 0) {
			v.copyInto(users);
		}
		return users;
	}

	/**
	 * Appends to the caller's list and returns that same list, so earlier contents stay and
	 * repeated calls can add duplicates. The LIKE pattern is funcode followed by %, so the node
	 * itself and all its descendants match: 001 matches 001, 001002 and 001002003.
	 */
	public ArrayList<String> getFunidlist(ArrayList<String> list, String funcode)
			throws SQLException {
		String sql = "select fun.fun_id from pub_funcregister fun "
				+ " where fun.fun_code like ?";
		try {
			getParams().add(funcode + "%");
			execute(sql);
			ResultSet rs = getQueryResult();
			while (rs.next()) {
				String fun_id = rs.getString(1);
				list.add(fun_id);
			}
		} finally {
			close();
		}
		return list;
	}

	/**
	 * 根据用户权限查询包含自有权限的功能点列表
	 */
	public FuncregisterVO[] queryFunByUserCorp(String userandcorp_id)
			throws SQLException {
		// Covers direct grants only (fp.userandcorp_id), limited to enabled property 0 and 1
		// entries, so property 2 buttons are excluded.
		String sql = "select fun.fun_id,fun.fun_code,fun.fun_name "
				+ "from pub_funcregister fun "
				+ "where fun.forbid_flag=0  "
				+ "and fun.fun_id in ( select fp.fun_id from pub_funpower fp where fp.userandcorp_id=?) "
				+ "and (fun.fun_property = 0 or fun.fun_property=1 )"
				+ "order by fun.fun_code ";
		FuncregisterVO[] users = null;
		Vector<FuncregisterVO> v = new Vector<FuncregisterVO>();
		try {
			setTranSQL(false);
			getParams().add(userandcorp_id);
			execute(sql);
			ResultSet rs = getQueryResult();
			while (rs.next()) {
				FuncregisterVO user = new FuncregisterVO();
				String fun_id = rs.getString(1);
				user.setFun_id(fun_id == null ? null : fun_id.trim());
				String fun_code = rs.getString(2);
				user.setFun_code(fun_code == null ? null : fun_code.trim());
				String fun_name = rs.getString(3);
				user.setFun_name(fun_name == null ? null : fun_name.trim());
				v.addElement(user);
			}
		} finally {
			close();
		}
		users = new FuncregisterVO[v.size()];
		if (v.size() > 0) {
			v.copyInto(users);
		}
		return users;
	}

	/**
	 * 功能节点权限采集 查询该节点下的功能点按钮及其权限标记
	 */
	public FuncregisterVO[] queryBotton(String funcode, String template_id)
			throws SQLException {
		// template_id is bound as the userandcorp_id of the left join, so each function under
		// funcode is paired with that link's grant if one exists. decode maps a found power_id to
		// 1 and a missing one to 0, and the result is stored in temp_int1. The <> condition leaves
		// out funcode's own row. Several grant rows for one function would produce several rows.
		String sql = "select fun.fun_id,fun.fun_code,fun.fun_name,decode(fp.power_id,null,0,1) "
				+ "from pub_funcregister fun "
				+ "left join pub_funpower fp on fp.fun_id=fun.fun_id and fp.userandcorp_id=? "
				+ " where fun.fun_code like ?"
				+ " and fun.fun_code<>?";
		FuncregisterVO[] users = null;
		Vector<FuncregisterVO> v = new Vector<FuncregisterVO>();
		try {
			setTranSQL(false);
			// Placeholder order: join link id, then LIKE pattern, then the excluded code.
			getParams().add(template_id);
			getParams().add(funcode + "%");
			getParams().add(funcode);
			execute(sql);
			ResultSet rs = getQueryResult();
			while (rs.next()) {
				FuncregisterVO user = new FuncregisterVO();
				String fun_id = rs.getString(1);
				user.setFun_id(fun_id == null ? null : fun_id.trim());
				String fun_code = rs.getString(2);
				user.setFun_code(fun_code == null ? null : fun_code.trim());
				String fun_name = rs.getString(3);
				user.setFun_name(fun_name == null ? null : fun_name.trim());
				Integer temp_int1 = rs.getInt(4);
				user
						.setTemp_int1(temp_int1 == null ? null
								: temp_int1);
				v.addElement(user);
			}
		} finally {
			close();
		}
		users = new FuncregisterVO[v.size()];
		if (v.size() > 0) {
			v.copyInto(users);
		}
		return users;
	}

	/**
	 * 根据用户权限查询不包含自有权限的功能点列表
	 */
	public FuncregisterVO[] queryFunByNotInUserCorp(String userandcorp_id)
			throws SQLException {
		// Complement of queryFunByUserCorp over enabled property 0 and 1 entries.
		String sql = "select fun.fun_id,fun.fun_code,fun.fun_name "
				+ "from pub_funcregister fun "
				+ "where fun.forbid_flag=0  "
				+ "and fun.fun_id not in ( select fp.fun_id from pub_funpower fp where fp.userandcorp_id=?) "
				+ " and (fun.fun_property=0 or fun.fun_property=1) "
				+ "order by fun.fun_code ";
		FuncregisterVO[] users = null;
		Vector<FuncregisterVO> v = new Vector<FuncregisterVO>();
		try {
			setTranSQL(false);
			getParams().add(userandcorp_id);
			execute(sql);
			ResultSet rs = getQueryResult();
			while (rs.next()) {
				FuncregisterVO user = new FuncregisterVO();
				String fun_id = rs.getString(1);
				user.setFun_id(fun_id == null ? null : fun_id.trim());
				String fun_code = rs.getString(2);
				user.setFun_code(fun_code == null ? null : fun_code.trim());
				String fun_name = rs.getString(3);
				user.setFun_name(fun_name == null ? null : fun_name.trim());
				v.addElement(user);
			}
		} finally {
			close();
		}
		users = new FuncregisterVO[v.size()];
		if (v.size() > 0) {
			v.copyInto(users);
		}
		return users;
	}

	/**
	 * 根据用户权限查询不包含自有权限,不包含当前用户没有权限的功能点列表
	 * 
	 * @throws SQLException
	 */
	public FuncregisterVO[] queryFunByNotInUserCorp(String userandcorp_id,
			String user_id, String corp_id) throws SQLException {
		// Narrows the complement to functions the acting user (user_id, corp_id) can use, keeping
		// code order. contains on an ArrayList is a linear scan for each candidate.
		ArrayList<FuncregisterVO> retlist = new ArrayList<FuncregisterVO>();
		ArrayList<String> list = this.getValidFunId(user_id, corp_id);
		FuncregisterVO[] notInGroupVos = queryFunByNotInUserCorp(userandcorp_id);
		for (int i = 0; i < notInGroupVos.length; i++) {
			if (list.contains(notInGroupVos[i].getPrimaryKey())) {
				retlist.add(notInGroupVos[i]);
			}
		}
		FuncregisterVO[] vos = new FuncregisterVO[retlist.size()];
		if (retlist.size() > 0) {
			retlist.toArray(vos);
		}
		return (vos);
	}

	/**
	 * 查询指定角色所包含的权限
	 */
	public FuncregisterVO[] queryFunByGroup(String group_id)
			throws SQLException {
		// Unlike the user-link queries, no fun_property filter applies here, so buttons are
		// included.
		String sql = "select fun.fun_id,fun.fun_code,fun.fun_name "
				+ "from pub_funcregister fun "
				+ "where fun.forbid_flag=0  "
				+ "and fun.fun_id in ( select fp.fun_id from pub_funpower fp where fp.group_id=?) " + "order by fun.fun_code ";
		FuncregisterVO[] users = null;
		Vector<FuncregisterVO> v = new Vector<FuncregisterVO>();
		try {
			setTranSQL(false);
			getParams().add(group_id);
			execute(sql);
			ResultSet rs = getQueryResult();
			while (rs.next()) {
				FuncregisterVO user = new FuncregisterVO();
				String fun_id = rs.getString(1);
				user.setFun_id(fun_id == null ? null : fun_id.trim());
				String fun_code = rs.getString(2);
				user.setFun_code(fun_code == null ? null : fun_code.trim());
				String fun_name = rs.getString(3);
				user.setFun_name(fun_name == null ? null : fun_name.trim());
				v.addElement(user);
			}
		} finally {
			close();
		}
		users = new FuncregisterVO[v.size()];
		if (v.size() > 0) {
			v.copyInto(users);
		}
		return users;
	}

	/**
	 * 查询指定角色所不包含的权限
	 * 
	 * @throws SQLException
	 */
	public FuncregisterVO[] queryFunByNotInGroup(String group_id)
			throws SQLException {
		// Complement of queryFunByGroup over all enabled functions, buttons included.
		String sql = "select fun.fun_id,fun.fun_code,fun.fun_name "
				+ "from pub_funcregister fun "
				+ "where fun.forbid_flag=0  "
				+ "and fun.fun_id not in ( select fp.fun_id from pub_funpower fp where fp.group_id=?) "
				+ "order by fun.fun_code ";
		FuncregisterVO[] users = null;
		Vector<FuncregisterVO> v = new Vector<FuncregisterVO>();
		try {
			setTranSQL(false);
			getParams().add(group_id);
			execute(sql);
			ResultSet rs = getQueryResult();
			while (rs.next()) {
				FuncregisterVO user = new FuncregisterVO();
				String fun_id = rs.getString(1);
				user.setFun_id(fun_id == null ? null : fun_id.trim());
				String fun_code = rs.getString(2);
				user.setFun_code(fun_code == null ? null : fun_code.trim());
				String fun_name = rs.getString(3);
				user.setFun_name(fun_name == null ? null : fun_name.trim());
				v.addElement(user);
			}
		} finally {
			close();
		}
		users = new FuncregisterVO[v.size()];
		if (v.size() > 0) {
			v.copyInto(users);
		}
		return users;
	}
	
	/**
	 * 查询指定角色所不包含的权限 仅保留当前用户有权限的
	 * @throws SQLException
	 */
	public FuncregisterVO[] queryFunByNotInGroup(String group_id,
			String user_id, String corp_id) throws SQLException {
		// Applies the same filter as the user-link overload: a candidate survives only if its
		// primary key is among the acting user's valid ids, and candidates keep the order
		// queryFunByNotInGroup returned them in.
		ArrayList<FuncregisterVO> retlist = new ArrayList<FuncregisterVO>();
		ArrayList<String> list = this.getValidFunId(user_id, corp_id);
		FuncregisterVO[] notInGroupVos = queryFunByNotInGroup(group_id);
		for (int i = 0; i < notInGroupVos.length; i++) {
			if (list.contains(notInGroupVos[i].getPrimaryKey())) {
				retlist.add(notInGroupVos[i]);
			}
		}
		FuncregisterVO[] vos = new FuncregisterVO[retlist.size()];
		if (retlist.size() > 0) {
			retlist.toArray(vos);
		}
		return (vos);
	}

}
