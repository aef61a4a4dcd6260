/*
 * Turns a configured query template into an HTML condition form with client-side checks, and turns
 * the posted form back into SQL WHERE text. Form fields are named by a one-character prefix plus
 * the condition's primary key: "&" for the and/or connector, "(" and ")" for brackets, "@" for the
 * value, "#" for the shown title, and the bare key for a companion field. getHTML loads the
 * template's conditions through getTempletIdByCode and getQueryConds and renders rows in that
 * order. saveQueryCondition stores the posted values in the session in the same order, so a later
 * getHTML call can pre-fill the form. getQuerySql and getWhereParts read the prefixed parameters,
 * reload only the filled conditions and join the fragments from ConditionParser.getSQLByVO.
 */
package et.common.bc.query;

import et.common.bs.industry.SuperDMO;
import et.common.config.Constants;
import et.common.logging.Log;
import et.common.logging.LogFactory;
import et.common.vo.query.PageConditionVO;
import et.common.vo.query.QueryConditionVO;
import et.common.vo.query.QueryTempletVO;
import et.common.web.ParamInit;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 * Every member is static; the only shared state is the logger, so calls need no setup and can run
 * from any request thread.
 */
public class QueryUtil {
	/**
	 * Receives the lookup and load failures from getTempletIdByCode and both getQueryConds
	 * overloads, which log and carry on instead of throwing.
	 */
	private static Log logger = LogFactory.getLog(Constants.COMMON_CONFIGKEY,
			QueryUtil.class);

	/**
	 * 取得多数据集查询条件
	 */
	public static ArrayList<String> getMultiQueryList(HttpServletRequest request) {
		// The list always holds two entries: first the semicolon-joined per-dataset WHERE parts,
		// then the querydesc text that the form's onsubmit script copied from the condition
		// preview.
		ArrayList<String> list = new ArrayList<String>();
		list.add(getWhereParts(request));
		String querydesc = ParamInit.getString(request, "querydesc");
		list.add(querydesc);
		return list;
	}

	/**
	 * 取得多数据集查询条件
	 */
	public static String getWhereParts(HttpServletRequest request) {
		// Ten slots, one per dataset index; every index listed in a condition's refds must fall in
		// 0 to 9, or the array access below throws.
		String[] wherepart = new String[10];
		for (int i = 0; i < wherepart.length; i++) {
			// Each slot starts as an empty string, so the concatenation at the refds step never
			// sees null and the emptiness test in the final loop works.
			wherepart[i] = new String("");
		}
		// One pass over all parameter names sorts them by their first character into four maps
		// keyed by the condition id that follows the prefix; names with any other first character
		// are ignored.
		Enumeration params = request.getParameterNames();
		HashMap cond = new HashMap();
		HashMap connect = new HashMap();
		HashMap lbracket = new HashMap();
		HashMap rbracket = new HashMap();
		while (params.hasMoreElements()) {
			String paramName = (String) params.nextElement();
			if (paramName.startsWith("@")) {
				String condid = paramName.substring(1, paramName.length());
				String value = ParamInit.getString(request, paramName);
				// A condition whose value field was left blank is dropped here, so it is never
				// loaded or turned into SQL, whatever its connector or brackets say.
				if (!value.equals("")) {
					cond.put(condid, value);
				}
			}
			if (paramName.startsWith("&")) {
				String condid = paramName.substring(1, paramName.length());
				String value = ParamInit.getString(request, paramName);
				connect.put(condid, value);
			}
			if (paramName.startsWith("(")) {
				String condid = paramName.substring(1, paramName.length());
				String value = ParamInit.getString(request, paramName);
				lbracket.put(condid, value);
			}
			if (paramName.startsWith(")")) {
				String condid = paramName.substring(1, paramName.length());
				String value = ParamInit.getString(request, paramName);
				rbracket.put(condid, value);
			}
		}

		// Only conditions that have a value reach the database lookup, so the set of ids decides
		// which fragments exist.
		Set idset = cond.keySet();
		String[] ids = new String[idset.size()];
		idset.toArray(ids);
		QueryConditionVO[] vos = null;
		vos = getQueryConds(ids);
		// Null comes back when no condition had a value or when the load failed and was logged;
		// either way the caller gets an empty string, not the ten-slot form.
		if (vos == null) {
			return "";
		}
		for (int i = 0; i < vos.length; i++) {
			// Each loaded condition needs matching "&", "(" and ")" parameters as well as its "@"
			// value; if one is absent the map returns null and toString throws. The connector and
			// brackets go through toConnect and toBracket, so only "and"/"or" and a single bracket
			// or nothing reach the parser.
			vos[i].setCond_value(cond.get(vos[i].getPrimaryKey()).toString());
			vos[i].setConnect(toConnect(connect.get(vos[i].getPrimaryKey())
					.toString()));
			vos[i]
					.setLbracket(toBracket(lbracket.get(vos[i].getPrimaryKey())
							.toString(), "("));
			vos[i]
					.setRbracket(toBracket(rbracket.get(vos[i].getPrimaryKey())
							.toString(), ")"));
			// The fragment is built once and may be appended to several datasets below.
			String where = ConditionParser.getSQLByVO(vos[i]);
			if (vos[i].getRefds() != null) {
				// refds lists dataset indexes separated by commas; for example "0,2" appends this
				// fragment to slot 0 and to slot 2, and a null refds leaves the condition out of
				// every slot.
				java.util.StringTokenizer stk = new java.util.StringTokenizer(
						vos[i].getRefds(), ",");
				int dscount = stk.countTokens();
				for (int j = 1; j <= dscount; j++) {
					// A token that is not an integer throws NumberFormatException here and aborts
					// the whole method.
					int ds = Integer.parseInt(stk.nextToken());
					String s = wherepart[ds];
					wherepart[ds] = s + where;
				}
			}
		}
		StringBuffer sbf = new StringBuffer();
		for (int i = 0; i < wherepart.length; i++) {
			// The first four characters of each filled slot are cut off, so whatever text the
			// first fragment in that slot starts with loses those characters.
			if (!wherepart[i].equals(""))
				wherepart[i] = wherepart[i].substring(4, wherepart[i].length());
			else
				wherepart[i] = " ";
			// Each slot is written with a leading semicolon, so the result always has ten
			// segments; for example, only slot 1 filled gives "; ;X; ; ; ; ; ; ; ; ", with X being
			// the slot 1 text after the cut.
			sbf.append(";" + wherepart[i]);
		}
		return sbf.toString();
	}

	/**
	 * 取得查询条件
	 */
	public static ArrayList<String> getQueryList(HttpServletRequest request) {
		// Same two-entry shape as getMultiQueryList, but the first entry is one WHERE clause for a
		// single dataset.
		ArrayList<String> list = new ArrayList<String>();
		list.add(getQuerySql(request));
		String querydesc = ParamInit.getString(request, "querydesc");
		list.add(querydesc);
		return list;
	}

	/**
	 * 取得查询条件
	 */
	public static String getQuerySql(HttpServletRequest request) {
		// Follows the same parameter collection and loading steps as getWhereParts, but joins
		// every fragment into one string and ignores refds.
		String sql = "";
		String where = "";
		Enumeration params = request.getParameterNames();
		HashMap cond = new HashMap();
		HashMap connect = new HashMap();
		HashMap lbracket = new HashMap();
		HashMap rbracket = new HashMap();
		while (params.hasMoreElements()) {
			String paramName = (String) params.nextElement();
			if (paramName.startsWith("@")) {
				String condid = paramName.substring(1, paramName.length());
				String value = ParamInit.getString(request, paramName);
				if (!value.equals("")) {
					cond.put(condid, value);
				}
			}
			if (paramName.startsWith("&")) {
				String condid = paramName.substring(1, paramName.length());
				String value = ParamInit.getString(request, paramName);
				connect.put(condid, value);
			}
			if (paramName.startsWith("(")) {
				String condid = paramName.substring(1, paramName.length());
				String value = ParamInit.getString(request, paramName);
				lbracket.put(condid, value);
			}
			if (paramName.startsWith(")")) {
				String condid = paramName.substring(1, paramName.length());
				String value = ParamInit.getString(request, paramName);
				rbracket.put(condid, value);
			}
		}

		Set idset = cond.keySet();
		String[] ids = new String[idset.size()];
		idset.toArray(ids);
		QueryConditionVO[] vos = null;
		// The fragment order follows the "disorder" sort applied in getQueryConds, not the order
		// of the request parameters.
		vos = getQueryConds(ids);
		if (vos == null) {
			return "";
		}
		for (int i = 0; i < vos.length; i++) {
			vos[i].setCond_value(cond.get(vos[i].getPrimaryKey()).toString());
			vos[i].setConnect(toConnect(connect.get(vos[i].getPrimaryKey())
					.toString()));
			vos[i]
					.setLbracket(toBracket(lbracket.get(vos[i].getPrimaryKey())
							.toString(), "("));
			vos[i]
					.setRbracket(toBracket(rbracket.get(vos[i].getPrimaryKey())
							.toString(), ")"));
			where += ConditionParser.getSQLByVO(vos[i]);
		}
		// As in getWhereParts, the first four characters of the joined text are removed; an empty
		// result stays empty and needs no trimming.
		if (!where.equals(""))
			where = where.substring(4, where.length());
		sql = where;
		return sql;
	}

	/**
	 * 分解多个查询条件
	 * 
	 * @param multiSQL
	 *            多个条件的SQL用分号分隔
	 * @return array of strings
	 */
	public static String[] parserSQL(String multiSQL) {

		// Null or an empty string gives null rather than an empty array, so callers must check
		// before indexing.
		if (multiSQL != null && !multiSQL.equals("")) {
			// Empty tokens are skipped, which is why getWhereParts writes a space into unused
			// slots; for its ten-slot output, index i here is dataset i. A semicolon inside a
			// fragment would split it into extra tokens and shift later indexes.
			java.util.StringTokenizer stk = new java.util.StringTokenizer(
					multiSQL, ";");
			int count = stk.countTokens();
			String[] whereparts = new String[count];
			for (int i = 0; i < count; i++) {
				whereparts[i] = stk.nextToken();
			}
			return whereparts;
		}
		return null;
	}

	/**
	 * @desc 取得查询条件界面
	 * @param templet_code
	 *            模板编码
	 * @param bustype_id
	 *            业务主键
	 * @param v
	 *            条件值对象的集合
	 */
	public static String getHTML(HttpServletRequest request,
			String templet_code, String bustype_id, Vector v) {
		String htmlStr = "";
		// An unknown code or a failed lookup yields an empty id, and the condition query then runs
		// with an empty templet_id.
		String templet_id = getTempletIdByCode(templet_code);
		QueryConditionVO[] condvos = getQueryConds(templet_id);
		// bustype_id must not be null; a non-empty value picks the bill-reference form, which
		// hides two fixed condition titles. A non-empty Vector picks the variant that pre-fills
		// saved values.
		if (!bustype_id.equals("")) {
			if (v != null && v.size() > 0) {
				htmlStr = getQueryBillRefHTML(request, templet_code, condvos, v);
			} else {
				htmlStr = getQueryBillRefHTML(request, templet_code, condvos);
			}
		} else {
			if (v != null && v.size() > 0) {
				htmlStr = getQueryTableHTML(request, templet_code, condvos, v);
			} else {
				htmlStr = getQueryTableHTML(request, templet_code, condvos);
			}
		}
		return htmlStr;
	}

	/**
	 * @desc 保存查询条件值
	 * @param request
	 * @param templet_code
	 *            模板编码
	 */
	public static void saveQueryCondition(HttpServletRequest request,
			String templet_code) {
		// The conditions are loaded the same way as in getHTML, so the stored Vector lines up
		// index by index with the rows that getHTML renders for the same template.
		String templet_id = getTempletIdByCode(templet_code);
		QueryConditionVO[] condvos = getQueryConds(templet_id);
		String connect = "";
		String lbracket = "";
		String rbracket = "";
		String cond_name = "";
		String cond_value = "";
		Vector<PageConditionVO> v = new Vector<PageConditionVO>();
		// For each condition, the five fields are read by the same prefixed names the form uses;
		// the bare-key field is stored as cond_name.
		for (int i = 0; i < condvos.length; i++) {
			PageConditionVO vo = new PageConditionVO();
			connect = ParamInit.getString(request, "&"
					+ condvos[i].getPrimaryKey());
			lbracket = ParamInit.getString(request, "("
					+ condvos[i].getPrimaryKey());
			rbracket = ParamInit.getString(request, ")"
					+ condvos[i].getPrimaryKey());
			cond_name = ParamInit.getString(request, condvos[i]
					.getPrimaryKey());
			cond_value = ParamInit.getString(request, "@"
					+ condvos[i].getPrimaryKey());
			vo.setConnect(connect);
			vo.setLbracket(lbracket);
			vo.setRbracket(rbracket);
			vo.setCond_name(cond_name);
			vo.setCond_value(cond_value);
			v.addElement(vo);
		}
		// The session key is "pageCondition" plus the template code, so each template keeps its
		// own saved values and a new save replaces the old one.
		request.getSession().setAttribute("pageCondition" + templet_code, v);
	}

	/**
	 * @desc 获取单据参照HTML
	 * @return String
	 */
	private static String getQueryBillRefHTML(HttpServletRequest request,
			String templet_code, QueryConditionVO[] condvos) {
		// Conditions with a null title are dropped along with the two excluded titles.
		Vector v = new Vector();
		for (int i = 0; i < condvos.length; i++) {
			if (condvos[i].getDistitle() != null
					&& !condvos[i].getDistitle().equals("业务类型")
					&& !condvos[i].getDistitle().equals("单据状态")) {
				v.addElement(condvos[i]);
			}
		}
		// The array is sized to the filtered count; when nothing survives, an empty array is
		// passed on and the table shows its blank placeholder row.
		QueryConditionVO[] vos = new QueryConditionVO[v.size()];
		if (v.size() > 0) {
			v.copyInto(vos);
		}
		return getQueryTableHTML(request, templet_code, vos);
	}

	/**
	 * @desc 获取单据参照HTML
	 * @return String
	 */
	private static String getQueryBillRefHTML(HttpServletRequest request,
			String templet_code, QueryConditionVO[] condvos, Vector vec) {
		// The saved values in vec are assumed to line up with condvos by index, as
		// saveQueryCondition stores them.
		Vector v = new Vector();
		Vector pv = new Vector();
		for (int i = 0; i < condvos.length; i++) {
			if (condvos[i].getDistitle() != null
					&& !condvos[i].getDistitle().equals("业务类型")
					&& !condvos[i].getDistitle().equals("单据状态")) {
				v.addElement(condvos[i]);
				// The value at the same index is kept with each kept condition, so the two
				// filtered vectors stay paired; vec must be at least as long as condvos.
				pv.addElement(vec.elementAt(i));
			}
		}
		QueryConditionVO[] vos = new QueryConditionVO[v.size()];
		if (v.size() > 0) {
			v.copyInto(vos);
		}
		return getQueryTableHTML(request, templet_code, vos, pv);
	}

	/**
	 * @desc 生成查询条件的HTML输出
	 * @param request
	 * @param templet_code
	 *            模板编码
	 * @param condvos
	 *            模板查询条件的值对象数组
	 */
	protected static String getQueryTableHTML(HttpServletRequest request,
			String templet_code, QueryConditionVO[] condvos) {
		StringBuffer sb = new StringBuffer();
		String html = "";
		String condstr = "";
		// The form posts back to the current request URI with double slashes collapsed, and
		// carries actions=query and the template code as hidden fields.
		String url = request.getRequestURI().replaceAll("//", "/");
		sb
				.append("<table id=\"table_query\" width='100%' border='0' cellpadding='1' cellspacing='1' class='general'>\n");
		sb
				.append("  <form target=\"BillREF\" name=\"frmquery\" action=\""
						+ url
						+ "\" method=\"post\" onsubmit=\"return onsubmit()\">\n");
		sb
				.append("  <input name=\"actions\" type=\"hidden\" value=\"query\">\n");
		sb
				.append("  <input name=\"templet_code\" type=\"hidden\" value=\""
						+ templet_code + "\">\n");
		// querydesc starts empty and is filled by the onsubmit script from the condition preview,
		// which getQueryList then returns.
		sb
				.append("  <input name=\"querydesc\" type=\"hidden\" value=\"\">\n");
		sb.append("	<tr class='head'>\n");
		sb.append("		<td width='30' height='20'>序号</td>\n");
		sb.append("		<td width='50' height='20'>逻辑</td>\n");
		sb.append("		<td width='50' height='20'>（</td>\n");
		sb.append("		<td width='150'>条件名称</td>\n");
		sb.append("		<td width='180'>条件值</td>\n");
		sb.append("		<td width='50' height='20'>）</td>\n");
		sb.append("	</tr>\n");
		if (condvos == null || condvos.length == 0) {
			sb
					.append("<tr bgcolor='#FFFFFF'><td height='20'>&nbsp;</td><td>&nbsp;</td><td>&nbsp;</td><tr>");
		}
		// Rows are numbered from 1; the field names built here use the same prefixes that
		// getQuerySql and getWhereParts read back.
		for (int i = 0; i < condvos.length; i++) {
			condstr = "	<tr bgcolor='#FFFFFF'>\n";
			condstr += "		<td height='20' align='center'>" + (i + 1)
					+ "</td>\n";
			// The first row has no real connector choice: a read-only text box covers a 1%-wide
			// select whose only option is "and", so the first condition always posts "and".
			if (i == 0) {
				condstr += " <td><span class=\"box1\"><span class=\"box2\"><input name=\"test\" id=\"test\" type=\"text\" class=\"input_empty\" readonly style=\"width:99%\"><select name=\"&";
				condstr += condvos[i].getPrimaryKey() + "\" id=\"&"
						+ condvos[i].getPrimaryKey()
						+ "\" class=\"select1\" style=\"width:1%\">";
				condstr += "<option value=\"and\" selected>";
				condstr += "</option>";
				condstr += "</select></span></span></td>\n";
			}else {
				condstr += "	<td><span class=\"box1\"><span class=\"box2\"><select name=\"&";
				condstr += condvos[i].getPrimaryKey() + "\" id=\"&"
						+ condvos[i].getPrimaryKey()
						+ "\" onChange=\"onEditing()\" class=\"select1\" style=\"width:100%\">";
				condstr += "<option value=\"and\" selected>并且</option>";
				condstr += "<option value=\"or\">或者</option>";
				condstr += "</select></span></span></td>\n";
			}
			condstr += "		<td><span class=\"box1\"><span class=\"box2\"><select name=\"(";
			condstr += condvos[i].getPrimaryKey() + "\" id=\"("
					+ condvos[i].getPrimaryKey()
					+ "\" onChange=\"onEditing()\" class=\"select1\" style=\"width:100%\">";
			condstr += "			<option value=\"\" selected></option>";
			condstr += "			<option value=\"(\">（</option>";
			condstr += "		</select></span></span></td>\n";
			// The title is rendered in a read-only field with id "#" plus the key, which onEditing
			// reads to build the preview text.
			condstr += "		<td><input name=\"#"
					+ condvos[i].getPrimaryKey()
					+ "\" id=\"#"
					+ condvos[i].getPrimaryKey()
					+ "\" type=\"text\" class=\"input_empty\" style=\"width:100%\" readonly value=\""
					+ condvos[i].getDistitle() + "\"></td>\n";

			// The value control comes from ConditionParser; the scripts below expect its id to be
			// "@" plus the key.
			condstr += "		<td>" + ConditionParser.getInputboxByVO(condvos[i])
					+ "</td>\n";
			condstr += "		<td><span class=\"box1\"><span class=\"box2\"><select name=\")";
			condstr += condvos[i].getPrimaryKey() + "\" id=\")"
					+ condvos[i].getPrimaryKey()
					+ "\" onChange=\"onEditing()\" class=\"select1\" style=\"width:100%\">";
			condstr += "			<option value=\"\" selected></option>";
			condstr += "			<option value=\")\">）</option>";
			condstr += "		</select></span></span></td>\n";
			condstr += "	</tr>\n";
			sb.append(condstr);
		}
		sb.append("  </form>\n");
		sb.append("</table>\n\n");

		sb
				.append("<div id=\"condition\" align=\"left\" style=\"word-wrap:break-word; word-break:break-all;display:block;position:relative; width:600px; height:50px; z-index:1; top: 10px; color: #0066FF; layer-background-color: #FFFFFF; border: 1px none #000000; overflow-y:auto; visibility:visible;\">\n");
		sb.append("</div>\n");

		// onsubmit copies the preview into querydesc, checks required fields, then checks brackets
		// before submitting the form itself.
		sb.append("<SCRIPT LANGUAGE='javascript'>\n");
		sb.append("function onsubmit(){\n");
		sb.append("document.frmquery.querydesc.value=document.getElementById('condition').innerHTML;\n");
		sb.append("	var num1=0,num2=0,str=\"\";\n");
		for (int i = 0; i < condvos.length; i++) {
			QueryConditionVO vo = condvos[i];
			// Only conditions with is_immobility equal to 1 are required; a blank value shows an
			// alert, tries to focus the field and cancels the submit.
			if (vo.getIs_immobility() != null
					&& vo.getIs_immobility().intValue() == 1) {
				sb.append("if(trim(document.getElementById('@"
						+ vo.getPrimaryKey() + "').value)==\"\"){\n");
				sb.append("	alert('请填写" + vo.getDistitle() + "！');\n");
				sb.append("try{");
				sb.append("document.getElementById('@" + vo.getPrimaryKey()
						+ "').focus();\n");
				sb.append("} catch(e){}");
				sb.append("document.getElementById('querybtn').disabled=false;");
				sb.append("	return false;\n");
				sb.append("}\n");
			}
			// For each row that has any bracket, its bracket characters are appended to str and
			// counted, and the row must also have a value.
			sb.append("if(trim(document.getElementById('(" + vo.getPrimaryKey()
					+ "').value)!=\"\" || trim(document.getElementById(')"
					+ vo.getPrimaryKey() + "').value)!=\"\"){\n");
			sb.append("	str += trim(document.getElementById('("
					+ vo.getPrimaryKey() + "').value);\n");
			sb.append("	str += trim(document.getElementById(')"
					+ vo.getPrimaryKey() + "').value);\n");
			sb.append("	if(trim(document.getElementById('@"
					+ vo.getPrimaryKey() + "').value)==\"\"){\n");
			sb.append("		alert('括号不匹配！');\n");
			sb.append("     document.getElementById('querybtn').disabled=false;");
			sb.append("		return false;}\n");
			sb.append("	if(trim(document.getElementById('(" + vo.getPrimaryKey()
					+ "').value)!=\"\") num1++;\n");
			sb.append("	if(trim(document.getElementById(')"
					+ vo.getPrimaryKey() + "').value)!=\"\") num2++;\n");
			sb.append("}\n");
		}
		// The bracket check only tests that the first bracket chosen is "(" and that the counts of
		// "(" and ")" match; for example "(" on row 1 and ")" on row 3 passes, while ")" on row 1
		// fails.
		sb.append("if(str.length>0){\n");
		sb.append("	if(str.charAt(0)!='('){\n");
		sb.append("		alert('括号不匹配！');\n");
		sb.append("     document.getElementById('querybtn').disabled=false;");
		sb.append("		return false;}\n");
		sb.append("}\n");
		sb
				.append("if(num1 != num2) {alert('括号不匹配！');document.getElementById('querybtn').disabled=false;return false;}\n");
		sb.append("document.frmquery.submit();\n");
		sb.append("}\n");
		sb.append("function onEditing(){\n");
		sb.append("	var ele=\"\";\n");
		sb.append("	var ele1=\"\";\n");
		sb.append("	var eles1=\"\";\n");
		sb.append("	var eles2=\"\";\n");
		sb.append("	var eles3=\"\";\n");
		sb.append("	var elen=\"\";\n");
		sb.append("	var str=\"\";\n");
		sb.append("	var strContent=\"\";\n");
		// onEditing rebuilds the readable preview from every row whose value field is non-empty; a
		// select shows its option text, and other inputs show the bare-key companion field when
		// one exists.
		for (int i = 0; i < condvos.length; i++) {
			QueryConditionVO vo = condvos[i];
			sb.append("	ele=document.getElementById('@" + vo.getPrimaryKey()
					+ "');\n");
			sb.append("	ele1=document.getElementById('" + vo.getPrimaryKey()
					+ "');\n");
			sb.append("	eles1=document.getElementById('&"
					+ vo.getPrimaryKey() + "');\n");
			sb.append("	eles2=document.getElementById('("
					+ vo.getPrimaryKey() + "');\n");
			sb.append("	eles3=document.getElementById(')"
					+ vo.getPrimaryKey() + "');\n");
			sb.append("	elen=document.getElementById('#"
					+ vo.getPrimaryKey() + "');\n");
			sb.append("	strContent=\" \";\n");
			sb.append("	if(ele.value!=\"\"){\n");
			sb.append("	if(ele.tagName==\"SELECT\"){\n");
			sb.append("		strContent=ele.options[ele.selectedIndex].text;\n");
			sb.append("	}\n");
			sb.append("	else {\n");
			sb.append("			strContent=ele1==null?ele.value:ele1.value;\n");
			sb.append("	}\n");
			sb
					.append("	str += \" \"+eles1.options[eles1.selectedIndex].text + \" \" + eles2.options[eles2.selectedIndex].text + elen.value + \"＝\" + strContent + eles3.options[eles3.selectedIndex].text;\n");
			sb.append("	}\n");
		}
		// Each part starts " connector (title＝value)"; if the first filled part is not row 1, its
		// connector word sits at offset 1, and cutting four characters removes the leading space,
		// the word and the following space. Row 1's connector text is empty, so nothing is cut.
		sb
				.append("	if(trim(str.substr(1,3))==\"并且\" || trim(str.substr(1,3))==\"或者\")	{\n");
		sb.append("		str=str.substring(4,str.length);	}\n");
		sb.append("	document.getElementById('condition').innerHTML=str;\n");
		sb.append("}\n");
		sb.append("</SCRIPT>\n");
		html = sb.toString();
		return html;
	}

	/**
	 * @desc 生成查询条件的HTML输出
	 * @param request
	 * @param templet_code
	 *            模板编码
	 * @param condvos
	 *            模板查询条件的值对象数组
	 * @param v
	 *            条件值对象的集合
	 */
	private static String getQueryTableHTML(HttpServletRequest request,
			String templet_code, QueryConditionVO[] condvos, Vector v) {
		StringBuffer sb = new StringBuffer();
		String html = "";
		String condstr = "";
		String url = request.getRequestURI().replaceAll("//", "/");
		// pagevos has exactly condvos.length slots; copyInto throws if the Vector holds more
		// entries, and a shorter Vector leaves trailing nulls that fail on the first getter call.
		PageConditionVO[] pagevos = new PageConditionVO[condvos.length];
		v.copyInto(pagevos);
		sb
				.append("<table id=\"table_query\" width='100%' border='0' cellpadding='1' cellspacing='1' class='general'>\n");
		sb
				.append("  <form target=\"BillREF\" name=\"frmquery\" action=\""
						+ url
						+ "\" method=\"post\" onsubmit=\"return onsubmit()\">\n");
		sb
				.append("  <input name=\"actions\" type=\"hidden\" value=\"query\">\n");
		sb
				.append("  <input name=\"templet_code\" type=\"hidden\" value=\""
						+ templet_code + "\">\n");
		sb
				.append("  <input name=\"querydesc\" type=\"hidden\" value=\"\">\n");
		sb.append("	<tr class='head'>\n");
		sb.append("		<td width='30' height='20'>序号</td>\n");
		sb.append("		<td width='50' height='20'>逻辑</td>\n");
		sb.append("		<td width='50' height='20'>（</td>\n");
		sb.append("		<td width='150'>条件名称</td>\n");
		sb.append("		<td width='180'>条件值</td>\n");
		sb.append("		<td width='50' height='20'>）</td>\n");
		sb.append("	</tr>\n");
		if (condvos == null || condvos.length == 0) {
			sb
					.append("<tr bgcolor='#FFFFFF'><td height='20'>&nbsp;</td><td>&nbsp;</td><td>&nbsp;</td><tr>");
		}
		for (int i = 0; i < condvos.length; i++) {
			condstr = "	<tr bgcolor='#FFFFFF'>\n";
			condstr += "		<td height='20' align='center'>" + (i + 1)
					+ "</td>\n";
			if (i == 0) {
				condstr += " <td><span class=\"box1\"><span class=\"box2\"><input name=\"test\" id=\"test\" type=\"text\" class=\"input_empty\" readonly style=\"width:99%\"><select name=\"&";
				condstr += condvos[i].getPrimaryKey() + "\" id=\"&"
						+ condvos[i].getPrimaryKey()
						+ "\" class=\"select1\" style=\"width:1%\">";
				condstr += "<option value=\"and\" selected>";
				condstr += "</option>";
				condstr += "</select></span></span></td>\n";
			} else {
				condstr += "	<td><span class=\"box1\"><span class=\"box2\"><select name=\"&";
				condstr += condvos[i].getPrimaryKey() + "\" id=\"&"
						+ condvos[i].getPrimaryKey()
						+ "\" onChange=\"onEditing()\" class=\"select1\" style=\"width:100%\">";
				// If the saved connector is neither "and" nor "or", neither option is marked
				// selected and the browser shows the first one.
				condstr += "<option value=\"and\" "
						+ (pagevos[i].getConnect().equals("and") ? "selected"
								: "") + ">并且</option>";
				condstr += "<option value=\"or\" "
						+ (pagevos[i].getConnect().equals("or") ? "selected"
								: "") + ">或者</option>";
				condstr += "</select></span></span></td>\n";
			}
			condstr += "		<td><span class=\"box1\"><span class=\"box2\"><select name=\"(";
			condstr += condvos[i].getPrimaryKey() + "\" id=\"("
					+ condvos[i].getPrimaryKey()
					+ "\" onChange=\"onEditing()\" class=\"select1\" style=\"width:100%\">";
			// The saved brackets are compared as exact strings, so only "" or the bracket itself
			// re-selects an option.
			condstr += "			<option value=\"\" "
					+ (pagevos[i].getLbracket().equals("") ? "selected" : "")
					+ "></option>";
			condstr += "			<option value=\"(\" "
					+ (pagevos[i].getLbracket().equals("(") ? "selected" : "")
					+ ">（</option>";
			condstr += "		</select></span></span></td>\n";
			condstr += "		<td><input name=\"#"
					+ condvos[i].getPrimaryKey()
					+ "\" id=\"#"
					+ condvos[i].getPrimaryKey()
					+ "\" type=\"text\" class=\"input_empty\" style=\"width:100%\" readonly value=\""
					+ condvos[i].getDistitle() + "\"></td>\n";

			// This ConditionParser overload also receives the saved values so the value control
			// can be pre-filled.
			condstr += "		<td>"
					+ ConditionParser
							.getInputboxByVO(condvos[i], pagevos[i]) + "</td>\n";
			condstr += "		<td><span class=\"box1\"><span class=\"box2\"><select name=\")";
			condstr += condvos[i].getPrimaryKey() + "\" id=\")"
					+ condvos[i].getPrimaryKey()
					+ "\" onChange=\"onEditing()\" class=\"select1\" style=\"width:100%\">";
			condstr += "			<option value=\"\" "
					+ (pagevos[i].getRbracket().equals("") ? "selected" : "")
					+ "></option>";
			condstr += "			<option value=\")\" "
					+ (pagevos[i].getRbracket().equals(")") ? "selected" : "")
					+ ">）</option>";
			condstr += "		</select></span></span></td>\n";
			condstr += "	</tr>\n";
			sb.append(condstr);
		}
		sb.append("  </form>\n");
		sb.append("</table>\n\n");
		sb
				.append("<div id=\"condition\" align=\"left\" style=\"word-wrap:break-word; word-break:break-all;display:block;position:relative; width:600px; height:50px; z-index:1; top: 10px; color: #0066FF; layer-background-color: #FFFFFF; border: 1px none #000000; overflow-y:auto; visibility:visible;\">\n");
		sb.append("</div>\n");

		sb.append("<SCRIPT LANGUAGE='javascript'>\n");
		sb.append("function onsubmit(){\n");
		sb.append("document.frmquery.querydesc.value=document.getElementById('condition').innerHTML;\n");
		sb.append("	var num1=0,num2=0,str=\"\";\n");
		// The submit and preview scripts repeat those of the three-argument overload, apart from
		// where the query button is re-enabled.
		for (int i = 0; i < condvos.length; i++) {
			QueryConditionVO vo = condvos[i];
			if (vo.getIs_immobility() != null
					&& vo.getIs_immobility().intValue() == 1) {
				sb.append("if(trim(document.getElementById('@"
						+ vo.getPrimaryKey() + "').value)==\"\"){\n");
				sb.append("	alert('请填写" + vo.getDistitle() + "！');\n");
				sb.append("try{");
				sb.append("document.getElementById('@" + vo.getPrimaryKey()
						+ "').focus();\n");
				sb.append("} catch(e){}");
				sb.append("document.getElementById('querybtn').disabled=false;");
				sb.append("	return false;\n");
				sb.append("}\n");
			}
			sb.append("if(trim(document.getElementById('(" + vo.getPrimaryKey()
					+ "').value)!=\"\" || trim(document.getElementById(')"
					+ vo.getPrimaryKey() + "').value)!=\"\"){\n");
			sb.append("	str += trim(document.getElementById('("
					+ vo.getPrimaryKey() + "').value);\n");
			sb.append("	str += trim(document.getElementById(')"
					+ vo.getPrimaryKey() + "').value);\n");
			sb.append("	if(trim(document.getElementById('@"
					+ vo.getPrimaryKey() + "').value)==\"\"){\n");
			sb.append("		alert('括号不匹配！');\n");
			sb
					.append("document.getElementById('querybtn').disabled=false;");
			sb.append("		return false;}\n");
			sb.append("	if(trim(document.getElementById('(" + vo.getPrimaryKey()
					+ "').value)!=\"\") num1++;\n");
			sb.append("	if(trim(document.getElementById(')"
					+ vo.getPrimaryKey() + "').value)!=\"\") num2++;\n");
			sb.append("}\n");
		}
		sb.append("if(str.length>0){\n");
		sb.append("	if(str.charAt(0)!='('){\n");
		sb.append("		alert('括号不匹配！');\n");
		sb.append("document.getElementById('querybtn').disabled=false;");
		sb.append("		return false;}\n");
		sb.append("}\n");
		sb.append("if(num1 != num2) {alert('括号不匹配！');return false;}\n");
		sb.append("document.getElementById('querybtn').disabled=false;");
		sb.append("document.frmquery.submit();\n");
		sb.append("}\n");
		sb.append("function onEditing(){\n");
		sb.append("	var ele=\"\";\n");
		sb.append("	var ele1=\"\";\n");
		sb.append("	var eles1=\"\";\n");
		sb.append("	var eles2=\"\";\n");
		sb.append("	var eles3=\"\";\n");
		sb.append("	var elen=\"\";\n");
		sb.append("	var str=\"\";\n");
		sb.append("	var strContent=\"\";\n");
		for (int i = 0; i < condvos.length; i++) {
			QueryConditionVO vo = condvos[i];
			sb.append("	ele=document.getElementById('@" + vo.getPrimaryKey()
					+ "');\n");
			sb.append("	ele1=document.getElementById('" + vo.getPrimaryKey()
					+ "');\n");
			sb.append("	eles1=document.getElementById('&"
					+ vo.getPrimaryKey() + "');\n");
			sb.append("	eles2=document.getElementById('("
					+ vo.getPrimaryKey() + "');\n");
			sb.append("	eles3=document.getElementById(')"
					+ vo.getPrimaryKey() + "');\n");
			sb.append("	elen=document.getElementById('#"
					+ vo.getPrimaryKey() + "');\n");
			sb.append("	strContent=\" \";\n");
			sb.append("	if(ele.value!=\"\"){\n");
			sb.append("	if(ele.tagName==\"SELECT\"){\n");
			sb.append("		strContent=ele.options[ele.selectedIndex].text;\n");
			sb.append("	}\n");
			sb.append("	else {\n");
			sb.append("			strContent=ele1==null?ele.value:ele1.value;\n");
			sb.append("	}\n");
			sb
					.append("	str += \" \"+eles1.options[eles1.selectedIndex].text + \" \" + eles2.options[eles2.selectedIndex].text + elen.value + \"＝\" + strContent + eles3.options[eles3.selectedIndex].text;\n");
			sb.append("	}\n");
		}
		sb
				.append("	if(trim(str.substr(1,3))==\"并且\" || trim(str.substr(1,3))==\"或者\")	{\n");
		sb.append("		str=str.substring(4,str.length);	}\n");
		sb.append("	document.getElementById('condition').innerHTML=str;\n");
		sb.append("}\n");
		sb.append("</SCRIPT>\n");
		html = sb.toString();
		return html;
	}

	/**
	 * @param templet_code
	 *            模板编码
	 * @desc 根据模板编码取得模板主键
	 * @return String 模板主键
	 */
	protected static String getTempletIdByCode(String templet_code) {
		// An empty id is returned both when no template matches and when the query throws; the
		// caller cannot tell the two cases apart.
		String templet_id = "";
		SuperDMO templetDmo = new SuperDMO();
		QueryTempletVO[] templetVOs = null;
		// The template code is passed as a bound parameter, not joined into the SQL text.
		templetDmo.setWherePart("templet_code=?");
		templetDmo.setParams(templet_code);
		try {
			templetVOs = (QueryTempletVO[]) templetDmo
					.queryBySQL(QueryTempletVO.class);
			if (templetVOs == null || templetVOs.length == 0) {
				logger.error("没有编码为：" + templet_code + "的查询模板！");
				return "";
			} else {
				// When several templates share the code, the first row returned is used.
				templet_id = templetVOs[0].getPrimaryKey();
			}
		} catch (Exception e) {
			logger.error("加载模板数据时出现错误！", e);
		}

		return templet_id;
	}

	/**
	 * @desc 取得模板条件
	 * @param templet_id
	 *            模板主键
	 * @return 条件值对象数组
	 */
	protected static QueryConditionVO[] getQueryConds(String templet_id) {
		QueryConditionVO[] vos = null;
		SuperDMO dmo = new SuperDMO();
		// Only enabled conditions that have a field name are returned, ordered by temp_int2 and
		// then by disorder; this order fixes the row order and the saved-value indexes. The id is
		// joined into the text as a quoted literal.
		dmo.setWherePart("templet_id='" + templet_id
				+ "' and field_name is not null and is_disable=0");
		dmo.setOrderPart("temp_int2,disorder");
		try {
			// Returns null if the query throws.
			vos = (QueryConditionVO[]) dmo.queryBySQL(QueryConditionVO.class);
		} catch (Exception e) {
			logger.error("加载查询条件时出现错误！", e);
		}
		return vos;
	}

	/**
	 * @desc 取得模板条件
	 * @param condids
	 *            条件主键
	 * @return 条件值对象数组
	 */
	private static QueryConditionVO[] getQueryConds(String[] condids) {
		QueryConditionVO[] vos = null;
		StringBuffer sb = new StringBuffer();
		String ids = "";
		// Each id is quoted and any single quote inside it is doubled; for example the id a'b
		// becomes 'a''b', followed by a comma.
		for (int i = 0; i < condids.length; i++) {
			// 条件主键来自请求参数名，需转义单引号
			sb.append("'" + condids[i].replace("'", "''") + "',");
		}
		ids = sb.toString();
		// No ids means no query; null tells the callers to return an empty string.
		if (ids.equals("")) {
			return null;
		}
		// The trailing comma from the loop is removed before the list goes into the IN clause.
		ids = ids.substring(0, ids.length() - 1);
		SuperDMO dmo = new SuperDMO();
		dmo.setWherePart("cond_id in (" + ids + ")");
		dmo.setOrderPart("disorder");
		try {
			vos = (QueryConditionVO[]) dmo.queryBySQL(QueryConditionVO.class);
		} catch (Exception e) {
			logger.error("加载查询条件时出现错误！", e);
		}
		return vos;
	}

	/**
	 * 逻辑连接符只允许 and / or
	 */
	private static String toConnect(String value) {
		// Any value other than "or" (ignoring case and surrounding spaces), including null,
		// becomes "and"; for example " OR " gives "or" and "xor" gives "and".
		return value != null && "or".equalsIgnoreCase(value.trim()) ? "or"
				: "and";
	}

	/**
	 * 括号只允许为空或指定括号
	 */
	private static String toBracket(String value, String bracket) {
		// Returns the bracket only when the trimmed value equals it exactly; for example " ( "
		// with "(" gives "(", while "((" or null give "".
		return value != null && bracket.equals(value.trim()) ? bracket : "";
	}

	public static void main(String[] args) {

	}
}
