/*
 * Message envelope exchanged over Thrift and serialised with XStream. Only msg_content, under the
 * alias a-mc inside c-Dg, and the unannotated feedback fields reach the XML. Routing data such as
 * type, recipients, callback code, lifetime and send mode stays local. validate must pass before
 * sending, and some getters fill in defaults.
 */
package et.common.thrift.vo;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

import et.common.config.CommonConfig;
import et.common.vo.base.BusinessException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@XStreamAlias("c-Dg")
public class Datagram implements Serializable {

	private static final long serialVersionUID = -2488201925821255593L;

	@XStreamOmitField
	public static final Integer SINGLE = 1;
	@XStreamOmitField
	public static final Integer ALL = 2;
	
	@XStreamAlias("a-mc")
	private Object msg_content; 	// 报文内容
	@XStreamOmitField
	private String type; 		// 接口代码
	@XStreamOmitField
	private String oprCode;		// 操作码
	@XStreamOmitField
	private String clientId; 	// 设备编号
	@XStreamOmitField
	private List<String> list;	// 发送目标用户列表
	@XStreamOmitField
	private String callbackCode;// 回调码
	@XStreamOmitField         
	private Integer lifetime;	// 超时时间
	/**
	 * 客户端接收方式
	 * 1：命令客户端接收一次
	 * 2：命令客户端循环接收
	 */
	@XStreamOmitField         
	private Integer sendType;	// 客户端接收方式
	
	/*******反馈信息*********/
	private Boolean retFlag;    //反馈标志(true:成功 false:失败)
	private String retMsg;		//反馈信息内容

	private String retTs;		//反馈时间
	
	private String retTrans;	//反馈转发集群ID
	

	
	public String getRetTrans() {
		return retTrans;
	}

	public void setRetTrans(String retTrans) {
		this.retTrans = retTrans;
	}

	/**
	 * Keeps the caller's list object itself, so later changes to that list show through.
	 */
	public void setList(List<String> list) {
		this.list = list;
	}
	
	/**
	 * Collects every problem into one message before throwing, so a datagram with no type and no
	 * content reports both at once. The recipient list is required only when sendType is not ALL.
	 */
	public void validate() throws Exception{
		String result = "";
		if(getType() == null || getType().trim().length() == 0){
			result += "接口编码(type)不能为空！";
		}
		if(getMsg_content() == null){
			result += "接口报文(content)不能为空！";
		}
		if(getSendType()!=ALL && (getList() == null || getList().size() == 0)){
			result += "发送人员/用户组名单(sendList)不能为空！";
		}
		if(result.length() > 0){
			throw new BusinessException(result);
		}
	}


	public final Object getMsg_content() {
		return msg_content;
	}

	public void setMsg_content(Object msgContent) {
		msg_content = msgContent;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
	
	public String getOprCode(){
		if(oprCode == null || oprCode.trim().length() == 0){
			// A blank code yields a fresh 32-character hex UUID with the dashes removed. The value
			// is not stored, so each call returns a different one.
			return UUID.randomUUID().toString().replaceAll("-", "");
		}
		return oprCode;
	}
	
	public void setOprCode(String oprCode){
		this.oprCode = oprCode;
	}

	public List<String> getList() {
		return list;
	}

	
	/**
	 * Copies the varargs into a new list; calling it with no arguments leaves an empty list, which
	 * validate rejects unless the send mode is ALL.
	 */
	public void setList(String... values){
		List<String> list = new ArrayList<String>();
		for(int i = 0; i < values.length; i++){
			list.add(values[i]);
		}
		this.list = list;
	}


	public String getCallbackCode() {
		return callbackCode;
	}


	public void setCallbackCode(String callbackCode) {
		this.callbackCode = callbackCode;
	}
	
	public Integer getLifetime()throws Exception {
		if(lifetime == null){
			// Without an explicit lifetime, reads common.thrift.lifetime on each call; a missing
			// or non-numeric value throws NumberFormatException.
			return Integer.valueOf(CommonConfig.getValue("common.thrift.lifetime"));
		}
		return lifetime;
	}

	public void setLifetime(Integer lifetime) {
		this.lifetime = lifetime;
	}


	public Integer getSendType() {
		return sendType;
	}


	public void setSendType(Integer sendType) {
		this.sendType = sendType;
	}

	
	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public Boolean getRetFlag() {
		return retFlag;
	}

	public void setRetFlag(Boolean retFlag) {
		this.retFlag = retFlag;
	}

	public String getRetMsg() {
		return retMsg;
	}

	public void setRetMsg(String retMsg) {
		this.retMsg = retMsg;
	}

	public String getRetTs() {
		return retTs;
	}

	public void setRetTs(String retTs) {
		this.retTs = retTs;
	}

}
