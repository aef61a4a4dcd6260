/*
 * Setter-only bean. Its capitalized field names become the XML element names.
 */
package et.common.vo.realcalls.MCS0001;

/**
 * 短信发送请求明细：手机号（可逗号分隔）与短信内容
 */
public class ReqList {
	private String PhoneNum;
	private String Content;

	public void setPhoneNum(String phoneNum) {
		PhoneNum = phoneNum;
	}
	public void setContent(String content) {
		Content = content;
	}
}
