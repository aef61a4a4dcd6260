/*
 * Turns String values into StringBuffer for ezmorph through one shared instance; null maps to
 * null, a StringBuffer is returned unchanged, and any other type raises MorphException.
 */
package et.common.vo.morpher;

import net.sf.ezmorph.MorphException;
import net.sf.ezmorph.ObjectMorpher;

/**
 * 类说明：string到stringbufferMorpher
 */
public final class StringBufferMorpher implements ObjectMorpher {

	private static final StringBufferMorpher INSTANCE = new StringBufferMorpher();

	public static StringBufferMorpher getInstance() {
		return INSTANCE;
	}

	private StringBufferMorpher() {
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
		if (StringBuffer.class.isAssignableFrom(value.getClass())) {
			return (StringBuffer) value;
		}
		if (!supports(value.getClass())) {
			throw new MorphException(value.getClass() + " is not supported");
		}
		String strValue = (String) value;
		return new StringBuffer(strValue);
	}

	public Class morphsTo() {
		return StringBuffer.class;
	}

	/**
	 * Only String and its subtypes pass, which is what makes the cast to String in morph hold.
	 */
	public boolean supports(Class clazz) {
		return String.class.isAssignableFrom(clazz);
	}

}
