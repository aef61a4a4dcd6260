/*
 * Value object that carries a raw Vector record and a primary key string; validate accepts any
 * state and getEntityName returns null.
 */
package et.common.vo.ref;

import et.common.vo.base.ValidationException;
import et.common.vo.base.ValueObject;

import java.util.Vector;

/**
 * <h1><code>RefVO</code>参照信息值对象</h1>
 * 值对象用于在应用程序中传递数据
 */
public class RefVO extends ValueObject {

	private static final long serialVersionUID = -6780575689083440760L;
    /**
     * Raw Vector stored by reference: setRecord keeps the caller's object, so later changes to it
     * show through getRecord.
     */
    private Vector record;
    private String pk;

	/**
	 * RefVO 构造子注解。
	 */
	public RefVO() {
		super();
	}

	/**
	 * getEntityName 方法注解。
	 */
	public String getEntityName() {
                return null;
	}

	/**
	 * getRecord方法注解。
	 */
	public Vector getRecord()
	{
		return record;
	}

	/**
	 * setPrimaryKey 方法注解。
	 */
	public void setPrimaryKey(String key) {
		this.pk = key;
	}
	/**
	 * setRecord方法注解。
	 */
	public void setRecord(Vector newRecord)
	{
		record = newRecord;
	}

	/**
	 * validate方法注解。
	 */
	public void validate() throws ValidationException {

	}
}
