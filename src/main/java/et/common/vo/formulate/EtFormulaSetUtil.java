/*
 * Translates column type codes between three sets: the integer codes 1 to 8 declared here, JDBC
 * java.sql.Types values and the UFTypes codes. It also turns reference formulas into SQL join
 * pieces. transForeignTableFormula parses a formula of the form field -> method(table, column,
 * refKey, mainKey, extra...) and uses getTableJoinType for the join-type variant. Across repeated
 * calls it grows the caller's select-field list and from and where strings. getFkSelectedNm,
 * transJavaFieldToSqlClause, getDebugSQL and appendArray are independent helpers for column
 * aliases, SQL literals, debug statements and field arrays.
 */
package et.common.vo.formulate;

import et.common.vo.base.BusinessException;
import et.common.vo.base.SuperVO;
import et.common.vo.lang.UFBoolean;
import et.common.vo.lang.UFDate;
import et.common.vo.lang.UFDateTime;
import et.common.vo.lang.UFTime;

import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

public class EtFormulaSetUtil {

    /**
     * Configuration type codes accepted by getJavaTypeForSql, getJavaType and getUFTypes; any
     * other value makes those methods throw BusinessException.
     */
    public static final int CHAR = 1;
    public static final int INTEGER = 2;
    public static final int DOUBLE = 3;
    public static final int DECIMAL = 4;
    public static final int TIMESTAMP = 5;
    public static final int BOOLEAN = 6;
    public static final int DATE = 7;
    public static final int DATETIME = 8;

    public EtFormulaSetUtil() {

    }

    /**
     * 转换映像集合配置中的数据类型为SQL语句的绑定其数据类型
     *
     * @param javaType
     *            数据类型的值
     * @throws BusinessException
     *             非法异常
     * @return 数据类型的名称
     */
    public String getJavaTypeForSql(int javaType) throws BusinessException {

        // Gives binding type names: the boolean, date and datetime codes are bound as String,
        // whereas getJavaType names the UF value classes for the same codes.
        switch (javaType) {
        case CHAR:
            return "String";
        case INTEGER:
            return "Integer";
       case DOUBLE:
            return "Double";
        case DECIMAL:
            return "BigDecimal";
        case TIMESTAMP:
            return "Timestamp";
        case BOOLEAN:
            return "String";
        case DATE:
            return "String";
        case DATETIME:
            return "String";
        default:
            throw new BusinessException("[EtFormulaSetUtil Tool] -- Java type error in a field!");
        }
    }

    /**
     * 转换映像集合配置中的数据类型为对应的Java类型名称
     *
     * @param javaType
     *            数据类型的值
     * @throws BusinessException
     *             非法异常
     * @return 数据类型的名称
     */
    public String getJavaType(int javaType) throws BusinessException {

        // DOUBLE and DECIMAL both give UFDouble here, while getJavaTypeForSql keeps them apart as
        // Double and BigDecimal.
        switch (javaType) {
        case CHAR:
            return "String";
        case INTEGER:
            return "Integer";
        case DOUBLE:
            return "UFDouble";
        case DECIMAL:
            return "UFDouble";
        case TIMESTAMP:
            return "Timestamp";
        case BOOLEAN:
            return "UFBoolean";
        case DATE:
            return "UFDate";
        case DATETIME:
            return "UFDateTime";
        default:
            throw new BusinessException("[EtFormulaSetUtil Tool] -- Java type error in a field!");
        }
    }

    public String getSqlTypeName(int sqlType) throws BusinessException {

        // Folds several JDBC codes into one of five Types constant names returned as text; any
        // other code, e.g. Types.BLOB, throws BusinessException.
        switch (sqlType) {
        case Types.VARCHAR:
        case Types.CHAR:
        case Types.LONGVARCHAR:
            return "Types.CHAR";
        case Types.BIT:
            return "Types.BIT";
        case Types.TINYINT:
        case Types.BIGINT:
        case Types.INTEGER:
        case Types.SMALLINT:
        case Types.DECIMAL:
        case Types.NUMERIC:
            return "Types.INTEGER";
        case Types.REAL:
        case Types.FLOAT:
        case Types.DOUBLE:
            return "Types.DOUBLE";
        case Types.TIMESTAMP:
        case Types.DATE:
            return "Types.TIMESTAMP";
        default:
            throw new BusinessException("[EtFormulaSetUtil Tool] -- Not supportted SQL type!");
        }
    }

    /**
     * UF type codes 0 to 13; getUFTypes produces only INTEGER, STRING, UFDATE, UFDATETIME,
     * UFDOUBLE, UFBOOLEAN and TIMESTAMP among them.
     */
    class UFTypes {
    	public static final int INTEGER=0;
    	public static final int STRING=1;
    	public static final int UFDATE=2;
    	public static final int UFDATETIME=3;
    	public static final int UFDOUBLE=4;
    	public static final int UFBOOLEAN=5;
    	public static final int UFTIME=6;
    	public static final int LONG=7;
    	public static final int BYTE=8;
    	public static final int TIMESTAMP=9;
    	public static final int BYTES=10;
    	public static final int DECIMAL=11;
    	public static final int BOOLEAN=12;
    	public static final int OBJECT=13;
    }


    /**
     * Maps a configuration code to a UF code, e.g. DECIMAL (4) gives UFTypes.UFDOUBLE (4) and
     * BOOLEAN (6) gives UFTypes.UFBOOLEAN (5).
     */
    public static int getUFTypes(int javaType) throws BusinessException {

        switch (javaType) {
        case INTEGER:
            return UFTypes.INTEGER;
        case BOOLEAN:
            return UFTypes.UFBOOLEAN;
        case DOUBLE:
            return UFTypes.UFDOUBLE;
        case DECIMAL:
            return UFTypes.UFDOUBLE;
        case DATE:
            return UFTypes.UFDATE;
        case DATETIME:
            return UFTypes.UFDATETIME;
        case TIMESTAMP:
            return UFTypes.TIMESTAMP;
        case CHAR:
            return UFTypes.STRING;
        default:
            throw new BusinessException("[EtFormulaSetUtil Tool] -- UF Java type error in a field!");
        }
    }

    /**
     * 转换数据库的列类型为UF数据类型
     *
     * @param sqlType
     *            数据库的列类型，mlen：数据库的参照字段列的长度
     * @throws BusinessException
     *             非法异常
     * @return UF数据类型的值
     */
    public static int tranSqlTypeToJavaType(int sqlType, int mlen)
            throws BusinessException {

        // mlen matters only for Types.CHAR, and every branch goes through getUFTypes, e.g.
        // Types.NUMERIC goes to DECIMAL and then to UFTypes.UFDOUBLE (4).
        switch (sqlType) {
        case Types.VARCHAR:
        case Types.LONGVARCHAR:
            return getUFTypes(CHAR);
        case Types.BIT:
            return getUFTypes(BOOLEAN);
        case Types.TINYINT:
        case Types.BIGINT:
        case Types.BINARY:
        case Types.INTEGER:
        case Types.SMALLINT:
            return getUFTypes(INTEGER);
        case Types.DECIMAL:
        case Types.NUMERIC:
            return getUFTypes(DECIMAL);
        case Types.REAL:
        case Types.FLOAT:
        case Types.DOUBLE:
            return getUFTypes(DOUBLE);
        case Types.TIMESTAMP:
        case Types.DATE:
            return getUFTypes(TIMESTAMP);
        case Types.CHAR:
            // 定长字符列按长度区分布尔、日期、日期时间
            if (mlen == 1)
                return getUFTypes(BOOLEAN);
            else if (mlen == 10)
                return getUFTypes(DATE);
            else if (mlen == 19) {
                // For example, a CHAR(19) column gives UFTypes.UFDATETIME (3), while CHAR(20)
                // falls through to STRING (1).
                return getUFTypes(DATETIME);
            } else
                return getUFTypes(CHAR);
        default:
            throw new BusinessException("[EtFormulaSetUtil Tool] -- Unknown type!");
        }
    }


			/**
			 * 取得 与主表无直接关系的 外键参照配置 所需的关联语句： ffm： from;  fwe： where表达式
			 * @param formula 参照公式
			 * @param ffs	(in & out)参照表的字段(包括增加的参照表字段)
			 * @param ffm  	关联表from语句
			 * @param fwe	关联表where语句
			 * @param mtb	主表名称
			 * @param jType	连接类型
			 * @return	返回列表：参照选用字段, from语句, where语句
			 */
			public static List<String> transForeignTableFormula(String formula,List<String> ffs,
					String ffm,String fwe,String mtb,int jType) throws Exception {
				int cIndex = -1;
				int cIndex2 = -1;
				String tmpStr = null;
				String str_Field = null;
				String str_From = null;
				String str_where = null;
				String str_arry[] = null;	// 参照表[0]；参照表英文名称[1]；参照表关联字段[2]；主表关联字段[3]；参照表选用字段[4~]
				List<String> ret = null;
				boolean tb_AlreadyDef = false;
				boolean tb_Append = false;
				boolean tb_JoinType = false;
				String nm_method = null;
				// A null formula skips all work and returns null, leaving ffs untouched.
				if(formula!=null) {
					int len_Fields = 0;
					if(mtb == null) mtb = "";
					// Lowercasing the whole formula also lowercases table and column names, so
					// every generated SQL piece is in lower case.
					formula = formula.toLowerCase();
					cIndex = formula.indexOf("->");
					// A formula that starts with "->" or lacks it leaves str_Field null, which the
					// validation check below rejects.
					if(cIndex > 0) {
						str_Field = formula.substring(0, cIndex).trim();
					}
					// 解析调用的方法和参数
					nm_method = formula.substring(cIndex+2,formula.indexOf("(")).trim();
					if(nm_method.equalsIgnoreCase(IDbFormulaMethodNm.FORMULA_M_GetColValueBack)){
						tb_Append = false;
					}else if(nm_method.equalsIgnoreCase(IDbFormulaMethodNm.FORMULA_M_GetColValueBackAppend)){
						tb_Append = true;
					}else if(nm_method.equalsIgnoreCase(IDbFormulaMethodNm.FORMULA_M_GetColValueByJoinType)){
						tb_JoinType = true;
					}
					// 取得参数表达式的参数
					cIndex = formula.indexOf("(");
					cIndex2 = formula.indexOf(")");
					// Arguments are the text up to the first ")", split on commas. For example,
					// (bd_dept, deptname, pk_dept, pk_psn) with main table t_psn gives from
					// bd_dept and where bd_dept.pk_dept = t_psn.pk_psn.
					if(cIndex > 0 && cIndex2 > cIndex) {
						tmpStr = formula.substring(cIndex + 1, cIndex2).trim();
						str_arry = tmpStr.split(",");
						if (str_arry != null && str_arry.length >= 4) {
							str_From = str_arry[0].trim();
							str_where = str_From + "." + str_arry[2].trim() + " = " + mtb.trim() + "." + str_arry[3].trim();
						}
					}
					if(	(str_Field == null)
							||(mtb == null || mtb.trim().equals(""))
							||(str_From == null || str_From.trim().equals(""))
							||(str_where == null)
							||(str_arry == null || str_arry.length < 4)) {
						throw new BusinessException("公式 ["+formula+"] 不正确！");
					}
					ret = new ArrayList<String>();
					len_Fields = str_arry.length;
					// For getColValueByJoinType the last argument names the join and is excluded
					// from the extra fields. With six arguments, len_Fields drops to 5,
					// str_arry[5] sets jType and only str_arry[4] is an extra field; with exactly
					// four arguments, the jType passed in is kept.
					if(tb_JoinType) {
						len_Fields --;
						if(len_Fields >= 4) jType = getTableJoinType(str_arry[len_Fields]);
					}
					// An empty from clause starts from the main table. Otherwise the reference
					// table counts as defined when it appears as a whole word in ffm, with commas
					// read as spaces: "t_psn,bd_dept" contains " bd_dept ", but bd_dept2 would not
					// match bd_dept.
					if(ffm == null || ffm.trim().equals("")){
						ffm = mtb;
					} else if((" "+ffm.replace(","," ")+" ").indexOf(" "+str_From.trim()+" ") > -1){
						//--已经定义参照表，则不重新定义
						tb_AlreadyDef = true;
					}
					// Each branch adds the chosen column, aliased by the formula's field name, to
					// both ffs and ret, and adds the extra columns from argument 4 onward to ffs
					// only.
					if(tb_AlreadyDef == false) {
						// --参照表不存在，定义新表名
						ffs.add(str_arry[0].trim()+"."+str_arry[1].trim()+" "+str_Field);
						ret.add(str_arry[0].trim()+"."+str_arry[1].trim()+" "+str_Field);
						for(int fIndex = 4;fIndex < len_Fields;fIndex ++){
							ffs.add(str_arry[0].trim()+"."+str_arry[fIndex].trim());
						}
					}else if(tb_Append) {
						// --参照表已经存在，新表名称+序号
						ffs.add(str_arry[0].trim()+"_"+ffm.trim().lastIndexOf(str_From)+"."+str_arry[1].trim()+" "+str_Field);
						ret.add(str_arry[0].trim()+"_"+ffm.trim().lastIndexOf(str_From)+"."+str_arry[1].trim()+" "+str_Field);
						// Only the leading reference-table prefix of the where clause is renamed
						// to the alias; the column and main-table parts are kept as they are.
						str_where = str_arry[0].trim()+"_"+ffm.trim().lastIndexOf(str_From) + str_where.substring(str_From.length());
						for(int fIndex = 4;fIndex < len_Fields;fIndex ++){
							ffs.add(str_arry[0].trim()+"_"+ffm.trim().lastIndexOf(str_From)+"."+str_arry[fIndex].trim());
						}
					}else{
						//参照表已经存在，不新加参照表名称
						ffs.add(str_arry[0].trim()+"."+str_arry[1].trim()+" "+str_Field);
						ret.add(str_arry[0].trim()+"."+str_arry[1].trim()+" "+str_Field);
						for(int fIndex = 4;fIndex < len_Fields;fIndex ++){
							ffs.add(str_arry[0].trim()+"."+str_arry[fIndex].trim());
						}
					}
					// When the table was already defined and Append was not asked for, no branch
					// adds anything, so ffm and fwe come back unchanged and the existing join is
					// reused.
					switch (jType) {
					// Outer joins carry their condition in ON, so fwe is returned as it was passed
					// in.
					case TableJoinType.TABLE_LEFT_JOIN:
						if (tb_AlreadyDef == false) {
							ffm = ffm +" LEFT OUTER JOIN " + str_From;
							ffm = ffm + " ON " + str_where;
						} else if (tb_Append) {
							// The alias expression reads ffm before this assignment, so it yields
							// the same suffix as the select fields above.
							ffm = ffm +" LEFT OUTER JOIN " + str_From +" "+str_From+"_"+ffm.trim().lastIndexOf(str_From);
							ffm = ffm + " ON " + str_where;
						}
						break;
					case TableJoinType.TABLE_RIGHT_JOIN:
						if (tb_AlreadyDef == false) {
							ffm = ffm + " RIGHT OUTER JOIN " + str_From;
							ffm = ffm + " ON " + str_where;
						} else if (tb_Append) {
							ffm = ffm + " RIGHT OUTER JOIN " + str_From +" "+str_From+"_"+ffm.trim().lastIndexOf(str_From);
							ffm = ffm + " ON " + str_where;
						}
						break;
					// Inner, force, nature and any other code land here: the table is appended
					// with a comma and the condition is ANDed onto fwe, e.g. from "t_psn,bd_dept"
					// and where "bd_dept.pk_dept = t_psn.pk_psn".
					default:
						if (tb_AlreadyDef == false) {
							ffm = ffm + "," + str_From;
							if (fwe != null && !fwe.trim().equals(""))
								fwe = fwe + " AND " + str_where;
							else
								fwe = str_where;
						} else if (tb_Append) {
							ffm = ffm + "," + str_From+" "+str_From+"_"+ffm.trim().lastIndexOf(str_From);
							if (fwe != null && !fwe.trim().equals(""))
								fwe = fwe + " AND " + str_where;
							else
								fwe = str_where;
						}
						break;
					}
					// ret holds the select field, then the from clause, then the where clause.
					// Because ffm and fwe are Strings, callers see the updated clauses only
					// through this list, while ffs was extended in place.
					ret.add(ffm);
					ret.add(fwe);
				}
				return ret;
			}
			
			/******
			 * 取得表间链接类型的 值
			 */
			public static int getTableJoinType(String jt) throws BusinessException {
				// Names match after trimming and ignoring case, e.g. " table_left_join " gives 0;
				// null or any other name throws BusinessException.
				if(jt != null) {
					if(jt.trim().equalsIgnoreCase("TABLE_LEFT_JOIN")){
						return TableJoinType.TABLE_LEFT_JOIN;
					}else if(jt.trim().equalsIgnoreCase("TABLE_RIGHT_JOIN")){
						return TableJoinType.TABLE_RIGHT_JOIN;
					}else if(jt.trim().equalsIgnoreCase("TABLE_INNER_JOIN")){
						return TableJoinType.TABLE_INNER_JOIN;
					}else if(jt.trim().equalsIgnoreCase("TABLE_FORCE_JOIN")){
						return TableJoinType.TABLE_FORCE_JOIN;
					}else if(jt.trim().equalsIgnoreCase("TABLE_NATURE_JOIN")){
						return TableJoinType.TABLE_NATURE_JOIN;
					}else{
						throw new BusinessException("[Formula Error] -- 没有定义表连接类型!");
					}
				}else{
					throw new BusinessException("[Formula Error] -- 没有设置表连接类型!");
				}
			}

			/**
			 * Returns a select field's alias, or its column name when there is none, e.g.
			 * "BD_DEPT.DEPTNAME AS PK_DEPT" gives "pk_dept" and "deptname" gives "deptname"; null
			 * or blank input returns null.
			 */
			public static String getFkSelectedNm(String fkf) {
				String ret = null;
				String tmpStr = null;
				int dIndex = -1;
				if(fkf != null && !fkf.trim().equals("")) {
					// 去除多余空格
					fkf = fkf.toLowerCase().trim();
					// Only a single-spaced " as " is removed; the code then keeps the text after
					// the first dot and then the text after the first space.
					fkf = fkf.replaceAll(" as "," ");
					dIndex = fkf.indexOf(".");
					if(dIndex >-1) {
						tmpStr = fkf.substring(dIndex+1,fkf.length()).trim();
					}else{
						tmpStr = fkf;
					}
					if(tmpStr != null && !tmpStr.trim().equals("")) {
						dIndex = tmpStr.indexOf(" ");
						if(dIndex > 0) {
							tmpStr = tmpStr.substring(dIndex,tmpStr.length()).trim();
						}
					}
					if(tmpStr != null && !tmpStr.trim().equals("")) {
						ret = tmpStr;
					}
				}
				return ret;
			}

			/*****
			 * 取得java对象的在SQL语句中的表达方式
			 */
			public static String transJavaFieldToSqlClause(Object tmpObj) {
				String ret = null;
				boolean is_String = false;
				// UF date, time and boolean values and Strings are wrapped in single quotes around
				// toString(). Other objects such as numbers use toString() bare, and null becomes
				// NULL.
				if( tmpObj != null){
		      		 if (tmpObj instanceof UFDateTime) {
		      		    	is_String = true;
		      		 }else if (tmpObj instanceof UFDate) {
		      		    	is_String = true;
		      		 }else if (tmpObj instanceof UFTime) {
		      		    	is_String = true;
		      		 }else if (tmpObj instanceof UFBoolean) {
		      		    	is_String = true;
		      		 }else if (tmpObj instanceof String) {
		      		    	is_String = true;
		      		 }
		      		 if(is_String) {
		      			ret = "'"+tmpObj.toString()+"'";
		      		 }else{
		      			ret = tmpObj.toString();
		      		 }
				}else{
					ret = "NULL";
				}
				return ret;
			}

			/**********
			 * 取得将参数值代入占位符后的 debug 语句
			 */
			public static String getDebugSQL(String sqlClause,SuperVO vo, String[] fields,String pkValue){
				// Fills the "?" placeholders from left to right, one for each entry in fields,
				// using that attribute's value from vo, then one more with pkValue quoted. For
				// example, "update t set a=?,b=? where pk=?" with a=1, b="x" and pkValue p1 gives
				// "update t set a= 1,b= 'x' where pk= 'p1'". A null or blank sqlClause is returned
				// as it is.
				String sql = sqlClause;
				int index = -1;
				String tmpStr = null;
				if(sqlClause !=null && !sqlClause.trim().equals("")){
					for(int i = 0;i<fields.length;i++){
						tmpStr = sql;
						index = tmpStr.indexOf("?");
						// A field with no placeholder left is skipped without reading its value.
						if(index >-1){
							sql = tmpStr.substring(0,index);
							sql = sql + " " + transJavaFieldToSqlClause(vo.getAttributeValue(fields[i]));
							sql = sql + tmpStr.substring(index+1,tmpStr.length());
						}
					}
					if(pkValue != null){
						tmpStr = sql;
						index = tmpStr.indexOf("?");
						if(index >-1){
							sql = tmpStr.substring(0,index);
							sql = sql +" '" +pkValue +"'" ;
							sql = sql + tmpStr.substring(index+1,tmpStr.length());
						}
					}
				}
				return sql;
			}

			/*****
			 * 合并两个 字段数组
			 */
			public static String[] appendArray(String fieldNames[],String fk_fields[]){
				// Builds a new array with fieldNames followed by fk_fields, e.g. lengths 3 and 2
				// give length 5; both inputs are only read.
				String[] mf = new String[fieldNames.length+fk_fields.length];
				System.arraycopy(fieldNames, 0, mf, 0, fieldNames.length);
		        System.arraycopy(fk_fields, 0, mf, fieldNames.length, fk_fields.length);
		        fieldNames = mf;
		        return mf;
			}

        public static void main(String[] args) {

        }

}
