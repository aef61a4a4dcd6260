/*
 * 替身(stand-in): VisualAge for Java IDE 工作台 API(com.ibm.ivj.util.base)无法取得,
 * 此文件只提供 et.common.codeseed.JavaFileManager 调用的成员: 记下导入的目标工程和 Java 文件。
 */
package com.ibm.ivj.util.base;

public class ImportCodeSpec {
	private Project defaultProject;
	private String[] javaFiles;

	public void setDefaultProject(Project project) {
		this.defaultProject = project;
	}

	public void setJavaFiles(String[] files) {
		this.javaFiles = files;
	}
}
