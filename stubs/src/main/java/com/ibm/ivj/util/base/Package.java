/*
 * 替身(stand-in): VisualAge for Java IDE 工作台 API(com.ibm.ivj.util.base)无法取得,
 * 此文件只声明 et.common.codeseed.JavaFileManager 调用的成员
 * (Workspace.loadedPackageNamed(..).getProject())。
 */
package com.ibm.ivj.util.base;

public interface Package {
	Project getProject() throws IvjException;
}
