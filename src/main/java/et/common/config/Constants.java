package et.common.config;

/**
 * 公共常量。
 */
public class Constants {

	/** 公共配置键, 对应 common_config.xml 中的 common 节点 */
	public static final String COMMON_CONFIGKEY = "common";
}
