/*
 * Root of an XStream-mapped XML message: an InterBOSS element carrying a CallSys value and one
 * nested SvcCont element.
 */
package et.common.vo.realcalls.BOS0001;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
* 功能描述：接口编码BOS0001
 */
@XStreamAlias("InterBOSS")
public class InterBoss {

	//调用系统代码
	@XStreamAlias("CallSys")
	private String callSys;
	
	/**
	 * Typed as this package's SvcContVo, so the nested SvcCont element is read into just OprNumb
	 * and CustCode.
	 */
	@XStreamAlias("SvcCont")
	private SvcContVo svcContVo;


	public String getCallSys() {
		return callSys;
	}

	public void setCallSys(String callSys) {
		this.callSys = callSys;
	}

	public SvcContVo getSvcContVo() {
		return svcContVo;
	}

	public void setSvcContVo(SvcContVo svcContVo) {
		this.svcContVo = svcContVo;
	}

}
