package et.common.security;

/**
 * 传统 Unix crypt(3) 口令加密，由 commons-codec 的 UnixCrypt 完成。
 * 结果为 13 个字符，前两个字符是盐。
 */
public class UnixCrypt {

	/**
	 * 用随机盐加密
	 */
	public static String crypt(String original) {
		return org.apache.commons.codec.digest.UnixCrypt.crypt(original);
	}

	/**
	 * 用已加密口令的盐加密明文，结果与已加密口令相同时为真
	 * 
	 * @param encrypted 已加密的口令
	 * @param plain 明文口令
	 */
	public static boolean matches(String encrypted, String plain) {
		// Null input, or a hash shorter than the two-character salt, gives false rather than an
		// exception.
		if (encrypted == null || encrypted.length() < 2 || plain == null)
			return false;
		// Only the first two characters are used as the salt; the plain text is hashed with it and
		// compared.
		return org.apache.commons.codec.digest.UnixCrypt.crypt(plain, encrypted.substring(0, 2)).equals(encrypted);
	}
}
