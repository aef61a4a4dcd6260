/*
 * Turns Strings and Integer, Float or Double values into UFDouble for ezmorph through one shared
 * instance, returning null for null and an existing UFDouble unchanged.
 */
package et.common.vo.morpher;

import et.common.vo.lang.UFDouble;

import net.sf.ezmorph.MorphException;
import net.sf.ezmorph.ObjectMorpher;

/**
 * 类说明：UFDouble转化器
 */
public final class UFDoubleMorpher implements ObjectMorpher {

	private static final UFDoubleMorpher INSTANCE = new UFDoubleMorpher();

	public static UFDoubleMorpher getInstance() {
		return INSTANCE;
	}

	private UFDoubleMorpher() {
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
		if (UFDouble.class.isAssignableFrom(value.getClass())) {
			return (UFDouble) value;
		}
		if (!this.supports(value.getClass())) {
			throw new MorphException(value.getClass() + " is not supported");
		}
		// Numbers pass through their toString, so Integer 5 becomes the text "5" and Double 2.5
		// the text "2.5" before UFDouble receives it.
		return new UFDouble(value.toString());
	}

	public Class morphsTo() {
		return UFDouble.class;
	}

	/**
	 * Long, BigDecimal and other Number types are not listed, so morph throws MorphException for
	 * them.
	 */
	public boolean supports(Class clazz) {
		if (String.class.isAssignableFrom(clazz)
				|| Integer.class.isAssignableFrom(clazz)
				|| Float.class.isAssignableFrom(clazz)
				|| Double.class.isAssignableFrom(clazz)) {
			return true;
		}
		return false;
	}
}
