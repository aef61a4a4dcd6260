/*
 * Factory for real-time interfaces that reads the common fields and a security flag defaulting to
 * "true", and accepts only RealTimeExecutor subclasses.
 */
package et.common.executor.factory;

import et.common.executor.RealTimeExecutor;
import et.common.vo.itf.InterfaceDefVO;

public class RealTimeFactoryImpl extends ExecutorFactory {
	// Protected Instance Method

	@Override
	protected InterfaceDefVO getInterfaceDefVO(String name)
			throws ExecutorConfigurationException {

		try {
			InterfaceDefVO ivo = new InterfaceDefVO();
			// Key prefix is REALTIMES_EL, a dot, the interface name and a dot, e.g. REALTIMES_EL +
			// ".x.enable".
			String key = InterfaceDefVO.REALTIMES_EL + "." + name + ".";

			ivo.setFacetype(this.facetype);
			ivo.setFacecode(name);
			ivo.setTaskname(properties.getProperty(key + "taskname"));
			ivo.setClassname(properties.getProperty(key + "classname"));
			ivo.setEnable(properties.getProperty(key + "enable"));
			ivo.setLogfile(properties.getProperty(key + "logfile"));
			// Any non-null value, including an empty one, is kept as given; only a null lookup
			// falls back to "true".
			ivo.setSecurity(properties.getProperty(key + "security") == null ? "true"
					: properties.getProperty(key + "security"));
			ivo.setFtpcode(properties.getProperty(key + "ftpcode"));

			return ivo;
		} catch (Throwable t) {
			throw new ExecutorConfigurationException(t);
		}
	}

	@Override
	protected Class<RealTimeExecutor> getExecutorClass(InterfaceDefVO ivo)
			throws ExecutorConfigurationException {
		Class<?> executorClass = null;
		String executorClassName = ivo.getClassname();

		try {
			executorClass = Class.forName(executorClassName);
			if (executorClass == null)
				throw new ExecutorConfigurationException("找不到类 ："
						+ executorClassName);

			// isAssignableFrom also accepts RealTimeExecutor itself and any deeper subclass; other
			// classes are rejected with a wrapped error.
			if (!RealTimeExecutor.class.isAssignableFrom(executorClass))
				throw new ExecutorConfigurationException("类 "
						+ executorClassName + ",不是实时接口处理器");

			return (Class<RealTimeExecutor>) executorClass;
		} catch (Throwable t) {
			throw new ExecutorConfigurationException(t);
		}
	}
}
