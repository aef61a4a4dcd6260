/*
 * A flat set of String filters plus two Integer values, StartIndex and PerPage, all null until
 * set. Time and date values come in pairs of fields ending in S and E. Both parts of a pair are
 * held as strings, with no format check and no ordering check between them. Unlike the LMS0001
 * class of the same name, it has no nested lists or add methods.
 */
package et.common.vo.realcalls.LMS0002;

public class InterBOSS {
	/**
	 * Boxed Integers; unboxing either one to int while it is unset throws NullPointerException,
	 * and nothing here checks sign or range.
	 */
	private Integer StartIndex;
	private Integer PerPage;
	private String Operator;
	private String CorpName;
	/**
	 * Named System, so it hides java.lang.System within this class.
	 */
	private String System;
	private String OptType;
	private String DetailName;
	private String OptTimeS;
	private String OptTimeE;
	private String FunName;
	private String BillCode;
	private String BillDateS;
	private String BillDateE;
	public String getOperator() {
		return Operator;
	}
	public void setOperator(String operator) {
		Operator = operator;
	}
	public String getCorpName() {
		return CorpName;
	}
	public void setCorpName(String corpName) {
		CorpName = corpName;
	}
	public String getSystem() {
		return System;
	}
	public void setSystem(String system) {
		System = system;
	}
	public String getOptType() {
		return OptType;
	}
	public void setOptType(String optType) {
		OptType = optType;
	}
	public String getOptTimeS() {
		return OptTimeS;
	}
	public void setOptTimeS(String optTimeS) {
		OptTimeS = optTimeS;
	}
	public String getOptTimeE() {
		return OptTimeE;
	}
	public void setOptTimeE(String optTimeE) {
		OptTimeE = optTimeE;
	}
	public String getFunName() {
		return FunName;
	}
	public void setFunName(String funName) {
		FunName = funName;
	}
	public String getBillCode() {
		return BillCode;
	}
	public void setBillCode(String billCode) {
		BillCode = billCode;
	}
	public String getBillDateS() {
		return BillDateS;
	}
	public void setBillDateS(String billDateS) {
		BillDateS = billDateS;
	}
	public String getBillDateE() {
		return BillDateE;
	}
	public void setBillDateE(String billDateE) {
		BillDateE = billDateE;
	}
	public String getDetailName() {
		return DetailName;
	}
	public void setDetailName(String detailName) {
		DetailName = detailName;
	}
	public Integer getStartIndex() {
		return StartIndex;
	}
	public void setStartIndex(Integer startIndex) {
		StartIndex = startIndex;
	}
	public Integer getPerPage() {
		return PerPage;
	}
	public void setPerPage(Integer perPage) {
		PerPage = perPage;
	}
	
}
