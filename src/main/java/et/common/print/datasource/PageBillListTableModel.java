/*
 * A Swing table model for report body rows. Rows come from setBodyRecords, column names come from
 * setColumnNames, and initData returns the model itself. The row count follows the record list and
 * the column count follows the names array, so a record may have fewer cells than there are
 * columns.
 */
package et.common.print.datasource;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * 无规则/POS打印的表体数据: 第 i 列对应模板第 i 个字段
 */
public class PageBillListTableModel extends AbstractTableModel {

	private static final long serialVersionUID = 1L;
	private ArrayList<ArrayList<String>> bodyRecords = new ArrayList<ArrayList<String>>();
	private String[] columnNames = new String[0];

	public void setBodyRecords(ArrayList<ArrayList<String>> bodyRecords) {
		// A null list becomes an empty one, so getRowCount never dereferences null.
		this.bodyRecords = bodyRecords == null ? new ArrayList<ArrayList<String>>() : bodyRecords;
	}

	public void setColumnNames(String[] columnNames) {
		// Must not be null, because getColumnCount and getColumnName read it directly.
		this.columnNames = columnNames;
	}

	public TableModel initData() {
		return this;
	}

	public int getRowCount() {
		return bodyRecords.size();
	}

	public int getColumnCount() {
		return columnNames.length;
	}

	@Override
	public String getColumnName(int column) {
		return columnNames[column];
	}

	/**
	 * Example: a row ["a","1"] read at column 2 of three columns yields null.
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {
		ArrayList<String> row = bodyRecords.get(rowIndex);
		// 记录列数少于字段数时缺的列为空
		return columnIndex < row.size() ? row.get(columnIndex) : null;
	}
}
