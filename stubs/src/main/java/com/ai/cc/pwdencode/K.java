package com.ai.cc.pwdencode;

import java.io.UnsupportedEncodingException;

/**
 * 替身(stand-in): 外部密码编码类无法获得, 此类仅为 SendMail、CAS0001、KMessageBuilder 提供可逆编码。
 * 编码方式为本项目自定: UTF-8 字节逐位与 (0x5A + 序号) 异或后转十六进制大写; 与原厂编码无关。
 * j 编码, k 解码。
 */
public class K {

	public static String j(String s) throws UnsupportedEncodingException {
		byte[] b = s.getBytes("UTF-8");
		StringBuilder sb = new StringBuilder(b.length * 2);
		for (int i = 0; i < b.length; i++) {
			int v = (b[i] ^ (0x5A + i)) & 0xFF;
			sb.append(Character.toUpperCase(Character.forDigit(v >> 4, 16)));
			sb.append(Character.toUpperCase(Character.forDigit(v & 0xF, 16)));
		}
		return sb.toString();
	}

	public static String k(String s) throws UnsupportedEncodingException {
		if (s.length() % 2 != 0) {
			throw new IllegalArgumentException("编码串长度应为偶数: " + s);
		}
		byte[] b = new byte[s.length() / 2];
		for (int i = 0; i < b.length; i++) {
			int v = Integer.parseInt(s.substring(i * 2, i * 2 + 2), 16);
			b[i] = (byte) (v ^ (0x5A + i));
		}
		return new String(b, "UTF-8");
	}
}
