/*
 * Encrypts and decrypts text with DESede in ECB mode with PKCS5 padding, converting between UTF-8
 * plaintext and Base64 ciphertext. Every call reads the key from configuration again, so a missing
 * key or one of the wrong length fails when first used.
 */
package et.common.security;

import et.common.config.CommonConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 3DES(DESede)加解密: 密钥取自 common_config.xml 的 security.deskey(24 字节),
 * 密文以 Base64 文本表示, 便于写入许可证文件和接口报文。
 */
public class TripleDES {

	private static final String ALGORITHM = "DESede/ECB/PKCS5Padding";

	private static SecretKeySpec getKey() throws Exception {
		String deskey = CommonConfig.getValue("security.deskey");
		byte[] key = deskey == null ? null : deskey.getBytes(StandardCharsets.UTF_8);
		// The length is counted in UTF-8 bytes, so a non-ASCII character counts as more than one
		// byte; 24 ASCII characters pass.
		if (key == null || key.length != 24) {
			throw new Exception("common_config.xml 中 security.deskey 必须是 24 字节");
		}
		return new SecretKeySpec(key, "DESede");
	}

	/**
	 * 加密明文, 返回 Base64 密文
	 */
	public static String Encrypt(String src) throws Exception {
		Cipher cipher = Cipher.getInstance(ALGORITHM);
		cipher.init(Cipher.ENCRYPT_MODE, getKey());
		// Padding rounds the input up to 8-byte blocks. For example, 5 input bytes give 8 cipher
		// bytes, which are 12 Base64 characters.
		return Base64.getEncoder().encodeToString(cipher.doFinal(src.getBytes(StandardCharsets.UTF_8)));
	}

	/**
	 * 解密 Base64 密文, 返回明文
	 */
	public static String Decrypt(String src) throws Exception {
		Cipher cipher = Cipher.getInstance(ALGORITHM);
		cipher.init(Cipher.DECRYPT_MODE, getKey());
		// Surrounding whitespace is trimmed before decoding. A wrong key or damaged text makes
		// doFinal throw.
		return new String(cipher.doFinal(Base64.getDecoder().decode(src.trim())), StandardCharsets.UTF_8);
	}
}
