/*
 * Wrapper for a returned result: the CallSys identifier plus a list of SvcCont results that starts
 * empty and grows through addItem.
 */
package et.common.vo.realtimes.MCS0003;

import java.util.ArrayList;

/**
 * <h1><code>InterBOSS</code> 接收计费和定价单元信息变更结果返回</h1>
 * 此类定义了接收计费和定价单元信息变更结果返回对象，封装关于接收计费和定价单元信息变更结果返回的方法。
 */
public class InterBOSS {
	
	/**调用系统标识**/
	private String CallSys;
	private ArrayList<SvcCont> svcContList=new ArrayList<SvcCont>();
	
	/**
	 * 新增服务内容对象
	 * @param svcCont svcCont
	 */
	public void addItem(SvcCont svcCont){
		this.svcContList.add(svcCont);
	}

	/** Getter and Setter **/
	
	public ArrayList<SvcCont> getSvcContList() {
		return svcContList;
	}
	/**
	 * Swaps in the given list object; passing null makes a later addItem throw
	 * NullPointerException.
	 */
	public void setSvcContList(ArrayList<SvcCont> svcContList) {
		this.svcContList = svcContList;
	}
	public String getCallSys() {
		return CallSys;
	}
	public void setCallSys(String callSys) {
		CallSys = callSys;
	}

}
