/*
 * Builds executors from an XML configuration. getFactory picks and caches one subclass per
 * interface type. getInstance then asks that subclass to read an interface definition, attaches
 * FTP settings when an FTP code is set, resolves the executor class and calls its single-argument
 * InterfaceDefVO constructor. All factories share one static XMLProperties loaded from
 * InterfaceDefVO.C0NFIG_FILE and one static cache map.
 */
package et.common.executor.factory;

import et.common.executor.Executor;
import et.common.property.XMLProperties;
import et.common.vo.itf.FTPDefVO;
import et.common.vo.itf.InterfaceDefVO;

import java.util.HashMap;
import java.util.Map;

public abstract class ExecutorFactory {

	protected String facetype;

	protected ExecutorFactory() {
	}

	protected abstract InterfaceDefVO getInterfaceDefVO(String facecode)
			throws ExecutorConfigurationException;

	protected abstract Class<?> getExecutorClass(InterfaceDefVO ivo);

	/**
	 * Returns null when the interface is disabled; any failure, including the FTP host check
	 * below, is rethrown wrapped in a new ExecutorConfigurationException.
	 */
	protected Executor getInstance(String facecode)
			throws ExecutorConfigurationException {

		Executor instance = null;

		try {
			InterfaceDefVO ivo = this.getInterfaceDefVO(facecode);

			// A missing enable value counts as disabled, as does "否" after trimming; any other
			// value enables the interface.
			if (ivo.getEnable() == null || ivo.getEnable().trim().equals("否"))
				return null;

            if (ivo.getFtpcode() != null && ivo.getFtpcode().trim().length() > 0) {
                // For ftpcode "f1" the settings are read from keys such as FTPS_EL +
                // ".f1.hostaddr".
                String key = InterfaceDefVO.FTPS_EL + "." + ivo.getFtpcode() + ".";
                FTPDefVO ftpDefVO = new FTPDefVO();
                ftpDefVO.setFtpcode(ivo.getFtpcode());
                ftpDefVO.setFtpdesc(properties.getProperty(key + "ftpdesc"));
                ftpDefVO.setHostaddr(properties.getProperty(key + "hostaddr"));
                if (ftpDefVO.getHostaddr() == null || ftpDefVO.getHostaddr().trim().length() == 0)
                	throw new ExecutorConfigurationException("FTP主机为空");
                ftpDefVO.setPort(properties.getProperty(key + "port"));
                ftpDefVO.setUserid(properties.getProperty(key + "userid"));
                ftpDefVO.setPasswd(properties.getProperty(key + "passwd"));
                ftpDefVO.setServerinpath(properties.getProperty(key + "serverinpath"));
                ftpDefVO.setServeroutpath(properties.getProperty(key + "serveroutpath"));
                ftpDefVO.setClientinpath(properties.getProperty(key + "clientinpath"));
                ftpDefVO.setClientoutpath(properties.getProperty(key + "clientoutpath"));
                ivo.setFtpDefVO(ftpDefVO);
            }
            Class<?> executorClass = this.getExecutorClass(ivo);
            // The executor class must declare a public constructor taking exactly one
            // InterfaceDefVO, or the lookup fails.
            instance = (Executor) executorClass.getConstructor(InterfaceDefVO.class).newInstance(ivo);
		} catch (Throwable t) {
			throw new ExecutorConfigurationException(t);
		}

		return instance;
	}

	// Protected Static Property

	protected static XMLProperties properties = new XMLProperties(
			InterfaceDefVO.C0NFIG_FILE);
	/**
	 * Cache of factories keyed by interface type, filled by getFactory.
	 */
	protected static Map<String, ExecutorFactory> factories = new HashMap<String, ExecutorFactory>();

	private static ExecutorFactory getCachedFactory(String facetype) {
		ExecutorFactory factory = null;
		if (facetype != null) {
			factory = factories.get(facetype);
		}
		return factory;
	}

	private static void cacheFactory(String facetype, ExecutorFactory factory) {
		if (facetype != null && factory != null) {
			factories.put(facetype, factory);
		}
	}

	/**
	 * Returns the cached factory when present; otherwise creates one for a known type, stores the
	 * type in it and caches it; an unknown type yields null.
	 */
	public static ExecutorFactory getFactory(String facetype)
			throws ExecutorConfigurationException {
		ExecutorFactory factory = getCachedFactory(facetype);

		if (factory != null)
			return factory;

		if (factory == null) {
			synchronized (facetype) {
				if (facetype.equals(InterfaceDefVO.MANS)) {
					factory = new ManFactoryImpl();
				} else if (facetype.equals(InterfaceDefVO.UPLOADS)) {
					factory = new UploadFactoryImpl();
				} else if (facetype.equals(InterfaceDefVO.TIMERS)) {
					factory = new TimerFactoryImpl();
				} else if (facetype.equals(InterfaceDefVO.REALTIMES)) {
					factory = new RealTimeFactoryImpl();
				} else if (facetype.equals(InterfaceDefVO.REALCALLS)) {
					factory = new RealCallFactoryImpl();
				} else if (facetype.equals(InterfaceDefVO.THRIFTCALLS)) {
					factory = new ThriftCallFactoryImpl();
				} else if (facetype.equals(InterfaceDefVO.THRIFTRECEIVER)) {
					factory = new ThriftReceiverFactoryImpl();
				}
			}
		}

		if (factory != null) {
			// Each subclass's getInterfaceDefVO copies this facetype into the definitions it
			// builds, so it must be set before the factory is used.
			factory.facetype = facetype;
			cacheFactory(facetype, factory);
		}

		return factory;
	}

	/**
	 * Combines getFactory and getInstance; name is the interface code looked up in the
	 * configuration.
	 */
	public static Executor getExecutor(String facetype, String name)
			throws ExecutorConfigurationException {
		return getFactory(facetype).getInstance(name);
	}
}
