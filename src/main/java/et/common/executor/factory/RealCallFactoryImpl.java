/*
 * Factory for real-time call interfaces: besides the common fields it reads a security flag plus
 * the call URL and call method, and accepts only RealCallExecutor subclasses.
 */
package et.common.executor.factory;

import et.common.executor.RealCallExecutor;
import et.common.vo.itf.InterfaceDefVO;

public class RealCallFactoryImpl extends ExecutorFactory {
    // Protected Instance Method

	@Override
    protected InterfaceDefVO getInterfaceDefVO(String name) throws ExecutorConfigurationException {

        try {
            InterfaceDefVO ivo = new InterfaceDefVO();
            // Keys are formed as REALCALLS_EL + "." + name + "." + field, so name "pay" reads
            // REALCALLS_EL + ".pay.callurl".
            String key = InterfaceDefVO.REALCALLS_EL + "." + name + ".";

            ivo.setFacetype(this.facetype);
            ivo.setFacecode(name);
            ivo.setTaskname(properties.getProperty(key + "taskname"));
            ivo.setClassname(properties.getProperty(key + "classname"));
            ivo.setEnable(properties.getProperty(key + "enable"));
            ivo.setLogfile(properties.getProperty(key + "logfile"));
            // When the security lookup returns null the flag defaults to "true"; the property is
            // looked up twice, once for the test and once for the value.
            ivo.setSecurity(properties.getProperty(key + "security")==null? "true" : properties.getProperty(key + "security"));

            ivo.setCallurl(properties.getProperty(key + "callurl"));
            ivo.setCallmethod(properties.getProperty(key + "callmethod"));
            
            ivo.setFtpcode(properties.getProperty(key + "ftpcode"));

            return ivo;
        } catch (Throwable t) {
            throw new ExecutorConfigurationException(t);
        }
    }

	@Override
    protected Class<RealCallExecutor> getExecutorClass(InterfaceDefVO ivo) throws ExecutorConfigurationException {
        Class<?> executorClass = null;
        String executorClassName = ivo.getClassname();

        try {
            executorClass = Class.forName(executorClassName);
            if (executorClass == null)
                throw new ExecutorConfigurationException("找不到类 ：" + executorClassName);

            // Only RealCallExecutor subtypes pass; a ClassNotFoundException and this rejection
            // both leave as an ExecutorConfigurationException from the catch.
            if (!RealCallExecutor.class.isAssignableFrom(executorClass))
                throw new ExecutorConfigurationException("类 " + executorClassName + ",不是实时调用接口处理器");

            return (Class<RealCallExecutor>) executorClass;
        } catch (Throwable t) {
            throw new ExecutorConfigurationException(t);
        }
    }
}
