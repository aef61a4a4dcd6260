/*
 * Request body for XStream: a SvcCont element with OprNumb and CustCode strings, both null until
 * set, sharing its element alias with RSvcContVo.
 */
package et.common.vo.realcalls.BOS0001;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("SvcCont")
public class SvcContVo {

	//工单编码
	@XStreamAlias("OprNumb")
	private String oprNumb;

	//客户标识
	@XStreamAlias("CustCode")
	private String custCode;


	public String getOprNumb() {
		return oprNumb;
	}

	public void setOprNumb(String oprNumb) {
		this.oprNumb = oprNumb;
	}

	public String getCustCode() {
		return custCode;
	}

	public void setCustCode(String custCode) {
		this.custCode = custCode;
	}	

	
}
