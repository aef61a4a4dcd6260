/*
 * Produces len random decimal digits from one shared SecureRandom; len 0 gives an empty string.
 */
package et.common.bc.bill;

import java.security.SecureRandom;

/**
 * 随机数字串，用于单据号的尾部
 */
public class RString {
	private static final SecureRandom random = new SecureRandom();

	public static String next(int len) {
		StringBuilder sb = new StringBuilder(len);
		for (int i = 0; i < len; i++) {
			sb.append((char) ('0' + random.nextInt(10)));
		}
		return sb.toString();
	}
}
