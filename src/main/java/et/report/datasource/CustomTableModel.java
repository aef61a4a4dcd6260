/*
 * Swing table model for reports. queryData fetches rows, converts the mapindexs columns to
 * BigDecimal, and optionally appends a total row. Until queryData runs, the row count is zero.
 * Subclasses replace only fetchRows, and the conversion and totals still apply to their rows. Rows
 * may be shorter than the column list, and missing cells read as null.
 */
package et.report.datasource;

import et.common.bs.industry.SuperDMO;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * 报表数据: 由查询语句取行; 数值列 (mapindexs) 转为 BigDecimal, 合计列 (sumindexs) 在末尾加一行合计
 */
public class CustomTableModel extends AbstractTableModel {

	private static final long serialVersionUID = 1L;
	protected String querysql;
	protected Integer[] mapindexs;
	protected Integer[] sumindexs;
	protected String[] columnNames = new String[0];
	protected ArrayList<Object[]> rows = new ArrayList<Object[]>();

	public void setQuerysql(String querysql) {
		this.querysql = querysql;
	}

	public void setMapindexs(Integer[] mapindexs) {
		this.mapindexs = mapindexs;
	}

	public void setSumindexs(Integer[] sumindexs) {
		this.sumindexs = sumindexs;
	}

	public void setColumnNames(String[] columnNames) {
		this.columnNames = columnNames;
	}

	/**
	 * 取数据并做数值转换与合计, 返回自身
	 */
	public TableModel queryData() throws Exception {
		// Replaces the previous rows, so running it again does not stack a second total row.
		rows = fetchRows();
		for (Object[] row : rows) {
			for (int i = 0; mapindexs != null && i < mapindexs.length; i++) {
				int c = mapindexs[i];
				// An index past the end of a short row is skipped.
				if (c < row.length) {
					// Text that is not a number throws NumberFormatException from BigDecimal.
					row[c] = toNumber(row[c]);
				}
			}
		}
		// A total row is added only when sum columns are set and there is at least one data row.
		if (sumindexs != null && sumindexs.length > 0 && rows.size() > 0) {
			Object[] total = new Object[columnNames.length];
			// Column 0 holds the label, so a sum index of 0 replaces it with the number. Each sum
			// index must be below columnNames.length.
			total[0] = "合计";
			for (int c : sumindexs) {
				BigDecimal sum = BigDecimal.ZERO;
				for (Object[] row : rows) {
					// Converted here independently of mapindexs. Null or blank cells are skipped.
					// For example, "3", "" and "4.5" give 7.5.
					BigDecimal v = c < row.length ? toNumber(row[c]) : null;
					sum = v == null ? sum : sum.add(v);
				}
				total[c] = sum;
			}
			rows.add(total);
		}
		return this;
	}

	/**
	 * 执行查询语句取行
	 */
	protected ArrayList<Object[]> fetchRows() throws Exception {
		ArrayList<Object[]> list = new ArrayList<Object[]>();
		SuperDMO dmo = new SuperDMO();
		try {
			dmo.execute(querysql);
			ResultSet rs = dmo.getQueryResult();
			while (rs.next()) {
				Object[] row = new Object[columnNames.length];
				// Rows take the columnNames length. Extra result columns are ignored, and missing
				// ones stay null. JDBC columns are 1-based, hence i + 1.
				for (int i = 0; i < row.length && i < rs.getMetaData().getColumnCount(); i++) {
					row[i] = rs.getString(i + 1);
				}
				list.add(row);
			}
		} finally {
			// Closes the DMO even when the query or a read fails.
			dmo.close();
		}
		return list;
	}

	private static BigDecimal toNumber(Object v) {
		// Null passes through, and existing BigDecimals are not parsed again.
		if (v == null || v instanceof BigDecimal) {
			return (BigDecimal) v;
		}
		String s = v.toString().trim();
		// Blank text counts as no value, not as zero.
		return s.length() == 0 ? null : new BigDecimal(s);
	}

	public int getRowCount() {
		return rows.size();
	}

	public int getColumnCount() {
		return columnNames.length;
	}

	@Override
	public String getColumnName(int column) {
		return columnNames[column];
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		Object[] row = rows.get(rowIndex);
		// Cells past the end of a short row read as null.
		return columnIndex < row.length ? row[columnIndex] : null;
	}
}
