package et.common.vo.realtimes.BOS0003;

import java.util.ArrayList;

/**
 * <h1><code>SvcCont</code> 服务内容</h1>
 * 此类定义了运营状态通知对象下的服务内容对象，封装关于运营状态通知对象下的服务内容的方法。
 * @see CorpList SP企业运营状态列表
 */
public class SvcCont {	
	/**调用系统流水号*/
	private String OprNumb;	
	/** 账期 */
	private String SettleDate;	
	/** SP企业运营状态列表 */
	private ArrayList<CorpList> corpList=new ArrayList<CorpList>();
	
	/**
	 * 新增SP企业运营状态列表对象
	 * @param corpItem corpItem
	 */
	public void addItem(CorpList corpItem){
		// Appends in call order with no duplicate check on the customer code.
		this.corpList.add(corpItem);
	}
	
	/** Getter and Setter **/
	
	public String getOprNumb() {
		return OprNumb;
	}
	/**
	 * set OprNumb
	 * @param 
	 */
	public void setOprNumb(String oprNumb) {
		OprNumb = oprNumb;
	}
	public String getSettleDate() {
		return SettleDate;
	}
	/**
	 * set SettleDate
	 * @param 
	 */
	public void setSettleDate(String settleDate) {
		SettleDate = settleDate;
	}
	public ArrayList<CorpList> getCorpList() {
		return corpList;
	}
	/**
	 * set CorpList
	 * @param corpList 
	 */
	public void setCorpList(ArrayList<CorpList> corpList) {
		this.corpList = corpList;
	}
	
	
}
