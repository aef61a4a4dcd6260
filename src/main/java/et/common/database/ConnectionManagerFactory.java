/*
 * Singleton that hands out one ConnectionProvider per account key, creating and starting a
 * DefaultConnectionProvider on first request and keeping it for the life of the process.
 */
package et.common.database;

import et.common.config.CommonConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 按帐套取得数据源。数据源按帐套缓存，配置取自common_config.xml中帐套的database.defaultProvider.*；
 * 线程没有登录帐套（如定时任务）时用common.defaultAccount指定的帐套。
 */
public class ConnectionManagerFactory {

	private static final ConnectionManagerFactory instance = new ConnectionManagerFactory();

	private final Map<String, ConnectionProvider> providers = new HashMap<String, ConnectionProvider>();

	private ConnectionManagerFactory() {
	}

	public static ConnectionManagerFactory getInstance() {
		return instance;
	}

	/**
	 * @param key 帐套，为null时取缺省帐套
	 */
	public synchronized ConnectionProvider getConnectionManager(String key) {
		if (key == null) {
			// If common.defaultAccount is also absent, the key stays null and the provider is
			// cached under the null key, which HashMap allows.
			key = CommonConfig.getValue("common.defaultAccount");
		}
		ConnectionProvider provider = providers.get(key);
		if (provider == null) {
			provider = new DefaultConnectionProvider();
			provider.setConfigKey(key);
			provider.start();
			providers.put(key, provider);
		}
		return provider;
	}
}
