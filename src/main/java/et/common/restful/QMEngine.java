/*
 * Client for a quick-messenger HTTP service whose host, port and resource path come from
 * CommonConfig. getTicket fetches an id of a given type, and putContract and putMessage send a
 * record's fields under such an id. Both go through get or put, which build the URL, execute a GET
 * on one shared pooled HttpClient and parse the reply body as a JSON object. The client is created
 * lazily on first use. main shows the call order: fetch session, contract and message tickets,
 * then send a contract and a message that both carry the session ticket.
 */
package et.common.restful;

import et.common.config.CommonConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONObject;
import net.sf.json.JSONSerializer;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class QMEngine {

    /**
     * Created once by instance() and shared by every request.
     */
    private static HttpClient client;

    /**
     * Upper limit on pooled connections across all routes.
     */
    private static final int MAX_TOTAL = 100;

    private QMEngine() {
    }

    /**
     * Returns the shared client, building it on the first call; the second null check inside the
     * lock stops two threads that both saw null from each creating a client.
     */
    public static HttpClient instance() {
        if (client == null) {
            synchronized (QMEngine.class) {
                if (client == null) {
                    PoolingClientConnectionManager manager = new PoolingClientConnectionManager();
                    manager.setMaxTotal(MAX_TOTAL);
                    client = new DefaultHttpClient(manager);
                }
            }
        }
        return client;
    }

    public static String getTicket(String type) throws ClientProtocolException, IOException {
        // The type is appended to the query string without encoding, and the reply is expected to
        // hold a ticket field.
        JSONObject reply = get("ticket?type=" + type);
        return reply.getString("ticket");
    }

    /**
     * Copies four fields of the message into query parameters and sends them to message/{id}; each
     * field must be present in the JSON. The reply is discarded, so true is returned whenever no
     * exception is thrown.
     */
    public static boolean putMessage(String id, JSONObject message) throws ClientProtocolException, IOException {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        NameValuePair username = new BasicNameValuePair("username", message.getString("username"));
        NameValuePair content = new BasicNameValuePair("content", message.getString("content"));
        NameValuePair userId = new BasicNameValuePair("userId", message.getString("userId"));
        NameValuePair sessionId = new BasicNameValuePair("sessionId", message.getString("sessionId"));
        params.add(username);
        params.add(content);
        params.add(userId);
        params.add(sessionId);
        put("message/" + id, params);
        return true;
    }

    /**
     * Same flow as putMessage but targets contract/{id}; unread is sent in string form, so the
     * boolean true becomes "true".
     */
    public static boolean putContract(String id, JSONObject contract) throws ClientProtocolException, IOException {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        NameValuePair username = new BasicNameValuePair("username", contract.getString("username"));
        NameValuePair unread = new BasicNameValuePair("unread", contract.getString("unread"));
        NameValuePair userId = new BasicNameValuePair("userId", contract.getString("userId"));
        NameValuePair sessionId = new BasicNameValuePair("sessionId", contract.getString("sessionId"));
        params.add(username);
        params.add(unread);
        params.add(userId);
        params.add(sessionId);
        put("contract/" + id, params);
        return true;
    }

    /**
     * Despite its name, this sends an HTTP GET. The params are URL-encoded as UTF-8 and appended
     * as the query string, so username "a b" becomes username=a+b. The query is printed to
     * standard out, and the body is cast to JSONObject, so a JSON array reply throws
     * ClassCastException.
     */
    public static JSONObject put(String uri, List<NameValuePair> params) throws ClientProtocolException, IOException {
        String querystring = URLEncodedUtils.format(params, "UTF-8");
        System.out.println(querystring);
        HttpGet put = new HttpGet(buildUri(uri) + "?" + querystring);
        HttpResponse response = instance().execute(put);
        String responseString = EntityUtils.toString(response.getEntity());
        JSONObject json = (JSONObject) JSONSerializer.toJSON(responseString);
        return json;
    }

    /**
     * Issues a plain GET to the service path and parses the body the same way put does.
     */
    public static JSONObject get(String uri) throws ClientProtocolException, IOException {
        HttpGet get = new HttpGet(buildUri(uri));
        HttpResponse response = instance().execute(get);
        String responseString = EntityUtils.toString(response.getEntity());
        JSONObject json = (JSONObject) JSONSerializer.toJSON(responseString);
        return json;
    }

    private static String buildUri(String uri) {
        String host = CommonConfig.getValue("common.quickMessenger.host");
        int port = Integer.valueOf(CommonConfig.getValue("common.quickMessenger.port"));
        String resource = CommonConfig.getValue("common.quickMessenger.httpResource");
        String qmUri = "http://" + host + ":" + port + "/" + resource + "/" + uri;
        return qmUri;
    }

    /**
     * Sample run against a live service; the session ticket goes into both records, so the
     * contract and the message share one session.
     */
    public static void main(String[] args) throws ClientProtocolException, IOException {
        String sessionId = getTicket("session");
        String contractId = getTicket("contract");
        String messageId = getTicket("message");
        JSONObject contract = new JSONObject();
        contract.put("sessionId", sessionId);
        contract.put("userId", "aaaa");
        contract.put("username", "uuuunnnn");
        contract.put("unread", true);
        JSONObject message = new JSONObject();
        message.put("sessionId", sessionId);
        message.put("username", "Tomcat");
        message.put("content", "要发送的系统信息");
        message.put("userId", "aaaa");
        putContract(contractId, contract);
        putMessage(messageId, message);
    }
}
