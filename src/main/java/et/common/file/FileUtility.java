package et.common.file;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

/**
 * 文件工具类, 基于 commons-io 的 FileUtils/FilenameUtils
 */
public class FileUtility extends FileUtils {

	/**
	 * 把文件复制到目录下, 目录不存在时创建
	 * @param srcFile 文件路径
	 * @param destDir 目录路径
	 */
	public static void copyFileToDirectory(String srcFile, String destDir) throws IOException {
		// Both paths are wrapped in File and passed to the inherited FileUtils overload, so
		// relative paths resolve against the working directory.
		copyFileToDirectory(new File(srcFile), new File(destDir));
	}

	/**
	 * 取扩展名(不含点), 例如 "a.txt" 得 "txt", 没有扩展名时得 ""
	 */
	public static String getExtension(String filename) {
		// A dot inside a directory name does not count as an extension; only the last path segment
		// is inspected.
		return FilenameUtils.getExtension(filename);
	}

	/**
	 * 去掉扩展名, 例如 "a.txt" 得 "a"
	 */
	public static String removeExtension(String filename) {
		return FilenameUtils.removeExtension(filename);
	}
}
