/*
 * Factory for manually triggered interfaces: it reads an interface's task name, class name, enable
 * flag, log file and FTP code from the shared configuration and accepts only classes that extend
 * ManExecutor.
 */
package et.common.executor.factory;

import et.common.executor.ManExecutor;
import et.common.vo.itf.InterfaceDefVO;

public class ManFactoryImpl extends ExecutorFactory {
	// Protected Instance Method

	@Override
	protected InterfaceDefVO getInterfaceDefVO(String name)
			throws ExecutorConfigurationException {

		try {
			InterfaceDefVO ivo = new InterfaceDefVO();
			// Keys are MANS_EL, a dot, the name and a dot, then the field, so name "abc" reads
			// MANS_EL + ".abc.classname".
			String key = InterfaceDefVO.MANS_EL + "." + name + ".";

			ivo.setFacetype(this.facetype);
			ivo.setFacecode(name);
			ivo.setTaskname(properties.getProperty(key + "taskname"));
			ivo.setClassname(properties.getProperty(key + "classname"));
			ivo.setEnable(properties.getProperty(key + "enable"));
			ivo.setLogfile(properties.getProperty(key + "logfile"));
            ivo.setFtpcode(properties.getProperty(key + "ftpcode"));
		
			
			return ivo;
		} catch (Throwable t) {
			throw new ExecutorConfigurationException(t);
		}
	}

	@Override
	protected Class<ManExecutor> getExecutorClass(InterfaceDefVO ivo)
			throws ExecutorConfigurationException {
		Class<?> executorClass = null;
		String executorClassName = ivo.getClassname();

		try {
			executorClass = Class.forName(executorClassName);
			if (executorClass == null)
				throw new ExecutorConfigurationException("找不到类 ："
						+ executorClassName);

			// Rejects a class that loads but is not a ManExecutor subtype; that error and any
			// loading failure are wrapped again by the catch below.
			if (!ManExecutor.class.isAssignableFrom(executorClass))
				throw new ExecutorConfigurationException("类 "
						+ executorClassName + ",不是手工接口处理器");

			return (Class<ManExecutor>) executorClass;
		} catch (Throwable t) {
			throw new ExecutorConfigurationException(t);
		}
	}
}
