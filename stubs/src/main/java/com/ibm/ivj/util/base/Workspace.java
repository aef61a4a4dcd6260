/*
 * 替身(stand-in): VisualAge for Java IDE 工作台 API(com.ibm.ivj.util.base)无法取得,
 * 此文件只声明 et.common.codeseed.JavaFileManager 调用的成员。
 * ToolEnv.connectToWorkspace() 总是返回 null, 所以没有实现类。
 */
package com.ibm.ivj.util.base;

public interface Workspace {
	Object[] getClassPathEntries() throws IvjException;

	Project[] getProjects() throws IvjException;

	void setClassPath(Object[] classPath) throws IvjException;

	Package loadedPackageNamed(String packageName) throws IvjException;

	void importData(ImportCodeSpec spec) throws IvjException;
}
