/*
 * Factory for Thrift call interfaces: it reads the common fields plus call URL and call method but
 * no security flag, and accepts only ThriftCallExecutor subclasses.
 */
package et.common.executor.factory;

import et.common.executor.ThriftCallExecutor;
import et.common.vo.itf.InterfaceDefVO;

public class ThriftCallFactoryImpl extends ExecutorFactory {
    // Protected Instance Method

	@Override
    protected InterfaceDefVO getInterfaceDefVO(String name) throws ExecutorConfigurationException {

        try {
            InterfaceDefVO ivo = new InterfaceDefVO();
            // Reads under THRIFTCALLS_EL + "." + name + ".", so name "q" gives THRIFTCALLS_EL +
            // ".q.callmethod".
            String key = InterfaceDefVO.THRIFTCALLS_EL + "." + name + ".";

            ivo.setFacetype(this.facetype);
            ivo.setFacecode(name);
            ivo.setTaskname(properties.getProperty(key + "taskname"));
            ivo.setClassname(properties.getProperty(key + "classname"));
            ivo.setEnable(properties.getProperty(key + "enable"));
            ivo.setLogfile(properties.getProperty(key + "logfile"));

            // callurl and callmethod are stored as read, with no check here.
            ivo.setCallurl(properties.getProperty(key + "callurl"));
            ivo.setCallmethod(properties.getProperty(key + "callmethod"));
            
            ivo.setFtpcode(properties.getProperty(key + "ftpcode"));

            return ivo;
        } catch (Throwable t) {
            throw new ExecutorConfigurationException(t);
        }
    }

	/**
	 * The unchecked cast is backed by the isAssignableFrom test just before it.
	 */
	@SuppressWarnings("unchecked")
	@Override
    protected Class<ThriftCallExecutor> getExecutorClass(InterfaceDefVO ivo) throws ExecutorConfigurationException {
        Class<?> executorClass = null;
        String executorClassName = ivo.getClassname();

        try {
            executorClass = Class.forName(executorClassName);
            if (executorClass == null)
                throw new ExecutorConfigurationException("找不到类 ：" + executorClassName);

            // A class outside the ThriftCallExecutor hierarchy is rejected; the catch wraps that
            // error, and any Class.forName failure, in a new ExecutorConfigurationException.
            if (!ThriftCallExecutor.class.isAssignableFrom(executorClass))
                throw new ExecutorConfigurationException("类 " + executorClassName + ",不是消息发送接口处理器");

            return (Class<ThriftCallExecutor>) executorClass;
        } catch (Throwable t) {
            throw new ExecutorConfigurationException(t);
        }
    }
}
