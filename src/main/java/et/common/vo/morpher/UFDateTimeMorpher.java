/*
 * Turns a String into a UFDateTime for ezmorph through one shared instance; null maps to null, a
 * UFDateTime is returned unchanged, and other types raise MorphException.
 */
package et.common.vo.morpher;

import et.common.vo.lang.UFDateTime;

import net.sf.ezmorph.MorphException;
import net.sf.ezmorph.ObjectMorpher;

public final class UFDateTimeMorpher implements ObjectMorpher {

	private static final UFDateTimeMorpher INSTANCE = new UFDateTimeMorpher();

	public static UFDateTimeMorpher getInstance() {
		return INSTANCE;
	}

	private UFDateTimeMorpher() {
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
		if (UFDateTime.class.isAssignableFrom(value.getClass())) {
			return (UFDateTime) value;
		}
		if (!this.supports(value.getClass())) {
			throw new MorphException(value.getClass() + " is not supported");
		}
		String strValue = (String) value;
		// Unlike the UFDate conversion, the whole string is handed on without trimming or cutting,
		// so any time part reaches UFDateTime.
		return new UFDateTime(strValue);
	}

	public Class morphsTo() {
		return UFDateTime.class;
	}

	public boolean supports(Class clazz) {
		return String.class.isAssignableFrom(clazz);
	}

}
