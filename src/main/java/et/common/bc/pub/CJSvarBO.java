/*
 * Looks up the modification date of each JS file named in the "jsfile" array of webInfos through
 * FilePath.getJSModDate and returns the dates as a JSONArray in the same order as the names. A
 * successful reply has five slots (null, "true", a message, 0, the array), and a failure reply has
 * only the first three.
 */
package et.common.bc.pub;

import et.common.config.Constants;
import et.common.logging.Log;
import et.common.logging.LogFactory;
import et.common.util.FilePath;
import et.common.vo.base.SuperVO;

import java.util.ArrayList;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class CJSvarBO {

	private static Log log = LogFactory.getLog(Constants.COMMON_CONFIGKEY, CJSvarBO.class);	
	
	public ArrayList<Object> getJSver(SuperVO[] vos, JSONObject webInfos) {
		ArrayList<Object> rets = new ArrayList<Object>();
		Object[] js_file = null;
		ArrayList<String> js_list = new ArrayList<String>();
		try {
			js_file = webInfos.getJSONArray("jsfile").toArray();
			for (int i = 0;i<js_file.length;i++) {
				// The order of the names is kept, so the client can match each date to its file by
				// index.
				js_list.add(FilePath.getJSModDate(js_file[i].toString()));
			}
			JSONArray rs = JSONArray.fromObject(js_list);
			rets.add(null);
			rets.add("true");
			rets.add("查询成功");
			rets.add(0);
			rets.add(rs);
		} catch (Exception e) {
			log.error("JS文件修改时间查询失败！", e);
			rets.add(null);
			rets.add("false");
			rets.add("查询失败");
		}

		return rets;
	}

}
