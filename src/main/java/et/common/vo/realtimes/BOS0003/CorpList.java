package et.common.vo.realtimes.BOS0003;

/**
 * <h1><code>CorpList</code> SP企业运营状态列表</h1>
 * 此类定义了SP企业运营状态列表对象，封装关于SP企业运营状态列表的方法。
 */
public class CorpList {	
	/**SP企业代码*/
	private String CustCode;
	/**号码最大配额*/
	private Integer Quantity;
	/**触发强暂停并发数*/
	private Integer Concurrency;
	/**企业禁用状态*/
	private Integer CorpState;
	/**费用限额状态*/
	private Integer CostState;
	
	/** Getter and Setter **/
	
	public String getCustCode() {
		// The counts and states are Integer rather than int, so an unset value is null and
		// unboxing it throws.
		return CustCode;
	}
	/**
	 * set CustCode
	 * @param 
	 */
	public void setCustCode(String CustCode) {
		this.CustCode = CustCode;
	}
	public Integer getQuantity() {
		return Quantity;
	}
	/**
	 * set Quantity 
	 * @param  
	 */
	public void setQuantity(Integer Quantity) {
		this.Quantity = Quantity;
	}
	public Integer getConcurrency() {
		return Concurrency;
	}
	/**
	 * set Concurrency
	 * @param 
	 */
	public void setConcurrency(Integer Concurrency) {
		this.Concurrency = Concurrency;
	}
	public Integer getCorpState() {
		return CorpState;
	}
	/**
	 * set CorpState
	 * @param 
	 */
	public void setCorpState(Integer CorpState) {
		this.CorpState = CorpState;
	}
	public Integer getCostState() {
		return CostState;
	}
	/**
	 * set CostState
	 * @param 
	 */
	public void setCostState(Integer CostState) {
		this.CostState = CostState;
	}
	
}
