/*
 * Servlet startup hook that starts clientnum background threads when the common.thrift setting
 * exists, each running a ThriftReceiverSync against the configured host and port.
 */
package et.common.thrift.listener;

import et.common.beta.ThriftReceiverSync;
import et.common.config.CommonConfig;
import et.common.config.Constants;
import et.common.logging.Log;
import et.common.logging.LogFactory;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

public class ThriftStartListener implements ServletContextListener{
	
	private static Log log = LogFactory.getLog(Constants.COMMON_CONFIGKEY, ThriftStartListener.class);
	
    public void contextDestroyed(ServletContextEvent event) {
    	
    } 
    public void contextInitialized(ServletContextEvent event){
    	// A missing common.thrift key disables the whole Thrift setup.
    	if(CommonConfig.getValue("common.thrift")==null){
    		return;
    	}
    	log.info("***************Thrift初始化v3*****************");
		
		String host = CommonConfig.getValue("common.thrift.host");
		// A missing or non-numeric port or clientnum makes Integer.valueOf throw, which aborts
		// startup.
		int port = Integer.valueOf(CommonConfig.getValue("common.thrift.port")).intValue();
		
		int poolSize = Integer.valueOf(CommonConfig.getValue("common.thrift.clientnum")).intValue();
		
		// Zero or negative counts only log a warning, and the loop below then starts no threads.
		if (poolSize <= 0){
			log.warn("创建客户端数量配置为空！不创建长轮询客户端。");
		}
		
		for(int i=0;i<poolSize;i++){
			Thread th = new Thread(new ThriftReceiverSync(host,port));
			th.start();
		}
    }

}
