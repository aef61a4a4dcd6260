package stubs.soap;

import com.ai.cc.pwdencode.K;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * 替身(stand-in): 合作方的 SOAP 服务（BOS、LMS、MCS、CAS）无法获得，此类在 127.0.0.1 上回答
 * Axis 1.4 的 RPC 调用（RealCallExecutor: 参数 0 为报文，参数 1 为接口编码），应答由请求算出:
 * <ul>
 * <li>BOS0001 授权额度查询: 回送 OprNumb/CustCode，额度与并发取本服务的客户帐户（-Dpartner.licences，默认 50/10/5），BosTime 为当前时间</li>
 * <li>BOS0005 短信额度查询: 短信额度（-Dpartner.sms，默认 1000）减去该客户经 MCS0001 已发的条数</li>
 * <li>MCS0001 短信发送: 校验客户编码与手机号，按号码计数扣额度；请求带 CallSysUrl 时稍后向该地址回送 MCS0003 发送状态</li>
 * <li>LMS0001 日志接收: 存入内存；LMS0002 日志查询: 按条件过滤已收日志并分页，返回 TotalRows 与 RSItem</li>
 * <li>CAS0001 认证: 报文经 K.k 解码，用户名口令与本服务用户表（-Dpartner.casUsers=用户:口令,..，默认 aaa:a1）比对</li>
 * </ul>
 * 出错时返回 RspCode 非 0000 的 InterBOSS 报文，SvcCont 为出错原因。
 * 启动: java stubs.soap.PartnerServer [port]，默认 8091；各接口地址 http://127.0.0.1:port/partner/接口编码。
 */
public class PartnerServer implements HttpHandler {

	private HttpServer server;
	/** 客户编码 -> 已发短信条数 */
	private final Map<String, Integer> smsSent = new HashMap<String, Integer>();
	/** LMS0001 收到的日志，每条为 元素名 -> 值 */
	private final List<Map<String, String>> logs = new ArrayList<Map<String, String>>();

	public void start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/partner/", this);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public void handle(HttpExchange ex) throws IOException {
		String reply;
		int status = 200;
		String op = "service";
		try {
			Element body = child(parse(read(ex.getRequestBody())).getDocumentElement(), "Body");
			Element call = firstElement(body);
			op = call.getLocalName();
			List<String> args = new ArrayList<String>();
			for (Node n = call.getFirstChild(); n != null; n = n.getNextSibling()) {
				if (n.getNodeType() == Node.ELEMENT_NODE)
					args.add(n.getTextContent());
			}
			String path = ex.getRequestURI().getPath();
			String code = args.size() > 1 ? args.get(1) : path.substring(path.lastIndexOf('/') + 1);
			String ret = answer(code, args.isEmpty() ? "" : args.get(0));
			reply = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\""
					+ " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">"
					+ "<soapenv:Body><" + op + "Response soapenv:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\">"
					+ "<" + op + "Return xsi:type=\"xsd:string\">" + esc(ret) + "</" + op + "Return></" + op
					+ "Response></soapenv:Body></soapenv:Envelope>";
		} catch (Exception e) {
			status = 500;
			reply = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>"
					+ "<soapenv:Fault><faultcode>soapenv:Server</faultcode><faultstring>" + esc(String.valueOf(e))
					+ "</faultstring></soapenv:Fault></soapenv:Body></soapenv:Envelope>";
		}
		byte[] out = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + reply).getBytes("UTF-8");
		ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		ex.sendResponseHeaders(status, out.length);
		OutputStream os = ex.getResponseBody();
		os.write(out);
		os.close();
	}

	/** 按接口编码计算应答报文 */
	synchronized String answer(String code, String msg) throws Exception {
		if ("CAS0001".equals(code))
			msg = K.k(msg.trim());
		Element req = parse(msg).getDocumentElement();
		if ("BOS0001".equals(code) || "BOS0005".equals(code)) {
			Element svc = child(req, "SvcCont");
			String cust = text(svc, "CustCode");
			if (cust == null || cust.length() == 0)
				return error("2001", "客户标识为空");
			String[] lic = System.getProperty("partner.licences", "50/10/5").split("/");
			StringBuffer sb = new StringBuffer("<SvcCont><OprNumb>" + esc(text(svc, "OprNumb")) + "</OprNumb><CustCode>"
					+ esc(cust) + "</CustCode>");
			if ("BOS0001".equals(code)) {
				sb.append("<Quantity>" + lic[0] + "</Quantity><Concurrency>" + lic[1] + "</Concurrency><NMConcurrency>" + lic[2]
						+ "</NMConcurrency><CorpState>0</CorpState><CostState>0</CostState>");
			} else {
				sb.append("<Quantity>" + smsLeft(cust) + "</Quantity>");
			}
			sb.append("<BosTime>" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + "</BosTime></SvcCont>");
			return "<InterBOSS><RspCode>0000</RspCode><RspDesc>查询成功</RspDesc>" + sb + "</InterBOSS>";
		}
		if ("MCS0001".equals(code)) {
			StringBuffer sb = new StringBuffer();
			final List<String[]> done = new ArrayList<String[]>();
			for (Element svc : children(req, "SvcCont")) {
				String cust = text(svc, "CustCode");
				if (cust == null || cust.length() == 0)
					return error("3001", "客户编码为空");
				int count = 0;
				for (Element r : children(svc, "ReqList")) {
					for (String phone : text(r, "PhoneNum").split(",")) {
						if (!phone.trim().matches("1\\d{10}"))
							return error("3002", "手机号码错误:" + phone);
						count++;
					}
				}
				if (count > smsLeft(cust))
					return error("3003", "短信余额不足:" + smsLeft(cust));
				smsSent.put(cust, (smsSent.containsKey(cust) ? smsSent.get(cust) : 0) + count);
				sb.append(text(svc, "OprNumb") + ":" + count + "条;");
				done.add(new String[] { text(svc, "OprNumb"), String.valueOf(count) });
			}
			final String back = text(req, "CallSysUrl");
			if (back != null && back.length() > 0)
				new Thread() {
					public void run() {
						report(back, done);
					}
				}.start();
			return "<InterBOSS><RspCode>0000</RspCode><RspDesc>短信已受理</RspDesc><SvcCont>" + esc(sb.toString())
					+ "</SvcCont></InterBOSS>";
		}
		if ("LMS0001".equals(code)) {
			Map<String, String> log = new LinkedHashMap<String, String>();
			for (Node n = req.getFirstChild(); n != null; n = n.getNextSibling()) {
				if (n.getNodeType() == Node.ELEMENT_NODE && n.getFirstChild() != null
						&& n.getFirstChild().getNodeType() == Node.TEXT_NODE)
					log.put(n.getNodeName(), n.getTextContent());
			}
			logs.add(log);
			return "<InterBOSS><RspCode>0000</RspCode><RspDesc>日志已接收</RspDesc><SvcCont>" + logs.size()
					+ "</SvcCont></InterBOSS>";
		}
		if ("LMS0002".equals(code)) {
			List<Map<String, String>> hit = new ArrayList<Map<String, String>>();
			for (Map<String, String> log : logs) {
				if (like(log, req, "Operator") && like(log, req, "CorpName") && like(log, req, "System")
						&& like(log, req, "OptType") && like(log, req, "DetailName") && like(log, req, "FunName")
						&& like(log, req, "BillCode") && range(log.get("OptTime"), req, "OptTimeS", "OptTimeE")
						&& range(log.get("BillDate"), req, "BillDateS", "BillDateE"))
					hit.add(log);
			}
			int start = num(text(req, "StartIndex"), 0);
			int per = num(text(req, "PerPage"), 100);
			StringBuffer sb = new StringBuffer("<InterBOSS><TotalRows>" + hit.size() + "</TotalRows>");
			for (int i = start; i < hit.size() && i < start + per; i++) {
				Map<String, String> log = hit.get(i);
				sb.append("<RSItem>");
				String[] names = { "Operator", "CorpName", "OptType", "OptTime", "FunName", "DetailName", "BillCode",
						"BillDate" };
				for (String name : names) {
					if (log.get(name) != null)
						sb.append("<" + name + ">" + esc(log.get(name)) + "</" + name + ">");
				}
				if (log.get("OptDetail") != null)
					sb.append("<Remark>" + esc(log.get("OptDetail")) + "</Remark>");
				sb.append("</RSItem>");
			}
			return sb.append("</InterBOSS>").toString();
		}
		if ("CAS0001".equals(code)) {
			Element svc = child(req, "svccont");
			String user = text(svc, "username");
			String pwd = text(svc, "password");
			for (String u : System.getProperty("partner.casUsers", "aaa:a1").split(",")) {
				if (u.equals(user + ":" + pwd))
					return "<InterBOSS><RspCode>0000</RspCode><RspDesc>认证通过</RspDesc><SvcCont>" + esc(user)
							+ "</SvcCont></InterBOSS>";
			}
			return error("4001", "用户名或口令错误:" + user);
		}
		return error("2999", "未知接口:" + code);
	}

	/** 向调用方的 RealTimerWebService 回送 MCS0003 发送状态 */
	private void report(String url, List<String[]> done) {
		try {
			Thread.sleep(200);
			StringBuffer sb = new StringBuffer("<InterBOSS><CallSys>MCS</CallSys>");
			for (String[] d : done)
				sb.append("<SvcCont><OprNumb>" + esc(d[0]) + "</OprNumb><Result>0</Result><SendCount>" + d[1]
						+ "</SendCount><SucCount>" + d[1] + "</SucCount></SvcCont>");
			sb.append("</InterBOSS>");
			Call call = (Call) new Service().createCall();
			call.setTargetEndpointAddress(new java.net.URL(url));
			call.setOperationName("service");
			System.out.println("MCS0003 回送 " + url + ": " + call.invoke(new Object[] { sb.toString(), "MCS0003" }));
		} catch (Exception e) {
			System.out.println("MCS0003 回送失败 " + url + ": " + e);
		}
	}

	private int smsLeft(String cust) {
		int total = Integer.parseInt(System.getProperty("partner.sms", "1000"));
		return total - (smsSent.containsKey(cust) ? smsSent.get(cust) : 0);
	}

	private static boolean like(Map<String, String> log, Element req, String name) {
		String want = text(req, name);
		return want == null || want.length() == 0 || (log.get(name) != null && log.get(name).contains(want));
	}

	private static boolean range(String value, Element req, String from, String to) {
		String s = text(req, from);
		String e = text(req, to);
		if ((s == null || s.length() == 0) && (e == null || e.length() == 0))
			return true;
		if (value == null)
			return false;
		return (s == null || s.length() == 0 || value.compareTo(s) >= 0)
				&& (e == null || e.length() == 0 || value.substring(0, Math.min(value.length(), e.length())).compareTo(e) <= 0);
	}

	private static int num(String s, int def) {
		return s == null || s.trim().length() == 0 ? def : Integer.parseInt(s.trim());
	}

	private static String error(String code, String msg) {
		return "<InterBOSS><RspCode>" + code + "</RspCode><RspDesc>接口运行失败</RspDesc><SvcCont>" + esc(msg)
				+ "</SvcCont></InterBOSS>";
	}

	private static Document parse(String xml) throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		return f.newDocumentBuilder().parse(new ByteArrayInputStream(xml.trim().getBytes("UTF-8")));
	}

	private static String read(InputStream in) throws IOException {
		java.io.ByteArrayOutputStream b = new java.io.ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;)
			b.write(buf, 0, n);
		return b.toString("UTF-8");
	}

	private static Element firstElement(Element e) {
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE)
				return (Element) n;
		}
		throw new IllegalArgumentException("报文为空");
	}

	private static List<Element> children(Element e, String name) {
		List<Element> l = new ArrayList<Element>();
		for (Node n = e == null ? null : e.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE && name.equals(n.getLocalName() != null ? n.getLocalName() : n.getNodeName()))
				l.add((Element) n);
		}
		return l;
	}

	private static Element child(Element e, String name) {
		List<Element> l = children(e, name);
		if (l.isEmpty())
			throw new IllegalArgumentException("缺少元素 " + name);
		return l.get(0);
	}

	private static String text(Element e, String name) {
		List<Element> l = children(e, name);
		return l.isEmpty() ? null : l.get(0).getTextContent().trim();
	}

	private static String esc(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8091;
		new PartnerServer().start(port);
		System.out.println("合作方 SOAP 替身已启动: http://127.0.0.1:" + port + "/partner/{BOS0001|BOS0005|LMS0001|LMS0002|MCS0001|CAS0001}");
	}
}
