/*
 * Holds a SvcCont element for XStream with the two shared strings plus Quantity and BosTime;
 * unlike the BOS0001 class of the same name, it has no concurrency or state fields.
 */
package et.common.vo.realcalls.BOS0005;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Same SvcCont alias as this package's SvcContVo; the declared type of whatever field holds it
 * decides which class is filled.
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

//BOS响应时间
@XStreamAlias("BosTime")
private String bosTime;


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

/**
 * Boxed Integer, so this returns null when Quantity was absent or never set.
 */
public Integer getQuantity() {
	return quantity;
}

public void setQuantity(Integer quantity) {
	this.quantity = quantity;
}

public String getBosTime() {
	return bosTime;
}

public void setBosTime(String bosTime) {
	this.bosTime = bosTime;
}



}
