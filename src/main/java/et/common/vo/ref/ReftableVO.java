package et.common.vo.ref;

import et.common.vo.base.NullFieldException;
import et.common.vo.base.ValidationException;
import et.common.vo.base.ValueObject;

import java.util.ArrayList;

/**
 * <h1><code>ReftableVO</code>参照定义表值对象</h1>
 * 此类封装参照属性信息
 *
 * @see RefcolumnVO 参照定义字段的值对象
 */
public class ReftableVO extends ValueObject {

	private static final long serialVersionUID = -3348106797316901466L;

	/** 参照窗口规范化名称 REFNODENAME  */
	public String m_refnodename;

	/** 参照用视图 TABLENAME  */
	public String m_tablename;

	/** WHERE条件 WHEREPART  */
	public String m_wherepart;

	/** 字段显示个数 DEFAULTFIELDCOUNT  */
	public Integer m_defaultfieldcount;

	/** 所属公司 PK_CORP  */
	public String m_pk_corp;

	/** 子VO数组 COLUMNVOS  */
	public RefcolumnVO[] columnVOs;

	/** 主键  */
	public String m_pk_reftable;

	/**
	 * ReftableVO 构造子注解。
	 */
	public ReftableVO() {
		super();
	}

	/**
	 * ReftableVO 构造子注解。
	 *
	 * @param newPk_reftable String
	 */
	public ReftableVO(String newPk_reftable) {
		super();
		m_pk_reftable=newPk_reftable;
	}

	/**
	 * clone 方法注解。
	 */
	public Object clone() {
		// Shallow copy: the clone shares the same columnVOs array, so editing an element changes
		// both objects.
		Object o = null;
		try {
			o = super.clone();
		} catch (Exception e) {
		}
		// A swallowed clone failure leaves o null, so callers may receive null.
		ReftableVO reftable = ((ReftableVO) o);
		return reftable;
	}

	/**
	 * getEntityName 方法注解。
	 */
	public String getEntityName() {
		return "Reftable";
	}

	/**
	 * getPrimaryKey 方法注解。
	 */
	public String getPrimaryKey() {
		// Reads the same field as getPk_reftable.
		return m_pk_reftable;
	}

	/**
	 * setPrimaryKey 方法注解。
	 *
	 * @param newPk_reftable String
	 */
	public void setPrimaryKey(String newPk_reftable) {
		m_pk_reftable=newPk_reftable;
	}

	/**
	 * 获得 getRefnodename  属性值
	 *
	 * 获得参照窗口规范化名称 REFNODENAME      REFNODENAME
	 */
	public String getRefnodename(){
		return m_refnodename;
	}

	/**
	 * 获得 getTablename  属性值
	 *
	 * 获得参照用视图 TABLENAME      TABLENAME
	 */
	public String getTablename(){
		return m_tablename;
	}

	/**
	 * 获得 getWherepart  属性值
	 *
	 * 获得WHERE条件 WHEREPART      WHEREPART
	 */
	public String getWherepart(){
		return m_wherepart;
	}

	/**
	 * 获得 getDefaultfieldcount  属性值
	 *
	 * 获得字段显示个数 DEFAULTFIELDCOUNT      DEFAULTFIELDCOUNT
	 */
	public Integer getDefaultfieldcount(){
		return m_defaultfieldcount;
	}

	/**
	 * 获得 getPk_corp  属性值
	 *
	 * 获得所属公司 PK_CORP      PK_CORP
	 */
	public String getPk_corp(){
		return m_pk_corp;
	}

	/**
	 * 设置 setRefnodename  属性值
	 *
	 * 设置参照窗口规范化名称 REFNODENAME      REFNODENAME
	 */
	public void setRefnodename(String newRefnodename){
		m_refnodename = newRefnodename;
	}

	/**
	 * 设置 setTablename  属性值
	 *
	 * 设置参照用视图 TABLENAME      TABLENAME
	 */
	public void setTablename(String newTablename){
		m_tablename = newTablename;
	}

	/**
	 * 设置 setWherepart  属性值
	 *
	 * 设置WHERE条件 WHEREPART      WHEREPART
	 */
	public void setWherepart(String newWherepart){
		m_wherepart = newWherepart;
	}

	/**
	 * 设置 setDefaultfieldcount  属性值
	 *
	 * 设置字段显示个数 DEFAULTFIELDCOUNT      DEFAULTFIELDCOUNT
	 */
	public void setDefaultfieldcount(Integer newDefaultfieldcount){
		m_defaultfieldcount = newDefaultfieldcount;
	}

	/**
	 * 设置 setPk_corp  属性值
	 *
	 * 设置所属公司 PK_CORP      PK_CORP
	 */
	public void setPk_corp(String newPk_corp){
		m_pk_corp = newPk_corp;
	}

	/**
	 * validate 方法注解。
	 */
	public void validate() throws ValidationException {
		//需要检查的字段定义
		ArrayList<String> errFields = new ArrayList<String>();

		//检查主键内容不能为空
		if(m_pk_reftable==null)
			errFields.add(new String("m_pk_reftable"));
		//检查引用的节点不能为空
		if(m_refnodename==null)
			errFields.add(new String("m_refnodename"));
		//检查引用表名不能为空
		if(m_tablename==null)
			errFields.add(new String("m_tablename"));
		//检查所属公司不能为空
		if(m_pk_corp==null)
			errFields.add(new String("m_pk_corp"));

		StringBuffer message = new StringBuffer();
		message.append("下列字段不能为空：");
		// Checks the primary key, node name, table name and company only, and only for null.
		// m_wherepart, the field count and columnVOs may be empty or null.
		if(errFields.size()>0){
			//如果需要检查的字段有空，返回错误信息
			String[] temp = errFields.toArray(new String[0]);
			message.append(temp[0]);
			for(int i=1;i<temp.length;i++){
				message.append("、"+temp[i]);
			}
			throw new NullFieldException(message.toString());
		}
	}

	/**
	 * 获得 getColumnVOs  属性值
	 *
	 * 获得子VO数组 COLUMNVOS
	 */
	public RefcolumnVO[] getColumnVOs(){
		// Returns the array itself, not a copy; it is null until setColumnVOs is called.
		return columnVOs;
	}

	/**
	 * 获得 getPk_reftable  属性值
	 *
	 * 获得主键
	 */
	public String getPk_reftable(){
		return m_pk_reftable;
	}

	/**
	 * 设置 setColumnVOs  属性值
	 *
	 * 设置子VO数组 COLUMNVOS
	 */
	public void setColumnVOs(RefcolumnVO[] newColumnVOs){
		// Stores the caller's array as is, and nothing checks that each column's m_pk_reftable
		// matches this table.
		columnVOs = newColumnVOs;
	}

	/**
	 * 设置 setPk_reftable  属性值
	 *
	 * 设置主键
	 */
	public void setPk_reftable(String newPk_reftable){
		m_pk_reftable = newPk_reftable;
	}
}
