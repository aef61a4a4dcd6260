package et.common.thrift.client;

/**
 * 消息返回后，备份
 * 
 */
public class RequestBackUp {

	/**
	 * 返回的消息进行备份
	 * @param m
	 */
	public void backUpRequest(Message m){
	}
}
