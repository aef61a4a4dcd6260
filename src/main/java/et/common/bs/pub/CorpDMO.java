/*
 * Reads the function-to-server table into a map with one query, closing the agent afterwards.
 */
package et.common.bs.pub;

import et.common.bs.industry.SuperDMO;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

/**
 * 公司相关的数据访问
 */
public class CorpDMO extends SuperDMO {

	public CorpDMO() {
		super();
	}

	/**
	 * 功能节点与报表服务器的对应（表fun_servise）：功能节点ID -> "服务器地址,服务名"，没有服务名时只有服务器地址
	 */
	public HashMap<String, String> getFunsevrMap() throws SQLException {
		HashMap<String, String> map = new HashMap<String, String>();
		try {
			execute("select fun_id, serip, sername from fun_servise order by fun_id");
			ResultSet rs = getQueryResult();
			while (rs.next()) {
				// Nulls become empty and values are trimmed: server host1 with a blank name gives
				// host1, with name rpt gives host1,rpt.
				String serip = rs.getString(2) == null ? "" : rs.getString(2).trim();
				String sername = rs.getString(3) == null ? "" : rs.getString(3).trim();
				// A duplicate fun_id keeps the later row; a null fun_id throws.
				map.put(rs.getString(1).trim(), sername.length() > 0 ? serip + "," + sername : serip);
			}
		} finally {
			// close runs even when the query or reading fails.
			close();
		}
		return map;
	}
}
