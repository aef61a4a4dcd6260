package et.common.vo.base;

/**
 * 可以循环获取属性值和属性名的值对象。
 */
public abstract class CircularlyAccessibleValueObject extends
		ValueObject {

	/**
	 * Changing this breaks deserialization of existing serialized subclasses.
	 */
	private static final long serialVersionUID = 2937319438800800515L;

	/**
	 * Holds one of the VOStatus constants; 0 equals VOStatus.UNCHANGED.
	 */
	private int status = 0;

	/**
	 * 返回vo的所有属性名称的集合。
	 * 
	 * @return 此vo的所有属性名称的集合。
	 */
	public abstract String[] getAttributeNames();

	/**
	 * 根据属性名称取得属性值。
	 * <p>
	 * 
	 * @param attributeName
	 *            属性名称。
	 * @return 此属性的值。
	 */
	public abstract Object getAttributeValue(String attributeName);

	/**
	 * @return the status
	 */
	public int getStatus() {
		return status;
	}

	/**
	 * 设置vo对象的某一属性值。默认为空实现。
	 * <p>
	 * 
	 * @param name
	 *            属性名称。
	 * @param value
	 *            要设置的属性值。
	 */
	public void setAttributeValue(String name, Object value) {
	}

	/**
	 * @param status
	 *            the status to set
	 */
	public void setStatus(int status) {
		this.status = status;
	}
}
