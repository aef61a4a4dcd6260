/*
 * Turns a String into a UFDate for ezmorph through one shared instance, returning null for null
 * and an existing UFDate unchanged, and throwing MorphException for other types.
 */
package et.common.vo.morpher;

import et.common.vo.lang.UFDate;

import net.sf.ezmorph.MorphException;
import net.sf.ezmorph.ObjectMorpher;

/**
 * 类说明：日期转化器，完成字符串转化日期类型
 */
public final class UFDateMorpher implements ObjectMorpher {

	private static final UFDateMorpher INSTANCE = new UFDateMorpher();

	public static UFDateMorpher getInstance() {
		return INSTANCE;
	}

	private UFDateMorpher() {
	}

	public boolean equals(Object obj) {
		if (INSTANCE == obj) {
			return true;
		}
		return false;
	}

	public Object morph(Object value) {
		if (value == null) {
			return null;
		}
		if (UFDate.class.isAssignableFrom(value.getClass())) {
			return (UFDate) value;
		}
		if (!this.supports(value.getClass())) {
			throw new MorphException(value.getClass() + " is not supported");
		}
		String strValue = (String) value;
		// Strings longer than 10 characters are trimmed and cut to their first 10, so a
		// 19-character date-time keeps only its leading 10 characters; strings of 10 or fewer
		// reach UFDate untrimmed.
		if(strValue!=null && strValue.length() > 10){//目的是去除时间，只精确到天
			strValue = strValue.trim();
			strValue = strValue.substring(0, Math.min(10, strValue.length()));
		}
		return new UFDate(strValue);
	}

	public Class morphsTo() {
		return UFDate.class;
	}

	public boolean supports(Class clazz) {
		return String.class.isAssignableFrom(clazz);
	}

}
