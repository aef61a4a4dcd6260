/*
 * An abstract base for serializable, cloneable value objects. Subclasses must supply an entity
 * name and validation, and they may override the primary-key accessors, which by default return
 * null and ignore writes.
 */
package et.common.vo.base;

import java.io.Serializable;

/**
 * 所有值对象的基类。
 */
public abstract class ValueObject implements Serializable, Cloneable {

	private static final long serialVersionUID = -2150402367406462385L;

	/**
	 * 返回实体名称。
	 */
	public abstract String getEntityName();

	/**
	 * 校验值对象的数据，不合法时抛出 ValidationException（如必填字段为空时抛 NullFieldException）。
	 */
	public abstract void validate() throws ValidationException;

	/**
	 * 返回主键值，默认为 null。
	 */
	public String getPrimaryKey() {
		return null;
	}

	/**
	 * 设置主键值，默认为空实现。
	 */
	public void setPrimaryKey(String key) {
	}
}
