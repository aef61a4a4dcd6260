/*
 * Factory for Thrift receiver interfaces: it reads only the common fields (task name, class name,
 * enable flag, log file, FTP code) and accepts only ThriftReceiverExecutor subclasses.
 */
package et.common.executor.factory;

import et.common.executor.ThriftReceiverExecutor;
import et.common.vo.itf.InterfaceDefVO;

public class ThriftReceiverFactoryImpl extends ExecutorFactory {
    // Protected Instance Method

	@Override
    protected InterfaceDefVO getInterfaceDefVO(String name) throws ExecutorConfigurationException {

        try {
            InterfaceDefVO ivo = new InterfaceDefVO();
            // Keys come from THRIFTRECEIVER_EL + "." + name + ".", e.g. THRIFTRECEIVER_EL +
            // ".r.classname" for name "r".
            String key = InterfaceDefVO.THRIFTRECEIVER_EL + "." + name + ".";

            ivo.setFacetype(this.facetype);
            ivo.setFacecode(name);
            ivo.setTaskname(properties.getProperty(key + "taskname"));
            ivo.setClassname(properties.getProperty(key + "classname"));
            ivo.setEnable(properties.getProperty(key + "enable"));
            ivo.setLogfile(properties.getProperty(key + "logfile"));
            
            // A non-empty ftpcode makes getInstance load the matching FTP settings and fail if
            // their host address is empty.
            ivo.setFtpcode(properties.getProperty(key + "ftpcode"));

            return ivo;
        } catch (Throwable t) {
            throw new ExecutorConfigurationException(t);
        }
    }

	/**
	 * The unchecked cast is backed by the isAssignableFrom check before it.
	 */
	@SuppressWarnings("unchecked")
	@Override
    protected Class<ThriftReceiverExecutor> getExecutorClass(InterfaceDefVO ivo) throws ExecutorConfigurationException {
        Class<?> executorClass = null;
        String executorClassName = ivo.getClassname();

        try {
            executorClass = Class.forName(executorClassName);
            if (executorClass == null)
                throw new ExecutorConfigurationException("找不到类 ：" + executorClassName);

            // Other classes are rejected, and the catch rewraps this error so callers see it as
            // the cause.
            if (!ThriftReceiverExecutor.class.isAssignableFrom(executorClass))
                throw new ExecutorConfigurationException("类 " + executorClassName + ",不是消息接收接口处理器");

            return (Class<ThriftReceiverExecutor>) executorClass;
        } catch (Throwable t) {
            throw new ExecutorConfigurationException(t);
        }
    }
}
