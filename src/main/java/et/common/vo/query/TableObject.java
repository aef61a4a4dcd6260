/*
 * Pairs a table name with its alias for describing an SQL table; both values are set only by the
 * constructor, since there are no setters, and validate accepts any values, null included.
 */
package et.common.vo.query;

import et.common.vo.base.ValidationException;
import et.common.vo.base.ValueObject;

/**
 * 描述SQL语句的Table
 */
public class TableObject extends ValueObject
{
	private static final long serialVersionUID = 9128034966698250723L;

	private String table_name = null;
	private String alias_name = null;

	public TableObject(String tableName, String alias)
	{
		this.table_name = tableName;
		this.alias_name = alias;
	}

	@Override
	public String getEntityName()
	{
		return "Table";
	}

	@Override
	public void validate() throws ValidationException
	{
	}

	public String getName()
	{
		return table_name;
	}

	public String getAlias()
	{
		return alias_name;
	}

}
