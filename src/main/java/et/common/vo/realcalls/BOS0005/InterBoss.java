/*
 * Root of an XStream-mapped InterBOSS message with a CallSys value and one nested SvcCont element.
 */
package et.common.vo.realcalls.BOS0005;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
* 功能描述：接口编码BOS0005
 */
@XStreamAlias("InterBOSS")
public class InterBoss {

	//调用系统代码
	@XStreamAlias("CallSys")
	private String callSys;
	
	/**
	 * Resolves to this package's SvcContVo, not the BOS0001 class of the same name, because the
	 * unqualified type name refers to the same package.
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
