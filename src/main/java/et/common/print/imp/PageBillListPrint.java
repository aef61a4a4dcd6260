/*
 * Prints free-form bill lists. It loads and compiles the template first, then fills it along one
 * of two routes chosen by dsType. Outside sql mode, the header comes from the JSON values and the
 * rows from bodyRecords, wrapped in PageBillListTableModel. In sql mode, the header is set from
 * headSql, and Jasper runs the template's own query over a connection obtained from ETReportUtil
 * with the configured key.
 */
package et.common.print.imp;

import et.common.print.datasource.PageBillListTableModel;
import et.common.print.factory.PrintFactory;
import et.common.report.ETReportUtil;
import et.common.servlet.ConfigKeyControl;

import java.io.File;
import java.sql.Connection;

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
 * 无规则打印实现类
 *
 */
public class PageBillListPrint extends PrintFactory {

	public PageBillListPrint(JSONObject webInfos) throws Exception {
		super(webInfos);
	}

	@Override
	public JasperPrint getPrint(String reportFilePath) throws Exception {
		JasperPrint print = null;
		JasperDesign design = JRXmlLoader.load(new File(reportFilePath));
		//先编译设置好的JasperDesign对象生成的JasperReport对象，然后在构造报表数据源
		JasperReport jasperReport = JasperCompileManager.compileReport(design);

		// 走JSON路线
		if(!"sql".equals(dsType)){
			initHeadValues();
	    	PageBillListTableModel pbltmodel = new PageBillListTableModel();
	    	pbltmodel.setBodyRecords(this.bodyRecords);
	    	// Column names are the template's field names in declaration order.
	    	// JRTableModelDataSource looks fields up by column name, so these names let every
	    	// template field resolve.
	    	JRField[] fields = design.getFields();
	    	String[] col = new String[fields.length];
	    	for(int i = 0; i < fields.length; i++){
	    		col[i] = fields[i].getName();
	    	}
	    	pbltmodel.setColumnNames(col);
	        JRTableModelDataSource datasrouce = new JRTableModelDataSource(pbltmodel.initData());
	        print = JasperFillManager.fillReport(jasperReport, this.parasMap, datasrouce);
		}

		// 走sql路线
		else{
			// 设置报表头值
			setHeadValues();

			ETReportUtil er_util = new ETReportUtil();
			Connection conn = er_util.getReportConnection(ConfigKeyControl.getConfigKey());
			try {
				// Filling with a connection executes the query inside the compiled report, using
				// parasMap, which already holds the headSql values, as its parameters.
				print = JasperFillManager.fillReport(jasperReport, this.parasMap, conn);
			} finally {
				// The connection is closed in finally even if filling throws; the null check
				// covers a connection that was never obtained.
				if (conn != null) {
					conn.close();
				}
			}
		}

		return print;
	}

}
