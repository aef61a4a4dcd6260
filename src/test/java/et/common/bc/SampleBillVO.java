/*
 * Head row of the test bill, mapped to table tst_bill with primary key bill_id. SampleBillBVO rows
 * point back to it through their own bill_id column. billstate, corp_id and ts appear on both the
 * head and the body.
 */
package et.common.bc;

import et.common.vo.base.SuperVO;

import java.util.List;

/** 测试用单据表头（表 tst_bill，由 CPageBillSuperBOTest 建） */
public class SampleBillVO extends SuperVO {
	private String bill_id;
	private String billcode;
	private Integer billstate;
	private String maker_id;
	private String make_date;
	private String corp_id;
	private String ts;

	public String getBill_id() { return bill_id; }
	public void setBill_id(String v) { bill_id = v; }
	public String getBillcode() { return billcode; }
	public void setBillcode(String v) { billcode = v; }
	public Integer getBillstate() { return billstate; }
	public void setBillstate(Integer v) { billstate = v; }
	public String getMaker_id() { return maker_id; }
	public void setMaker_id(String v) { maker_id = v; }
	public String getMake_date() { return make_date; }
	public void setMake_date(String v) { make_date = v; }
	public String getCorp_id() { return corp_id; }
	public void setCorp_id(String v) { corp_id = v; }
	public String getTs() { return ts; }
	public void setTs(String v) { ts = v; }

	/**
	 * Null marks this as a top-level record with no parent key column, unlike the body, which
	 * names bill_id.
	 */
	public String getParentPKFieldName() { return null; }
	public String getPKFieldName() { return "bill_id"; }
	public String getTableName() { return "tst_bill"; }
	/**
	 * Returns null, so no foreign relations are declared for the head.
	 */
	public List<String> getForeignRelation() { return null; }
}
