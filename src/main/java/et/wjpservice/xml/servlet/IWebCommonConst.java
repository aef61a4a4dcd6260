/*
 * Holds the string keys shared by requests and JSON responses, such as the webInfos keys naming
 * the business class and method, and the keys for the result flag, message and total count. Fields
 * declared in an interface are implicitly public, static and final; the nested classes group
 * page-type names and the text forms of true and false.
 */
package et.wjpservice.xml.servlet;

public interface IWebCommonConst {
	
	public static String DD_GridStream_Name ="rts";//流数据类型
	public static String DD_BillHeadCartStream_Name ="bhcs";//流数据类型
	public static String DD_GridStreamToWeb_Name ="gstwvos";//网页数据类型
	
	public static  String DD_GridRow_Name ="BodyClassName";//行
	public static  String DD_BillCart_Name="HeadClassName";//卡片
	public static  String DD_WebInfo_Collection="WebInfo_Collection";
	public static String DDF_Server_Bo_Name="Server_Bo_Name";
	public static String DDF_Server_Bo_MethodName="Server_Bo_MethodName";
	public static String DD_PageType_Key="DD_BillType";//页面类型
	
	public static String DD_Server_RetTF="DD_Server_RetTF";
	public static String DD_Server_RetMsg="DD_Server_RetMsg";
	
	public static int DD_GridPerPageCount =100;//默认每一页的记录条数
	public static String DD_Grid_TotalCount_Name="TotalCount";
	
	public static String DD_Grid_PagingStart_Name="start";
	public static String DD_Grid_PagingLimit_Name="limit";
	
	public class DD_BillType{
		public static String PAGE_LIST ="PAGE_LIST";//页面列表是在html的类型
		public static String PAGE_BILL="PAGE_BILL";
		public static String WEB_LIST ="WEB_LIST";
		public static String REGISTER ="REGISTER";
	}
	
	public class DataType_Boolean{
		public static String TRUE ="true";
		public static String FALSE="false";
	}

}
