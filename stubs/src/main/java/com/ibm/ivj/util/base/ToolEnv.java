/*
 * 替身(stand-in): VisualAge for Java IDE 工作台 API(com.ibm.ivj.util.base)无法取得,
 * 此文件只提供 et.common.codeseed.JavaFileManager 调用的成员。
 * 这里没有运行中的 VisualAge 工作台, 所以代码生成器只把文件写到磁盘。
 */
package com.ibm.ivj.util.base;

public class ToolEnv {
	/**
	 * 连接运行中的工作台; 本机没有 VisualAge 工作台在运行, 所以总是返回 null。
	 */
	public static Workspace connectToWorkspace() {
		return null;
	}
}
