/*
 * Describes how a child table alias is joined to a parent alias, either by a pair of key columns
 * or by a free-form expression, together with an inner, left or right join type. The two
 * four-argument constructors differ only in the type of their last parameter. An int selects the
 * expression form and leaves childKey and parentKey null; a String selects the key form, leaves
 * express null and uses an inner join. validate accepts any state.
 */
package et.common.vo.query;

import et.common.vo.base.ValidationException;
import et.common.vo.base.ValueObject;

/**
 * 数据表的联接信息
 */
public class TableJoin extends ValueObject
{

	private static final long serialVersionUID = -3056454919054792354L;

	/**
	 * 表的连接类型，立即内联，左外联，右外联
	 */
	public final static int JOIN_TYPE_INNER = 0;
	/**
	 * joinType is a plain int, and setJoinType stores any value, not only these three.
	 */
	public final static int JOIN_TYPE_LEFT = 1;
	public final static int JOIN_TYPE_RIGHT = 2;

	/**
	 * 联接父表，父表字段
	 */
	private String parentAlias = null;
	private String parentKey = null;

	/**
	 * 联接子表，子表字段
	 */
	private String childAlias = null;
	private String childKey = null;

	private String express = null;

	/**
	 * 默认立即内联
	 */
	private int joinType = JOIN_TYPE_INNER;

	@Override
	public String getEntityName()
	{
		return "TableJoin";
	}

	@Override
	public void validate() throws ValidationException
	{
	}

	public String getChildAlias()
	{
		return this.childAlias;
	}

	public String getChildKey()
	{
		return this.childKey;
	}


	/**
	 * Null when the join was built from key columns.
	 */
	public String getExpress()
	{
		return express;
	}


	public int getJoinType()
	{
		return this.joinType;
	}

	public String getParentAlias()
	{
		return this.parentAlias;
	}

	public String getParentKey()
	{
		return this.parentKey;
	}

	public void setChildAlias(String val)
	{
		this.childAlias = val;
	}

	public void setChildKey(String val)
	{
		this.childKey = val;
	}

	public void setExpress(String val)
	{
		this.express = val;
	}

	public void setJoinType(int val)
	{
		this.joinType = val;
	}

	public void setParentAlias(String val)
	{
		this.parentAlias = val;
	}

	public void setParentKey(String val)
	{
		this.parentKey = val;
	}

	/**
	 * 定义表的联接，与联接类型
	 *
	 * @param childAlias 子表别名
	 * @param parentAlias 父表别名
	 * @param express 表达式
	 * @param joinType   联接类型
	 */
	public TableJoin(String childAlias, String parentAlias, String express, int joinType)
	{
		super();
		this.childAlias = childAlias;
		// The expression takes the place of the key pair here; both key fields keep their null
		// initial values.
		this.express = express;
		this.parentAlias = parentAlias;
		this.joinType = joinType;
	}

	/**
	 * 定义表的联接，默认立即内联
	 *
	 * @param childAlias 子表别名
	 * @param childKey  子表字段
	 * @param parentAlias 父表别名
	 * @param parentKey 父表字段
	 */
	public TableJoin(String childAlias, String childKey, String parentAlias, String parentKey)
	{
		super();
		this.childAlias = childAlias;
		this.childKey = childKey;
		this.parentAlias = parentAlias;
		this.parentKey = parentKey;
		// Sets inner join explicitly, the same value as the field default.
		this.joinType = JOIN_TYPE_INNER;
	}

	/**
	 * 定义表的联接
	 *
	 * @param childAlias 子表别名
	 * @param childKey  子表字段
	 * @param parentAlias 父表别名
	 * @param parentKey 父表字段
	 * @param joinType   联接类型
	 */
	public TableJoin(String childAlias, String childKey, String parentAlias, String parentKey, int joinType)
	{
		super();
		this.childAlias = childAlias;
		this.childKey = childKey;
		this.parentAlias = parentAlias;
		this.parentKey = parentKey;
		this.joinType = joinType;
	}
}
