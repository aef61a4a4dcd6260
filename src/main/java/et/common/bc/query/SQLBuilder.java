/*
 * Builds a SQL SELECT statement piece by piece from registered tables, joins, selected fields,
 * filter conditions, grouping and ordering. Register tables with addTable and joins with
 * addTableJoin or addSpecialTableJoin before naming their aliases in select, addCond, addGroupBy
 * or addOrderBy. Those methods call applyTable, which marks an alias as used and follows its join
 * chain to the parent aliases only if the join is already registered. genSql joins the clause
 * buffers together and calls getSqlFrom. getSqlFrom either lists the used tables with commas and
 * moves the join conditions into WHERE, or, when a left or right join exists, nests JOIN ... ON
 * clauses from the top parent table. clear resets the clause buffers and used aliases but keeps
 * tables and joins.
 */
package et.common.bc.query;

import et.common.database.DBAgent;
import et.common.vo.lang.UFDate;
import et.common.vo.query.TableJoin;
import et.common.vo.query.TableObject;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;

public class SQLBuilder {
	/**
	 * Maps table alias to table name; used to resolve names when the FROM clause is built.
	 */
	private Hashtable hTbl = new Hashtable();  /** table container*/
	/**
	 * Keyed by child alias, so a child has at most one join; registering another join for the same
	 * child replaces the earlier one.
	 */
	private Hashtable hTblJoin = new Hashtable(); /**table joins, containing table alias and its defined join type*/
	/**
	 * Only the keys matter (values are empty strings); they decide which tables appear in FROM.
	 */
	private Hashtable hApplyTbl = new Hashtable(); /**necessary table used in sql, when Where Condition is given*/
	//Select 中用到的表格自动添加到该表格中
	private StringBuffer buffer = new StringBuffer();
	private StringBuffer bufferCond = new StringBuffer(); //container of filter condition
	private StringBuffer bufferGroup = new StringBuffer(); //container of group condition
	private StringBuffer bufferOrderBy = new StringBuffer();
	private boolean hasDistinct = false;

	/**
	 * A null or empty alias yields the bare field name, and applyTable ignores it.
	 */
	public void select(String tblAlias, String field) {
		applyTable(tblAlias);
		if (buffer.length() > 0)
			buffer.append(",");
		buffer.append((tblAlias != null && tblAlias.length() > 0 ? tblAlias
				+ "." : "")
				+ field);
	}

	/**
	 * Unlike the two-argument form, the alias prefix is always written.
	 */
	public void select(String tblAlias, String field, String fieldAlias) {
		applyTable(tblAlias);
		if (buffer.length() > 0)
			buffer.append(",");
		buffer.append(tblAlias + "." + field + " AS " + fieldAlias);
	}

	/**
	 * The expression is not tied to an alias, so no table is applied; tables it references must be
	 * applied by other calls.
	 */
	public void selectStr(String expression, String locAlias) {
		if (buffer.length() > 0)
			buffer.append(",");
		if (locAlias == null || locAlias.length() == 0)
			buffer.append(expression);
		else
			buffer.append(expression + " AS " + locAlias);
	}

	/**
	 * The int value is written unquoted, e.g. field qty, 5, ">" gives a.qty > 5.
	 */
	public void addCond(String tblAlias, String field, int val, String operator) {
		applyTable(tblAlias);
		if (bufferCond.length() > 0)
			bufferCond.append(" AND ");
		bufferCond.append(tblAlias + "." + field + " " + operator + " " + val);
	}
	public void addCond(String tblAlias, String location, String val) {
		addCond(tblAlias, location, val, "=");
	}
	
	public void addCond(String tblAlias, String location, String val, String operator){
		applyTable(tblAlias);
		// A null value becomes IS NULL for "=" or "IS" and IS NOT NULL for "!=" or "IS NOT"; any
		// other operator adds no condition, though the alias is still applied.
		if(val==null){
			if(operator.equalsIgnoreCase("=") || operator.equalsIgnoreCase("IS"))
				addSpecialCond(tblAlias+"."+location+" IS NULL");
			if(operator.equalsIgnoreCase("!=") || operator.equalsIgnoreCase("IS NOT"))
				addSpecialCond(tblAlias+"."+location+" IS NOT NULL");
			return;
		}
		if (bufferCond.length() > 0)
			bufferCond.append(" AND ");
		// Doubling quotes keeps the value inside the string literal, e.g. it's becomes it''s.
		val = escapeQuotes(val);
		// LIKE matches anywhere ('%val%'), while LIKELEFT is rendered as a prefix match LIKE
		// 'val%'.
		if(operator.equalsIgnoreCase("LIKE"))
			bufferCond.append(tblAlias+"."+location+" "+operator+" '%"+val+"%'");
		else if(operator.equalsIgnoreCase("LIKELEFT"))
			bufferCond.append(tblAlias+"."+location+" LIKE '"+val+"%'");
		else
			bufferCond.append(tblAlias+"."+location+" "+ operator+" '"+val+"'");			
	}

	private static String escapeQuotes(String val) {
		StringBuffer buf = new StringBuffer(val.length());
		for (int i = 0; i < val.length(); i++) {
			char c = val.charAt(i);
			if (c == '\'')
				buf.append('\'');
			buf.append(c);
		}
		return buf.toString();
	}
	
	/**
	 * The date is compared through its toString text as a quoted literal; null turns into an IS
	 * NULL test.
	 */
	public void addCond(String tblAlias, String location, UFDate val) {
		addCond(tblAlias, location, (val!=null? val.toString():null), "=");	
	}
	public void addCond(String tblAlias, String location, UFDate val, String operator) {
		addCond(tblAlias, location, (val!=null? val.toString():null), operator);	
	}
	
	/**
	 * The raw expression applies no table.
	 */
	public void addGroupBy(String field){
		if(bufferGroup.length()>0)
			bufferGroup.append(",");
		bufferGroup.append(field);						
		
	}
	public void addGroupBy(String tblAlias, String field){
		applyTable(tblAlias);
		if(bufferGroup.length()>0)
			bufferGroup.append(",");
		bufferGroup.append(tblAlias+"."+field);						
		
	}
	public void addOrCond(String tblAlias, int val, String operator) {

	}

	/**
	 * The raw text is added without applying any table.
	 */
	public void addOrderBy(String location) {
		if (bufferOrderBy.length() > 0)
			bufferOrderBy.append(",");
		bufferOrderBy.append(location);
	}

	/**
	 * 增加 order by 条件 默认为升序排列。
	 * @param tblAlias 表格键值
	 * @param field 对应字段
	 */
	public void addOrderBy(String tblAlias, String field) {
		applyTable(tblAlias);
		if (bufferOrderBy.length() > 0)
			bufferOrderBy.append(",");
		// A null alias gives the bare field; applyTable above skips it.
		bufferOrderBy.append((tblAlias != null ? tblAlias + "." : "") + field);
	}

	public void addOrderBy(String tblAlias, String field, String order) {
		applyTable(tblAlias);
		if (bufferOrderBy.length() > 0)
			bufferOrderBy.append(",");
		bufferOrderBy.append((tblAlias != null ? tblAlias + "." : "") + field
				+ " " + order);
	}
	/**
	 * Appended verbatim and AND-ed with the other conditions, with no quoting.
	 */
	public void addSpecialCond(String expression){
		if (bufferCond.length() > 0)
			bufferCond.append(" AND ");
		bufferCond.append(expression);
	}

	/**
	 * add the join condition between tables except from tblJoin table
	 * in order to simplify the build of query involing more than 2 tables
	 * @param childAlias
	 * @param parentAlias
	 * @param express,such as {A.colA like '%std%' or A.condB='def')
	 */
	public void addSpecialTableJoin(//联接过程中指定的字段
			String childAlias, 
			String parentAlias, 
			String express) {
				// Join type 0 falls to the INNER JOIN default; the given expression replaces the
				// key-equality ON clause.
				TableJoin join = new TableJoin(childAlias,parentAlias,express,0);
				addTableJoin(join);
	}
	/**
	 * add the join condition between tables except from tblJoin table
	 * in order to simplify the build of query involing more than 2 tables
	 * @param childAlias
	 * @param parentAlias
	 * @param express,such as {A.colA like '%std%' or A.condB='def')
	 */
	public void addSpecialTableJoin(//联接过程中指定的字段
			String childAlias, 
			String parentAlias, 
			String express,
			int joinType) {
				TableJoin join = new TableJoin(childAlias,parentAlias,express,joinType);
				addTableJoin(join);
	}
	public void addTable(//加入核算的表格
			String tableName, 
			String tableAlias) {
		// The first registration of an alias wins, while the TableObject overload overwrites.
		if (hTbl.get(tableAlias) == null)
			hTbl.put(tableAlias, tableName);
	}

	public void addTable(TableObject tbl) {
		hTbl.put(tbl.getAlias(), tbl.getName());
	}

	/**
	 * 添加表格联接部分
	 * @param tableAlias 自表别名
	 * @param key 自表字段
	 * @param parentAlias 父表的别名
	 * @param parentKey parentKey
	 */
	public void addTableJoin(//联接过程中指定的字段
			String tableAlias, 
			String key,
			String parentAlias, 
			String parentKey) {
				// Type 0 is rendered as an inner join.
				addTableJoin(tableAlias, key, parentAlias, parentKey, 0);
	}
	
	public void addTableJoin(//联接过程中指定的字段
			String childAlias, 
			String childKey, 
			String parentAlias, 
			String parentKey,
			int joinType) {
				TableJoin join = new TableJoin(childAlias,childKey,parentAlias,parentKey,joinType);
				addTableJoin(join);
	}
	public void addTableJoin(
			TableJoin join){
				// A self join is rejected, so applyTable and findTopTableAlias never recurse from
				// an alias straight back to itself.
				if(join.getChildAlias().equalsIgnoreCase(join.getParentAlias())){
					System.out.println("Child Alias Can't Equal Parent Alias:"+join.getChildAlias());
					return;
				}
				hTblJoin.put(join.getChildAlias(),join);
	}
	/**
	 * Recursion pulls in parents: with custlm joined to cust, applying custlm also applies cust.
	 */
	public void applyTable(String tableAlias) {
		if (tableAlias == null || tableAlias.length() == 0)
			return;
		hApplyTbl.put(tableAlias, "");
		TableJoin join = (TableJoin) hTblJoin.get(tableAlias);
		if (join != null) //如果存在表联接就为父表也创建相应SQL
			this.applyTable(join.getParentAlias());
	}
	/**
	 * Tables and joins stay registered, so the same schema can be reused for a new query.
	 */
	public void clear(){
		buffer = new StringBuffer();
		bufferCond = new StringBuffer();
		bufferGroup = new StringBuffer();
		bufferOrderBy = new StringBuffer();
		hApplyTbl.clear();
		hasDistinct=false;
	}

	/**
	 * find top parent alias name for the applied table
	 * @param tableAlias start alias name; when null, the first applied table is used
	 */
	private String findTopTableAlias(String tableAlias) {
		// With no start alias, it takes the first key in the Hashtable's enumeration order; an
		// empty applied set makes nextElement throw NoSuchElementException.
		if (tableAlias == null) {
			Enumeration enumer = this.getAppliedTable().keys();
			tableAlias = (String) enumer.nextElement();
		}
		// It walks child-to-parent links until an alias has no join of its own.
		TableJoin join = (TableJoin) hTblJoin.get(tableAlias);
		if (join == null) //no join means this is the top table
			return tableAlias;
		else
			return findTopTableAlias(join.getParentAlias()); 
	}
	
	/*
	 * construct the join expression for the given table 
	 */
	private String formJoinTable(String tblAlias) {
		StringBuffer buf = new StringBuffer();
		
		// It scans every join for children of tblAlias; a child that was never applied is skipped
		// together with its whole subtree.
		Enumeration enumer = hTblJoin.keys();
		while (enumer.hasMoreElements()) {
			String childAlias = (String) enumer.nextElement();
			TableJoin join = (TableJoin)hTblJoin.get(childAlias);
			if (tblAlias.equals(join.getParentAlias())
					&& this.hApplyTbl.get(childAlias) != null) {

				// 1 means LEFT, 2 means RIGHT, any other value means INNER.
				switch (join.getJoinType()) {
					case 1:
						buf.append(" \n     LEFT JOIN ");
						break;
					case 2:
						buf.append(" \n     RIGHT JOIN ");
						break;
					default:
						buf.append(" \n     INNER JOIN ");
				}
				String tblName = (String) hTbl.get(childAlias);
				buf.append(tblName + " " + childAlias + " ON ");
				if(join.getExpress() !=null)
					buf.append(join.getExpress());
				else
					buf.append(join.getChildAlias()+"." + join.getChildKey() + " = "
								+ join.getParentAlias()+"." + join.getParentKey());
				// Grandchildren are emitted right after their parent, so the output is
				// depth-first.
				buf.append(formJoinTable(childAlias)); //递归调用
			}
		}

		return buf.toString();
	}
	
	public String genSql() {
		//组合基本的SQL字符串
		if(hasDistinct == true)
			buffer.insert(0, "SELECT DISTINCT ");
		else
			buffer.insert(0, "SELECT ");
		// getSqlFrom can prepend join conditions to bufferCond, so it must run before WHERE is
		// appended.
		buffer.append(getSqlFrom());
			
		if(bufferCond.length()>0)
			buffer.append(" \nWHERE "+bufferCond);
		if(bufferGroup.length()>0)
			buffer.append(" \nGROUP BY "+bufferGroup);
		if(bufferOrderBy.length()>0)
			buffer.append(" \nORDER BY "+bufferOrderBy);
		
		return buffer.toString();
	}
	public Hashtable getAppliedTable(){
		return hApplyTbl;
	}
	public String getSqlFrom(){//用到的表格 - 通过Select 字段确定
		// The prefix " \nFROM " is 7 characters, so length > 7 below means a table has already
		// been written.
		StringBuffer buffer = new StringBuffer(" \nFROM ");
		String tblName;
		
		boolean hasOuterJoin = this.hasLeftOrRightJoin(); //含有outer join类型
		if(!hasOuterJoin){//无外部联接
			//inner join
			StringBuffer bufferJoin = new StringBuffer();
			Enumeration enumer = hApplyTbl.keys();
			while (enumer.hasMoreElements()) {
				String alias = (String) enumer.nextElement();
				tblName = (String) hTbl.get(alias);
				if (buffer.length() > 7)
					buffer.append(",");
				buffer.append(tblName + " " + alias);

				// Only aliases that are the child side of a join add a condition here.
				TableJoin join = (TableJoin) hTblJoin.get(alias);
				if (join == null)
					continue;
				//拼接联接部分表格
				if(bufferJoin.length()>0)
					bufferJoin.append(" AND ");
				//concatenate join express
				if(join.getExpress() !=null)
					bufferJoin.append(join.getExpress());
				else 
					bufferJoin
							.append(join.getChildAlias()+"." + join.getChildKey() + " = "
								+ join.getParentAlias()+"." + join.getParentKey());
			}
			// Join conditions go before the caller's filters, e.g. "custlm.cust_id = cust.cust_id
			// AND cust.x = '1'".
			if(bufferCond.length()>0) {
				if (bufferJoin.length()>0)
					bufferCond.insert(0, bufferJoin+" AND ");
			}else 
				bufferCond.append(bufferJoin);	
		}else { 
			//含有外部联接的处理
			String topAlias = findTopTableAlias(null);//寻找最高父表，开始逐次灌装联接表
			tblName = (String) hTbl.get(topAlias);
			buffer.append(tblName + " " +topAlias );
			//处理相应的join表格
			buffer.append(formJoinTable(topAlias));
		}
		return buffer.toString();
	}
 	/**
 	 * It checks every registered join, applied or not; one type 1 or 2 join switches getSqlFrom to
 	 * the nested JOIN form.
 	 */
 	private boolean hasLeftOrRightJoin(){
 		Enumeration enumer = hTblJoin.keys();
 		TableJoin join;
 		while(enumer.hasMoreElements()){
			join = (TableJoin)hTblJoin.get(enumer.nextElement());
			if(join.getJoinType() == 1 ||
					join.getJoinType() == 2){
				return true;
			}
		}
 		return false;
 	}
 	public void selectDistinct(){
 		hasDistinct = true;
 	}
	public String getSqlJoin() {
		return "";
	}
	/**
	 * It builds SELECT DISTINCT cust.cust_code,cust.cust_name,custlm.linkman_name FROM bd_customer
	 * cust LEFT JOIN bd_cust_linkman custlm ON custlm.cust_id = cust.cust_id ORDER BY
	 * cust.cust_code.
	 */
	public static void main(String[] rags) throws SQLException{
		  SQLBuilder sqler = new SQLBuilder();
		  sqler.addTable("bd_customer","cust");
		  sqler.addTable("bd_cust_linkman","custlm");
		  sqler.addTableJoin("custlm","cust_id","cust","cust_id",1);
		  sqler.select("cust", "cust_code");
		  sqler.select("cust", "cust_name");
		  sqler.select("custlm", "linkman_name");
		  sqler.addOrderBy("cust", "cust_code");
		  sqler.selectDistinct();
		  String sql = sqler.genSql();
		  
		  DBAgent dba = new DBAgent();
		  dba.execute(sql);
		  ResultSet rs = dba.getQueryResult();
		  try { 
			while(rs.next()){
			  // Column 2 is cust_name, following the select order above.
			  System.out.println(rs.getString(2));
		  		
		 }
	} catch (SQLException e) {
		e.printStackTrace();
	}
		
	}
}
