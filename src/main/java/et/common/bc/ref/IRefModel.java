/*
 * Holds the configuration of a reference lookup: column codes and names, hidden columns, table,
 * where/order/group parts, blur search settings, key and tree columns, and display converters.
 * Several getters derive a default from the field codes on first use and keep it. The order part
 * and code field come from the first column, the name field from the second, the blur fields from
 * the first two, and the shown columns run from 0 up to the default count. getHtCodeIndex maps
 * each column code to its row position and is rebuilt after setFieldCode or setHiddenFieldCode
 * clears it, so field codes should be set before any lookup.
 */
package et.common.bc.ref;

import java.util.HashMap;

public abstract class IRefModel {

	private String m_strRefNodeName = null;

	private String[] m_strFieldCode = null;

	/**
	 * 显示字段对应的中文名称 */
	private String[] m_strFieldName = null;

	private String[] m_strHiddenFieldCode = null;

	private String m_strTableName = null;

	private String m_strPkFieldCode = null;

	private String m_strTreeFieldCode = null;

	private boolean isTree = false;

	private boolean m_bNotLeafSelectedEnabled = true;

	private String refByKey = null;

	/**
	 * Where part as last given to setWherePart. addWherePart always rebuilds from it, so each
	 * added condition replaces the previous one instead of piling up.
	 */
	private String m_strOriginWherePart;

	private String m_strWherePart = null;

	private String m_strOrderPart = null;

	private String m_strGroupPart = null;

	private String m_strStrPatch = "";

	/**
	 * Number of leading columns shown when no explicit shown columns are set; the default of 2
	 * gives {0,1}.
	 */
	private int m_iDefaultFieldCount = 2;

	private int[] m_iShownColumns = null;

	private String m_strBlurValue = null;

	private String[] m_strBlurFields = null;

	private String m_strRefCodeField = null;

	private String m_strRefNameField = null;

	private HashMap<String, Integer> m_htCodeIndex = null;

	/**
	 * 转换成新值的显示 key---显示的列名 value---原值到显示值的映射
	 */
	private HashMap<String, HashMap<String, String>> m_htDispConvertor = null;

	private boolean m_bUserDataPower = true;

	private String m_powerType = null;

	/**
	 * 参照名称
	 */
	public final String getRefNodeName() {
		return m_strRefNodeName;
	}

	protected void setRefNodeName(String newRefNodeName) {
		m_strRefNodeName = newRefNodeName;
	}

	public final String[] getFieldCode() {
		return m_strFieldCode;
	}

	protected final void setFieldCode(String[] newFieldCode) {
		// Clearing the index makes the next getHtCodeIndex call rebuild it from the new codes.
		this.getHtCodeIndex().clear();
		m_strFieldCode = newFieldCode;
	}

	public final String[] getFieldName() {
		return m_strFieldName;
	}

	protected final void setFieldName(String[] newFieldName) {
		m_strFieldName = newFieldName;
	}

	protected final String[] getHiddenFieldCode() {
		return m_strHiddenFieldCode;
	}

	protected final void setHiddenFieldCode(String[] newHiddenFieldCode) {
		this.getHtCodeIndex().clear();
		m_strHiddenFieldCode = newHiddenFieldCode;
	}

	public final String getTableName() {
		return m_strTableName;
	}

	protected final void setTableName(String newTableName) {
		m_strTableName = newTableName;
	}

	public final String getPkFieldCode() {
		return m_strPkFieldCode;
	}

	protected final void setPkFieldCode(String strPkFieldCode) {
		m_strPkFieldCode = strPkFieldCode;
	}

	public final String getTreeFieldCode() {
		return m_strTreeFieldCode;
	}

	protected final void setTreeFieldCode(String strTreeCode) {
		m_strTreeFieldCode = strTreeCode;
	}

	public final boolean isTree() {
		return isTree;
	}

	protected final void setTree(boolean isTree) {
		this.isTree = isTree;
	}

	/**
	 * 非叶节点是否可选
	 */
	public final boolean isNotLeafSelectedEnabled() {
		return m_bNotLeafSelectedEnabled;
	}

	protected final void setNotLeafSelectedEnabled(
			boolean newM_bNotLeafSelectedEnabled) {
		m_bNotLeafSelectedEnabled = newM_bNotLeafSelectedEnabled;
	}

	protected final String getRefByKey() {
		return refByKey;
	}

	protected final void setRefByKey(String refByKey) {
		this.refByKey = refByKey;
	}

	private final String getOriginWherePart() {
		return m_strOriginWherePart;
	}

	protected final String getWherePart() {
		return m_strWherePart;
	}

	protected final void setWherePart(String newWherePart) {
		// The text is trimmed and a leading "where " in any case is dropped; for example, "WHERE
		// a=1" becomes " a=1", which getSql then wraps in parentheses.
		if (newWherePart != null) {
			// 为新设置的Wherepart作处理
			newWherePart = newWherePart.trim();
			int index = newWherePart.toLowerCase().indexOf("where ");
			if (index == 0)
				newWherePart = newWherePart.substring(index + 5,
						newWherePart.length());
		}
		m_strWherePart = newWherePart;
		m_strOriginWherePart = m_strWherePart;
	}

	protected final void addWherePart(String newWherePart) {
		m_strWherePart = this.getOriginWherePart();
		if (newWherePart != null && newWherePart.trim().length() > 0) {
			// With no base condition, " ( 11 = 11 )" takes its place. The new text is appended
			// directly, so it must start with its own connective: base "a=1" plus " and b=2" gives
			// "( a=1 ) and b=2". A blank new part restores the base alone.
			if (m_strWherePart == null || m_strWherePart.trim().length() == 0)
				m_strWherePart = " ( 11 = 11 )";
			else
				m_strWherePart = "( " + m_strWherePart + " )";
			m_strWherePart += newWherePart;
		}
	}

	protected final String getOrderPart() {
		// The derived default is stored, so a later setFieldCode leaves an order part already
		// derived unchanged; the code field and blur fields behave the same way.
		if (m_strOrderPart == null && getFieldCode() != null
				&& getFieldCode().length > 0)
			m_strOrderPart = getFieldCode()[0];
		return m_strOrderPart;
	}

	protected final void setOrderPart(String strOrderPart) {
		m_strOrderPart = strOrderPart;
	}

	protected final String getGroupPart() {
		return m_strGroupPart;
	}

	protected final void setGroupPart(String newGroupPart) {
		m_strGroupPart = newGroupPart;
	}

	protected final String getStrPatch() {
		return m_strStrPatch;
	}

	protected final void setStrPatch(String newStrPatch) {
		m_strStrPatch = newStrPatch;
	}

	protected final int getDefaultFieldCount() {
		return m_iDefaultFieldCount;
	}

	protected final void setDefaultFieldCount(int iDefaultFieldCount) {
		m_iDefaultFieldCount = iDefaultFieldCount;
	}

	public final int[] getShownColumns() {
		// Example: with no shown columns and a default count of 2 this creates {0, 1}. A count of
		// 0 or less leaves the value null.
		if ((m_iShownColumns == null || m_iShownColumns.length == 0)
				&& getDefaultFieldCount() > 0) {
			m_iShownColumns = new int[getDefaultFieldCount()];
			for (int i = 0; i < getDefaultFieldCount(); i++)
				m_iShownColumns[i] = i;
		}
		return m_iShownColumns;
	}

	protected final void setShownColumns(int[] iShownColumns) {
		m_iShownColumns = iShownColumns;
	}

	protected final String getBlurValue() {
		return m_strBlurValue;
	}

	protected final void setBlurValue(String strBlurValue) {
		m_strBlurValue = strBlurValue;
	}

	protected final String[] getBlurFields() {

		// Defaults to the first two field codes, or to one if only one exists. It stays null with
		// no field codes, so callers that read element 0 need at least one.
		if (m_strBlurFields == null && getFieldCode() != null) {
			int len = getFieldCode().length;
			if (len >= 2)
				m_strBlurFields = new String[] { getFieldCode()[0],
						getFieldCode()[1] };

			else if (len >= 1)
				m_strBlurFields = new String[] { getFieldCode()[0] };

		}
		return m_strBlurFields;
	}

	protected final void setBlurFields(String[] strBlurFields) {
		m_strBlurFields = strBlurFields;
	}

	protected final String getRefCodeField() {
		if (m_strRefCodeField == null && getFieldCode() != null
				&& getFieldCode().length > 0)
			m_strRefCodeField = getFieldCode()[0];
		return m_strRefCodeField;
	}

	protected final void setRefCodeField(String strRefCodeField) {
		m_strRefCodeField = strRefCodeField;
	}

	protected final String getRefNameField() {
		// Needs at least two field codes. Otherwise it stays null, getFieldIndex returns -1 for
		// it, and getRefNameValue returns null.
		if (m_strRefNameField == null && getFieldCode() != null
				&& getFieldCode().length > 1) {
			m_strRefNameField = getFieldCode()[1];
		}
		return m_strRefNameField;
	}

	protected final void setRefNameField(String strRefNameField) {
		m_strRefNameField = strRefNameField;
	}

	protected final HashMap<String, Integer> getHtCodeIndex() {
		// An empty map also counts as unbuilt, which is how the clearing setters force a rebuild
		// here.
		if (m_htCodeIndex == null || m_htCodeIndex.size() == 0) {
			m_htCodeIndex = new HashMap<String, Integer>();
			if (this.getFieldCode() != null)
				for (int i = 0; i < this.getFieldCode().length; i++) {
					m_htCodeIndex.put(this.getFieldCode()[i].trim(), i);
				}
			if (getHiddenFieldCode() != null) {
				int index = 0;
				if (getFieldCode() != null)
					// 实际上上面循环已经==getFieldCode().length
					index = getFieldCode().length;
				for (int i = 0; i < getHiddenFieldCode().length; i++) {
					if (getHiddenFieldCode()[i] != null)
						m_htCodeIndex.put(getHiddenFieldCode()[i].trim(), index
								+ i);
					else
						System.out
								.println("Waring: The RefModel has some errors.");
				}
			}
		}
		return m_htCodeIndex;
	}

	protected final HashMap<String,HashMap<String,String>> getDispConvertor() {
		return m_htDispConvertor;
	}

	protected final void setDispConvertor(HashMap<String,HashMap<String,String>> newDispConvertor) {
		m_htDispConvertor = newDispConvertor;
	}

	/**
	 * 查得字段的列索引
	 */
	public final int getFieldIndex(String field) {
		// Returns -1 for a blank name or an unknown code; codes are trimmed and compared
		// case-sensitively.
		if (field == null || field.trim().length() == 0
				|| getHtCodeIndex() == null || getHtCodeIndex().size() == 0)
			return -1;
		Integer o = (Integer) getHtCodeIndex().get(field.trim());
		return o == null ? -1 : o.intValue();
	}

	private final boolean isUseDataPower() {
		return m_bUserDataPower;
	}

	private final void setUseDataPower(boolean useDataPower) {
		m_bUserDataPower = useDataPower;
	}

	protected String getPowerType() {
		return m_powerType;
	}

	protected void setPowerType(String m_powerType) {
		this.m_powerType = m_powerType;
	}

}
