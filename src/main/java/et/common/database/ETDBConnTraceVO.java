/*
 * Serializable value object for one traced database connection: id, creation time as millis and as
 * text, caller info, and a status code with its description. It only holds data; the status codes
 * are not defined here.
 */
package et.common.database;

import java.io.Serializable;

/**
 * 数据库连接跟踪信息：连接创建时间、调用者、连接状态
 */
public class ETDBConnTraceVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;				//连接ID（连接的hashCode）
	/**
	 * Set separately from begintimeStr; nothing here keeps the two in step.
	 */
	private long begintime;			//连接创建时间（毫秒）
	private String begintimeStr;	//连接创建时间（文本）
	/**
	 * Defaults to an empty string, unlike the other text fields, which start null.
	 */
	private String callerInfo = "";	//调用者信息
	private int connStatus;			//连接状态
	private String connStatusStr;	//连接状态描述

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public long getBegintime() {
		return begintime;
	}
	public void setBegintime(long begintime) {
		this.begintime = begintime;
	}
	public String getBegintimeStr() {
		return begintimeStr;
	}
	public void setBegintimeStr(String begintimeStr) {
		this.begintimeStr = begintimeStr;
	}
	public String getCallerInfo() {
		return callerInfo;
	}
	public void setCallerInfo(String callerInfo) {
		this.callerInfo = callerInfo;
	}
	public int getConnStatus() {
		return connStatus;
	}
	public void setConnStatus(int connStatus) {
		this.connStatus = connStatus;
	}
	public String getConnStatusStr() {
		return connStatusStr;
	}
	public void setConnStatusStr(String connStatusStr) {
		this.connStatusStr = connStatusStr;
	}
}
