/**
 * EssentialService：与APP消息服务器通信的接口定义（由调用方 ThriftExecutor、ThriftReceiverSync 等推得）
 * 生成：thrift --gen java -out src/main/java src/main/thrift/essential.thrift
 */
namespace java et.common.thrift.client

/** 消息：接口代码、操作码、内容（"#" 为心跳）、设备编号 */
struct Message {
	1: string type,
	2: string oprCode,
	3: string content,
	4: string clientId
}

service EssentialService {
	/** 传输消息，参数依次为：message, receiver, callbackCode, lifetime */
	void send(1: Message message, 2: list<string> receiver, 3: string callbackCode, 4: i32 lifetime),
	/** 广播消息，参数依次为：message, callbackCode, lifetime */
	void sendAll(1: Message message, 2: string callbackCode, 3: i32 lifetime),
	/** 长轮询接收消息 */
	Message receive()
}
