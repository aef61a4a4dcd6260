/*
 * One service-content entry: a serial number, customer code, message type, Level and an ordered
 * list of ReqList items filled through addItem.
 */
package et.common.vo.realcalls.MCS0001;

import java.util.ArrayList;

public class SvcCont {
	/**调用系统流水号**/
	private String OprNumb;
	/**SP企业代码**/
	private String CustCode;
	/**消息类型**/
	private String MsgType;

	/**请求级别**/
	private Integer Level;

	/**请求列表**/
	private ArrayList<ReqList> reqListList=new ArrayList<ReqList>();

	/**
	 * Appends to the end, so requests keep the order they were added; duplicates and null are
	 * accepted because ArrayList allows both.
	 */
	public void addItem(ReqList reqItem){
		this.reqListList.add(reqItem);
	}

	public String getOprNumb() {
		return OprNumb;
	}
	public void setOprNumb(String oprNumb) {
		OprNumb = oprNumb;
	}
	public String getCustCode() {
		return CustCode;
	}
	public void setCustCode(String custCode) {
		CustCode = custCode;
	}
	public String getMsgType() {
		return MsgType;
	}
	public void setMsgType(String msgType) {
		MsgType = msgType;
	}
	public ArrayList<ReqList> getReqListList() {
		return reqListList;
	}
	public void setReqListList(ArrayList<ReqList> reqListList) {
		this.reqListList = reqListList;
	}

	public Integer getLevel() {
		return Level;
	}

	/**
	 * Level is an Integer, so it may be null and stays null until set; unboxing a null Level to
	 * int throws NullPointerException.
	 */
	public void setLevel(Integer level) {
		Level = level;
	}
}
