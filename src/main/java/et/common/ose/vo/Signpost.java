/*
 * An XStream-mapped header bean, serialized under the element name Signpost, with four string
 * fields and plain getters and setters.
 */
package et.common.ose.vo;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * 报文头：发送方、接收方、流水号与（加密的）报文
 */
@XStreamAlias("Signpost")
public class Signpost extends SuperExeVO
{
	private String from;
	private String to;
	private String num;
	/**
	 * The body text is stored exactly as given; this bean neither encrypts nor decrypts it.
	 */
	private String message;

	public String getFrom() {
		return from;
	}
	public void setFrom(String from) {
		this.from = from;
	}
	public String getTo() {
		return to;
	}
	public void setTo(String to) {
		this.to = to;
	}
	public String getNum() {
		return num;
	}
	public void setNum(String num) {
		this.num = num;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
}
