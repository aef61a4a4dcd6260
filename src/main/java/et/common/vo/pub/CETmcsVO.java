/*
 * Serializable bean for one SMS send log entry: a serial number, a map of phone numbers and
 * content, a message type, a level and the platform's answer.
 */
package et.common.vo.pub;

import java.io.Serializable;
import java.util.Map;

/**
 * 短信发送日志内容：流水号、手机号与内容、短信类型、级别、短信平台应答
 */
public class CETmcsVO implements Serializable {
	private static final long serialVersionUID = 2190457793126652718L;

	private String oprnumb;
	/**
	 * The setter stores the caller's map reference, so later changes to that map show through this
	 * object.
	 */
	private Map<String, String> map;
	private String msgType;
	private Integer level;
	private String answer;

	public String getOprnumb() {
		return oprnumb;
	}
	public void setOprnumb(String oprnumb) {
		this.oprnumb = oprnumb;
	}
	public Map<String, String> getMap() {
		return map;
	}
	public void setMap(Map<String, String> map) {
		this.map = map;
	}
	public String getMsgType() {
		return msgType;
	}
	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}
	public Integer getLevel() {
		return level;
	}
	public void setLevel(Integer level) {
		this.level = level;
	}
	public String getAnswer() {
		return answer;
	}
	public void setAnswer(String answer) {
		this.answer = answer;
	}
}
