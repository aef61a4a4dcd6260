package et.common.vo.ref;

import et.common.vo.base.NullFieldException;
import et.common.vo.base.ValidationException;
import et.common.vo.base.ValueObject;
import et.common.vo.lang.UFBoolean;

import java.util.ArrayList;

/**
 * <h1><code>RefcolumnVO</code>参照定义字段值对象</h1>
 * 此类封装参照定义字段信息
 *
 * @see ReftableVO 参照定义表的值对象
 */
public class RefcolumnVO extends ValueObject {

	private static final long serialVersionUID = -8146705658821125588L;

	/** 字段主键 PK_REFCOLUMN  */
	public String m_pk_refcolumn;

	/** 字段名称 FIELDNAME  */
	public String m_fieldname;

	/** 字段显示名称 FIELDSHOWNAME  */
	public String m_fieldshowname;

	/** 是否隐藏字段 ISHIDDENFIELD  */
	public UFBoolean m_ishiddenfield;

	/** 是否模糊匹配查询字段 ISBLURFIELD  */
	public UFBoolean m_isblurfield;

	/** 是否参照短编码 ISMNECODE  */
	public UFBoolean m_ismnecode;

	/** 是否参照主键字段 ISPKFIELD  */
	public UFBoolean m_ispkfield;

	/** 是否显示字段表头 ISCOLUMNSHOW  */
	public UFBoolean m_iscolumnshow;

	/** 是否定位查询域 ISLOCATESHOW  */
	public UFBoolean m_islocateshow;

	/** 字段显示顺序 COLUMNSHOWINDEX  */
	public Integer m_columnshowindex;

	/** 定位查询域索引 LOCATESHOWINDEX  */
	public Integer m_locateshowindex;

	/** 所属表 PK_REFTABLE  */
	public String m_pk_reftable;

	/** 字段数据类型 DATATYPE  */
	public Integer m_datatype;

	/**
	 * RefcolumnVO 构造子注解。
	 */
	public RefcolumnVO() {
		super();
	}

	/**
	 * RefcolumnVO 构造子注解。
	 *
	 * @param newPk_refcolumn String
	 */
	public RefcolumnVO(String newPk_refcolumn) {
		super();
		m_pk_refcolumn=newPk_refcolumn;
	}

	/**
	 * clone 方法注解。
	 */
	public Object clone() {
		// Shallow copy: the UFBoolean and Integer fields are shared with the original, not
		// duplicated.
		Object o = null;
		try {
			o = super.clone();
		} catch (Exception e) {
		}
		// If super.clone throws, the exception is swallowed and o stays null, so this returns null
		// rather than failing.
		RefcolumnVO refcolumn = ((RefcolumnVO) o);
		return refcolumn;
	}

	/**
	 * getEntityName 方法注解。
	 */
	public String getEntityName() {
		return "Refcolumn";
	}

	/**
	 * getPrimaryKey 方法注解。
	 */
	public String getPrimaryKey() {
		return m_pk_refcolumn;
	}

	/**
	 * setPrimaryKey 方法注解。
	 *
	 * @param newPk_refcolumn String
	 */
	public void setPrimaryKey(String newPk_refcolumn) {
		// Writes the same field as setPk_refcolumn, so the two setters are interchangeable.
		m_pk_refcolumn=newPk_refcolumn;
	}

	/**
	 * 获得 getPk_refcolumn  属性值
	 *
	 * 获得字段主键 PK_REFCOLUMN      PK_REFCOLUMN
	 */
	public String getPk_refcolumn(){
		return m_pk_refcolumn;
	}

	/**
	 * 获得 getFieldname  属性值
	 *
	 * 获得字段名称 FIELDNAME      FIELDNAME
	 */
	public String getFieldname(){
		return m_fieldname;
	}

	/**
	 * 获得 getFieldshowname  属性值
	 *
	 * 获得字段显示名称 FIELDSHOWNAME      FIELDSHOWNAME
	 */
	public String getFieldshowname(){
		return m_fieldshowname;
	}

	/**
	 * 获得 getIshiddenfield  属性值
	 *
	 * 获得是否隐藏字段 ISHIDDENFIELD      ISHIDDENFIELD
	 */
	public UFBoolean getIshiddenfield(){
		return m_ishiddenfield;
	}

	/**
	 * 获得 getIsblurfield  属性值
	 *
	 * 获得是否模糊匹配查询字段 ISBLURFIELD      ISBLURFIELD
	 */
	public UFBoolean getIsblurfield(){
		return m_isblurfield;
	}

	/**
	 * 获得 getIsmnecode  属性值
	 *
	 * 获得是否参照短编码 ISMNECODE      ISMNECODE
	 */
	public UFBoolean getIsmnecode(){
		return m_ismnecode;
	}

	/**
	 * 获得 getIspkfield  属性值
	 *
	 * 获得是否参照主键字段 ISPKFIELD      ISPKFIELD
	 */
	public UFBoolean getIspkfield(){
		return m_ispkfield;
	}

	/**
	 * 获得 getIscolumnshow  属性值
	 *
	 * 获得是否显示字段表头 ISCOLUMNSHOW      ISCOLUMNSHOW
	 */
	public UFBoolean getIscolumnshow(){
		return m_iscolumnshow;
	}

	/**
	 * 获得 getIslocateshow  属性值
	 *
	 * 获得是否定位查询域 ISLOCATESHOW      ISLOCATESHOW
	 */
	public UFBoolean getIslocateshow(){
		return m_islocateshow;
	}

	/**
	 * 获得 getColumnshowindex  属性值
	 *
	 * 获得字段显示顺序 COLUMNSHOWINDEX      COLUMNSHOWINDEX
	 */
	public Integer getColumnshowindex(){
		return m_columnshowindex;
	}

	/**
	 * 获得 getLocateshowindex  属性值
	 *
	 * 获得定位查询域索引 LOCATESHOWINDEX      LOCATESHOWINDEX
	 */
	public Integer getLocateshowindex(){
		return m_locateshowindex;
	}

	/**
	 * 获得 getPk_reftable  属性值
	 *
	 * 获得所属表 PK_REFTABLE      PK_REFTABLE
	 */
	public String getPk_reftable(){
		return m_pk_reftable;
	}

	/**
	 * 获得 getDatatype  属性值
	 *
	 * 获得字段数据类型 DATATYPE      DATATYPE
	 */
	public Integer getDatatype(){
		return m_datatype;
	}

	/**
	 * 设置 setPk_refcolumn  属性值
	 *
	 * 设置字段主键 PK_REFCOLUMN      PK_REFCOLUMN
	 */
	public void setPk_refcolumn(String newPk_refcolumn){
		m_pk_refcolumn = newPk_refcolumn;
	}

	/**
	 * 设置 setFieldname  属性值
	 *
	 * 设置字段名称 FIELDNAME      FIELDNAME
	 */
	public void setFieldname(String newFieldname){
		m_fieldname = newFieldname;
	}

	/**
	 * 设置 setFieldshowname  属性值
	 *
	 * 设置字段显示名称 FIELDSHOWNAME      FIELDSHOWNAME
	 */
	public void setFieldshowname(String newFieldshowname){
		m_fieldshowname = newFieldshowname;
	}

	/**
	 * 设置 setIshiddenfield  属性值
	 *
	 * 设置是否隐藏字段 ISHIDDENFIELD      ISHIDDENFIELD
	 */
	public void setIshiddenfield(UFBoolean newIshiddenfield){
		m_ishiddenfield = newIshiddenfield;
	}

	/**
	 * 设置 setIsblurfield  属性值
	 *
	 * 设置是否模糊匹配查询字段 ISBLURFIELD      ISBLURFIELD
	 */
	public void setIsblurfield(UFBoolean newIsblurfield){
		m_isblurfield = newIsblurfield;
	}

	/**
	 * 设置 setIsmnecode  属性值
	 *
	 * 设置是否参照短编码 ISMNECODE      ISMNECODE
	 */
	public void setIsmnecode(UFBoolean newIsmnecode){
		m_ismnecode = newIsmnecode;
	}

	/**
	 * 设置 setIspkfield  属性值
	 *
	 * 设置是否参照主键字段 ISPKFIELD      ISPKFIELD
	 */
	public void setIspkfield(UFBoolean newIspkfield){
		m_ispkfield = newIspkfield;
	}

	/**
	 * 设置 setIscolumnshow  属性值
	 *
	 * 设置是否显示字段表头 ISCOLUMNSHOW      ISCOLUMNSHOW
	 */
	public void setIscolumnshow(UFBoolean newIscolumnshow){
		m_iscolumnshow = newIscolumnshow;
	}

	/**
	 * 设置 setIslocateshow  属性值
	 *
	 * 设置是否定位查询域 ISLOCATESHOW      ISLOCATESHOW
	 */
	public void setIslocateshow(UFBoolean newIslocateshow){
		m_islocateshow = newIslocateshow;
	}

	/**
	 * 设置 setColumnshowindex  属性值
	 *
	 * 设置字段显示顺序 COLUMNSHOWINDEX      COLUMNSHOWINDEX
	 */
	public void setColumnshowindex(Integer newColumnshowindex){
		m_columnshowindex = newColumnshowindex;
	}

	/**
	 * 设置 setLocateshowindex  属性值
	 *
	 * 设置定位查询域索引 LOCATESHOWINDEX      LOCATESHOWINDEX
	 */
	public void setLocateshowindex(Integer newLocateshowindex){
		m_locateshowindex = newLocateshowindex;
	}

	/**
	 * 设置 setPk_reftable  属性值
	 *
	 * 设置所属表 PK_REFTABLE      PK_REFTABLE
	 */
	public void setPk_reftable(String newPk_reftable){
		m_pk_reftable = newPk_reftable;
	}

	/**
	 * 设置 setDatatype  属性值
	 *
	 * 设置字段数据类型 DATATYPE      DATATYPE
	 */
	public void setDatatype(Integer newDatatype){
		m_datatype = newDatatype;
	}

	/**
	 * validate 方法注解。
	 */
	public void validate() throws ValidationException {
		//需要检查的字段定义
		ArrayList<String> errFields = new ArrayList<String>();

		//检查主键内容不能为空
		if(m_pk_refcolumn==null)
			errFields.add(new String("m_pk_refcolumn"));
		//检查字段不能为空
		if(m_fieldname==null)
			errFields.add(new String("m_fieldname"));
		//检查字段不能为空
		if(m_pk_reftable==null)
			errFields.add(new String("m_pk_reftable"));

		// The prefix is built before the check, but it is only used when something is missing.
		StringBuffer message = new StringBuffer();
		message.append("下列字段不能为空：");
		// Only null counts as missing; an empty string passes. The message lists the missing
		// fields in check order, joined by 、, for example "下列字段不能为空：m_pk_refcolumn、m_pk_reftable".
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
	 * 方法功能描述：对象in字符描述.
	 * <p>
	 * <b>参数说明</b>
	 * <p>
	 * @return 字段显示名称
	 * <p>
	 */
	@Override
	public String toString() {
		// Returns the display name, which may be null if it was never set.
		return getFieldshowname();
	}
}
