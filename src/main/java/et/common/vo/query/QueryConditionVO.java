/*
 * Describes one field of a stored query template: which table and column it reads, its display
 * title, operator, data type, reference and enumeration settings, and its sum, group and sort
 * options, plus runtime defaults for the connecting word, brackets and value. It maps to the
 * pub_query_condition table, with cond_id as primary key, which getPrimaryKey and setPrimaryKey
 * read and write directly. The int constants give the codes stored in operator, data_type and
 * ref_value_type, and getOperatorById turns an operator code into its SQL text. validate reports
 * every missing required field together in one exception.
 */
package et.common.vo.query;

import et.common.vo.base.NullFieldException;
import et.common.vo.base.SuperVO;
import et.common.vo.base.ValidationException;

import java.util.ArrayList;
import java.util.List;

/**
 * <b> 查询条件的历史记录。
 * 表头信息，与页面中的模板信息一样 </b>
 *
 */
public class QueryConditionVO extends SuperVO
{
	private static final long serialVersionUID = 8209762903737446993L;

	public QueryConditionVO()
	{
		super();
	}

	/**
	 * Sets only the primary key; every other field stays null until its setter is called.
	 */
	public QueryConditionVO(String newCond_id)
	{

		super();

		cond_id = newCond_id;

	}

	/**
	 * 根据操作符id获取SQL操作符，未知id返回空串
	 *
	 * @param operatorid
	 */
	public static final String getOperatorById(int operatorid)
	{
		// Switches on the int code, with the OPERATOR_ constants as case labels; for example, code
		// 3 gives ">=" and code 9 gives "". Codes 5 and 6 both give "like", so the difference
		// between them is not carried in the returned text. Passing getOperator() here unboxes the
		// Integer, so a null operator throws NullPointerException before this method runs.
		switch (operatorid)
		{
			case OPERATOR_EQUAL:
				return "=";
			case OPERATOR_BIGGER:
				return ">";
			case OPERATOR_SMALLER:
				return "<";
			case OPERATOR_EQUAL_BIGGER:
				return ">=";
			case OPERATOR_EQUAL_SMALLER:
				return "<=";
			case OPERATOR_LIKE:
				return "like";

			case OPERATOR_LIKE_LEFT:
				return "like";

			case OPERATOR_INCLUDE:
				return "in";
		}
		// Any code outside 0 to 7, negatives included, falls through to here, so an empty result
		// means the code was not recognised.
		return "";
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
			// If this throws, the exception is dropped and o stays null; casting null below does
			// not fail, so the caller receives null rather than an exception.
			o = super.clone();
		}
		catch (Exception ex)
		{
		}
		QueryConditionVO queryCondition = (QueryConditionVO) o;
		return queryCondition;
	}


	@Override
	public String getEntityName()
	{
		return "QueryCondition";
	}


	@Override
	public String getPrimaryKey()
	{
		// cond_id doubles as the SuperVO primary key, so setCond_id, setPrimaryKey and the
		// one-argument constructor all change the same value.
		return cond_id;
	}


	@Override
	public void setPrimaryKey(String newCond_id)
	{
		cond_id = newCond_id;
	}


	/**
	 * 条件编码，模板编码，字段名称 主键
	 */
	private String cond_id;
	/**
	 * 模板id pub_query_templet.templet_id
	 */
	private String templet_id;
	/**
	 * 字段属性 字段所在表
	 */
	private String table_name;
	/**
	 * 字段属性 字段名称
	 */
	private String field_name;
	/**
	 * 字段属性 显示名称
	 */
	private String distitle;
	/**
	 * 字段属性 操作符。如:< =
	 */
	private Integer operator;
	/**
	 * 字段属性 数据类型
	 */
	private Integer data_type;
	/**
	 * 参照运用于 参照
	 */
	private String ref_name;
	/**
	 * 参照运用于 取参照中的哪个部分的值
	 */
	private Integer ref_value_type;
	/**
	 * 参照运用于 可选取参照中的条件
	 */
	private String ref_wherepart;
	/**
	 * 枚举运用于 当数据类型为枚举时，有值
	 */
	private String list_values;
	/**
	 * 枚举运用于 当数据类型为枚举时，数据显示内容
	 */
	private String list_names;
	/**
	 * 是否固定的，不能改变
	 */
	private Integer is_immobility;
	/**
	 * 是否数字类型运用 是否进行求和
	 */
	private Integer is_sum;
	/**
	 * 是否进行分组算法
	 */
	private Integer is_group;
	/**
	 * 排序条件 在排序面板中是否已选择
	 */
	private Integer disorder;
	/**
	 * 排序条件运用排序方式
	 */
	private Integer order_type;
	/**
	 * 排序条件运用 存放排序条件的排序号
	 */
	private Integer order_no;
	/**
	 * 为兼容废弃掉之废弃（和修改）
	 */
	private Integer is_disable;
	/**
	 * 为兼容废弃掉之废弃（和修改）
	 */
	private Integer disabled;
	/**
	 * 参照数据来源表
	 */
	private String refds;
	/**
	 * 参照默认值
	 */
	private String defalut_value;
	/**
	 * 为兼容废弃掉之废弃（和修改） 条件面板中某条件是否已选择
	 */
	private Integer temp_int1;
	/**
	 * 为兼容废弃掉之废弃（和修改） 存放条件面板中某条件的排序号
	 */
	private Integer temp_int2;
	/**
	 * 用来显示条件面板中，条件显示的名称
	 */
	private String temp_var1;
	/**
	 * 为兼容废弃掉之废弃（和修改）
	 */
	private String temp_var2;
	/**
	 * 是否是树的参照部分
	 */
	private Integer istree;

	/*
	 * 以下字段存放运行时界面呈现的默认值（连词、左括号、右括号、值）
	 */
	/**
	 * 暂时存放值
	 */
	private String cond_value;
	/**
	 * 运行时连词部分 运行时括号部分
	 */
	private String connect, lbracket, rbracket;

	/**
	 * Operator codes 0 to 7 stored in operator; getOperatorById uses these constants as its case
	 * labels, so renumbering one changes which stored values it recognises.
	 */
	public final static int OPERATOR_EQUAL = 0;
	public final static int OPERATOR_BIGGER = 1;
	public final static int OPERATOR_SMALLER = 2;
	public final static int OPERATOR_EQUAL_BIGGER = 3;
	public final static int OPERATOR_EQUAL_SMALLER = 4;
	public final static int OPERATOR_LIKE = 5;
	public final static int OPERATOR_LIKE_LEFT = 6;
	public final static int OPERATOR_INCLUDE = 7;
	/**
	 * Codes 0 to 4 stored in data_type; DATA_TYPE_LIST marks the case where list_values and
	 * list_names hold the choices.
	 */
	public final static int DATA_TYPE_STR = 0;
	public final static int DATA_TYPE_NUM = 1;
	public final static int DATA_TYPE_DATA = 2;
	public final static int DATA_TYPE_REF = 3;
	public final static int DATA_TYPE_LIST = 4;
	/**
	 * Codes 0 to 3 stored in ref_value_type, choosing which part of a reference value is taken.
	 */
	public final static int REF_VALUETYPE_ID = 0;
	public final static int REF_VALUETYPE_CODE = 1;
	public final static int REF_VALUETYPE_NAME = 2;
	public final static int REF_VALUETYPE_TREECODE = 3;


	public String getCond_id()
	{
		return cond_id;
	}


	public String getTemplet_id()
	{
		return templet_id;
	}


	public String getTable_name()
	{
		return table_name;
	}


	public String getField_name()
	{
		return field_name;
	}


	public String getDistitle()
	{
		return distitle;
	}


	/**
	 * Returns null when never set; validate treats a null operator as an error.
	 */
	public Integer getOperator()
	{
		return operator;
	}


	public Integer getData_type()
	{
		return data_type;
	}


	public String getRef_name()
	{
		return ref_name;
	}


	public Integer getRef_value_type()
	{
		return ref_value_type;
	}


	public String getRef_wherepart()
	{
		return ref_wherepart;
	}


	public String getList_values()
	{
		return list_values;
	}


	public String getList_names()
	{
		return list_names;
	}


	public Integer getIs_immobility()
	{
		return is_immobility;
	}


	public Integer getIs_sum()
	{
		return is_sum;
	}


	public Integer getIs_group()
	{
		return is_group;
	}


	public Integer getDisorder()
	{
		return disorder;
	}


	public Integer getOrder_type()
	{
		return order_type;
	}


	public Integer getOrder_no()
	{
		return order_no;
	}

	public Integer getIs_disable()
	{
		return is_disable;
	}


	public String getRefds()
	{
		return refds;
	}


	public String getDefalut_value()
	{
		return defalut_value;
	}

	public Integer getTemp_int1()
	{
		return temp_int1;
	}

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


	public void setCond_id(String newCond_id)
	{
		this.cond_id = newCond_id;
	}


	public void setTemplet_id(String newTemplet_id)
	{
		this.templet_id = newTemplet_id;
	}


	public void setTable_name(String newTable_name)
	{
		this.table_name = newTable_name;
	}


	public void setField_name(String newField_name)
	{
		this.field_name = newField_name;
	}


	public void setDistitle(String newDistitle)
	{
		this.distitle = newDistitle;
	}


	public void setOperator(Integer newOperator)
	{
		this.operator = newOperator;
	}


	public void setData_type(Integer newData_type)
	{
		this.data_type = newData_type;
	}


	public void setRef_name(String newRef_name)
	{
		this.ref_name = newRef_name;
	}


	public void setRef_value_type(Integer newRef_value_type)
	{
		this.ref_value_type = newRef_value_type;
	}


	public void setRef_wherepart(String newRef_wherepart)
	{
		this.ref_wherepart = newRef_wherepart;
	}


	public void setList_values(String newList_values)
	{
		this.list_values = newList_values;
	}


	public void setList_names(String newList_names)
	{
		this.list_names = newList_names;
	}


	public void setIs_immobility(Integer newIs_immobility)
	{
		this.is_immobility = newIs_immobility;
	}


	public void setIs_sum(Integer newIs_sum)
	{
		this.is_sum = newIs_sum;
	}


	public void setIs_group(Integer newIs_group)
	{
		this.is_group = newIs_group;
	}


	public void setDisorder(Integer newDisorder)
	{
		this.disorder = newDisorder;
	}


	public void setOrder_type(Integer newOrder_type)
	{
		this.order_type = newOrder_type;
	}


	public void setOrder_no(Integer newOrder_no)
	{
		this.order_no = newOrder_no;
	}

	public void setIs_disable(Integer newIs_disable)
	{
		this.is_disable = newIs_disable;
	}


	public void setRefds(String newRefds)
	{
		this.refds = newRefds;
	}


	public void setDefalut_value(String newDefalut_value)
	{
		this.defalut_value = newDefalut_value;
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

	/*
	 * (非 Javadoc)
	 *
	 * @see et.common.vo.base.SuperVO#validate()
	 */
	@Override
	public void validate() throws ValidationException
	{
		// Null checks run in a fixed order and each failure appends its field name, so the message
		// lists missing fields in that order. Only these thirteen fields are required; table_name,
		// distitle, ref_name, ref_wherepart, list_values, list_names, the temp fields, refds,
		// defalut_value, istree, disabled and the runtime fields may be null.
		ArrayList<String> errFields = new ArrayList<String>(); // errFields

		if (cond_id == null)
		{
			errFields.add(new String("cond_id"));
		}

		if (templet_id == null)
		{
			errFields.add(new String("templet_id"));
		}

		if (field_name == null)
		{
			errFields.add(new String("field_name"));
		}

		if (operator == null)
		{
			errFields.add(new String("operator"));
		}

		if (data_type == null)
		{
			errFields.add(new String("data_type"));
		}

		if (ref_value_type == null)
		{
			errFields.add(new String("ref_value_type"));
		}

		if (is_immobility == null)
		{
			errFields.add(new String("is_immobility"));
		}

		if (is_sum == null)
		{
			errFields.add(new String("is_sum"));
		}

		if (is_group == null)
		{
			errFields.add(new String("is_group"));
		}

		if (disorder == null)
		{
			errFields.add(new String("disorder"));
		}

		if (order_type == null)
		{
			errFields.add(new String("order_type"));
		}

		if (order_no == null)
		{
			errFields.add(new String("order_no"));
		}

		if (is_disable == null)
		{
			errFields.add(new String("is_disable"));
		}

		StringBuffer message = new StringBuffer();
		message.append("下列字段不能为空：");

		// With no missing fields the method returns normally without throwing.
		if (errFields.size() > 0)
		{
			String[] temp = (String[]) errFields.toArray(new String[0]);

			// The first name is appended bare and each later one gets a leading "、", so there is
			// no trailing separator; for example, null operator and order_no give
			// 下列字段不能为空：operator、order_no.
			message.append(temp[0]); // errFields

			for (int i = 1; i < temp.length; i++)
			{
				message.append("、").append(temp[i]);
			}

			// All missing fields go into one NullFieldException, so a caller sees the full list
			// from a single call.
			throw new NullFieldException(message.toString());
		}
	}


	@Override
	public String getParentPKFieldName()
	{
		// Returns null, so this condition declares no parent key column even though templet_id
		// holds a template id.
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

	/*
	 * (非 Javadoc)
	 *
	 * @see et.common.vo.base.SuperVO#getTableName()
	 */
	@Override
	public String getTableName()
	{
		return "pub_query_condition";
	}

	/*
	 * (非 Javadoc)
	 *
	 * @see et.common.vo.base.SuperVO#getPKFieldName()
	 */
	@Override
	public String getPKFieldName()
	{
		// Matches the field that getPrimaryKey returns.
		return "cond_id";
	}

	/**
	 * The runtime fields connect, lbracket, rbracket and cond_value are not checked by validate.
	 */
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

	public String getCond_value()
	{
		return cond_value;
	}

	public void setCond_value(String cond_value)
	{
		this.cond_value = cond_value;
	}

	/**
	 * Null when never set, and validate does not require it.
	 */
	public Integer getIstree()
	{
		return istree;
	}

	public void setIstree(Integer istree)
	{
		this.istree = istree;
	}

	/**
	 * disabled is a separate field from is_disable; only is_disable is required by validate.
	 */
	public Integer getDisabled()
	{
		return disabled;
	}

	public void setDisabled(Integer disabled)
	{
		this.disabled = disabled;
	}
}
