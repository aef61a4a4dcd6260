/*
 * A plain record of scalar strings, one Integer duration and two nested lists. Callers set the
 * scalar fields and append QueryList and SQLList groups through the overloaded addItem methods.
 * Both lists start empty, so appending needs no setup. There are no annotations, so any mapping
 * uses the names as written.
 */
package et.common.vo.realcalls.LMS0001;

import java.util.ArrayList;

public class InterBOSS {
	private String Operator;
	private String CorpName;
	/**
	 * A field named System hides java.lang.System inside this class, so code added here must write
	 * java.lang.System in full to reach it.
	 */
	private String System;
	private String OptType;
	private String OptDetail;
	private String OptTime;
	/**
	 * The only Integer among the scalar fields; it is null until set.
	 */
	private Integer Duration;
	private String FunName;
	private String DetailName;
	private String BillCode;
	private String BillDate;
	private String ReqLen;
	private String ResLen;
	private String IP;
	private String Remark;
	private ArrayList<QueryList> queryList=new ArrayList<QueryList>();
	private ArrayList<SQLList> sqlList=new ArrayList<SQLList>();
	
	/**
	 * The overload is picked by the argument's static type; addItem(null) without a cast does not
	 * compile because both overloads match.
	 */
	public void addItem(QueryList listVO){  
		queryList.add(listVO);
    }
	public void addItem(SQLList listVO){  
		sqlList.add(listVO);
    }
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
	public String getOptDetail() {
		return OptDetail;
	}
	public void setOptDetail(String optDetail) {
		OptDetail = optDetail;
	}
	public String getOptTime() {
		return OptTime;
	}
	public void setOptTime(String optTime) {
		OptTime = optTime;
	}
	public Integer getDuration() {
		return Duration;
	}
	public void setDuration(Integer duration) {
		Duration = duration;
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
	public String getBillDate() {
		return BillDate;
	}
	public void setBillDate(String billDate) {
		BillDate = billDate;
	}
	public String getReqLen() {
		return ReqLen;
	}
	public void setReqLen(String reqLen) {
		ReqLen = reqLen;
	}
	public String getResLen() {
		return ResLen;
	}
	public void setResLen(String resLen) {
		ResLen = resLen;
	}
	/**
	 * Bean introspection names this property IP, not iP, because the name after get starts with
	 * two capitals; the others, such as getOperator, become lowercase-first names like operator.
	 */
	public String getIP() {
		return IP;
	}
	public void setIP(String iP) {
		IP = iP;
	}
	public String getDetailName() {
		return DetailName;
	}
	public void setDetailName(String detailName) {
		DetailName = detailName;
	}
	public String getRemark() {
		return Remark;
	}
	public void setRemark(String remark) {
		Remark = remark;
	}
	/**
	 * Returns the live list, so changes made through it alter this object; after
	 * setQueryList(null), addItem throws NullPointerException.
	 */
	public ArrayList<QueryList> getQueryList() {
		return queryList;
	}
	public void setQueryList(ArrayList<QueryList> queryList) {
		this.queryList = queryList;
	}
	public String getOptType() {
		return OptType;
	}
	public void setOptType(String optType) {
		OptType = optType;
	}
	public ArrayList<SQLList> getSqlList() {
		return sqlList;
	}
	public void setSqlList(ArrayList<SQLList> sqlList) {
		this.sqlList = sqlList;
	}
	
}
