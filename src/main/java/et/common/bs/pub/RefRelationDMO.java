/*
 * Answers tree-code and reference questions about database tables, using the query helpers
 * inherited from SuperDMO. Each public method adds its bound values to params, calls execute,
 * reads getQueryResult and calls close in a finally block, so each call runs and ends its own
 * query cycle. isReferenced reads pub_ref_relation to find the tables that point at a table, then
 * probes each one for a key. getChildKey and isChild treat a column as a tree in which each level
 * adds three characters to its parent's code.
 */
package et.common.bs.pub;

import et.common.bs.industry.SuperDMO;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * 引用关系处理服务类
 */
public class RefRelationDMO extends SuperDMO {

    public RefRelationDMO() {
        super();
    }

	public RefRelationDMO(String configKey) {
		super(configKey);
	}

	/**
	 * 判断一个表是否被一个或几个其它表所引用
	 * tableName		被引用表名
	 * 无引用表跟它相关时返回"false"，否则返回描述引用表、引用列和主键的提示信息
	 */
	public String isReferenced(String tableName,String key) throws SQLException {
		ArrayList refTableList, refTableColumnList;
		String sql;
		String isRef="false";
		ResultSet rs = null;
		sql =
			"select ReferencedTableKey, ReferencingTableName, ReferencingTableColumn from pub_ref_relation where ReferencedTableName = ?";
		try {
			params.add(tableName);
			execute(sql);
			rs = getQueryResult();
			refTableList = new ArrayList();
			refTableColumnList = new ArrayList();
			while (rs.next()) {
				refTableList.add(rs.getString("ReferencingTableName").trim());
				refTableColumnList.add(rs.getString("ReferencingTableColumn").trim());
			}
			// The loop stops at the first referencing table that holds the key, because isRef is
			// no longer "false" once the match message is built.
			for (int i = 0; isRef.equals("false") && i < refTableList.size(); i++) {
				
				// Table and column names come from pub_ref_relation rows and are joined into the
				// SQL text. Only the key is bound, and rownum <= 1 keeps the count at 0 or 1.
				sql =
					"select count(*) from "
						+ (String) refTableList.get(i) 
						+ " where rownum <=1 and "
						+(String) refTableColumnList.get(i)
						+ "=?";
				try {
					params.add(key);
					execute(sql);
					rs = getQueryResult();					
					if (rs.next()) {
						if (rs.getInt(1) > 0)
							isRef = tableName+"表已被引用，引用表为:"+(String) refTableList.get(i)+"  ，引用列为："+(String) refTableColumnList.get(i)+"，引用的主键为"+key;
					}
				} catch (Exception e) {
					e.printStackTrace();
					// A failed probe is rethrown as an SQLException with the original exception as
					// its cause, and this ends the whole check.
					SQLException se = new SQLException(e.getMessage());
					se.initCause(e);
					throw se;
				}
			}
			return isRef;
		} finally {
			close();
		}
	}
	
    /**
	 * 根据传进的父节点的主键编码取得子节点下一个可用的主键编码
	 * 父节点可以为null，表示取得第一级的主键编码
	 * 编码规则中一级编码3位，二级6位(其中父3位新增3位）
	 * @return a string representing next available child code
	 * @param parentValue 父节点编码
	 */
	public String getChildKey(String tableName, String colName, String parentValue)
		throws SQLException {
		String childKey = null;
		String sql = null;
		int parentLen = 0, childLen = 0;
		//判断参数是否合法
		if (parentValue != null && parentValue.equals(""))
			parentValue = null;
		if (parentValue != null)
			parentLen = parentValue.length();
		//获得可以选择的节点下一个节点中的级数		
		childLen= parentLen+3;
		//Get the max value
		if(parentValue==null){
			sql =
				"select max("
					+ colName
					+ ") from "
					+ tableName
					+ " where length(rtrim("
					+ colName
					+ ",' ')) ="
					+ childLen ;			
		}else{
			// rtrim drops trailing spaces before the length is taken, so padded values count by
			// their real length. The pattern parent% together with the exact length limits max to
			// direct children only.
			sql =
				"select max("
					+ colName
					+ ") from "
					+ tableName
					+ " where "
					+ colName
					+ " like ?"
					+ " and length(rtrim("
					+ colName
					+ ",' '))="
					+ childLen ;
		}
		try {
			if (parentValue != null)
				params.add(parentValue + "%");
			execute(sql);
			ResultSet rs = getQueryResult();
			if (rs.next()) {
				// A null max means no child exists yet, so the new code is 001 under the parent,
				// or 001 alone at the top level.
				if (rs.getString(1) == null)
					if (parentValue == null)
						childKey = "" + "001";
					else
						childKey = parentValue + "001";
				else {
					//Get the max childkey
					childKey = rs.getString(1).trim();
					
					//如果此父节点下还没有子节点
					if(childKey.equals(parentValue)) {
						childKey=childKey+"001";
					}else{						
						//在父节点下的最后一个子节点编码上加1
						String addStr = Integer
						.toString(Integer.parseInt(childKey.substring(
								childKey.length() - 3)) + 1);
						if (addStr.length() == 1)
							addStr = "00" + addStr;
						if (addStr.length() == 2)
							addStr = "0" + addStr;
						childKey = childKey.substring(0, childKey.length() - 3) + addStr;	
					}
				}
			}
		} finally {
			close();
		}
		return childKey;
	}
	
	/**
	 * 判断传进的编码是否为树形结构末级(叶子节点)，主要防止当子节点的下级子节点还存在的情况下,删除该级子节点
	 * value 为要删除的节点编码
	 * @param tableName 表名
	 * @param colName 列名
	 * @param value 编码
	 * @return boolean 是否为末级节点
	 */
	public boolean isChild(String tableName, String colName, String value) throws Exception {
		String sql;
		boolean isChild = false;
		if (value == null || value != null && value.equals(""))
			throw new IllegalArgumentException("参数错误，树形结构的编码不合法！");
		//获得可以选择的节点下一个节点中的级数
		int childLen = value.length()+3;
		sql="select count(*) from "+tableName +" where "+ colName+" like ? and length(rtrim("+colName+",' '))="+childLen;
		try {
			params.add(value + "%");
			execute(sql);
			ResultSet rs = getQueryResult();
			if (rs.next()) {
				// A count of zero codes one level below value means the node has no children, so
				// it is a leaf. For 001002001 the query counts codes of length 12 that start with
				// it.
				if (rs.getInt(1) == 0) {
					isChild = true;
				} else {
					isChild = false;
				}
			}
		} finally {
			close();
		}
		return isChild;
	}

	public static void main(String[] args) {
		RefRelationDMO udmo = new RefRelationDMO();
		try{
            System.out.println(udmo.isChild("pub_funcregister", "fun_code", "001002001"));
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
