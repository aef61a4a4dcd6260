/*
 * Plain record of one entry with nine text fields, read and written only through matching getters
 * and setters, with no checks or conversion.
 */
package et.common.vo.realcalls.LMS0002BAK;

public class RSItem {

	/**
	 * Every field starts null, so a getter returns null until its setter has been called.
	 */
	private String Operator;


	private String CorpName;


	private String OptType;


	/**
	 * Kept as text, so no time format is checked or parsed here; whatever string the caller
	 * supplies comes back unchanged.
	 */
	private String OptTime;


	private String FunName;


	private String DetailName;


	private String BillCode;


	/**
	 * Like OptTime, a date held as a plain string; no date format is enforced by this class.
	 */
	private String BillDate;


	private String Remark;

	/*
	 * Getter and Setter
	 */



	public String getOperator() {
		return Operator;
	}
	/**
	 * 设置 操作人
	 *
	 */
	public void setOperator(String Operator) {
		this.Operator = Operator;
	}



	public String getCorpName() {
		return CorpName;
	}
	/**
	 * 设置 企业名称
	 *
	 */
	public void setCorpName(String CorpName) {
		this.CorpName = CorpName;
	}



	public String getOptType() {
		return OptType;
	}
	/**
	 * 设置 操作类型
	 *
	 */
	public void setOptType(String OptType) {
		this.OptType = OptType;
	}



	public String getOptTime() {
		return OptTime;
	}
	/**
	 * 设置 操作时间
	 *
	 */
	public void setOptTime(String OptTime) {
		this.OptTime = OptTime;
	}



	public String getFunName() {
		return FunName;
	}
	/**
	 * 设置 功能名称
	 *
	 */
	public void setFunName(String FunName) {
		this.FunName = FunName;
	}



	public String getDetailName() {
		return DetailName;
	}
	/**
	 * 设置 详情描述
	 *
	 */
	public void setDetailName(String DetailName) {
		this.DetailName = DetailName;
	}



	public String getBillCode() {
		return BillCode;
	}
	/**
	 * 设置 单据编号
	 *
	 */
	public void setBillCode(String BillCode) {
		this.BillCode = BillCode;
	}



	public String getBillDate() {
		return BillDate;
	}
	/**
	 * 设置 单据日期
	 *
	 */
	public void setBillDate(String BillDate) {
		this.BillDate = BillDate;
	}



	public String getRemark() {
		return Remark;
	}
	/**
	 * 设置 备注
	 *
	 */
	public void setRemark(String Remark) {
		this.Remark = Remark;
	}

}
