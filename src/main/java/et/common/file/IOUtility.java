package et.common.file;

import org.apache.commons.io.IOUtils;

/**
 * 流工具类, 基于 commons-io 的 IOUtils (copy 等)
 */
public class IOUtility extends IOUtils {
}
