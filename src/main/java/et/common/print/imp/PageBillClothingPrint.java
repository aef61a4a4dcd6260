/*
 * Builds a multi-size clothing report. It loads the JRXML design and hands it to
 * MutiSizeDesignBuild together with a table model, which returns the model to use. It then
 * compiles the rewritten design and fills it from that model's queried data. Column conversion and
 * sum indexes from the constructor are passed to the model before querying.
 */
package et.common.print.imp;

import et.common.print.factory.PrintFactory;
import et.common.report.MutiSizeDesignBuild;
import et.report.datasource.ArrayCustomModel;
import et.report.datasource.CustomTableModel;

import java.io.File;

import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRTableModelDataSource;
import net.sf.jasperreports.engine.design.JasperDesign;
import net.sf.jasperreports.engine.xml.JRXmlLoader;
import net.sf.json.JSONObject;

/**
 * 服装版型打印实现类
 *
 */
public class PageBillClothingPrint extends PrintFactory {


	private CustomTableModel ctmodel;

	public PageBillClothingPrint(JSONObject webInfos) throws Exception {
		super(webInfos);
	}

	@Override
	public JasperPrint getPrint(String reportFilePath) throws Exception {
		JasperPrint print = null;
		JasperDesign design = JRXmlLoader.load(new File(reportFilePath));
		//先获取reportdesign对象，据此构建一个设计器
		MutiSizeDesignBuild designbuild = new MutiSizeDesignBuild();
		// In sql mode the header comes from headSql and the builder gets an empty
		// CustomTableModel. Otherwise the header comes from the JSON values and the rows from
		// bodyRecords.
		if("sql".equals(dsType)){
			setHeadValues();
			designbuild.setData(new CustomTableModel());
		}else{
			initHeadValues();
			designbuild.setData(new ArrayCustomModel(bodyRecords));
		}
		// The rebuild must run before compileReport, because compilation reads the design as
		// modified here.
		ctmodel = designbuild.reBuildDesign(design);

		//先编译设置好的JasperDesign对象生成的JasperReport对象，然后在构造报表数据源
		// 编译多行表头jasper
		JasperReport jasperReport = JasperCompileManager.compileReport(design);
		// The template must define a query, since its text is read from the compiled report and
		// given to the model.
		ctmodel.setQuerysql(jasperReport.getQuery().getText());
		// 设置数值转换的下标
		ctmodel.setMapindexs(mapFields);
		ctmodel.setSumindexs(sumFields);

        // The data is queried only after the query text and both index arrays are set on the
        // model.
        JRTableModelDataSource datasrouce = new JRTableModelDataSource(ctmodel.queryData());
        print = JasperFillManager.fillReport(jasperReport, this.parasMap, datasrouce);

		return print;
	}

}
