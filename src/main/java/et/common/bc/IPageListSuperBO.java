/*
 * Contract for list objects without a head: batch save and paged query.
 */
package et.common.bc;

import et.common.vo.base.SuperVO;

import java.util.ArrayList;

import net.sf.json.JSONObject;

public interface IPageListSuperBO extends ICommonBO {
	ArrayList<Object> onSave(SuperVO[] vos, JSONObject webInfos);

	ArrayList<Object> onQuery(SuperVO[] vos, JSONObject webInfos);
}
