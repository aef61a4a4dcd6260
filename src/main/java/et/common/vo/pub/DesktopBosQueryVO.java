package et.common.vo.pub;

/**
 * Plain holder of four counts with no table mapping, validation or defaults; every field stays
 * null until set.
 */
public class DesktopBosQueryVO {
	/**
	 * 许可数量
	 */
	private Integer licenceQuantity;
	/**
	 * 账户并发数量
	 */
	private Integer concurrency;
	/**
	 * No description is given for this count; it is carried alongside concurrency unchanged.
	 */
	private Integer nmConcurrency;
	/**
	 * 短信数量
	 */
	private Integer smsQuantity;
	public Integer getNmConcurrency() {
		return nmConcurrency;
	}
	public void setNmConcurrency(Integer nmConcurrency) {
		this.nmConcurrency = nmConcurrency;
	}
	public Integer getLicenceQuantity() {
		return licenceQuantity;
	}
	public void setLicenceQuantity(Integer licenceQuantity) {
		this.licenceQuantity = licenceQuantity;
	}
	public Integer getConcurrency() {
		return concurrency;
	}
	public void setConcurrency(Integer concurrency) {
		this.concurrency = concurrency;
	}
	public Integer getSmsQuantity() {
		return smsQuantity;
	}
	public void setSmsQuantity(Integer smsQuantity) {
		this.smsQuantity = smsQuantity;
	}
	
	
}
