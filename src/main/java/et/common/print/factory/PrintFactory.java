/*
 * Parses the web parameter JSONObject into protected fields shared by the print implementations,
 * leaving getPrint to subclasses. The constructor reads the template parameters, the bill
 * identifiers and the body rows. Header values are parsed only for non-sql dsType, and column
 * indexes only for clothing. parasMap is the map each subclass finally hands to JasperFillManager.
 * Subclasses fill it in one of two ways: initHeadValues copies the parsed headValues JSON, and
 * setHeadValues runs headSql and copies the result columns.
 */
package et.common.print.factory;

import et.common.bs.industry.SuperDMO;
import et.common.report.ETReportUtil;
import et.common.util.JSONUtility;
import et.common.vo.base.BusinessException;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.Map;

import net.sf.jasperreports.engine.JasperPrint;
import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public abstract class PrintFactory {
	// 报表打印模板根路径
	protected String rptRoot;
	// 特殊打印类型
	protected String reportType;
	// 打印要传入的参数
	protected Map<String, Object> parasMap;
	// 打印页类型
	protected String type;
	// 打印模板
	protected String printFile;
	// 单据ID
	protected String billId;
	// 单据类型
	protected String billType;
	// 表体记录
	protected ArrayList<ArrayList<String>> bodyRecords;
	// 表头参赛值
	protected JSONObject headValues;
	// 报表设计器类型：json/sql
	protected String dsType;
	// 服装打印参数
	protected Integer[] mapFields;
	/**
	 * Unlike mapFields, which keeps the values as sent, sumFields holds zero-based column indexes.
	 */
	protected Integer[] sumFields;
	// 服务器运行环境列表
	protected String envParas;
	// 表体类型
	protected String bodyType ;
	protected String headSql ;
	/**
	 * 初始化
	 * @param webInfos 页面参数
	 * @throws Exception
	 */
	public PrintFactory(JSONObject webInfos) throws Exception{
		//获取报表打印的根路径
		this.rptRoot = webInfos.getString("rptRoot");
		this.reportType = webInfos.getString("reportType");

		// 获取要传入模板的参数值
		this.parasMap = JSONUtility.getMapFromJSONObject(JSONUtility.getJsonFromURLString(webInfos.getString("paraMap")));

		// 打印页类型
		this.type = webInfos.getString("type");

		// 获取单据id
		this.billId = webInfos.getString("billId");

		this.billType = webInfos.getString("billType");
		this.bodyType = webInfos.getString("bodyType");

		this.headSql = webInfos.getString("headSql");

		// 表体记录
		String body = webInfos.getString("bodyRecords");
		// An empty or missing body string leaves bodyRecords null, and subclasses pass it on as
		// is.
		if (body != null && body.length() > 0){
			this.bodyRecords = ETReportUtil.getCustomData(body);
		}

		// 参数类型
		this.dsType = webInfos.getString("dsType");

		// In sql mode headValues stays null, so initHeadValues may only be called on the non-sql
		// route.
		if(!"sql".equals(dsType)){
			this.headValues = JSONObject.fromObject(webInfos.getString("headValues"));
		}

		// 服装打印参数
		if ("clothing".equals(bodyType)){
			JSONArray maparray = webInfos.getJSONArray("mapfields");
			JSONArray sumarray = webInfos.getJSONArray("sumfields");

			mapFields = new Integer[maparray.size()];
			sumFields = new Integer[sumarray.size()];

			// 添加到打印参数里
			for (int i = 0; i < maparray.size(); i++) {
				mapFields[i] = Integer.parseInt(maparray.get(i).toString());
			}

			// 添加到打印参数里
			for (int i = 0; i < sumarray.size(); i++) {
				// Incoming sum positions are one-based; a sent value of 3 is stored as index 2.
				sumFields[i] = Integer.parseInt(sumarray.get(i).toString()) - 1;
			}
		}

		// 初始化parasMap
		initParasMap();
	}

	/**
	 * 解析参数并返回JasperPrint实例
	 * @return
	 * @throws Exception
	 */
	public abstract JasperPrint getPrint(String reportFilePath) throws Exception;

	/**
	 * 初始化parasMap数据，这里可添加其他数据值
	 */
	private void initParasMap(){

		// 获取系统环境参数
		initEnvParas();
	}

	/**
	 * JSON参数赋到parasMap对象中
	 */
	protected void initHeadValues(){
		// Header keys are put after the paraMap entries, so a header key with the same name
		// replaces the paraMap value.
		for(Object key: headValues.keySet()){
			parasMap.put((String)key,  headValues.get(key));
		}
	}


	/**
	 * 设置系统环境相关的变量
	 */
	private void initEnvParas(){

	}


	/**
	 * 直接设置报表头的参数值
	 */
	protected void setHeadValues() throws Exception{
		SuperDMO dmo = new SuperDMO();
		try {
			// The check sits inside the try so that the finally block still closes the DMO when
			// the SQL is blank.
			if(headSql  == null || headSql.trim().length() == 0){
				throw new BusinessException("传入HeadSQL为空！");
			}
	    	dmo.execute(headSql);
			ResultSet rs = dmo.getQueryResult();
			// The column count is read once and reused for every row.
			Integer count = rs.getMetaData().getColumnCount();
			// Every row writes the same keys, so if the query returns several rows, the last row's
			// values remain. A column BILL_NO becomes the key "bill_no".
			while(rs.next()){
				ResultSetMetaData rsm = rs.getMetaData();
				for(int i = 1; i <= count; i++){
					// 设置到打印参数里
					parasMap.put(rsm.getColumnName(i).toLowerCase(), rs.getString(i));
				}
			}
		} finally {
			// 数据库资源释放
			dmo.close();
		}
	}
}
