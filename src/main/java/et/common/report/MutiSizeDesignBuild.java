/*
 * Lines up a table model's columns with a Jasper design. setData must be called before
 * reBuildDesign, which names the model's columns after the design's fields in order and returns
 * the same model.
 */
package et.common.report;

import et.report.datasource.CustomTableModel;

import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.design.JasperDesign;

/**
 * 服装(多尺码)打印: 按模板字段给数据模型定列
 */
public class MutiSizeDesignBuild {

	private CustomTableModel data;

	public void setData(CustomTableModel data) {
		this.data = data;
	}

	/**
	 * 数据模型第 i 列对应模板第 i 个字段; 返回定好列的数据模型
	 */
	public CustomTableModel reBuildDesign(JasperDesign design) {
		JRField[] fields = design.getFields();
		String[] col = new String[fields.length];
		for (int i = 0; i < fields.length; i++) {
			// For example, fields size and qty give the columns ["size","qty"].
			col[i] = fields[i].getName();
		}
		data.setColumnNames(col);
		return data;
	}
}
