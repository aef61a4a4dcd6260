/*
 * Maps a whole file read-only into memory, logging the error and returning null on an I/O failure
 * instead of throwing.
 */
package et.common.security;

import et.common.config.Constants;
import et.common.logging.Log;
import et.common.logging.LogFactory;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

/**
 * 把文件只读映射到内存
 */
public class MapFile {

	private static Log log = LogFactory.getLog(Constants.COMMON_CONFIGKEY, MapFile.class);

	/**
	 * @param fileName 文件名
	 * @return 整个文件的只读映射, 文件打不开时返回 null
	 */
	public static MappedByteBuffer fileMap(String fileName) {
		try {
			// Mode "r" throws an IOException when the file is missing, and the catch turns that
			// into null.
			RandomAccessFile raf = new RandomAccessFile(fileName, "r");
			try {
				// A file longer than Integer.MAX_VALUE bytes makes map throw
				// IllegalArgumentException, which this catch does not handle.
				FileChannel channel = raf.getChannel();
				// 映射在通道关闭后仍然有效
				return channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
			} finally {
				raf.close();
			}
		} catch (IOException e) {
			log.error("文件映射失败: " + fileName, e);
			return null;
		}
	}
}
