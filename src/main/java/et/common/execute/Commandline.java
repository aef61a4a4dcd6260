package et.common.execute;

/**
 * 外部命令的命令行(可执行文件与参数), 基于 Ant 的 Commandline
 */
public class Commandline extends org.apache.tools.ant.types.Commandline {
}
