/*
 * Serializable holder for reference query results: an array of column display names and a Vector
 * of string rows. Both setters store the given references without copying.
 */
package et.common.vo.query;

import java.io.Serializable;
import java.util.Vector;

/**
 * 参照查询结果：列显示名称和数据行（每行为：树编码、主键、参照各列）
 */
public class RefModelVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String[] fieldName;
	/**
	 * Each inner Vector is one row. Per the class comment, it starts with the tree code and the
	 * primary key.
	 */
	private Vector<Vector<String>> datas;

	public String[] getFieldName() {
		return fieldName;
	}

	public void setFieldName(String[] fieldName) {
		this.fieldName = fieldName;
	}

	public Vector<Vector<String>> getDatas() {
		return datas;
	}

	public void setDatas(Vector<Vector<String>> datas) {
		this.datas = datas;
	}
}
