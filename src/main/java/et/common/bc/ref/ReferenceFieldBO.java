/*
 * Handles a reference query request. It reads paging values from the request JSON and builds a
 * where condition that is limited to the current company unless the environment reports isJiTuan.
 * On success the returned list holds the input records, "true", a message and 1. On an exception
 * it holds the records, "false" and a message.
 */
package et.common.bc.ref;

import et.common.bc.CCommonBO;
import et.common.bc.client.ClientEnvironment;
import et.common.servlet.ConfigKeyControl;
import et.common.vo.base.BusinessException;
import et.common.vo.base.SuperVO;

import java.util.ArrayList;

import net.sf.json.JSONObject;

public class ReferenceFieldBO extends CCommonBO {

	public ArrayList onQuery(SuperVO[] vos, JSONObject webInfos) {

		ClientEnvironment env = ConfigKeyControl.getEnv();
		ArrayList rets = new ArrayList();
		int startIndex = -1;// "start"
		int perPage = -1;// "limit"
		Object tmpStr = null;
		try {
			tmpStr = webInfos.get("start");
			// A missing or blank start defaults to 0 and limit to 100. Non-numeric text throws
			// NumberFormatException and lands in the failure branch.
			startIndex = (tmpStr == null || tmpStr.toString().trim().equals("")) ? 0
					: Integer.parseInt(tmpStr.toString().trim());
			tmpStr = webInfos.get("limit");
			perPage = (tmpStr == null || tmpStr.toString().trim().equals("")) ? 100
					: Integer.parseInt(tmpStr.toString().trim());

			String wherePart = webInfos.getString("SD_WherePart");
			if (wherePart == null || wherePart.length() == 0)
				wherePart = "1=1";
			// When isJiTuan is false, the condition is bracketed and a corp_id match on the
			// current company's key is added.
			if (!env.isJiTuan())
				wherePart = "(" + wherePart + ") and corp_id='"
						+ env.getCurrCorp().getPrimaryKey() + "'";
			webInfos.getString("SD_OrderPart");

			rets.add(vos);
			rets.add("true");
			rets.add("查询成功");
			rets.add(1);

		} catch (Exception e) {
			log.error("查询失败", e);
			rets.add(vos);
			rets.add("false");
			// A BusinessException's own message reaches the caller; other errors get the generic
			// text, with the details only in the log.
			if (e instanceof BusinessException)
				rets.add(e.getMessage());
			else
				rets.add("查询失败");
		}
		return rets;
	}

}
