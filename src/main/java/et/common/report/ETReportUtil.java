/*
 * Report helpers. One turns a JSON array of arrays into rows of strings; the other returns a
 * connection from the connection manager registered for a config key.
 */
package et.common.report;

import et.common.database.ConnectionManagerFactory;
import et.common.util.JSONUtility;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;

import net.sf.json.JSONArray;

/**
 * 报表工具: 解析表体记录, 取报表数据库连接
 */
public class ETReportUtil {

	/**
	 * 表体记录 (可为URL编码) 的 JSON 二维数组, 如 [["a","1"],["b","2"]], 转为行列表
	 */
	public static ArrayList<ArrayList<String>> getCustomData(String body) throws Exception {
		// A null result from JSONUtility leaves the loop unrun and yields an empty list.
		JSONArray rows = JSONUtility.getJsonsFromURLString(body);
		ArrayList<ArrayList<String>> data = new ArrayList<ArrayList<String>>();
		for (int i = 0; rows != null && i < rows.size(); i++) {
			// Each row must itself be a JSON array. getString renders every cell as text; for
			// example, [["a",1]] gives the row ["a","1"].
			JSONArray cols = rows.getJSONArray(i);
			ArrayList<String> row = new ArrayList<String>();
			for (int j = 0; j < cols.size(); j++) {
				row.add(cols.getString(j));
			}
			data.add(row);
		}
		return data;
	}

	/**
	 * 取得帐套 configKey 的数据库连接, 由调用者关闭
	 */
	public Connection getReportConnection(String configKey) throws SQLException {
		// This method is an instance method, unlike getCustomData, so a caller needs an
		// ETReportUtil object.
		return ConnectionManagerFactory.getInstance().getConnectionManager(configKey).getConnection();
	}
}
