/*
 * Public sending entry point: it stamps the datagram's receive mode, validates the datagram, then
 * delegates to ThriftCommun.send.
 */
package et.common.thrift.send;

import et.common.config.Constants;
import et.common.logging.LogFactory;
import et.common.thrift.vo.Datagram;

public class SuperSend extends ThriftCommun{
	
	public SuperSend(){
		// Assigns the inherited logger, which getReceive needs when it reports a failure.
		log = LogFactory.getLog(Constants.COMMON_CONFIGKEY, getClass());
	}
	/**
	 * 推送消息,客户端只接收一次
	 * @param dg
	 * @return
	 * @throws Exception
	 */
	@Override
	public String send(Datagram dg) throws Exception{
		dg.setSendType(Datagram.SINGLE);
		dg.validate();
		return super.send(dg);
	}
	
	/**
	 * 推送消息，客户端循环接收
	 * @param dg
	 * @return
	 * @throws Exception
	 */
	public String sendAll(Datagram dg) throws Exception{
		// ALL also lifts validate's requirement for a non-empty recipient list.
		dg.setSendType(Datagram.ALL);
		dg.validate();
		return super.send(dg);
	}

}
