/*
 * Top-level holder for one call: CallSys, CallSysUrl and a list of SvcCont entries, each holding
 * its own ReqList items, so data nests InterBOSS, then SvcCont, then ReqList.
 */
package et.common.vo.realcalls.MCS0001;

import java.util.ArrayList;

/**
 * <h1><code>InterBOSS</code> 计费单元定价信息查询</h1>
 * 此类定义了计费单元定价信息查询
 * @see SvcCont 服务内容
 */
public class InterBOSS {
	/**调用系统标识**/
	private String CallSys;
	private String CallSysUrl;
	/**
	 * Starts empty rather than null, so addItem works on a new instance without setSvcContList
	 * being called first.
	 */
	private ArrayList<SvcCont> svcContList=new ArrayList<SvcCont>();


	public void addItem(SvcCont svcCont){
		this.svcContList.add(svcCont);
	}

	public ArrayList<SvcCont> getSvcContList() {
		return svcContList;
	}
	public void setSvcContList(ArrayList<SvcCont> svcContList) {
		this.svcContList = svcContList;
	}
	public String getCallSys() {
		return CallSys;
	}
	public void setCallSys(String callSys) {
		CallSys = callSys;
	}
	public String getCallSysUrl() {
		return CallSysUrl;
	}
	public void setCallSysUrl(String callSysUrl) {
		CallSysUrl = callSysUrl;
	}


}
