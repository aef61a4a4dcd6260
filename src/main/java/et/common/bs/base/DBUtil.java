/*
 * Turns HTTP request parameters into the text of an SQL where clause. sqlParamFormat filters the
 * parameter names and converts each value into an SQL expression keyed by column name, with the
 * name's suffix choosing numeric, date-bound, null or like matching. whereFormat turns each entry
 * into one condition and joins them with and. getWherePart only delegates to whereFormat.
 */
package et.common.bs.base;

import et.common.web.ParamInit;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

public class DBUtil{ 

	public static String getWherePart(HttpServletRequest request){
		String message = whereFormat(request);
		return message;
	}

	private static HashMap<String, String> sqlParamFormat(HttpServletRequest request) {
		HashMap<String, String> sqlType = new HashMap<String, String>();
		Enumeration<?> params = request.getParameterNames();
		while (params.hasMoreElements()) {
			String pName = (String) params.nextElement();
			// Paging and deletion parameters never become conditions, and neither does any name
			// holding a character other than a letter, digit, _, $, # or a dot.
			if (pName.equals("page") || pName.equals("flag") || pName.equals("delSites") || pName.equals("delsite")) {
				continue;
			} else if (!isIdentifier(pName)) {
				continue;
			} else {
				// A value of "00" or an empty string means no filter for that parameter.
				if (!ParamInit.getString(request, pName).equals("00") && !ParamInit.getString(request, pName).equals("")) {
					// The key drops the int suffix; numbers such as -3 or 2.5 stay bare, and
					// anything else becomes a quoted literal with its single quotes doubled.
					if (pName.endsWith("int")) {
						String fieldType = pName.substring(0, pName.length() - 3);
						String fieldValue = ParamInit.getString(request, pName);
						if (!fieldValue.matches("-?\\d+(\\.\\d+)?")) {
							fieldValue = new StringBuilder("'").append(fieldValue.replace("'", "''")).append("'").toString();
						}
						sqlType.put(fieldType, fieldValue);
					} else if (pName.endsWith("1date")) {
						// Only "date" is cut, so born1date gives the key born1, which whereFormat
						// reads as a lower bound. "2023" has length 4, so "-01-01" from the
						// template is appended to give 2023-01-01; a value longer than ten
						// characters makes substring throw.
						String fieldType = pName.substring(0, pName.length() - 4);
						int i = ParamInit.getString(request, pName).length();
						String lastDate = ParamInit.getString(request, pName) + "2000-01-01".substring(i);
						String fieldValue = new StringBuilder("to_date('").append(lastDate.replace("'", "''")).append("','yyyy-mm-dd')").toString();
						sqlType.put(fieldType, fieldValue);
					} else if (pName.endsWith("2date")) {
						String fieldType = pName.substring(0, pName.length() - 4);
						int i = ParamInit.getString(request, pName).length();
						String lastDate = ParamInit.getString(request, pName) + "2000-12-31".substring(i);
						String fieldValue = new StringBuilder("to_date('").append(lastDate.replace("'", "''")).append("','yyyy-mm-dd')").toString();
						sqlType.put(fieldType, fieldValue);
					} else if (ParamInit.getString(request, pName).equals("null")) {
						String fieldType = pName;
						String fieldValue = ParamInit.getString(request, pName);
						sqlType.put(fieldType, fieldValue);
					} else if("reportUrl".equals(pName)){

					}else {
						String fieldType = pName;
						String fieldValue = new StringBuilder("'%").append(ParamInit.getString(request, pName).replace("'", "''")).append("%'").toString();
						sqlType.put(fieldType, fieldValue);
					}
				}
			}
		}
		return sqlType;
	}

	private static boolean isIdentifier(String name) {
		if (name == null || name.length() == 0) {
			return false;
		}
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			if (!Character.isLetterOrDigit(c) && c != '_' && c != '$' && c != '#' && c != '.') {
				return false;
			}
		}
		return true;
	}

	public static String whereFormat(HttpServletRequest request) {
		HashMap<String, String> sqlType = sqlParamFormat(request);
		Set<String> keySet = sqlType.keySet();
		Iterator<String> ite = keySet.iterator();
		StringBuffer paramStr = new StringBuffer();
		int flag = 0;
		while (ite.hasNext()) {
			String pName = ite.next();
			// A null value gives "is null". A key ending in 1 or 2 gives >= or <= on the name
			// without that digit, and this holds for every key, so a plain parameter code1 also
			// becomes a >= test. Clause order follows HashMap iteration, not request order.
			if (sqlType.get(pName).equals("null")) {
				String fieldName = pName;
				paramStr.append(fieldName);
				paramStr.append(" is ");
				paramStr.append("null");
				paramStr.append(" and ");
				flag = 1;
			} else if (pName.endsWith("1")) {
				String fieldName = pName.substring(0, pName.length() - 1);
				paramStr.append(fieldName);
				paramStr.append(">=");
				paramStr.append(sqlType.get(pName));
				paramStr.append(" and ");
				flag = 1;
			} else if (pName.endsWith("2")) {
				String fieldName = pName.substring(0, pName.length() - 1);
				paramStr.append(fieldName);
				paramStr.append("<=");
				paramStr.append(sqlType.get(pName));
				paramStr.append(" and ");
				flag = 1;
			} else {
				String fieldName =  pName;
				paramStr.append(fieldName);
				paramStr.append(" like ");
				paramStr.append(sqlType.get(pName));
				paramStr.append(" and ");
				flag = 1;
			}
		}
		// flag is 1 whenever the map had an entry; the trailing " and " is five characters long.
		if (flag == 0) {
			return "";
		} else {
			String sParamStr = paramStr.toString();
			return sParamStr.substring(0, sParamStr.length() - 5);
		}
	}
}
