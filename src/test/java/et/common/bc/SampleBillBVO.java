/*
 * Body row of the test bill, mapped to table tst_bill_b with primary key bill_b_id. Its bill_id
 * column carries the key of the SampleBillVO head row it belongs to.
 */
package et.common.bc;

import et.common.vo.base.SuperVO;

import java.util.List;

/** 测试用单据表体（表 tst_bill_b） */
public class SampleBillBVO extends SuperVO {
	private String bill_b_id;
	private String bill_id;
	private String goods;
	private Integer billstate;
	private String corp_id;
	private String ts;

	public String getBill_b_id() { return bill_b_id; }
	public void setBill_b_id(String v) { bill_b_id = v; }
	public String getBill_id() { return bill_id; }
	public void setBill_id(String v) { bill_id = v; }
	public String getGoods() { return goods; }
	public void setGoods(String v) { goods = v; }
	public Integer getBillstate() { return billstate; }
	public void setBillstate(Integer v) { billstate = v; }
	public String getCorp_id() { return corp_id; }
	public void setCorp_id(String v) { corp_id = v; }
	public String getTs() { return ts; }
	public void setTs(String v) { ts = v; }

	/**
	 * Names bill_id as the column that holds the head row's key. The head class returns null here
	 * because it has no parent.
	 */
	public String getParentPKFieldName() { return "bill_id"; }
	public String getPKFieldName() { return "bill_b_id"; }
	public String getTableName() { return "tst_bill_b"; }
	/**
	 * Declares no foreign relations and returns null rather than an empty list.
	 */
	public List<String> getForeignRelation() { return null; }
}
