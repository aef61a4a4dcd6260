/*
 * Keeps the current request's client environment in a thread-local, so code on the same thread can
 * read it and derive the config key from it.
 */
package et.common.servlet;

import et.common.bc.client.ClientEnvironment;

public class ConfigKeyControl {
	private static final ThreadLocal<ClientEnvironment> threadSession = new ThreadLocal<ClientEnvironment>();
	/**
	 * Returns null when no environment is set on this thread or when it has no current system
	 * account.
	 */
	public static String getConfigKey(){
		String configKey=null;
		ClientEnvironment env=getEnv();
		if(env!=null&&env.getCurrSysAccount()!=null)
			configKey=env.getCurrSysAccount().getPrimaryKey();
		return configKey;
	}
	public static ClientEnvironment getEnv(){
		ClientEnvironment env=(ClientEnvironment)threadSession.get();
		return env;
	}
	public static void setEnv(ClientEnvironment env){
		threadSession.set(env);
	}
}
