package stubs.qm;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import net.sf.json.JSONObject;

/**
 * 替身(stand-in): QuickMessenger 服务器无法获得, 此类为 et.common.restful.QMEngine 提供本机 HTTP 服务。
 * GET /{resource}/ticket?type=T           -> {"ticket":"T-n","type":"T"}  (n 递增)
 * GET /{resource}/message/{id}?参数        -> 记下消息, {"id":..,"type":"message","sessionId":..,"count":该 id 已收条数}
 * GET /{resource}/contract/{id}?参数       -> 同上, type 为 contract
 * 参数缺失或 sessionId 不是本服务发出的 session 票据时返回 400 与 {"error":...}。
 * 启动: java stubs.qm.QuickMessengerServer [port] [resource], 默认 7070 qm (与 common.quickMessenger.* 一致)。
 */
public class QuickMessengerServer implements HttpHandler {

	private final String resource;
	private final AtomicLong seq = new AtomicLong();
	private final List<String> sessions = new ArrayList<String>();
	private final Map<String, List<Map<String, String>>> received = new HashMap<String, List<Map<String, String>>>();
	private HttpServer server;

	public QuickMessengerServer(String resource) {
		this.resource = resource;
	}

	public void start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/" + resource + "/", this);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath().substring(resource.length() + 2);
		Map<String, String> q = parse(ex.getRequestURI().getRawQuery());
		JSONObject reply = new JSONObject();
		int status = 200;
		synchronized (this) {
			if ("ticket".equals(path) && q.get("type") != null) {
				String ticket = q.get("type") + "-" + seq.incrementAndGet();
				if ("session".equals(q.get("type"))) {
					sessions.add(ticket);
				}
				reply.put("ticket", ticket);
				reply.put("type", q.get("type"));
			} else if (path.startsWith("message/") || path.startsWith("contract/")) {
				String type = path.substring(0, path.indexOf('/'));
				String second = "message".equals(type) ? "content" : "unread";
				String[] need = {"username", second, "userId", "sessionId"};
				for (String n : need) {
					if (q.get(n) == null) {
						status = 400;
						reply.put("error", "缺少参数 " + n);
					}
				}
				if (status == 200 && !sessions.contains(q.get("sessionId"))) {
					status = 400;
					reply.put("error", "未知会话 " + q.get("sessionId"));
				}
				if (status == 200) {
					String id = path.substring(type.length() + 1);
					List<Map<String, String>> list = received.get(path);
					if (list == null) {
						list = new ArrayList<Map<String, String>>();
						received.put(path, list);
					}
					list.add(q);
					reply.put("id", id);
					reply.put("type", type);
					reply.put("sessionId", q.get("sessionId"));
					reply.put("count", list.size());
				}
			} else {
				status = 404;
				reply.put("error", "未知请求 " + path);
			}
		}
		byte[] body = reply.toString().getBytes("UTF-8");
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		ex.sendResponseHeaders(status, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	private static Map<String, String> parse(String query) throws UnsupportedEncodingException {
		Map<String, String> m = new HashMap<String, String>();
		if (query == null) {
			return m;
		}
		for (String pair : query.split("&")) {
			int i = pair.indexOf('=');
			if (i > 0) {
				m.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
			}
		}
		return m;
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 7070;
		String resource = args.length > 1 ? args[1] : "qm";
		new QuickMessengerServer(resource).start(port);
		System.out.println("QuickMessenger 替身已启动: http://127.0.0.1:" + port + "/" + resource + "/");
	}
}
