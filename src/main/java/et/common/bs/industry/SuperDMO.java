/*
 * Maps SuperVO value objects to single-table SQL by building select, insert, update and delete
 * statements from each VO's table name, primary-key field and attribute names, kept only where
 * they match the column types read from the database for that table. Query methods first fill the
 * inherited where/group/order state, the selected-field list and the parameters, then
 * queryByClauses assembles the statement, runs it paged or plain, clears that state and turns each
 * row into a VO through reflective setters. Write methods queue one parameter list per VO or key
 * on the inherited batch list and run it with executeBatch. Each method that runs a statement
 * calls close() in a finally block, so clauses must be set on the instance just before the call
 * that uses them.
 */
package et.common.bs.industry;

import et.common.bc.client.ClientEnvironment;
import et.common.bs.base.DMOOneness;
import et.common.bs.base.DmoConfigurationException;
import et.common.database.DatabaseType;
import et.common.datetime.DateUtility;
import et.common.servlet.ConfigKeyControl;
import et.common.vo.base.CircularlyAccessibleValueObject;
import et.common.vo.base.SuperVO;
import et.common.vo.base.SuperVOGetterSetter;
import et.common.vo.base.UpdateResultVO;
import et.common.vo.lang.UFDateTime;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * <b>超级DMO。封装基础的查询、新增、更新、删除等方法。<b>
 */
public  class SuperDMO extends DMOOneness {

	public SuperDMO(){
		super();
	}
	/**
	 * 通过数据源构造方法
	 */
	public SuperDMO(String configKey){
		// The key is handed to the parent, which picks the data source the connection comes from.
		super(configKey);
	}
	/**
	 * 获得Schema
	 * @return
	 * @throws SQLException
	 */
	protected String getSchema() throws SQLException{
		// Reads the schema from the current connection's metadata; callers call getConnection
		// first so getCurrConnection is available when this runs.
		DatabaseType dmd = new DatabaseType(this.getCurrConnection());
		String strSche =dmd.getSchema();
		return strSche;
	}	
	/**
	 * 通过主键查询SuperVO
	 * @param c Class
	 * @param pk String
	 * @return SuperVO
	 * @throws Exception
	 */
	@Override
	public SuperVO findByPrimaryKey(Class<?> c,String pk) throws Exception{
		return findByPrimaryKey(c, pk,null);
	}
	/**
	 * 通过主键查询SuperVO
	 * @param c 
	 * @param pk 
	 * @param selectedFields
	 * @return SuperVO
	 * @throws Exception
	 */
	public SuperVO findByPrimaryKey(Class<?> c,String pk,String[] selectedFields) throws Exception{
		// Any where part set earlier is overwritten, and the trimmed key is set as the only
		// parameter.
		validateClass(c,SuperVO.class);				
		validatePk(pk);	
		SuperVO supervo = this.createSuperVOInstance(c);
		String pkName = supervo.getPKFieldName();
		// For table "t" with key field "pk_t" this gives "t.pk_t=?".
		this.setWherePart(supervo.getTableName()+"."+pkName+"=?");
		this.setParams(pk.trim());
		SuperVO [] vos =  (SuperVO[])this.queryByClauses(c,null,null,selectedFields);		
		// queryByClauses yields null when no row matches, so null means not found; if several rows
		// share the key only the first is returned.
		return (vos==null?null:vos[0]);

	}

	/**
	 * 通过表头主键查询表体界面用SuperVO数组
	 * @param bodyVOClass Class，VO父类为SuperVO
	 * @param headvo SuperVO，VO父类为SuperVO
	 * @return SuperVO[]
	 * @throws Exception
	 */
	public SuperVO[] findItemsForHeader(Class<?> bodyVOClass, SuperVO headvo) throws Exception{
		// Only the header's primary key is used; a null header is rejected before it is read.
		this.validateVo(headvo);				
		return this.findItemsForHeader(bodyVOClass, headvo.getPrimaryKey());		

	}	
	/**
	 * 通过表头主键查询表体界面用SuperVO数组
	 * @param headPk String
	 * @param bodyVOClass Class，VO父类为SuperVO
	 * @return SuperVO[]
	 * @throws Exception
	 */
	public SuperVO[] findItemsForHeader(Class<?> bodyVOClass, String headPk) throws Exception{
		// A blank where part becomes "1=1" so the parenthesised form below stays valid, and any
		// condition already set is kept and ANDed with the parent-key test; e.g. where "t.x=1",
		// body table "b", parent field "pk_h" gives "(t.x=1) and b.pk_h=?".
		if (this.getWherePart() == null || this.getWherePart().length() == 0)
			this.setWherePart("1=1");
		SuperVO bodyvo = this.createSuperVOInstance(bodyVOClass);
		this.setWherePart("("+this.getWherePart()+") and "+bodyvo.getTableName() + "." + bodyvo.getParentPKFieldName() + "=?");
		this.setParams(headPk);
		return (SuperVO [])queryByClauses(bodyVOClass, null,null,null);
	}
	/**
	 * 在这个类中，wherepart 是多余的，但在子类中你可以隐藏起来，但使用这个查询方法，给出一个提示
	 * @param superVOClass Class，VO父类为SuperVO
	 * @return SuperVO[]
	 * @throws Exception
	 */
	public SuperVO[] queryAll(Class<?> superVOClass)
			throws Exception {
		// Clearing the where part drops any condition left from an earlier call; group and order
		// parts, if set, still apply.
		this.setWherePart(null);
		return this.queryByClauses(superVOClass,null,null,null);
	} 	
	/**
	 * 执行SQL语句进行查询，相对于queryByVO使用VO查询方法而言更加灵活
	 * @param superVOClass Class，VO父类为SuperVO
	 * @return SuperVO[]
	 * @throws Exception
	 */
	public SuperVO[] queryBySQL(Class<?> superVOClass) throws Exception{
		// Uses whatever where, group and order parts and parameters were set on this instance
		// beforehand, with no from override and no row limit.
		return this.queryByClauses(superVOClass,null,null,null);
	}
	/**
	 * 执行SQL语句进行查询，相对于queryByVO使用VO查询方法而言更加灵活
	 * @param vo SuperVO
	 * @return SuperVO[]
	 * @throws Exception
	 */
	public SuperVO[] queryBySQL(SuperVO vo) throws Exception{
		// Table and fields come from this VO instance instead of a new instance of its class.
		return this.queryByClauses(vo,null,null,null);
	}
	
	/**
	 * 按当前公司过滤查询；集团用户不加公司条件
	 * @param superVOClass Class，VO父类为SuperVO
	 * @return SuperVO[]
	 * @throws Exception
	 */
    public SuperVO[] queryByCorp(Class<?> superVOClass) throws Exception{
    	// The company filter is added only when an environment and current company exist and
    	// isJiTuan() is false; otherwise the query runs with the caller's where part alone.
    	ClientEnvironment env = ConfigKeyControl.getEnv();
    	if (env != null && env.getCurrCorp() != null) {
        	if (this.getWherePart() == null || this.getWherePart().length() == 0)
        		this.setWherePart("1=1");
        	if (!env.isJiTuan()) {
        		SuperVO supervo = this.createSuperVOInstance(superVOClass);
        		// The company key is written into the SQL text as a quoted literal, not as a bound
        		// parameter, so the parameter list set by the caller is not touched.
        		this.setWherePart("("+this.getWherePart()+") and "+supervo.getTableName() + ".corp_id='" + env.getCurrCorp().getPrimaryKey() + "'");
        	}
    	}      
		return this.queryByClauses(superVOClass,null,null,null);
    }

	/**
	 * queryByVO和queryBySQL最终都输出给使用方为SuperVO[];
	 * @param vo SuperVO
	 * @param isAnd Boolean
	 * @return SuperVO[]
	 * @throws Exception
	 */
	@Override
	public SuperVO[] queryByVO(SuperVO vo,Boolean isAnd) throws Exception{
		return this.queryByVO(vo,isAnd,null);
	}

	/**
	 * queryByVO和queryBySQL最终都输出给使用方为SuperVO[];
	 * @param vo SuperVO
	 * @param isAnd Boolean
	 * @param selectedFields String[]
	 * @return SuperVO[]
	 * @throws Exception
	 */
	public SuperVO[] queryByVO(SuperVO vo,Boolean isAnd,String[] selectedFields) throws Exception{
		// Only attributes holding a non-null value become conditions; filterNullValueFields throws
		// NullPointerException when every attribute is null, so an empty VO cannot be used to
		// fetch all rows.
		this.validateVo(vo);
		String[] fieldNames = vo.getAttributeNames();
		String tableName = vo.getTableName();
		// A null isAnd counts as AND; only Boolean.FALSE switches to OR.
		String strAndOr ="and ";
		if (isAnd!=null && !isAnd.booleanValue())
			strAndOr = "or ";
		Class<?> voClass = vo.getClass();
		try{
			// The connection has to be open before getCurrConnection and getSchema are used for
			// the column-type lookup.
			this.getConnection();
			Hashtable<String,Integer> hs =  DMOUtil.getTableSqlTypeHash(this.getCurrConnection(),this.getSchema(), tableName);
			String[] notNullfieldNames = this.filterNullValueFields(fieldNames,vo);
			StringBuffer strWhere = new StringBuffer();
			if (notNullfieldNames!=null){
				for (int i=0;i<notNullfieldNames.length;i++){
					// For fields name and code with OR the loop builds " t.name=? or  t.code=? ",
					// which is trimmed before use.
					if (i==0)
						strWhere.append(" ").append(tableName+"."+notNullfieldNames[i]).append("=? ");
					else
						strWhere.append(strAndOr).append(" ").append(tableName+"."+notNullfieldNames[i]).append("=? ");
				}
			}
			this.setWherePart(strWhere.toString().trim());
			// Types are looked up in the same order as the conditions, so each value is converted
			// to its column's SQL type and lands on the matching placeholder.
			int[] isqltypes = DMOUtil.getTypesFromHash(notNullfieldNames,hs);
			ArrayList<Object> param = new ArrayList<Object>();//存放参数
			this.setValueToParam(notNullfieldNames,isqltypes,param,vo);
			this.setParams(param);
			return (SuperVO[]) queryByClauses(voClass,null,null,selectedFields);
		}finally{
			this.close();
		}
	}

	/**
	 * 注意SQL语句相对于WherePArt、GroupPart、OrderPart等属性而言具有高优先权；
	 * 服务端查询方法
	 * @param supervoClass Class，VO父类为SuperVO
	 * @param strFrom String 形如：whm_cargdoc,bd_invcl。
	 * @param maxRecNo Integer 设置最大查询数
	 * @param selectedFields String[]
	 * @return SuperVO[]
	 * @throws Exception
	 */
	public SuperVO[] queryByClauses(Class<?> supervoClass ,String strFrom,Integer maxRecNo,String [] selectedFields) throws Exception{
		this.validateClass(supervoClass, SuperVO.class);
		// A null limit becomes -1, which createVosByResultSet treats as no limit.
		int maxRecordNo = (maxRecNo==null?-1:maxRecNo);
		// A non-empty argument replaces any stored selection; when it is null the selection set
		// earlier by the caller is used.
		if (selectedFields!=null && selectedFields.length>0)
			this.setSelectedFilds(selectedFields);
		// Lowercases the stored selection in place, so a caller's array is changed too.
		this.toLowercase(this.getSelectedFilds());
		SuperVO supervo = this.createSuperVOInstance(supervoClass);
		String fieldNames[] = supervo.getAttributeNames();
		String rsFieldNames[] = null;
		Vector<String> selFieldNames = new Vector<String>();
		String tableName = supervo.getTableName();
		String pkFieldName = supervo.getPKFieldName().toLowerCase();		
		// Throws NullPointerException when the table name, key field name or attribute list is
		// empty.
		this.validateFieldProps(tableName, pkFieldName, fieldNames);		
		try{
			this.getConnection();
			Hashtable<String,Integer> hs =  DMOUtil.getTableSqlTypeHash(this.getCurrConnection(),this.getSchema(), tableName);	
			// Keeps attribute names that are table columns or have an entry in the VO's reference
			// hash, then drops the key field because it is added separately at the end.
			fieldNames = this.getValidVOFieldNames(this.getCurrConnection(), supervoClass, fieldNames, hs,pkFieldName);
			//根据使用方的要求选取字段;
			if (this.getSelectedFilds()!=null && this.getSelectedFilds().length>0)
				fieldNames =DMOUtil.getShareStringArray(fieldNames ,this.getSelectedFilds());
 			StringBuffer sql = new StringBuffer("select ");
			if (fieldNames!=null){
				// Names in the reference hash are selected as the expression stored for them, and
				// only while hasForeignRelation is true; otherwise they are left out of both the
				// select list and selFieldNames, which must mirror the select list because rows
				// are read by column position.
				Hashtable<String,String> refhs = DMOUtil.getVoFieldRefHash(supervoClass);
				for (int i=0;i<fieldNames.length;i++){
					if(refhs.containsKey(fieldNames[i])){
						if(this.isHasForeignRelation()){//需要考虑外联关系
							sql.append(refhs.get(fieldNames[i])).append(",");
							selFieldNames.add(fieldNames[i]);
						}
					}else{
						sql.append(tableName).append(".").append(fieldNames[i]).append(",");
						selFieldNames.add(fieldNames[i]);
					}	
				}
			}
			// Without a selection the key column goes last, at position fieldNames.length+1 where
			// createVosByResultSet reads it; e.g. fields name and code give "select
			// t.name,t.code,t.pk_t from t". With a selection the trailing comma is removed and
			// pkFieldName becomes null, so the returned VOs get no primary key.
			if (this.getSelectedFilds()==null)
				sql.append(tableName).append(".").append(pkFieldName);
			else{
				sql.delete(sql.length()-1, sql.length());
				pkFieldName = null;
			}
			sql.append(" from ");
			// A caller-supplied from part replaces the table name and the foreign join entirely,
			// so it must name the table itself.
			if (strFrom!=null && strFrom.trim().length()>0)
				sql.append(strFrom);
			else{
				sql.append(tableName);
				//处理外联关系字段
				if(this.isHasForeignRelation()){
					// Only the last entry of judgeForeignRelation is appended, after the table
					// name.
					List<String> list = supervo.judgeForeignRelation();
					if (list!=null && list.size()>=1)
						sql.append(" ").append(list.get(list.size()-1)).append(" ");
				}				
			}
			sql.append(this.getBusinessJoinPart());//业务使用方可以自定义连接查询的方式；
			// "where 1=1" lets every later condition be appended with a leading "and"; the
			// business where part is appended as is, so an override must start with its own "
			// and".
			sql.append(" where 1=1");
			sql.append(this.getBusinessWherePart());//业务使用方自定义的条件；
			if (this.getWherePart()!=null && this.getWherePart().trim().length()!=0)
				sql.append(" and ").append(this.getWherePart());
			if (this.getGroupPart()!=null && this.getGroupPart().trim().length()!=0)
				sql.append(" group by ").append(this.getGroupPart());
			if (this.getOrderPart()!=null && this.getOrderPart().trim().length()!=0)
				sql.append(" order by ").append(this.getOrderPart());
			// Paged or not, the rows are read afterwards through getQueryResult.
			if (this.isRollPage())
				this.findByPaging(new String(sql));
			else this.execute(new String(sql));
			// Clauses and selection are cleared after the statement runs so the next query on this
			// instance starts empty; if the statement throws, these resets are skipped and the old
			// clauses stay set.
			this.setWherePart(null);
			this.setOrderPart(null);
			this.setGroupPart(null);
			this.setSelectedFilds(null);
			ResultSet rs = this.getQueryResult();
			this.setRollPage(false);
			if (selFieldNames!=null){
				rsFieldNames = new String[selFieldNames.size()];
				selFieldNames.toArray(rsFieldNames);
			}
			// Returns null when no row matched.
			return (SuperVO[])this.createVosByResultSet(rsFieldNames, supervoClass, rs, pkFieldName, maxRecordNo);
		}finally{
			this.close();
		}
	}
	/**
	 * 注意SQL语句相对于WherePArt、GroupPart、OrderPart等属性而言具有高优先权；
	 * @param supervo SuperVO
	 * @param strFrom String 形如：whm_cargdoc,bd_invcl。
	 * @param maxRecNo Integer 设置最大查询数
	 * @param selectedFields String[]
	 * @return SuperVO[]
	 * @throws Exception
	 */
	public SuperVO[] queryByClauses(SuperVO supervo ,String strFrom,Integer maxRecNo,String [] selectedFields) throws Exception{
		// Works like the class-based overload but takes table, fields and reference hash from the
		// given instance and skips the class check.
		int maxRecordNo = (maxRecNo==null?-1:maxRecNo);
		if (selectedFields!=null && selectedFields.length>0)
			this.setSelectedFilds(selectedFields);
		this.toLowercase(this.getSelectedFilds());
		String fieldNames[] = supervo.getAttributeNames();
		String rsFieldNames[] = null;
		Vector<String> selFieldNames = new Vector<String>();
		String tableName = supervo.getTableName();
		String pkFieldName = supervo.getPKFieldName().toLowerCase();		
		this.validateFieldProps(tableName, pkFieldName, fieldNames);		
		try{
			this.getConnection();
			Hashtable<String,Integer> hs =  DMOUtil.getTableSqlTypeHash(this.getCurrConnection(),this.getSchema(), tableName);	
			fieldNames = this.getValidVOFieldNames(this.getCurrConnection(), supervo.getClass(), fieldNames, hs,pkFieldName);
			//根据使用方的要求选取字段;
			if (this.getSelectedFilds()!=null && this.getSelectedFilds().length>0)
				fieldNames =DMOUtil.getShareStringArray(fieldNames ,this.getSelectedFilds());
			StringBuffer sql = new StringBuffer("select ");
			if (fieldNames!=null){
				Hashtable<String,String> refhs = DMOUtil.getVoFieldRefHash(supervo);
				for (int i=0;i<fieldNames.length;i++){
					if(refhs.containsKey(fieldNames[i])){//需要考虑外联关系
						if(this.isHasForeignRelation()){
							sql.append(refhs.get(fieldNames[i])).append(",");
							selFieldNames.add(fieldNames[i]);
						}
					}else{
						sql.append(tableName).append(".").append(fieldNames[i]).append(",");
						selFieldNames.add(fieldNames[i]);
					}	
				}
			}
			// Here the key column is always appended, even with a selection, which also absorbs
			// the trailing comma, and pkFieldName is passed on so each VO gets its key.
			sql.append(tableName).append(".").append(pkFieldName).append(" from ");
			if (strFrom!=null && strFrom.trim().length()>0)
				sql.append(strFrom);
			else {
				sql.append(tableName);
				//处理外联关系
				if(this.isHasForeignRelation()){
					List<String> list = supervo.judgeForeignRelation();
					if (list!=null && list.size()>=1)
						sql.append(" ").append(list.get(list.size()-1)).append(" ");
				}
			}
			sql.append(this.getBusinessJoinPart());//业务使用方可以自定义连接查询的方式；
			sql.append(" where 1=1");
			sql.append(this.getBusinessWherePart());//业务使用方自定义的条件；
			if (this.getWherePart()!=null && this.getWherePart().trim().length()!=0)
				sql.append(" and ").append(this.getWherePart());
			if (this.getGroupPart()!=null && this.getGroupPart().trim().length()!=0)
				sql.append(" group by ").append(this.getGroupPart());
			if (this.getOrderPart()!=null && this.getOrderPart().trim().length()!=0)
				sql.append(" order by ").append(this.getOrderPart());
			if (this.isRollPage())
				this.findByPaging(new String(sql));
			else this.execute(new String(sql));
			this.setWherePart(null);
			this.setOrderPart(null);
			this.setGroupPart(null);
			this.setSelectedFilds(null);
			ResultSet rs = this.getQueryResult();
			this.setRollPage(false);
			if (selFieldNames!=null){
				rsFieldNames = new String[selFieldNames.size()];
				selFieldNames.toArray(rsFieldNames);
			}
			return (SuperVO[])this.createVosByResultSet(rsFieldNames,supervo.getClass(), rs,pkFieldName,maxRecordNo);
		}finally{
			this.close();
		}		
	}	
/**
 * Column restriction shared by queries and updates; each consumer clears it after a successful
 * statement.
 */
private String[] selectedFilds = null;
/**
 * When set, these column names replace the primary key in the update where clause, and their
 * values are read from each VO.
 */
private String[] updateWherePart = null;
/**
 * Empty by default so appending it adds nothing; subclasses supply joins by overriding the getter.
 */
private String businessJoinPart = "";
/**
 * Appended right after "where 1=1", so any text supplied must begin with " and".
 */
private String businessWherePart = "";
 /**
  * 数据库是否存在外连关系标志
  */
private boolean hasForeignRelation = true;
/**
 * 
 * @return String[]
 */
public String[] getSelectedFilds() {
	return selectedFilds;
}
/**
 * 
 * @return String[]
 */
public String[] getUpdateWherePart() {
	return updateWherePart;
}
/**
 * 如果新加某些表之间的多表连接查询功能，请重写本方法
 * @return String
 */
protected String getBusinessJoinPart() {
	return businessJoinPart;
}
/**
 * 如果新加某些表之间的多表连接查询的过滤条件，请重写本方法
 * @return String
 */
protected String getBusinessWherePart() {
	return businessWherePart;
}

	@Override
	public String insert(SuperVO vo) throws Exception{
		this.validateVo(vo);
		// Returns the key actually used for the row, whether the VO's own or a generated one.
		String[] keys = this.insertArray(new SuperVO[]{vo});
		return (keys==null?null:keys[0]);
	}
	/**
	 * 效率较高的批量插入方法
	 * 注意：如果VO类中有ts（时间戳）存在，则默认其值为系统当前时间！
	 * @param vos SuperVO[]
	 * @throws Exception
	 * @return String[]
	 */
	@Override
	public String[] insertArray(SuperVO[] vos) throws Exception{
		return this.insertArrayAndReturnTs(vos).getPks();
	}
	
	public UpdateResultVO insertArrayAndReturnTs(SuperVO[] vos) throws Exception{
		// All VOs are written with the class, table and columns of the first one.
		this.validateVos(vos);
		Class<?> voClass = vos[0].getClass();
		String tableName = vos[0].getTableName();
		String pkFieldName = vos[0].getPKFieldName().toLowerCase();
		String[] fieldNames = vos[0].getAttributeNames();
		this.validateFieldProps(tableName, pkFieldName, fieldNames);
		try{
			this.getConnection();
			Hashtable<String,Integer> hs = DMOUtil.getTableSqlTypeHash(this.getCurrConnection(),this.getSchema(), tableName);
			// Keeps only real table columns, then removes ts and the key because both are written
			// explicitly at the end of the column list.
			fieldNames = this.getValidFieldNames(this.getCurrConnection(), voClass, fieldNames, hs);
			fieldNames = this.filterTsAndPk(fieldNames,pkFieldName);
			//时间戳统一取当前时间
			String ts = DateUtility.getCurrentTimeStampString();
			StringBuffer sql = new StringBuffer("insert into ");
			sql.append(tableName).append("(");
			for (int i=0;i<fieldNames.length;i++){
				sql.append(fieldNames[i]).append(",");
			}
			// For fields a and b with key pk_t the statement reads "insert into t(a,b,pk_t,ts)
			// values(?,?,?,'<ts>')".
			sql.append(pkFieldName).append(",ts").append(") values(");
			for (int i=0;i<fieldNames.length;i++){
				sql.append("?,");
			}
			sql.append("?");//加入主键
			sql.append(",'").append(ts).append("')");
			//VO自带主键时优先使用，否则使用生成的主键
			String[] keys =this.getOIDs(vos.length);
			int[] sqltypes = DMOUtil.getTypesFromHash(fieldNames, hs);
			//时间戳已写入SQL语句，不再自动添加
			this.setAddTimeStamp(false);
			
			// Getters are resolved once for the class, in the same order as fieldNames and
			// sqltypes.
			Method[] mts = SuperVOGetterSetter.getGetMethods(voClass, fieldNames);
			for (int k=0;k<vos.length;k++){
				String key = null;
				if ((key = vos[k].getPrimaryKey())!=null && (key =key.trim()).length()>0)
					keys[k] = key;
				vos[k].setStatus(0);
				ArrayList<Object> param = new ArrayList<Object>();//存放参数
				this.setValueToParam(sqltypes,param,vos[k],mts,fieldNames);
				// The key goes at index fieldNames.length, matching the key placeholder after the
				// field placeholders.
				param.add(fieldNames.length,keys[k]);
				this.getBatchparams().add(param);
			}	
			this.executeBatch(sql.toString());
			//获取并重写主键
			mts = SuperVOGetterSetter.getSetMethods(voClass, new String[]{pkFieldName});
			//主键set方法；
			Method pkmt = (mts!=null && mts.length>0?mts[0]:null);
			Object tsobj = null;
			Object[] os = null;
			mts = SuperVOGetterSetter.getSetMethods(voClass, new String[]{"ts"});
			Method tsmt = (mts!=null && mts.length>0?mts[0]:null);			
			if (tsmt!=null){
				mts = SuperVOGetterSetter.getGetMethods(voClass, new String[]{"ts"});
				// The timestamp is written back as UFDateTime or String depending on the getter's
				// return type; any other type leaves os null and ts unset on the VOs.
				if (mts[0].getReturnType()==UFDateTime.class)
					tsobj = new UFDateTime(ts);
				else if (mts[0].getReturnType()==String.class)
					tsobj = ts;
				if (tsobj!=null)
					os = new Object[]{tsobj};
			}	
			for (int i=0;i<vos.length;i++){
				if (pkmt!=null)
					pkmt.invoke(vos[i], new Object[]{keys[i]});
				if (os!=null)
					tsmt.invoke(vos[i], os);				
			}		
			UpdateResultVO urvo = new UpdateResultVO();
			urvo.setPks(keys);
			urvo.setTs(new UFDateTime(ts));
			return urvo;	
		}finally{
			this.close();
		}	
	}

	@Override
	public void delete(SuperVO vo) throws Exception{
		this.validateVo(vo);
		this.deleteArray(new SuperVO[]{vo});
	}

	/**
	 * Table and key field come from the first VO; each VO's primary key is collected as is and
	 * deleted physically.
	 */
	public void deleteArray(SuperVO[] vos) throws Exception{
		this.validateVos(vos);
		String tablename = vos[0].getTableName();
		String pkfieldname = vos[0].getPKFieldName();
		String[] pks = new String[vos.length];
		for(int i = 0; i < vos.length; i++){
			pks[i] =vos[i].getPrimaryKey();
		}
		this.deleteArrayByPKs(tablename,pkfieldname, pks,null);
	}

	public void deleteByPK(Class<?> c,String pk) throws Exception{
		// A blank key is rejected before the physical delete.
		this.validatePk(pk);
		this.deleteArrayByPKs(c, new String[]{pk});
	}
	
	/**
	 * deleteBodyByHeadPK
	 * @param c Class
	 * @param headPK String
	 * @throws Exception
	 */
	public void deleteBodyByHeadPK(Class<?> c,String headPK) throws Exception{
		// Deletes body rows whose parent-key column equals headPK, physically.
		deleteArrayByPKs(c, new String[]{headPK}, false);
	}

	public void deleteArrayByPKs(Class<?> c,String[] pks) throws Exception{
		this.deleteArrayByPKs(c, pks, true);
	}

	/**
	 * 按主键（isHead为false时按表头主键）物理删除
	 * @param c Class
	 * @param pks String[]
	 * @param isHead boolean
	 * @throws Exception
	 */
	private void deleteArrayByPKs(Class<?> c,String[] pks,boolean isHead) throws Exception{
		SuperVO supervo = this.createSuperVOInstance(c);
		String tablename = supervo.getTableName();
		String pkfieldname = supervo.getPKFieldName();
		// For body deletes the parent-key column replaces the primary key in the where clause.
		if (!isHead)
			pkfieldname = supervo.getParentPKFieldName();
		this.deleteArrayByPKs(tablename, pkfieldname, pks,null);
	}

	protected void deleteArrayByPKs(String tablename,String pkfieldname,String[] pks,Boolean isRealDel) throws Exception{
		this.validatePks(pks);
		this.validateTableProps(tablename, pkfieldname);
		pkfieldname = pkfieldname.toLowerCase();
		// A null flag means physical delete; false marks rows with dr=1 instead.
		if (isRealDel ==null)
			isRealDel = true;
		if (isRealDel){//物理删除			
			String sql = new StringBuilder().append("delete from ")
				.append(tablename).append(" where ").append(pkfieldname).append("=?").toString();	
			try{
				this.getConnection();
				// One single-parameter list per key is queued, so n keys run the same statement n
				// times in one batch.
				for (int i=0;i<pks.length;i++){
					ArrayList<Object> param = new ArrayList<Object>();
					param.add(pks[i]);
					this.getBatchparams().add(param);	
				}
				this.executeBatch(sql.toString());
			}finally{
				this.close();
			}			
		}else{
			 /**
			  * 逻辑删除
			  */
			String sql = new StringBuilder().append("update ")
				.append(tablename).append(" set dr=1 where ").append(pkfieldname).append("=?").toString();
			try{
				this.getConnection();
				for (int i=0;i<pks.length;i++){
					ArrayList<Object> param = new ArrayList<Object>();
					param.add(pks[i]);
					this.getBatchparams().add(param);
				}
				this.executeBatch(sql.toString());
				
			}finally{
				this.close();
			}			
		}
	}
	/**
	 * 缺省采用物理删除；
	 * @param c Class
	 * @param wherestr String
	 * @throws Exception
	 */
	public void deleteByWhereClause(Class<?> c,String wherestr) throws Exception{
		   this.deleteByWhereClause(c, wherestr,null);
	}	
	public void deleteByWhereClause(Class<?> c,String wherestr,Boolean isRealDel) throws Exception{
		// A null or blank condition affects every row of the table.
		SuperVO supervo = this.createSuperVOInstance(c);		
		String tablename = supervo.getTableName();
		this.validateTableName(tablename);
		String sql="";
		if (isRealDel ==null)
			isRealDel = true;
		if (isRealDel){//物理删除
			sql = new StringBuilder().append("delete from ")
				.append(tablename).toString();
		}else{
			 /**
			  * 逻辑删除
			  */
			sql = new StringBuilder().append("update ").append(tablename)
				.append(" set dr=1").toString();
		}
			
			  if(wherestr != null){
			   wherestr=wherestr.trim();	
			   if (wherestr.length() > 0) {
			    // A leading "where" in any case is cut off before the keyword is added again; e.g.
			    // " WHERE a=1" becomes "delete from t where  a=1". The condition is executed as
			    // text with no bound parameters.
			    if (wherestr.toLowerCase().startsWith("where"))
			     wherestr = wherestr.substring(5);
			    if (wherestr.length() > 0)
			     sql = sql + " where " + wherestr;
			   }
			  }
			  try {
			   this.execute(sql);
			  } finally {
			   close();
			  }


	}
	@Override
	public String update(SuperVO vo) throws Exception{
		// Returns what updateArray returns.
		return this.update(vo,null);
	}


	public String update(SuperVO vo,String[] selectedFields) throws Exception{
		this.validateVo(vo);
		return this.updateArray(new SuperVO[]{vo},selectedFields);

	}

	public String updateArray(SuperVO[] vos) throws Exception{	
		return this.updateArray(vos,null);

	}

	public String updateArray(SuperVO[] vos,String[] selectedFields) throws Exception{
		return this.updateArray(vos, selectedFields,null);

	}

	private String updateArray(SuperVO[] vos,String[] selectedFields,String ts) throws Exception{
		// All VOs are updated with the class, table and columns of the first one.
		this.validateVos(vos);
		if (selectedFields!=null && selectedFields.length>0)
			this.setSelectedFilds(selectedFields);
		this.toLowercase(this.getSelectedFilds());
		String fieldNames[] = vos[0].getAttributeNames();
		String tableName = vos[0].getTableName();

		String pkFieldName = vos[0].getPKFieldName().toLowerCase();	
		this.validateFieldProps(tableName, pkFieldName, fieldNames);
		Class<?> voClass = vos[0].getClass();
		String[] uPks = null;
		try{
			this.getConnection();					
			Hashtable<String,Integer> hs = DMOUtil.getTableSqlTypeHash(this.getCurrConnection(),this.getSchema(), tableName);
			/**
			 * 输入空ts与输入非空ts，处理机制不一样；空ts时SQL中不更新ts；
			 */
			if (ts!=null){
				ts =  DateUtility.getCurrentTimeStampString();
				this.setAddTimeStamp(false);
			}
			fieldNames = this.getValidFieldNames(this.getCurrConnection(), voClass, fieldNames, hs);
			// With more than one entry in getUnitePrimarykey, every key column is removed from the
			// set list; otherwise only the single key field is removed, and ts is removed in both
			// cases.
			if (vos[0].getUnitePrimarykey()!=null && vos[0].getUnitePrimarykey().size()>1){
				uPks = new String[vos[0].getUnitePrimarykey().size()];
				vos[0].getUnitePrimarykey().toArray(uPks);
	    		fieldNames = this.filterTsAndPk(fieldNames,uPks);
			}else fieldNames = this.filterTsAndPk(fieldNames,pkFieldName);
			//根据使用方的要求选取字段;
			if (this.getSelectedFilds()!=null && this.getSelectedFilds().length>0)
				fieldNames =DMOUtil.getShareStringArray(fieldNames ,this.getSelectedFilds());
			StringBuffer sql = new StringBuffer(new StringBuilder().append("update ").append(tableName).append(" set ").toString());
			int len = fieldNames.length;	
			
			// For fields a and b this gives "update t set a= ?,b= ?", followed by the where part.
			for (int i=0;i<len;i++){
				if (i==len-1)
					sql.append(fieldNames[i]).append("= ?");
				else sql.append(fieldNames[i]).append("= ?,");
			}
			if (ts!=null)
				sql.append(",ts='").append(ts).append("'");
			// updateWherePart takes precedence over a compound key, which takes precedence over
			// the single key; e.g. ["code","corp"] gives " where code=? AND corp=?".
			if (this.getUpdateWherePart()!=null && this.getUpdateWherePart().length>0){
				sql.append(" where");
			    for (int upwIndex = 0; upwIndex < this.getUpdateWherePart().length;upwIndex++) {
			    	if (upwIndex!=0)
			    		sql.append(" AND");
			    	sql.append(new StringBuilder().append(" ").append(this.getUpdateWherePart()[upwIndex].trim()).append("=?").toString());
			    }
			}
			else {
				if (vos[0].getUnitePrimarykey()!=null && vos[0].getUnitePrimarykey().size()>1){
					sql.append(" where");
					for(int upkIndex = 0; upkIndex < vos[0].getUnitePrimarykey().size();upkIndex++) {
						if (upkIndex!=0)
							sql.append(" AND");
						sql.append(new StringBuilder().append(" ")
								.append(((String) vos[0].getUnitePrimarykey().get(upkIndex)).trim())
								.append("=?").toString());
					}
				}else sql.append(" where ").append(pkFieldName).append("=?");
			}
			int[] sqltypes = DMOUtil.getTypesFromHash(fieldNames, hs);
			for (int k=0;k<vos.length;k++){
				vos[k].setStatus(0);
				ArrayList<Object> param = new ArrayList<Object>();//存放参数
				// Set values fill positions 0 to len-1 and the where values follow from len,
				// chosen in the same precedence order as the SQL above.
				this.setValueToParam(fieldNames,sqltypes,param,vos[k]);
				if ((this.getUpdateWherePart()==null || this.getUpdateWherePart().length==0) && vos[0].getUnitePrimarykey()!=null && vos[0].getUnitePrimarykey().size()>1){
					for(int upkvIndex = 0; upkvIndex < vos[0].getUnitePrimarykey().size();upkvIndex++) {
						// Compound-key values are taken through toString(), so a null key
						// attribute throws NullPointerException; the key list of the first VO is
						// used for every VO.
						param.add(fieldNames.length+upkvIndex, vos[k].getAttributeValue(((String) vos[0].getUnitePrimarykey().get(upkvIndex)).trim()).toString());
					}
				}
				else if(this.getUpdateWherePart()!=null && this.getUpdateWherePart().length>0){//updateWherePart
					for(int upwIndex = 0; upwIndex < this.getUpdateWherePart().length;upwIndex++) {
						param.add(fieldNames.length+upwIndex, vos[k].getAttributeValue(this.getUpdateWherePart()[upwIndex].trim()));
					}
				}else param.add(fieldNames.length,vos[k].getPrimaryKey());
				
				this.getBatchparams().add(param);
			}

			this.executeBatch(sql.toString());
			// The override and selection are cleared only after the batch succeeds.
			this.setUpdateWherePart(null);
			this.setSelectedFilds(null);
			return ts;
		}finally{
			this.close();
		}
	}

	@Override
	public void setWherePart(String value) {
		// Writes the inherited field directly.
		this.wherePart = value;
	}


	@Override
	public void setGroupPart(String value) {
		this.groupPart = value;
	}


	@Override
	public void setOrderPart(String value) {
		this.orderPart = value;
	}


	public void setSelectedFilds(String[] value) {
		this.selectedFilds = value;
	}


	public void setUpdateWherePart(String[] value) {
		this.updateWherePart = value;
	}


	/**
	 * 转换小写；
	 * @param ss String[]
	 */
	private static void toLowercase(String[] ss){
		// Lowercases in place; null entries are left alone and a null array does nothing.
		if (ss!=null)
			for (int i=0;i<ss.length;i++){
				if (ss[i]!=null)
					ss[i] = ss[i].toLowerCase();
			}
		else return ;
	}


	//输入合法性验证;
	protected void validateClass(Class<?> voClass,Class<?> parentClass)throws Exception{
		// Passes when voClass is parentClass or a subtype; a null for either throws
		// DmoConfigurationException.
		if (voClass!=null && parentClass!=null && parentClass.isAssignableFrom(voClass))
			return;
		throw new DmoConfigurationException("voClass is not inheritted from "+parentClass+" !");
	}

	protected void validateVo(SuperVO vo) throws Exception{
		if(vo==null)
			throw new NullPointerException("Vo is null;");
	}

	protected void validateVos(SuperVO[] vos) throws Exception{
		// An empty array is rejected the same way as null.
		if(vos==null || vos.length==0)
			throw new NullPointerException("Vos is null;");
	}

	protected void validatePk(String pk) throws Exception{
		// A key made only of whitespace is rejected too.
		if(pk==null || pk.trim().length()==0)
			throw new NullPointerException("Pk is null;");
	}

	protected void validatePks(String[] pks) throws Exception{
		if(pks==null || pks.length==0)
			throw new NullPointerException("Pks is null;");
	}





	/** 合法性验证Area**/
	protected void validateFieldProps(String tableName,String pkFieldName,String[] fieldNames) throws Exception{
		this.validateTableProps(tableName, pkFieldName);
		this.validateFieldNames(fieldNames);
	}

	protected void validateTableProps(String tableName,String pkFieldName) throws Exception{
		this.validateTableName(tableName);
		this.validatePkFieldName(pkFieldName);
	}


	protected void validateTableName(String tableName) throws Exception{
		if(tableName==null || tableName.trim().length()==0)
			throw new NullPointerException("TableName is null.");
	}

	protected void validatePkFieldName(String pkFieldName) throws Exception{
		if(pkFieldName==null || pkFieldName.trim().length()==0)
			throw new NullPointerException("PrimaryFieldName is null.");
	}

	protected void validateFieldNames(String[] fieldNames) throws Exception{
		if(fieldNames==null || fieldNames.length==0)
			throw new NullPointerException("FieldNames is null.");
	}

	/** 合法性验证Area End**/
	protected String[] getValidFieldNames(Connection con, Class<?> voClass, String[] fieldNames,
			Hashtable<String,Integer> hash, String pkFieldName)throws Exception {
		// Column filter first, then the key field is removed.
		fieldNames = this.getValidFieldNames(con, voClass, fieldNames, hash);
		if (fieldNames!=null)
			fieldNames = this.filterPk(fieldNames,pkFieldName);
		return fieldNames;
	}
	protected String[] getValidFieldNames(Connection con, Class<?> voClass, String[] fieldNames,
			Hashtable<String,Integer> hash)throws Exception{
		// Without a type table one is loaded by class; names are kept in their original order when
		// the table has a type for them, and NullPointerException is thrown when none match.
		if (hash==null){
			hash = DMOUtil.getTableSqlTypeHash(con,this.getSchema(), voClass);
		}
		if (hash==null)
			throw new NullPointerException("Datatype hashtable is null!");
		ArrayList<String> list = new ArrayList<String>();
		for (int i=0;i<fieldNames.length;i++){
			if (hash.get(fieldNames[i])!=null)
				list.add(fieldNames[i]);
		}
		if (list.size()>0){
			fieldNames = new String[list.size()];
			list.toArray(fieldNames);
			return fieldNames;
		}else throw new NullPointerException("FieldNames is null!");
	}
	protected String[] getValidVOFieldNames(Connection con, Class<?> voClass, String[] fieldNames,
			Hashtable<String,Integer> hash, String pkFieldName)throws Exception {
		fieldNames = this.getValidVOFieldNames(con, voClass, fieldNames, hash);
		if (fieldNames!=null)
			fieldNames = this.filterPk(fieldNames,pkFieldName);
		return fieldNames;
	}
	protected String[] getValidVOFieldNames(Connection con, Class<?> voClass, String[] fieldNames,
			Hashtable<String,Integer> hash)throws Exception{
		if (hash==null){
			hash = DMOUtil.getTableSqlTypeHash(con,this.getSchema(), voClass);
		}
		if (hash==null)
			throw new NullPointerException("Datatype hashtable is null!");
		ArrayList<String> list = new ArrayList<String>();
		// Unlike getValidFieldNames, names present only in the reference hash are also kept, so
		// select expressions for them can be built.
		Hashtable<String,String> refhs = DMOUtil.getVoFieldRefHash(voClass);
		for (int i=0;i<fieldNames.length;i++){
			if(hash.get(fieldNames[i])!=null || refhs.containsKey(fieldNames[i]))
				list.add(fieldNames[i]);
		}
		if (list.size()>0){
			fieldNames = new String[list.size()];
			list.toArray(fieldNames);
			return fieldNames;
		}else throw new NullPointerException("FieldNames is null!");
	}	
	/**
	 * 移除指定主键；
	 * @param fieldNames String[]
	 * @param pkFieldName String
	 * @return String[]
	 */
	protected final String[] filterPk(String[] fieldNames,String pkFieldName){
		return DMOUtil.filterString(fieldNames,pkFieldName);
	}


	/**
	 * 移除时间戳；
	 * @param fieldNames String[]
	 * @return String[]
	 */
	protected final String[] filterTs(String[] fieldNames){
		return DMOUtil.filterString(fieldNames,"ts");
	}

	/**
	 * 移除主键和时间戳
	 * @param fieldNames
	 * @param pkFieldName
	 * @return
	 */
	protected final String[] filterTsAndPk(String[] fieldNames,String pkFieldName){
		return filterPk(filterTs(fieldNames), pkFieldName);
	}
	/**
	 * 该方法移除联合主键时使用；
	 * @param fieldNames
	 * @param pkFieldName
	 * @return String[]
	 */
	protected final String[] filterTsAndPk(String[] fieldNames,String[] pkFieldName){
		// Removes each key name in turn, e.g. [a,ts,k1,k2] with keys [k1,k2] gives [a]; the ts
		// filter repeats but only matters on the first pass.
		String ret[] = fieldNames;
		for (int i=0;i<pkFieldName.length;i++)
			ret = filterPk(filterTs(ret), pkFieldName[i]);
		return ret;
	}
	/**
	 * 过滤空字段
	 * @param fieldNames String[]
	 * @param vo SuperVO
	 * @return String[]
	 * @throws Exception
	 */
	protected String[] filterNullValueFields(String[] fieldNames,SuperVO vo) throws Exception{
			// Keeps field order and throws NullPointerException when every value is null.
			Vector<String> vec = new Vector<String>();
			for (int i=0;i<fieldNames.length;i++){
				if (vo.getAttributeValue(fieldNames[i])!=null)
					vec.addElement(fieldNames[i]);
			}
		    if (vec.size()>0){
			    fieldNames = new String[vec.size()];
			    vec.copyInto(fieldNames);
			    return fieldNames;
			}
			else throw new NullPointerException("FieldNames is null!");
	}

	/**
	 * 构造SuperVO实例；
	 * 该方法保留公用方法处理；
	 * @param voClass Class
	 * @return SuperVO
	 * @throws Exception
	 */
	protected SuperVO createSuperVOInstance(Class<?>  voClass) throws Exception{
		// Requires the class to have an accessible no-argument constructor.
		return (SuperVO)voClass.newInstance();
	}
	/**
	 * @param fieldNames String[]
	 * @param c Class
	 * @param rs ResultSet
	 * @param pkFieldName String
	 * @return CircularlyAccessibleValueObject[]
	 * @throws Exception
	 */
protected CircularlyAccessibleValueObject [] createVosByResultSet(String[]  fieldNames,
		 Class<?>  c, ResultSet rs,String pkFieldName,int maxRecNo) throws Exception{
	int[] is = null;
	Method[] mts = null;
	// Types and setters are resolved once per result set; setters only for SuperVO subclasses,
	// while other classes get values through setAttributeValue.
	if (fieldNames!=null){
		is = DMOUtil.getVOTypesByClass(fieldNames, c); 
		if (SuperVO.class.isAssignableFrom(c))
			mts = SuperVOGetterSetter.getSetMethods(c, fieldNames);	
	}
	int counter=0;
	ArrayList<CircularlyAccessibleValueObject> list = new ArrayList<CircularlyAccessibleValueObject>();		
	//主键列位于所有选取字段之后
	int pkIndex = (fieldNames!=null?fieldNames.length+1:1);
	while (rs.next()){
		CircularlyAccessibleValueObject tempvo = 
			(CircularlyAccessibleValueObject) c.newInstance();
		this.setVoValueFromRS(fieldNames, mts, is, tempvo, rs);
		if (pkFieldName!=null)
			tempvo.setPrimaryKey(rs.getString(pkIndex));
		list.add(tempvo);	
		counter++;
		// A limit of 0 or less reads every row; a limit of 2 stops after the second row.
		if (maxRecNo > 0 && counter >= maxRecNo) 
			break;
	}
	// The result set is closed here, and an empty result gives null rather than an empty array.
	rs.close();
	if (list.size()>0){
		// The array is created with runtime type c, so callers can cast it to SuperVO[] or a
		// subtype array.
		CircularlyAccessibleValueObject[] vos = (CircularlyAccessibleValueObject[])Array.newInstance(c, list.size());
		list.toArray(vos);
		list.clear();
		return vos;
	}
	return null;
}


public boolean isHasForeignRelation() {
	return hasForeignRelation;
}
public void setHasForeignRelation(boolean hasForeignRelation) {
	this.hasForeignRelation = hasForeignRelation;
}
	
	
/**
 * set value from result set
 * @param fieldNames String[]
 * @param mts Method[]
 * @param is int[]
 * @param vo CircularlyAccessibleValueObject
 * @param rs ResultSet
 * @throws Exception
 */
	protected void setVoValueFromRS(String[] fieldNames, Method[] mts,
			int[] is, CircularlyAccessibleValueObject vo, ResultSet rs)             
			throws Exception {
		// -1 means columns are read from 1 to n.
		setVoValueFromRS(fieldNames,mts,is,vo,rs,-1);
	}
	/**
	 * set value from result set
	 * @param fieldNames String[]
	 * @param mts Method[]
	 * @param is int[]
	 * @param vo CircularlyAccessibleValueObject
	 * @param rs ResultSet
	 * @throws Exception
	 */
	protected void setVoValueFromRS(String[] fieldNames, Method[] mts,
			int[] is, CircularlyAccessibleValueObject vo, ResultSet rs,int fromIndex) throws Exception {
		Object value;
		SuperVO sVO = (vo instanceof SuperVO)?(SuperVO)vo:null;	

		for (int i=0;i<fieldNames.length;i++){
			log.trace("fieldname::"+fieldNames[i] ); 
			int index;
			// With fromIndex 2, field 0 is read from column 3; 0 behaves like -1.
			if (fromIndex>0) {
				index = fromIndex + i +1;
			} else {
				index = (i +1);
			}
			value = DMOUtil.getVoValueFromRS(is[i], rs, index);
			//SuperVO set--调用set方法设置值；
			if (sVO!=null && mts[i]!=null){
				sVO.invokeSetMethod(mts[i],value,fieldNames[i]);
			}else  
				vo.setAttributeValue(fieldNames[i],value);
		}

	}

	/**
	 * 通过get方法取VO的值，转换为SQL类型后放入参数列表
	 * @param sqltypes int[]
	 * @param param ArrayList<Object>
	 * @param vo SuperVO
	 * @param mts Method[]
	 * @param fieldNames String[]
	 * @throws Exception
	 */
	protected void setValueToParam(int[] sqltypes, ArrayList<Object> param,
			SuperVO vo, Method[] mts, String[] fieldNames) throws Exception {
		// Getters, field names and SQL types are matched by index, so the three arrays must line
		// up; a null getter array adds nothing.
		for (int i=0;mts!=null && i<mts.length;i++){
			Object o = vo.invokeGetMethod(mts[i], fieldNames[i]);
			o = DMOUtil.getJavaSQLType(o, sqltypes[i]);
			param.add(i, o);				 
		}
	}
	protected void setValueToParam(String[] fieldNames,int[] sqltypes,
			ArrayList<Object> param, SuperVO vo) throws Exception {
		// Values are inserted at positions from 0, so the list must be empty when this runs; where
		// values are added after it.
		if (fieldNames!=null){
			for(int i=0;i < fieldNames.length;i++) {
				Object o = vo.getAttributeValue(fieldNames[i]);
				o = DMOUtil.getJavaSQLType(o, sqltypes[i]);
				param.add(i, o);				 
			}	
		}
	}

}
