package et.common.vo.realtimes.BOS0003;

import java.util.ArrayList;

/**
 * <h1><code>InterBOSS</code> SP运营状态通知</h1>
 * 此类定义了SP运营状态通知对象，封装关于SP运营状态通知的方法。
 * @see SvcCont 服务内容
 */
public class InterBOSS {
	
	/**调用系统标识*/
	private String CallSys;
	/** 服务内容 */
	private ArrayList<SvcCont> svcContList=new ArrayList<SvcCont>();
	/**
	 * 新增服务内容
	 * @param svcCont svcCont
	 */
	public void addItem(SvcCont svcCont){
		// Appends to the list created with the object; replacing the list with null through the
		// setter makes this throw.
		this.svcContList.add(svcCont);
	}
	
	/** Getter and Setter **/
	
	public String getCallSys() {
		return CallSys;
	}
	/**
	 * set CallSys
	 * @param callSys callSys
	 */
	public void setCallSys(String callSys) {
		CallSys = callSys;
	}
	public ArrayList<SvcCont> getSvcContList() {
		// Returns the live list, so changes made by the caller show up in this object.
		return svcContList;
	}
	/**
	 * set SvcContList
	 * @param svcContList svcContList
	 */
	public void setSvcContList(ArrayList<SvcCont> svcContList) {
		this.svcContList = svcContList;
	}
	
	
}
