/*
 * Shared keys and values exchanged between the web layer and the facade. They cover the webInfos
 * names that locate the BO class and method, the JSON field names for the result flag, message and
 * total count, the paging parameter names, and the page-type and boolean string values.
 */
package et.common.facade.util;

/**
 * 
 * <p>
 * Description: Web交易调度调用通用定义
 * </p>
 */
public interface IWebCommonConst {

	// 表头json流名称(string)
	public static final String DD_GridStream_Name = "rts";
	// 表头卡片流名称(string)
	public static final String DD_BillHeadCartStream_Name = "bhcs";
	// web交换VO值名称(string)
	public static final String DD_GridStreamToWeb_Name = "gstwvos";
	// VO名称(string)
	public static final String DD_GridRow_Name = "BodyClassName";
	// VO名称(string)
	public static final String DD_BillCart_Name = "HeadClassName";
	// 子集名称(string)
	public static final String DD_WebInfo_Collection = "WebInfo_Collection";

	// 远程Bo调用接口 类名(string)
	public static final String DDF_Server_Bo_Name = "Server_Bo_Name";// 带包名的类名称
	// 远程Bo调用接口 方法名(string)
	public static final String DDF_Server_Bo_MethodName = "Server_Bo_MethodName";

	// 业务交易单据页面类型(single;gird;tree):(PageType_Value)(string)
	public static final String DD_PageType_Key = "DD_BillType";
	// 远程Bo调用返回值
	public static final String DD_Server_RetTF = "DD_Server_RetTF";
	// 远程Bo调用返回消息
	public static final String DD_Server_RetMsg = "DD_Server_RetMsg";

	// 服务器端返回页面静态变量值
	// 表格页面中每页记录数
	public static final int DD_GridPerPageCount = 100;
	//数据总记录数
	public static final String DD_Grid_TotalCount_Name = "TotalCount";
	// 从第几条记录开始(string)
	public static final String DD_Grid_PagingStart_Name = "start";
	// 每页共几条记录(string)
	public static final String DD_Grid_PagingLimit_Name = "limit";

	// /////////////////////////////交易调度需要的配置常量
	public class DD_BillType {
		/* 表格模式交易 */
		public static String PAGE_LIST = "PAGE_LIST";
		/* 单据卡片模式交易 */
		public static String PAGE_BILL = "PAGE_BILL";
	}

	// boolean
	public class DataType_Boolean {
		/**
		 * The flag is written as text in quotes, not as a JSON boolean, under DD_Server_RetTF.
		 */
		public static String TRUE = "true";
		/**
		 * The facade writes this value as the flag when a BO returns null.
		 */
		public static String FALSE = "false";
	}
}
