/*
 * Chooses a print implementation from the "bodyType" entry of the web parameters and has it build
 * a filled JasperPrint from the stored template path. getPrint creates a new PrintFactory subclass
 * on every call, so the constructor parsing in PrintFactory runs again each time. Values replaced
 * through the setters therefore take effect on the next getPrint call.
 */
package et.common.print;

import et.common.print.factory.PrintFactory;
import et.common.print.imp.PageBillClothingPrint;
import et.common.print.imp.PageBillListPrint;
import et.common.print.imp.PosPrint;
import et.common.vo.base.BusinessException;

import net.sf.jasperreports.engine.JasperPrint;
import net.sf.json.JSONObject;

/**
 * 打印管理器
 *
 */
public class PrintManager {
	// web 环境参数
	JSONObject  webInfos = null;
	// 打印模板路径
	private String reportFilePath ;

	/**
	 * 构造方法
	 * @param webInfos  web环境参数
	 * @param reportFilePath	打印模板路径
	 */
	public PrintManager(JSONObject webInfos, String reportFilePath) {
		this.webInfos = webInfos;
		this.reportFilePath = reportFilePath;
	}

	/**
	 * 解析参数并返回JasperPrint实例
	 * @return
	 * @throws Exception
	 */
	public JasperPrint getPrint() throws Exception{
		// The factory reads webInfos in its constructor, so a failure to parse the parameters
		// surfaces here, before any template is loaded.
		PrintFactory print = getFactory();
		return print.getPrint(reportFilePath);
	}


	/**
	 * 根据参数解析定制不同的JasperPrint类
	 * @return
	 * @throws Exception
	 */
	private PrintFactory getFactory() throws Exception{
		// 表体类型
		String bodyType = webInfos.getString("bodyType");
		PrintFactory print = null;

		// 无规则打印
		if("list".equals(bodyType)){
			print = new PageBillListPrint(webInfos);
		}

		// 服装打印
		else if("clothing".equals(bodyType)){
			print = new PageBillClothingPrint(webInfos);
		}

		// pos机打印
		else if("pos".equals(bodyType)){
			print = new PosPrint(webInfos);
		}

		else{
			// Any bodyType other than the three exact, case-sensitive strings "list", "clothing"
			// and "pos" ends in this exception.
			throw new BusinessException("打印表体类型为空或不存在！");
		}

		return print;
	}

	/**
	 * 重新设置webinfos
	 * @param webInfos
	 */
	public void setWebInfos(JSONObject webInfos){
		this.webInfos = webInfos;
	}

	/**
	 * 重新设置打印模板路径
	 * @param reportFilePath
	 */
	public void setReportFilePath(String reportFilePath){
		this.reportFilePath = reportFilePath;
	}
}
