/*
 * Holds one condition row as shown on a page: the condition name, its value, the connecting word
 * and the left and right bracket strings. It extends SuperVO only to carry these fields: every
 * metadata override returns null and validate accepts any state. Code that asks SuperVO for a
 * table, key or attribute list therefore gets nothing from this object.
 */
package et.common.vo.query;

import et.common.vo.base.SuperVO;
import et.common.vo.base.ValidationException;

import java.util.List;

public class PageConditionVO extends SuperVO
{
	private static final long serialVersionUID = -3257132823296865272L;

	// 模板条件元数据的相关描述
	private String cond_name; // 条件名称
	private String cond_value; // 条件值
	private String connect; // 条件连接词and  --且，or
	private String lbracket; // 左括号
	private String rbracket; // 右括号

	public String getCond_name()
	{
		return cond_name;
	}

	public void setCond_name(String cond_name)
	{
		this.cond_name = cond_name;
	}

	public String getCond_value()
	{
		return cond_value;
	}

	public void setCond_value(String cond_value)
	{
		this.cond_value = cond_value;
	}

	public String getConnect()
	{
		return connect;
	}

	public void setConnect(String connect)
	{
		this.connect = connect;
	}

	public String getLbracket()
	{
		return lbracket;
	}

	public void setLbracket(String lbracket)
	{
		this.lbracket = lbracket;
	}

	public String getRbracket()
	{
		return rbracket;
	}

	public void setRbracket(String rbracket)
	{
		this.rbracket = rbracket;
	}

	/*
	 * (非 Javadoc)
	 *
	 * @see et.common.vo.base.SuperVO#getAttributeNames()
	 */
	@Override
	public String[] getAttributeNames()
	{
		// Returns null, not an empty array, so a caller that loops over attribute names must check
		// for null first.
		return null;
	}

	/*
	 * (非 Javadoc)
	 *
	 * @see et.common.vo.base.SuperVO#getAttributeValue(java.lang.String)
	 */
	@Override
	public Object getAttributeValue(String attributeName)
	{
		// Returns null for every attribute name, including the five fields held here.
		return null;
	}

	/*
	 * (非 Javadoc)
	 *
	 * @see et.common.vo.base.SuperVO#getEntityName()
	 */
	@Override
	public String getEntityName()
	{
		return null;
	}

	/*
	 * (非 Javadoc)
	 *
	 * @see et.common.vo.base.SuperVO#validate()
	 */
	@Override
	public void validate() throws ValidationException
	{

	}

	/*
	 * (非 Javadoc)
	 *
	 * @see et.common.vo.base.SuperVO#getParentPKFieldName()
	 */
	@Override
	public String getParentPKFieldName()
	{
		return null;
	}

	/*
	 * (非 Javadoc)
	 *
	 * @see et.common.vo.base.SuperVO#getPKFieldName()
	 */
	@Override
	public String getPKFieldName()
	{
		return null;
	}

	/*
	 * (非 Javadoc)
	 *
	 * @see et.common.vo.base.SuperVO#getTableName()
	 */
	@Override
	public String getTableName()
	{
		// No table name is given, so this row cannot be mapped to a table through SuperVO.
		return null;
	}

	/*
	 * (非 Javadoc)
	 *
	 * @see et.common.vo.base.SuperVO#getForeignRelation()
	 */
	@Override
	public List<String> getForeignRelation()
	{
		return null;
	}

}
