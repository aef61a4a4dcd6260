/*
 * Builds and reads envelope messages: a Signpost carrying from, to, a random num and an encrypted
 * XML body. The sender uses the two-string constructor and toXML; the receiver passes the raw
 * request to the other constructor, and getMessage parses it and fills from, to and num. The
 * getters therefore return null on the receiver side until getMessage or getDecryptMessage has
 * run.
 */
package et.common.executor.util;

import et.common.ose.vo.Signpost;
import et.common.ose.vo.SuperExeVO;
import et.common.security.TripleDES;

import java.util.UUID;

public class OSEUtil {

	private String from;

	private String to;

	private String num;

	private Object requestXML;

	public OSEUtil(Object xml) {
		this.requestXML = xml;
	}

	public OSEUtil(String from, String to) {
		this.from = from;
		this.to = to;
	}

	/**
	 * 生成完整XML报文,包含Signpost头信息和加密报文
	 * 
	 * @param svo
	 * @throws Exception
	 */
	public String toXML(SuperExeVO svo) throws Exception {
		String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n";
		// The business object is encrypted first; only its ciphertext goes into the Signpost
		// message, while from, to and num stay readable.
		String fromXML = XMLUtil.voToSXML(svo);
		Signpost sp = new Signpost();
		sp.setFrom(this.from);
		sp.setTo(this.to);
		// A new random UUID per call, so each toXML output carries its own num.
		sp.setNum(createNum());
		sp.setMessage(fromXML);
		xml += XMLUtil.voToXML(sp);
		return xml;
	}

	/**
	 * 获取加密xml报文(未解密)
	 */
	public String getMessage() {
		Signpost sp = (Signpost) XMLUtil.xmlToVO(requestXML.toString(), Signpost.class);
		// 赋值信息.
		this.from = sp.getFrom();
		this.to = sp.getTo();
		this.num = sp.getNum();

		return sp.getMessage();
	}

	/**
	 * 获取解密xml报文
	 * 
	 * @throws Exception
	 */
	public String getDecryptMessage() throws Exception {
		return TripleDES.Decrypt(getMessage());
	}

	/**
	 * 生成唯一Num
	 */
	private String createNum() {
		return UUID.randomUUID().toString();
	}

	public String getFrom() {
		return from;
	}

	public String getTo() {
		return to;
	}

	public String getNum() {
		return num;
	}

}
