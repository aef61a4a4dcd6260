/*
 * Plain mutable holder for three strings, RspCode, SvcCont and RspDesc, each exposed through a
 * getter and setter with no checks or defaults.
 */
package et.common.vo.pub;

public class InterBOSS {

	private String RspCode ;
	private String SvcCont ;
	private String RspDesc;
	
	public String getRspCode() {
		return RspCode;
	}
	public void setRspCode(String rspCode) {
		RspCode = rspCode;
	}
	public String getSvcCont() {
		return SvcCont;
	}
	public void setSvcCont(String svcCont) {
		SvcCont = svcCont;
	}
	public String getRspDesc() {
		return RspDesc;
	}
	public void setRspDesc(String rspDesc) {
		RspDesc = rspDesc;
	}
	
	
}
