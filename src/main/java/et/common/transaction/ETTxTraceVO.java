/*
 * A serializable bean describing one running transaction for monitoring: its id, start time in
 * milliseconds and as text, timeout in seconds, caller stack text, and status with a description.
 * ETTransaction.begin sets the id, start time, timeout and caller info.
 */
package et.common.transaction;

import java.io.Serializable;

/**
 * 事务跟踪信息：事务开始时间、超时时长、调用者、事务状态
 */
public class ETTxTraceVO implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 状态：正常 */
	public static final int NORMAL = 0;
	/** 状态：超时 */
	public static final int ERROR = 1;

	private String id;				//事务ID
	private long begintime;			//事务开始时间（毫秒）
	private String begintimeStr;	//事务开始时间（文本）
	private int timeout;			//超时时长（秒）
	/**
	 * Starts as an empty string rather than null, so text can be appended to it, as begin does.
	 */
	private String callerInfo = "";	//调用者信息
	/**
	 * Expected to hold NORMAL or ERROR.
	 */
	private int txStatus;			//事务状态
	private String txStatusStr;		//事务状态描述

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
	public int getTimeout() {
		return timeout;
	}
	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}
	public String getCallerInfo() {
		return callerInfo;
	}
	public void setCallerInfo(String callerInfo) {
		this.callerInfo = callerInfo;
	}
	public int getTxStatus() {
		return txStatus;
	}
	public void setTxStatus(int txStatus) {
		this.txStatus = txStatus;
	}
	public String getTxStatusStr() {
		return txStatusStr;
	}
	public void setTxStatusStr(String txStatusStr) {
		this.txStatusStr = txStatusStr;
	}
}
