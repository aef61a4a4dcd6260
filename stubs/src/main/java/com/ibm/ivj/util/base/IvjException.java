/*
 * 替身(stand-in): VisualAge for Java IDE 工作台 API(com.ibm.ivj.util.base)无法取得,
 * 此文件只提供 et.common.codeseed.JavaFileManager 用到的异常类型。
 */
package com.ibm.ivj.util.base;

public class IvjException extends Exception {
	private static final long serialVersionUID = 1L;
}
