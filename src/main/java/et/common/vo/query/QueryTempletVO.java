/*
 * Describes a query template row in pub_query_templet, keyed by templet_id, with its code, name,
 * fixed condition text, remark and four spare temp fields. getPrimaryKey and setPrimaryKey read
 * and write templet_id, so the constructor argument, setTemplet_id and setPrimaryKey all change
 * one value. validate requires only the id, code and name, and reports all missing ones in one
 * NullFieldException.
 */
package et.common.vo.query;

import et.common.vo.base.NullFieldException;
import et.common.vo.base.SuperVO;
import et.common.vo.base.ValidationException;

import java.util.ArrayList;
import java.util.List;

/**
 * <b> 查询模板属性Form </b>
 *
 */
public class QueryTempletVO extends SuperVO
{
	private static final long serialVersionUID = -3002944609340142320L;


	public QueryTempletVO()
	{
		super();
	}


	public QueryTempletVO(String newTemplet_id)
	{

		super();

		templet_id = newTemplet_id;

	}


	/**
	 * 克隆，失败时返回null
	 *
	 * @see java.lang.Object#clone()
	 */
	@Override
	public Object clone()
	{
		Object o = null;
		try
		{
			// If super.clone throws, the exception is dropped, o stays null, and the cast of null
			// below returns null to the caller instead of throwing.
			o = super.clone();
		}
		catch (Exception ex)
		{
		}
		QueryTempletVO queryTemplet = (QueryTempletVO) o;
		return queryTemplet;
	}


	@Override
	public String getEntityName()
	{
		return "QueryTemplet";
	}


	@Override
	public String getPrimaryKey()
	{
		return templet_id;
	}


	@Override
	public void setPrimaryKey(String newTemplet_id)
	{
		templet_id = newTemplet_id;
	}


	private String templet_id;
	private String templet_code;
	private String templet_name;
	private String fixcondition;
	private String remark;
	/**
	 * 排序id
	 */
	private Integer temp_int1;
	//-1-关闭，0-选择，1-选择并且打开
	private Integer temp_int2;
	private String temp_var1;
	private String temp_var2;


	public String getTemplet_id()
	{
		return templet_id;
	}


	public String getTemplet_code()
	{
		return templet_code;
	}


	public String getTemplet_name()
	{
		return templet_name;
	}


	public String getFixcondition()
	{
		return fixcondition;
	}


	public String getRemark()
	{
		return remark;
	}

	public Integer getTemp_int1()
	{
		return temp_int1;
	}

	/**
	 * Per the field comment the value is -1, 0 or 1, or null if never set; the setter stores any
	 * Integer, so nothing here holds it to that range.
	 */
	public Integer getTemp_int2()
	{
		return temp_int2;
	}


	public String getTemp_var1()
	{
		return temp_var1;
	}

	public String getTemp_var2()
	{
		return temp_var2;
	}


	public void setTemplet_id(String newTemplet_id)
	{
		this.templet_id = newTemplet_id;
	}


	public void setTemplet_code(String newTemplet_code)
	{
		this.templet_code = newTemplet_code;
	}


	public void setTemplet_name(String newTemplet_name)
	{
		this.templet_name = newTemplet_name;
	}


	public void setFixcondition(String newFixcondition)
	{
		this.fixcondition = newFixcondition;
	}


	public void setRemark(String newRemark)
	{
		this.remark = newRemark;
	}

	public void setTemp_int1(Integer newTemp_int1)
	{
		this.temp_int1 = newTemp_int1;
	}

	public void setTemp_int2(Integer newTemp_int2)
	{
		this.temp_int2 = newTemp_int2;
	}


	public void setTemp_var1(String newTemp_var1)
	{
		this.temp_var1 = newTemp_var1;
	}

	public void setTemp_var2(String newTemp_var2)
	{
		this.temp_var2 = newTemp_var2;
	}


	@Override
	public void validate() throws ValidationException
	{
		// The three checks run in order; with templet_code and templet_name null, the message
		// becomes 下列字段不能为空：templet_code、templet_name. fixcondition, remark and the temp fields may
		// stay null.
		ArrayList<String> errFields = new ArrayList<String>(); // errFields

		if (templet_id == null)
		{
			errFields.add(new String("templet_id"));
		}

		if (templet_code == null)
		{
			errFields.add(new String("templet_code"));
		}

		if (templet_name == null)
		{
			errFields.add(new String("templet_name"));
		}


		StringBuffer message = new StringBuffer();
		message.append("下列字段不能为空：");

		// With an empty list the method returns without throwing.
		if (errFields.size() > 0)
		{
			String[] temp = (String[]) errFields.toArray(new String[0]);

			message.append(temp[0]); // errFields

			for (int i = 1; i < temp.length; i++)
			{
				message.append("、").append(temp[i]);
			}

			throw new NullFieldException(message.toString());
		}
	}


	@Override
	public String getParentPKFieldName()
	{
		return null;
	}


	@Override
	public List<String> getForeignRelation()
	{
		return null;
	}


	@Override
	public String getTableName()
	{
		// The table and key column names are used by SuperVO; the key column matches the field
		// that getPrimaryKey returns.
		return "pub_query_templet";
	}


	@Override
	public String getPKFieldName()
	{
		return "templet_id";
	}
}
