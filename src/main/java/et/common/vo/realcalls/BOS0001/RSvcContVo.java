/*
 * Holds a SvcCont element for XStream: the two strings shared with SvcContVo, plus five counts and
 * states and a time value. The numeric fields are boxed Integer, so each stays null until it is
 * set or appears in the XML.
 */
package et.common.vo.realcalls.BOS0001;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Uses the same SvcCont alias as SvcContVo, so the element name alone does not tell the two apart;
 * the declared type of the field that holds it decides which class is filled.
 */
@XStreamAlias("SvcCont")
public class RSvcContVo {
	//工单编码
	@XStreamAlias("OprNumb")
	private String oprNumb;

	//客户标识
	@XStreamAlias("CustCode")
	private String custCode;

	//返回结果集中返回的记录数

	@XStreamAlias("Quantity")
	private Integer quantity;

	/**
	 * Concurrency and NMConcurrency are separate elements; the XML name NMConcurrency maps to the
	 * Java field nmConcurrency.
	 */
	@XStreamAlias("Concurrency")
	private Integer concurrency;

	@XStreamAlias("NMConcurrency")
	private Integer nmConcurrency;
	
	/**
	 * Unboxing getCorpState() or getCostState() into an int throws NullPointerException when the
	 * element was absent.
	 */
	@XStreamAlias("CorpState")
	private Integer corpState;
	
	@XStreamAlias("CostState")
	private Integer costState;
	
	//BOS响应时间
	@XStreamAlias("BosTime")
	private String bosTime;

	public Integer getNmConcurrency() {
		return nmConcurrency;
	}

	public void setNmConcurrency(Integer nmConcurrency) {
		this.nmConcurrency = nmConcurrency;
	}

	public String getOprNumb() {
		return oprNumb;
	}

	public void setOprNumb(String oprNumb) {
		this.oprNumb = oprNumb;
	}

	public String getCustCode() {
		return custCode;
	}

	public void setCustCode(String custCode) {
		this.custCode = custCode;
	}

	public Integer getQuantity() {
		return quantity;
	}

	public void setQuantity(Integer quantity) {
		this.quantity = quantity;
	}

	public Integer getConcurrency() {
		return concurrency;
	}

	public void setConcurrency(Integer concurrency) {
		this.concurrency = concurrency;
	}

	public Integer getCorpState() {
		return corpState;
	}

	public void setCorpState(Integer corpState) {
		this.corpState = corpState;
	}

	public Integer getCostState() {
		return costState;
	}

	public void setCostState(Integer costState) {
		this.costState = costState;
	}

	public String getBosTime() {
		return bosTime;
	}

	public void setBosTime(String bosTime) {
		this.bosTime = bosTime;
	}

	
	
	
}
