/*
 * Result record for one operation: an Integer Result, counts sent and succeeded, a failure reason,
 * a remark and ErrXmlPath, all plain fields with no checks between them.
 */
package et.common.vo.realtimes.MCS0003;

/**
 * <h1><code>SvcCont</code> 接收计费和定价单元信息变更结果返回服务内容</h1>
 * 此类定义了接收计费和定价单元信息变更结果返回服务内容对象，封装关于接收计费和定价单元信息变更结果返回服务内容的方法。
 */
public class SvcCont {
	
	/**调用系统流水号**/
	private String OprNumb;
	/**	计费和定价信息变更处理结果*/
	private Integer Result;
	/**	发送数量*/
	private Integer SendCount;
	/**	成功数量*/
	private Integer SucCount;
	
	/**	变更资料失败原因*/
	private String UnSucReason;	
	private String Remark;
	private String ErrXmlPath;
	
	/** Getter and Setter **/
	public String getOprNumb() {
		return OprNumb;
	}
	public void setOprNumb(String oprNumb) {
		OprNumb = oprNumb;
	}
	/**
	 * Held as an Integer, so it can be null until set; this class defines no meaning for its
	 * values.
	 */
	public Integer getResult() {
		return Result;
	}
	public void setResult(Integer result) {
		Result = result;
	}
	public String getUnSucReason() {
		return UnSucReason;
	}
	public void setUnSucReason(String unSucReason) {
		UnSucReason = unSucReason;
	}
	public String getRemark() {
		return Remark;
	}
	public void setRemark(String remark) {
		Remark = remark;
	}
	public String getErrXmlPath() {
		return ErrXmlPath;
	}
	public void setErrXmlPath(String errXmlPath) {
		ErrXmlPath = errXmlPath;
	}
	public Integer getSendCount() {
		return SendCount;
	}
	public void setSendCount(Integer sendCount) {
		SendCount = sendCount;
	}
	/**
	 * Nothing here ties SucCount to SendCount, so a success count above the send count, or a null
	 * count, is accepted as given.
	 */
	public Integer getSucCount() {
		return SucCount;
	}
	public void setSucCount(Integer sucCount) {
		SucCount = sucCount;
	}
	
	
}
