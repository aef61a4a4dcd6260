/*
 * Prints POS receipts as a single page that grows with the number of rows. It always takes the
 * header from the JSON header values and the rows from bodyRecords. Before compiling, it enlarges
 * the design's page height by one detail band per extra row. It then fills the report through
 * PageBillListTableModel, with columns named after the template fields.
 */
package et.common.print.imp;

import et.common.print.datasource.PageBillListTableModel;
import et.common.print.factory.PrintFactory;

import java.io.File;

import net.sf.jasperreports.engine.JRBand;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRTableModelDataSource;
import net.sf.jasperreports.engine.design.JasperDesign;
import net.sf.jasperreports.engine.xml.JRXmlLoader;
import net.sf.json.JSONObject;

/**
 * POS机打印实现类
 *
 */
public class PosPrint extends PrintFactory {

	public PosPrint(JSONObject webInfos) throws Exception {
		super(webInfos);
	}

	@Override
	public JasperPrint getPrint(String reportFilePath) throws Exception {

		// 初始化报表头数据
		initHeadValues();

		JasperDesign design = JRXmlLoader.load(new File(reportFilePath));

		// The height of the first detail band is taken as the height of one printed row.
		JRBand jrb = design.getDetailSection().getBands()[0];
		int detail_height = jrb.getHeight();

		int detail_count = bodyRecords.size();
		// A template 300 high with a 20-high detail band and 5 records becomes 300 + 4 × 20 = 380.
		// Zero records shrink it by one band.
		design.setPageHeight(design.getPageHeight() + (detail_count - 1) * detail_height);

		//先编译设置好的JasperDesign对象生成的JasperReport对象，然后在构造报表数据源
		JasperReport jasperReport = JasperCompileManager.compileReport(design);
    	PageBillListTableModel pbltmodel = new PageBillListTableModel();
    	pbltmodel.setBodyRecords(this.bodyRecords);
    	// Field names in declaration order become the table column names that the data source
    	// matches against.
    	JRField[] fields = design.getFields();
    	String[] col = new String[fields.length];
    	for(int i = 0; i < fields.length; i++){
    		col[i] = fields[i].getName();
    	}
    	pbltmodel.setColumnNames(col);
        JRTableModelDataSource datasrouce = new JRTableModelDataSource(pbltmodel.initData());
        JasperPrint print = JasperFillManager.fillReport(jasperReport, this.parasMap, datasrouce);

		return print;
	}

}
