/*
 * Builds the HTML input widgets and the SQL WHERE fragments for query conditions that are
 * described by a QueryConditionVO. The two getInputboxByVO overloads choose markup by data type: 2
 * gives a calendar text box, 3 gives a reference picker, 4 gives a drop-down, and any other type
 * gives a plain text box. The one-argument overload fills the widget from the condition's default
 * value, while the overload that takes a PageConditionVO refills it from a saved value and name
 * through escapeHtml. getSQLByVO turns a condition into a fragment of the form connector, bracket,
 * column, operator and value, and toSqlValue decides whether a numeric or list value is written
 * bare or quoted.
 */
package et.common.bc.query;

import et.common.bc.client.ClientEnvironment;
import et.common.servlet.ConfigKeyControl;
import et.common.vo.query.PageConditionVO;
import et.common.vo.query.QueryConditionVO;

import java.math.BigDecimal;
import java.util.StringTokenizer;

/**
 * Holds no state: every method is static, and each call builds its result in a local buffer.
 */
public class ConditionParser {

	/**
	 * @功能描述   根据条件的vo生成输入框的html描述
	 */
	public static String getInputboxByVO(QueryConditionVO vo) {
		// The environment may be null, and then a "$login_date" default is written to the page as
		// that literal text.
		ClientEnvironment env = ConfigKeyControl.getEnv();
		
		String htmlStr = "";
		StringBuffer sbf = new StringBuffer();
				
		String condid = vo.getPrimaryKey();
		//处理显示输入框的页面代码
		String fieldname = "";
		// The code field's id is the primary key with "@" in front, and the name field uses the
		// bare key; a key "k1" gives ids "@k1" and "k1".
		fieldname=(new StringBuilder("@")).append(condid).toString();
		String onChange = (new StringBuilder("document.getElementById('")).append(fieldname).append("').value").toString();
		// The quotes are backslash-escaped because this expression is placed inside a
		// single-quoted JavaScript argument within the onClick attribute.
		String fieldValueById2 = (new StringBuilder("document.getElementById(\\'")).append(fieldname).append("\\').value").toString();
		String nameValueById = (new StringBuilder("document.getElementById(\\'")).append(condid).append("\\').value").toString();
		String isreadonly = "";
		String type = "";
		String ref = "";
		String input_code = "";
		String input_name = "";

		// A null default becomes empty, so the value attribute never reads "null" and the list
		// comparison below cannot hit a null.
		String def_value = vo.getDefalut_value()==null?"":vo.getDefalut_value();
		String wherepart = vo.getRef_wherepart()==null?"":vo.getRef_wherepart();
		
		int datatype = vo.getData_type();
		
		//date型,显示为日历
		if (datatype==2){
			//输入框本身
			if(def_value.equals("$login_date")&&env!=null){
				//设置默认日期为当前操作日期
				def_value=env.getCurrDate().toString();
			}
			 sbf.append((new StringBuilder("<input name=\"")).append(fieldname).append("\" id=\"").append(fieldname).append("\" type=\"text\" class=\"input_empty\" onChange=\"onEditing()\" style=\"width:92%\" value=\"").append(def_value).append("\"").toString());
			 //下拉日历
			 sbf.append("onFocus=\"showcalendar(this,onEditing);\" onClick=\"showcalendar(this,onEditing);\">");
		}
		//参照型,显示为两个输入框
		else if(datatype==3){
			//输入框本身
			sbf.append((new StringBuilder("<input name=\"")).append(fieldname).append("\" id=\"").append(fieldname).append("\" class=\"input_empty\" onChange=\"onEditing()\" style=\"width:92%\" value=\"").append(def_value).append("\"").toString());
			//参照钮
			ref = (new StringBuilder("<img src=\"./images/refbut.gif\" style=\"cursor:hand;\" width=\"16\" height=\"15\" border=\"0\" align=\"middle\" alt=\"")).append(vo.getRef_name()).append("参照\"").append(" onClick=\"").toString();
			
			// The code input's tag is still open at this point, so the switch can add
			// type="hidden" to it before the ">" is appended after the switch.
			String refType = "showRefwithTreeCodeAndRefKey";
			if(vo.getOperator().intValue()==7){
				//多选
				refType = "showRefswithTreeCodeAndRefKey";
			}
			//ref 表达式
			switch(vo.getRef_value_type()){
				// Case 0 hides the code input, adds an empty read-only name input, passes the code
				// expression as the second picker argument and the name expression as the fourth,
				// and adds a clear button that resets both fields.
				case 0:
						//隐藏部分显示代码
						sbf.append(" type=\"hidden\"");
						//中文名称部分不可编辑，值也清空
						input_name = (new StringBuilder("<input name=\"")).append(condid).append("\" id=\"").append(condid).append("\" value=\"\"  readonly=\"true\" class=\"input_empty\" style=\"width:84%\">").toString();
						ref = ref + refType+"('"+vo.getRef_name()+"','"+fieldValueById2+"','','"+nameValueById+"','','false','"+wherepart+"');onEditing()\">";
						ref = ref + "<img src=\"./images/setnull.gif\" style=\"cursor:hand;\" width=\"16\" height=\"15\" border=\"0\" align=\"middle\" alt=\"置空\" onClick=\"setNull('"+fieldValueById2+"','"+nameValueById+"')\">";
						break;
				// Cases 1 and 2 keep the code input visible and add no name input; they differ
				// only in passing the code expression as the third or the fourth picker argument.
				case 1:
					ref = ref + refType+"('"+vo.getRef_name()+"','','"+fieldValueById2+"','','','false','"+wherepart+"');onEditing()\">";
					break;
				case 2:
					ref = ref + refType+"('"+vo.getRef_name()+"','','','"+fieldValueById2+"','','false','"+wherepart+"');onEditing()\">";
					break;
				// Case 3 is laid out like case 0, but the picker gets the name expression fourth,
				// the code expression fifth and a 'true' flag; any other ref value type adds only
				// the bare button prefix.
				case 3:
					//隐藏部分显示代码
					sbf.append(" type=\"hidden\"");
					//中文名称部分不可编辑，值也清空
					input_name = (new StringBuilder("<input name=\"")).append(condid).append("\" id=\"").append(condid).append("\" value=\"\"  readonly=\"true\" class=\"input_empty\" style=\"width:84%\">").toString();
					ref = ref + refType+"('"+vo.getRef_name()+"','','','"+nameValueById+"','"+fieldValueById2+"','true','"+wherepart+"');onEditing()\">";
					ref = ref + "<img src=\"./images/setnull.gif\" style=\"cursor:hand;\" width=\"16\" height=\"15\" border=\"0\" align=\"middle\" alt=\"置空\" onClick=\"setNull('"+fieldValueById2+"','"+nameValueById+"')\">";
					break;
			}
			//输出html参照取值代码
			sbf.append((new StringBuilder(">")).toString());
			sbf.append(input_name);
			sbf.append(ref);
		}
		//下拉选择型,显示为下拉输入框
		else if(datatype==4){
			//循环显示
			String list_values = vo.getList_values();
			String list_names = vo.getList_names();
			// Values and names are read in parallel, so the n-th name labels the n-th value.
			// StringTokenizer skips empty items, so "a,,b" gives two options.
			StringTokenizer token_value = new StringTokenizer(list_values,",");
			StringTokenizer token_name = new StringTokenizer(list_names,",");
			
			sbf.append((new StringBuilder("<select name=\"")).append(fieldname).append("\" id=\"").append(fieldname).append("\" onChange=\"onEditing()\" style=\"width:100%\">").toString());
			sbf.append("<option value=\"\" selected></option>");
			
			// The loop count comes from the values only. list_names must have at least as many
			// items, or token_name.nextToken throws NoSuchElementException.
			int listcount = token_value.countTokens();
			for(int i=0;i<listcount;i++){
				String value = token_value.nextToken();
				// The option whose value exactly equals the default is marked selected; a default
				// of "B" against values "A,B" preselects the second option.
				if(value.equals(def_value)){
					sbf.append((new StringBuilder("<option value=\"")).append(value).append("\" selected>").toString());
				}
				else{
					sbf.append((new StringBuilder("<option value=\"")).append(value).append("\">").toString());
				}
				sbf.append(token_name.nextToken());
				sbf.append("</option>");
			}
		}
		else{
			//输入框
			sbf.append((new StringBuilder("<input name=\"")).append(fieldname).append("\" id=\"").append(fieldname).append("\" type=\"text\" class=\"input_empty\" onChange=\"onEditing()\" style=\"width:92%\" value=\"").append(def_value).append("\">").toString());
		}

		htmlStr = sbf.toString();
		return htmlStr;
	}
	
	/**
	 * @功能描述   根据条件的vo生成输入框的html初始值
	 */
	public static String getInputboxByVO(QueryConditionVO vo,PageConditionVO pagevo) {
		String htmlStr = "";
		StringBuffer sbf = new StringBuffer();
		
		String condid = vo.getPrimaryKey();
		//处理显示输入框的页面代码
		String fieldname = "";
		fieldname=(new StringBuilder("@")).append(condid).toString();
		String onChange = (new StringBuilder("document.getElementById('")).append(fieldname).append("').value").toString();
		String fieldValueById2 = (new StringBuilder("document.getElementById(\\'")).append(fieldname).append("\\').value").toString();
		String nameValueById = (new StringBuilder("document.getElementById(\\'")).append(condid).append("\\').value").toString();
		String isreadonly = "";
		String type = "";
		String ref = "";
		String input_code = "";
		String input_name = "";
		String def_value = vo.getDefalut_value()==null?"":vo.getDefalut_value();
		String wherepart = vo.getRef_wherepart()==null?"":vo.getRef_wherepart();
		
		// The branches match the one-argument overload, but the shown values come from pagevo's
		// saved condition value and name, run through escapeHtml, and the default value is not
		// used.
		int datatype = vo.getData_type();
		//date型,显示为日历
		if (datatype==2){
			//输入框本身
			sbf.append((new StringBuilder("<input name=\"")).append(fieldname).append("\" id=\"").append(fieldname).append("\" type=\"text\" class=\"input_empty\" onChange=\"onEditing()\" style=\"width:92%\" value=\"").append(escapeHtml(pagevo.getCond_value())).append("\"").toString());
			//下拉日历
			sbf.append("onFocus=\"showcalendar(this,onEditing);\" onClick=\"showcalendar(this,onEditing);\">");
		}
		//参照型,显示为两个输入框
		else if(datatype==3){
			//输入框本身
			sbf.append((new StringBuilder("<input name=\"")).append(fieldname).append("\" id=\"").append(fieldname).append("\" class=\"input_empty\" onChange=\"onEditing()\" style=\"width:92%\" value=\"").append(escapeHtml(pagevo.getCond_value())).append("\"").toString());
			//参照钮
			ref = (new StringBuilder("<img src=\"./images/refbut.gif\" style=\"cursor:hand;\" width=\"16\" height=\"15\" border=\"0\" align=\"middle\" alt=\"")).append(vo.getRef_name()).append("参照\"").append(" onClick=\"").toString();
			
			String refType = "showRefwithTreeCodeAndRefKey";
			if(vo.getOperator().intValue()==7){
				//多选
				refType = "showRefswithTreeCodeAndRefKey";
			}
			//ref 表达式
			switch(vo.getRef_value_type()){
				// The read-only name input here shows the saved condition name instead of staying
				// empty, so a reloaded page keeps both the code and its label.
				case 0:
					//隐藏部分显示代码
					sbf.append(" type=\"hidden\"");
					//中文名称部分不可编辑
					input_name = (new StringBuilder("<input name=\"")).append(condid).append("\" id=\"").append(condid).append("\" value=\"").append(escapeHtml(pagevo.getCond_name())).append("\"  readonly=\"true\" class=\"input_empty\" style=\"width:84%\">").toString();
					ref = ref + refType+"('"+vo.getRef_name()+"','"+fieldValueById2+"','','"+nameValueById+"','','false','"+wherepart+"');onEditing()\">";
					ref = ref + "<img src=\"./images/setnull.gif\" style=\"cursor:hand;\" width=\"16\" height=\"15\" border=\"0\" align=\"middle\" alt=\"置空\" onClick=\"setNull('"+fieldValueById2+"','"+nameValueById+"')\">";
						break;
				case 1:
					ref = ref + refType+"('"+vo.getRef_name()+"','','"+fieldValueById2+"','','','false','"+wherepart+"');onEditing()\">";
					break;
				case 2:
					ref = ref + refType+"('"+vo.getRef_name()+"','','','"+fieldValueById2+"','','false','"+wherepart+"');onEditing()\">";
					break;
				case 3:
					//隐藏部分显示代码
					sbf.append(" type=\"hidden\"");
					//中文名称部分不可编辑
					input_name = (new StringBuilder("<input name=\"")).append(condid).append("\" id=\"").append(condid).append("\" value=\"").append(escapeHtml(pagevo.getCond_name())).append("\"  readonly=\"true\" class=\"input_empty\" style=\"width:84%\">").toString();
					ref = ref + refType+"('"+vo.getRef_name()+"','','','"+nameValueById+"','"+fieldValueById2+"','true','"+wherepart+"');onEditing()\">";
					ref = ref + "<img src=\"./images/setnull.gif\" style=\"cursor:hand;\" width=\"16\" height=\"15\" border=\"0\" align=\"middle\" alt=\"置空\" onClick=\"setNull('"+fieldValueById2+"','"+nameValueById+"')\">";
					break;
			}
			//输出html参照取值代码
			sbf.append((new StringBuilder(">")).toString());
			sbf.append(input_name);
			sbf.append(ref);
		}//下拉选择型,显示为下拉输入框
		else if(datatype==4){
			//循环显示
			String list_values = vo.getList_values();
			String list_names = vo.getList_names();
			StringTokenizer token_value = new StringTokenizer(list_values,",");
			StringTokenizer token_name = new StringTokenizer(list_names,",");
			sbf.append((new StringBuilder("<select name=\"")).append(fieldname).append("\" id=\"").append(fieldname).append("\" onChange=\"onEditing()\" style=\"width:100%\">").toString());
			// The blank option is selected only when the saved value is empty, and each real
			// option is selected only when it exactly equals the saved value.
			sbf.append((new StringBuilder("<option value=\"\" ")).append((pagevo.getCond_value().equals(""))?"selected":"").append("></option>").toString());
			int listcount = token_value.countTokens();
			for(int i=0;i<listcount;i++){
				String value = token_value.nextToken();
				sbf.append((new StringBuilder("<option value=\"")).append(value).append("\" ").append((pagevo.getCond_value().equals(value))?"selected":"").append(">").toString());
				sbf.append(token_name.nextToken());
				sbf.append("</option>");
			}
		}
		else{
			//输入框
			sbf.append((new StringBuilder("<input name=\"")).append(fieldname).append("\" id=\"").append(fieldname).append("\" type=\"text\" class=\"input_empty\" onChange=\"onEditing()\" style=\"width:92%\" value=\"").append(escapeHtml(pagevo.getCond_value())).append("\">").toString());
		}
		htmlStr = sbf.toString();
		return htmlStr;
	}

	/**
	 ***********************************************************
	 * 方法说明:根据条件VO对象生成sql语句
	 * 
	 * 参数1: 条件VO对象
	 * 
	 * 返回值 :sql
	 * 
	 * 异常： 无
	 * 
	 ***********************************************************
	 */
	public static String getSQLByVO(QueryConditionVO vo){
		String sql = "";
		
		// The operator text is used only in single-value output; the in(...) branches and the
		// multi-token LIKE branches write their keyword directly.
		String operator = QueryConditionVO.getOperatorById(vo.getOperator());
		int data_type = vo.getData_type();
		
		String tablename = vo.getTable_name();
		String fieldname = vo.getField_name();
		String condvalue = vo.getCond_value();
		//根据括号和连接符生成sql
		String connect = vo.getConnect();
		String lbracket = vo.getLbracket();
		String rbracket = vo.getRbracket();
		
		
		//字段名称
		if(tablename==null||tablename.equals("")){
			tablename="";
		}else{
			tablename+=".";
		}		
		
		// Types 1 and 4 go through toSqlValue, which leaves numbers and list values unquoted;
		// every other type is always quoted.
		if(data_type==1||data_type==4){
			//对于数字型或选择型不用加引号
			if(vo.getOperator().intValue()==7){
				//多选
				if(condvalue!=null){
					// The limit of -1 keeps empty items, and each item is converted separately, so
					// "1,x" becomes "1,'x'".
					String[] items = condvalue.split(",", -1);
					StringBuilder values = new StringBuilder();
					for(int i=0;i<items.length;i++){
						if(i>0){
							values.append(",");
						}
						values.append(toSqlValue(items[i], vo));
					}
					condvalue = values.toString();
				}
				// With connect "and", lbracket "(" and rbracket ")", this yields " and (t.f
				// in(1,'x') )".
				sql = " "+connect+" "+lbracket+tablename+fieldname+" in("+condvalue+") "+ rbracket;
			}
			else{
				condvalue = toSqlValue(condvalue, vo);
				sql = " "+connect+" "+lbracket+tablename+fieldname+" "+operator+" "+condvalue+ rbracket;
			}
		}
		else{
			//对于字符型或参照型需加引号
			//值中的单引号需转义,防止破坏sql语句
			if(condvalue!=null){
				// Quotes are doubled before any split, so every later item is already escaped:
				// "O'Neil" becomes 'O''Neil'.
				condvalue = condvalue.replace("'", "''");
			}
			if(vo.getOperator().intValue()==7){
				//多选处理，将值中的","变成"','"
				if(condvalue!=null){
					// "a,b" becomes "a','b", which inside the surrounding quotes reads
					// in('a','b').
					condvalue = condvalue.replaceAll(",", "','");
				}
				sql = " "+connect+" "+lbracket+tablename+fieldname+" in('"+condvalue+"') "+rbracket;
			}
			else if(vo.getOperator().intValue()==5){
				// 名称过滤处理，值中的","变成多个like
				StringTokenizer stk = new StringTokenizer(condvalue,",");
				if(stk.countTokens() == 1){
					// Operator 5 matches anywhere in the column: the value "ab" is wrapped as
					// '%ab%'.
					sql = " "+connect+" "+lbracket+tablename+fieldname+" "+operator+" '%"+condvalue+"%'"+rbracket;
				}
				else if(stk.countTokens() > 1){
					// "1<>1" is a false seed, so every token can be added with "or". "a,b" gives "
					// and ( (1<>1  or t.f LIKE '%a%' or t.f LIKE '%b%') )".
					String condstr = " (1<>1 ";
					while (stk.hasMoreTokens()) {							
						condstr = condstr + " or "+tablename+fieldname+" LIKE '%"+stk.nextToken()+"%'";
					}
					sql = " "+connect+" "+lbracket+condstr+") "+rbracket;
					return sql;
				}
				
			}
			else if(vo.getOperator().intValue()==6){
				// 名称过滤处理，值中的","变成多个like
				StringTokenizer stk = new StringTokenizer(condvalue,",");
				if(stk.countTokens() == 1){
					// Operator 6 is a prefix match: "ab" becomes 'ab%', and multiple tokens each
					// get only a trailing %.
					sql = " "+connect+" "+lbracket+tablename+fieldname+" "+operator+" '"+condvalue+"%'"+rbracket;
				}
				else if(stk.countTokens() > 1){
					String condstr = " (1<>1 ";
					while (stk.hasMoreTokens()) {							
						condstr = condstr + " or "+tablename+fieldname+" LIKE '"+stk.nextToken()+"%'";
					}
					sql = " "+connect+" "+lbracket+condstr+") "+rbracket;
					return sql;
				}
			}
			
			else{
				//单选
				sql = " "+connect+" "+lbracket+tablename+fieldname+" "+operator+" '"+condvalue+"'"+rbracket;
			}
		}
		
		return sql;
	}

	/**
	 * 数字型或选择型的值：数字或下拉列表中的值原样输出，其他值作为字符串常量输出
	 */
	private static String toSqlValue(String value, QueryConditionVO vo){
		// Null and blank values are returned unchanged, unquoted and untrimmed.
		if(value==null){
			return value;
		}
		String v = value.trim();
		if(v.length()==0){
			return value;
		}
		// For a drop-down, a value that matches a configured list item after trimming is written
		// bare even if it is not numeric.
		if(vo.getData_type()==4 && vo.getList_values()!=null){
			StringTokenizer stk = new StringTokenizer(vo.getList_values(),",");
			while(stk.hasMoreTokens()){
				if(stk.nextToken().trim().equals(v)){
					return value;
				}
			}
		}
		// Parsing with BigDecimal accepts forms such as "12.5" or "1e3", and the original
		// untrimmed value is returned.
		try{
			new BigDecimal(v);
			return value;
		}catch(NumberFormatException e){
			// Anything that fails to parse is quoted with its quotes doubled: "x'y" becomes
			// 'x''y'.
			return "'"+value.replace("'", "''")+"'";
		}
	}

	private static String escapeHtml(String s){
		if(s==null){
			return s;
		}
		// "&" is replaced first so that the entities added afterwards are not escaped again; a"<b
		// becomes a&quot;&lt;b.
		return s.replace("&", "&amp;").replace("\"", "&quot;").replace("'", "&#39;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
