package et.common.execute;

/**
 * 子进程输入/输出流的处理器, 即 Ant 的 ExecuteStreamHandler
 */
public interface ExecuteStreamHandler extends org.apache.tools.ant.taskdefs.ExecuteStreamHandler {
}
