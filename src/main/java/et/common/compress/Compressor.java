package et.common.compress;

import java.io.File;
import java.io.IOException;

/**
 * 
 * <p>Title: 压缩工具类接口</p>
 * <p>Description: 定义包括压缩和解压缩两个类的两个接口方法</p>
 */
public interface Compressor{
	/**
	 * Types returned by getSuportedTypes become the keys CompressorFactory looks up after
	 * lowercasing, so they should be lower case and include the leading dot, for example ".zip".
	 */
	public String getName();
	public String[] getSuportedTypes();
	/**
	 * 将一个文件解压至某个目录下
	 * @param src 文件
	 * @param dest 目录
	 */
	public void extract(File src, File dest) throws IOException;
	
	/**
	 * 将一个src路径压缩至某个文件，
	 * @param src 文件或目录
	 * @param dest 文件
	 */
	public void compress(File src, File dest) throws IOException;
}
