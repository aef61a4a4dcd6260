/*
 * XStream mapping for the InterBOSS reply envelope. XStream sets all three fields reflectively,
 * but only the service content has a getter.
 */
package et.common.vo.realcalls.BOS0005;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * BOS0005 返回报文
 */
@XStreamAlias("InterBOSS")
public class RInterBoss {
	//返回代码
	@XStreamAlias("RspCode")
	private String rspCode;
	//返回描述
	@XStreamAlias("RspDesc")
	private String rspDesc;
	//返回的服务内容
	@XStreamAlias("SvcCont")
	private RSvcContVo svcContVoRet;

	public RSvcContVo getSvcContVoRet() {
		return svcContVoRet;
	}
}
