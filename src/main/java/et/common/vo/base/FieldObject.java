/*
 * A serializable holder for a single property name, which stays null until setName is called.
 */
package et.common.vo.base;

import java.io.Serializable;

/**
 * 描述值对象一个属性的对象（代码生成器生成的 VO 用 setName 设置属性名）。
 */
public class FieldObject implements Serializable {

	private static final long serialVersionUID = 6313905387014330327L;

	private String name = null;

	/**
	 * 返回属性名。
	 */
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
