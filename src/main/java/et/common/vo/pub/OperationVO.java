/*
 * Result-row bean for the operation log service. It holds only string fields. Each mapping method
 * shown returns null, so the class has no table, primary key, parent key or joins.
 */
package et.common.vo.pub;

import et.common.vo.base.SuperVO;

import java.util.List;

/**
 * 操作日志查询结果（由日志服务 LMS0002 返回），不对应数据库表
 */
public class OperationVO extends SuperVO {

	private static final long serialVersionUID = 1L;

	private String operator;	//操作员
	private String corpname;	//公司
	private String opttype;	//操作类型
	/**
	 * Kept as text rather than UFDateTime, so it is never parsed or reformatted here.
	 */
	private String opttime;	//操作时间
	private String funname;	//功能名称
	private String detailname;	//明细
	private String billcode;	//单据号
	/**
	 * Also plain text, with no date validation.
	 */
	private String billdate;	//单据日期
	private String remark;	//备注

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public String getCorpname() {
		return corpname;
	}

	public void setCorpname(String corpname) {
		this.corpname = corpname;
	}

	public String getOpttype() {
		return opttype;
	}

	public void setOpttype(String opttype) {
		this.opttype = opttype;
	}

	public String getOpttime() {
		return opttime;
	}

	public void setOpttime(String opttime) {
		this.opttime = opttime;
	}

	public String getFunname() {
		return funname;
	}

	public void setFunname(String funname) {
		this.funname = funname;
	}

	public String getDetailname() {
		return detailname;
	}

	public void setDetailname(String detailname) {
		this.detailname = detailname;
	}

	public String getBillcode() {
		return billcode;
	}

	public void setBillcode(String billcode) {
		this.billcode = billcode;
	}

	public String getBilldate() {
		return billdate;
	}

	public void setBilldate(String billdate) {
		this.billdate = billdate;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * All four mapping methods return null because the class has no database backing.
	 */
	@Override
	public String getParentPKFieldName() {
		return null;
	}

	@Override
	public String getPKFieldName() {
		return null;
	}

	@Override
	public String getTableName() {
		return null;
	}

	@Override
	public List<String> getForeignRelation() {
		return null;
	}
}
