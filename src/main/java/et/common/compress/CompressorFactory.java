/*
 * Picks a Compressor by file type and runs its extract or compress. The compressor classes are
 * named in configuration and loaded once, on the first call to any public method, into a static
 * map from type to instance. The file-based overloads derive the type from a file name and hand it
 * to the typed overloads, which check their arguments and look the type up lower-cased.
 */
package et.common.compress;

import et.common.config.CommonConfig;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompressorFactory {

	public static String getSupportedTypesStr() {
		load();
		return supportedTypesStr;
	}

	public static String[] getSupportedTypes() {
		load();
		return (String[]) compressorMap.keySet().toArray(new String[compressorMap.size()]);
	}

	public static boolean isSupportType(String type) {
		load();
		return compressorMap.containsKey(type.toLowerCase());
	}

	/**
	 * 将一个文件解压至某个目录下
	 * @param src 必须为文件，并存在
	 * @param dest 必须为目录，不存在会被创建
	 */
	public static void extract(File src, File dest) throws IOException {
		// The type comes from the source name, so 1.rar gives .rar.
		extract(getExtention(src), src, dest);
	}

	/**
	* 将一个文件解压至某个目录下
	* @param src 必须为文件，并存在
	* @param dest 必须为目录，不存在会被创建
	*/
	public static void extract(String type, File src, File dest) throws IOException {
		if (type == null)
			throw new IllegalArgumentException("Arguments 'type' can not be null!");
		if (src == null)
			throw new IllegalArgumentException("Arguments 'src' can not be null!");
		if (dest == null)
			throw new IllegalArgumentException("Arguments 'dest' can not be null!");

		if (src.exists() && src.isFile()) {
			// no check need if dest is just a file name represent directory
			if (!dest.exists() || !dest.isDirectory()) {
				// The directory is created before the type is looked up, so it can remain even
				// when extraction is refused.
				dest.mkdirs();
			}

			load();
			Compressor compressor = (Compressor) compressorMap.get(type.toLowerCase());
			if (compressor != null) {
				compressor.extract(src, dest);
				return;
			} else {
				throw new IOException("File type '" + type + "' is not suported and can not be extract.");
			}
		} else {
			throw new IllegalArgumentException("File '" + src.getAbsolutePath() + "' does not exist!");
		}
	}

	public static void compress(File src, File dest) throws IOException {
		// The type comes from the destination name because src may be a directory.
		compress(getExtention(dest), src, dest);
	}

	/**
	 * 将一个src路径压缩至某个文件，
	 * @param src 必须为文件或目录，并存在
	 * @param dest 必须为文件
	 */
	public static void compress(String type, File src, File dest) throws IOException {
		if (type == null)
			throw new IllegalArgumentException("Arguments 'type' can not be null!");
		if (src == null)
			throw new IllegalArgumentException("Arguments 'src' can not be null!");
		if (dest == null)
			throw new IllegalArgumentException("Arguments 'dest' can not be null!");

		if (!src.exists()) {
			throw new IllegalArgumentException("File '" + src.getAbsolutePath() + "' does not exist!");
		}

		load();
		Compressor compressor = (Compressor) compressorMap.get(type.toLowerCase());
		if (compressor != null) {
			compressor.compress(src, dest);
			return;
		} else {
			throw new IOException("File type '" + type + "' is not suported and can not be compress.");
		}
	}

	private static String getExtention(File file) {
		String name = file.getName();
		// Splits at the first dot and keeps it, so a.tar.gz yields .tar.gz; a name without a dot
		// yields the empty string.
		int idx = name.indexOf('.');
		if (idx != -1) {
			return name.substring(idx);
		} else {
			return "";
		}
	}

	private static void load() {
		if (initialized) {
			return;
		} else {
			// Each value of this setting is a class name whose no-argument constructor is used
			// below.
			String[] array = CommonConfig.getValues("compressors.compressor");
			int size = array.length;
			for (int i = 0; i < size; i++) {
				compressorClasses.add(array[i]);
			}

			StringBuffer buf = new StringBuffer();
			for (int i = 0; i < compressorClasses.size(); i++) {
				try {
					// A class that cannot be loaded or created is printed and skipped, and objects
					// that are not Compressors are ignored, so loading goes on with the rest.
					Object o = Class.forName((String) compressorClasses.get(i)).newInstance();
					if (o instanceof Compressor) {
						Compressor compressor = (Compressor) o;
						String[] types = compressor.getSuportedTypes();
						for (int j = 0; j < types.length; j++) {
							// A type joins the comma-separated list only the first time it
							// appears: .zip, .rar, .zip gives .zip,.rar, while the map keeps the
							// later compressor.
							if (!compressorMap.containsKey(types[j])) {
								if (buf.length() > 0) {
									buf.append(",").append(types[j]);
								} else {
									buf.append(types[j]);
								}
							}
							// Types are stored as reported but lookups lower-case their argument,
							// so a type reported with capitals is never matched.
							compressorMap.put(types[j], compressor);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			supportedTypesStr = buf.toString();
			// Set after every class has been tried, so the configuration is read only once.
			initialized = true;
			return;
		}
	}

	private static boolean initialized = false;
	private static Map compressorMap = new HashMap();
	private static String supportedTypesStr = "";
	private static List compressorClasses = new ArrayList();

	public static void main(String[] args) {
		try {
			// Runs an extract and a compress for both rar and zip against fixed local paths; any
			// failure is printed.
			extract(new File("e:\\1.rar"), new File("e:"));
			compress(new File("e:\\1"), new File("e:\\1.rar"));
			extract(new File("e:\\1.zip"), new File("e:"));
			compress(new File("e:\\1"), new File("e:\\1.zip"));
		} catch (Exception c) {
			c.printStackTrace();
		}
	}
}
