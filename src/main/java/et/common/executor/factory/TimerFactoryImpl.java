/*
 * Factory for scheduled interfaces: besides the common fields it reads first run time, period and
 * last run time strings, and accepts only TimerExecutor subclasses.
 */
package et.common.executor.factory;

import et.common.executor.TimerExecutor;
import et.common.vo.itf.InterfaceDefVO;

public class TimerFactoryImpl extends ExecutorFactory {

	@Override
	protected InterfaceDefVO getInterfaceDefVO(String name) throws ExecutorConfigurationException {

        try {
            InterfaceDefVO ivo = new InterfaceDefVO();
            // Keys take the form TIMERS_EL + "." + name + "." + field, so name "lock" reads
            // TIMERS_EL + ".lock.period".
            String key = InterfaceDefVO.TIMERS_EL + "." + name + ".";

            ivo.setFacetype(this.facetype);
            ivo.setFacecode(name);
            ivo.setTaskname(properties.getProperty(key + "taskname"));
            ivo.setClassname(properties.getProperty(key + "classname"));
            // firsttime, period and lastruntime are kept as raw strings; no parsing or range check
            // happens here.
            ivo.setFirsttime(properties.getProperty(key + "firsttime"));
            ivo.setPeriod(properties.getProperty(key + "period"));
            ivo.setLastruntime(properties.getProperty(key + "lastruntime"));
            ivo.setEnable(properties.getProperty(key + "enable"));
            ivo.setLogfile(properties.getProperty(key + "logfile"));
            ivo.setFtpcode(properties.getProperty(key + "ftpcode"));

            return ivo;
        } catch (Throwable t) {
            throw new ExecutorConfigurationException(t);
        }
	}

	@Override
	protected Class<TimerExecutor> getExecutorClass(InterfaceDefVO ivo) throws ExecutorConfigurationException {
        Class<?> executorClass = null;
        String executorClassName = ivo.getClassname();

        try {
            // A null class name makes Class.forName throw, which the catch wraps.
            executorClass = Class.forName(executorClassName);
            if (executorClass == null)
                throw new ExecutorConfigurationException("找不到类 ：" + executorClassName);

            // Only TimerExecutor subtypes pass this test; a rejection reaches the caller wrapped
            // in a new ExecutorConfigurationException.
            if (!TimerExecutor.class.isAssignableFrom(executorClass))
                throw new ExecutorConfigurationException("类 " + executorClassName + ",不是定时接口处理器");

            return (Class<TimerExecutor>) executorClass;
        } catch (Throwable t) {
            throw new ExecutorConfigurationException(t);
        }
    }

}
