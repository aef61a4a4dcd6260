/*
 * Loads the rows behind a reference lookup and lets callers read or filter the selected rows by
 * field code. init fills the selection from getData. getData takes its SQL from getRefSql/getSql,
 * which are built from the settings inherited from IRefModel. It runs that SQL through RefDMO with
 * one like-pattern per blur field, caches the result under the SQL plus the blur value, and
 * rewrites coded cells through the display converter. The getValue/getValues family reads
 * m_vecSelectedData, while matchData rebuilds that selection from the full result kept in
 * m_vecData.
 */
package et.common.bc.ref;

import et.common.bc.ehcache.ETCacheManager;
import et.common.bs.ref.RefDMO;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

public abstract class AbstractRefModel extends IRefModel {
	//数据连接关键字
	private String configKey = null;
	private String querySql = null;
	/**
	 * Full query result. Each row is a column vector ordered the way getHtCodeIndex numbers
	 * columns: visible field codes first, then hidden ones.
	 */
	private Vector<Vector<String>> m_vecData = null;
	/**
	 * Current selection read by getValues. init sets it to the whole result, matchData replaces
	 * it, and it may be null.
	 */
	private Vector<Vector<String>> m_vecSelectedData = null;

	protected String getConfigKey() {
		return configKey;
	}

	protected void setConfigKey(String configKey) {
		this.configKey = configKey;
	}

	private String getQuerySql() {
		return querySql;
	}

	protected void setQuerySql(String newQuerySql) {
		querySql = newQuerySql;
	}

	private Vector<Vector<String>> getVecData() {
		return m_vecData;
	}

	protected void setData(Vector<Vector<String>> vData) {
		m_vecData = vData;
	}

	public Vector<Vector<String>> getSelectedData() {
		return m_vecSelectedData;
	}

	protected void setSelectedData(Vector<Vector<String>> vecSelectedData) {
		m_vecSelectedData = vecSelectedData;
	}

	/**
	 * 获得数据权限的条件语句，可被继承以实现数据权限
	 */
	protected String getPowerWherePart() {
		// getSql inserts the returned text right after the base where condition, so an override
		// must begin with its own connective such as " and ...".
		return null;
	}

	/**
	 * Clearing both makes the next init reload from the cache or the database.
	 */
	protected void clearData() {
		m_vecData = null;
		m_vecSelectedData = null;
	}

	protected void init() {
		// Loads only when there is no selection, so a selection left by matchData or
		// setSelectedData survives repeated calls unless clearData ran first.
		if (this.getSelectedData() == null)
			this.setSelectedData(getData());
	}

	private Vector<Vector<String>> getData() {
		String sql = getRefSql();
		ETCacheManager cm = new ETCacheManager("defrefmodel");
		try {
			RefDMO rdmo = null;
			if (configKey != null && configKey.trim().length() != 0)
				rdmo = new RefDMO(configKey);
			else
				rdmo = new RefDMO();

			// The cache key joins the SQL and the blur value, e.g. "select ...|ab". A null blur
			// value becomes the text "null", so each search term is cached separately.
			Object vecValue = cm.get(sql + "|" + getBlurValue());
			if (vecValue == null) {

				// One "%value%" parameter is added per blur field, matching the one "like ?"
				// placeholder per blur field that getSql adds. For example, blur "ab" with fields
				// {code,name} binds "%ab%" twice.
				if (getBlurValue() != null && getBlurValue().length() > 0) {
					String[] blurfields = getBlurFields();
					for (int i = 0; i < blurfields.length; ++i)
						rdmo.addParams("%" + getBlurValue() + "%");
				}
				m_vecData = rdmo.queryMain(sql);

				// The result is cached before the display conversion below runs.
				cm.put(sql + "|" + getBlurValue(), m_vecData);
			} else {
				m_vecData = (Vector<Vector<String>>) vecValue;
			}
			if (m_vecData == null) {

				String[] blurfields = getBlurFields();
				for (int i = 0; i < blurfields.length; ++i)
					rdmo.addParams("%" + getBlurValue() + "%");
				m_vecData = rdmo.queryMain(sql);
			}

			// 处理code转换成name的功能
			if (getDispConvertor() != null) {
				//有转换的需要
				HashMap<String, HashMap<String, String>> convert = getDispConvertor();
				Set<String> set = convert.keySet();
				Iterator<String> ite = set.iterator();
				while (ite.hasNext()) {
					String convertColumn = ite.next();
					HashMap<String, String> conv = convert.get(convertColumn);
					// Converter keys are column codes; a column missing from the index is skipped.
					Integer Idx = (Integer) getHtCodeIndex().get(convertColumn);
					if (Idx == null || Idx < 0)
						continue;
					int idx = Idx.intValue();
					if (m_vecData != null) {
						int rows = m_vecData.size();
						for (int i = 0; i < rows; i++) {
							Vector<String> vRow = m_vecData.elementAt(i);
							if (vRow != null) {
								// Only codes found in the column's map are replaced. For example,
								// map {"1":"Open"} turns "1" into "Open" and leaves "2" as it is.
								String oldValue = vRow.elementAt(idx);
								if (oldValue == null)
									continue;
								String newValue = conv.get(oldValue);
								if (newValue != null) {
									vRow.setElementAt(newValue, idx);
								}
							}
						}
					}
				}
			}

		} catch (Exception e) {

			// Errors are only printed. The method still returns whatever m_vecData holds at that
			// point, possibly null.
			e.printStackTrace();
		}
		return m_vecData;
	}

	private String getRefSql() {
		String sql = null;
		// A non-empty query from setQuerySql replaces the generated statement entirely, yet
		// getData still binds one blur parameter per blur field when a blur value is set.
		if (getQuerySql() != null && !(getQuerySql().equals("")))
			sql = getQuerySql();
		else {
			sql = this.getSql(getStrPatch(), getFieldCode(),
					getHiddenFieldCode(), getTableName(), getWherePart(),
					getGroupPart(), getOrderPart());
		}
		return sql;
	}

	private String getSql(String strPatch, String[] strFieldCode,
			String[] hiddenFields, String strTableName, String strWherePart,
			String strGroupField, String strOrderField) {
		// Without a table name no SQL is built, and getRefSql returns null.
		if (strTableName == null) {
			return null;
		}
		String powerSQL = "";
		// The text in strPatch sits between select and the column list; it is empty by default.
		String strSql = "select " + strPatch + " ";

		int iSelectFieldCount = strFieldCode == null ? 0 : strFieldCode.length;
		for (int i = 0; i < iSelectFieldCount; i++) {
			strSql += strFieldCode[i];
			if (i < (iSelectFieldCount - 1)) {
				strSql = strSql + ",";
			}
		}
		// Hidden columns follow the visible ones, so their row positions start at
		// strFieldCode.length.
		if (hiddenFields != null && hiddenFields.length > 0) {
			for (int k = 0; k < hiddenFields.length; k++) {
				if (hiddenFields[k] != null
						&& hiddenFields[k].trim().length() > 0) {
					strSql += ",";
					strSql += hiddenFields[k];
				}
			}
		}
		strSql += " from " + strTableName;
		// 未设置数据权限时不拼接条件
		String powerWherePart = this.getPowerWherePart();
		if (powerWherePart == null)
			powerWherePart = "";
		// A where clause is always emitted, so the power part and the blur clause can follow with
		// "and". A caller's where part is wrapped in parentheses so that its own "or" stays
		// grouped.
		if (strWherePart == null || strWherePart.trim().length() == 0) {
			strWherePart = " where 11=11 " + powerWherePart;
		} else
			strWherePart = " where 1=1 " + powerWherePart + " and ("
					+ strWherePart + " )";
		// 模糊处理
		if (getBlurValue() != null && getBlurValue().length() > 0) {
			String[] blurfields = getBlurFields();
			strWherePart += " and (";
			strWherePart += "( " + blurfields[0] + " like ? )";
			for (int i = 1; i < blurfields.length; ++i) {
				strWherePart += " or ( " + blurfields[i] + " like ? )";
			}
			strWherePart += ")";
		}
		//add where
		strSql += " " + strWherePart;
		// getOrderPart defaults to the first field code, so the result is ordered whenever field
		// codes exist.
		if (strGroupField != null)
			strSql += " group by " + strGroupField;
		if (strOrderField != null)
			strSql += " order by " + strOrderField;
		return strSql;
	}

	/**
	 * 根据字段名获得选中数据中该列的所有值
	 * 
	 * @param field
	 *            字段名
	 */
	public String[] getValues(String field) {
		// Returns null when there is no selection or the field is unknown. Otherwise it returns
		// one entry per selected row, with null where a row is empty or too short for the column.
		int iColIndex = getFieldIndex(field);
		if (getSelectedData() == null || getSelectedData().size() == 0
				|| iColIndex < 0) {
			return null;
		}
		Vector<String> vRecord = null;
		String[] oData = new String[getSelectedData().size()];
		for (int i = 0; i < getSelectedData().size(); i++) {
			vRecord = (Vector<String>) getSelectedData().elementAt(i);
			if (vRecord == null || vRecord.size() == 0
					|| iColIndex >= vRecord.size())
				oData[i] = null;
			else
				oData[i] = vRecord.elementAt(iColIndex);
		}
		return oData;
	}

	/**
	 * 获得选中数据中该字段的第一个值
	 * 
	 * @param field
	 *            字段名
	 */
	public String getValue(String field) {

		String[] oData = getValues(field);
		if (oData == null || oData.length == 0)
			return null;
		return oData[0];
	}

	public String getValue(int line, String field) {

		// line indexes the selected rows; a value outside 0..size-1 throws
		// ArrayIndexOutOfBoundsException.
		String[] oData = getValues(field);
		if (oData == null || oData.length == 0)
			return null;
		return oData[line];
	}

	/**
	 * 获得参照的所有主键值
	 * 
	 * @return 参照的所有主键值
	 */
	public String[] getPkValues() {
		return getValues(getPkFieldCode());
	}

	/**
	 * 获得参照的主键值
	 * 
	 * @return 参照的主键值
	 */
	public String getPkValue() {

		return getValue(getPkFieldCode());
	}

	/**
	 * 获得参照的所有树结构值
	 * 
	 * @return 参照的所有树结构值
	 */
	public String[] getTreeValues() {
		return getValues(getTreeFieldCode());
	}

	/**
	 * 获得参照的树结构值
	 * 
	 * @return 参照的树结构值
	 */
	public String getTreeValue() {
		return getValue(getTreeFieldCode());
	}

	/**
	 * 获得参照编码所有值
	 * 
	 * @return 参照编码所有值
	 */
	public String[] getRefCodeValues() {
		return getValues(getRefCodeField());
	}

	/**
	 * 获得参照编码的值
	 * 
	 * @return 参照编码的值
	 */
	public String getRefCodeValue() {

		return getValue(getRefCodeField());
	}

	/**
	 * 获得参照名称的所有值
	 * 
	 * @return 参照名称的所有值
	 */
	public String[] getRefNameValues() {
		return getValues(getRefNameField());
	}

	/**
	 * 获得参照名称的值
	 * 
	 * @return 参照名称的值
	 */
	public String getRefNameValue() {

		return getValue(getRefNameField());
	}

	/**
	 * 根据字段精确匹配数据
	 * 
	 * @param field
	 *            要匹配的字段
	 * @param value
	 *            匹配字段的值
	 * @return 返回精确匹配的数据
	 */
	public Vector<Vector<String>> matchData(String field, String value) {

		// A blank value returns the selection unchanged, and a null field returns null without
		// touching it.
		if (value == null || value.trim().length() == 0)
			return m_vecSelectedData;
		if (field == null) {
			return null;
		}
		// The selection is replaced, so later getValue calls see only the matched rows. Comparison
		// is exact and case-sensitive on trimmed text.
		m_vecSelectedData = new Vector<Vector<String>>();
		Vector<String> vRecord = null;
		int col = this.getFieldIndex(field);
		if (getVecData() != null && col >= 0) {
			for (int i = 0; i < getVecData().size(); i++) {
				vRecord = (Vector<String>) getVecData().elementAt(i);
				if (vRecord != null && col < vRecord.size()) {
					if (vRecord.elementAt(col) == null)
						continue;
					if (vRecord.elementAt(col).toString().trim().equals(
							value.trim()))
						// 精确查询
						m_vecSelectedData.addElement(vRecord);
				}
			}

		}
		// When nothing matches, the selection becomes null, so getValues returns null and the next
		// init reloads the full data into it.
		if (m_vecSelectedData != null && m_vecSelectedData.size() == 0) {
			m_vecSelectedData = null;
		}
		return m_vecSelectedData;
	}

	public Vector<Vector<String>> matchPkData(String strPkValue) {

		return matchData(getPkFieldCode(), strPkValue);
	}

	public Vector<Vector<String>> matchTreeData(String strTreeValue) {

		return matchData(getTreeFieldCode(), strTreeValue);
	}

	/**
	 * 按第一个模糊查询字段匹配数据
	 * 
	 * @param strBlurValue
	 *            匹配值
	 * @return 匹配数据
	 */
	public Vector<Vector<String>> matchBlurData(String strBlurValue) {
		// Matches on the first blur field only, whereas the SQL search ORs all of them;
		// getBlurFields must return at least one entry.
		return matchData(getBlurFields()[0], strBlurValue);
	}

}
