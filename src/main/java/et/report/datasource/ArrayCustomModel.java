/*
 * Report model whose rows come from records passed in by the page. It only overrides row fetching.
 * queryData in the parent still converts numeric columns and appends the total row.
 */
package et.report.datasource;

import java.util.ArrayList;

/**
 * 报表数据: 行取自页面传入的表体记录, 不执行查询语句
 */
public class ArrayCustomModel extends CustomTableModel {

	private static final long serialVersionUID = 1L;
	private ArrayList<ArrayList<String>> records;

	public ArrayCustomModel(ArrayList<ArrayList<String>> records) {
		this.records = records;
	}

	@Override
	protected ArrayList<Object[]> fetchRows() {
		ArrayList<Object[]> list = new ArrayList<Object[]>();
		// A null records list gives an empty list of rows.
		for (int i = 0; records != null && i < records.size(); i++) {
			// ArrayList.toArray returns a plain Object[]. queryData can therefore store BigDecimal
			// values into these rows.
			list.add(records.get(i).toArray());
		}
		return list;
	}
}
