/*
 * Contract for head-and-body bill objects: save, paged head query, body lookup by head key, and
 * loading the card view.
 */
package et.common.bc;

import et.common.vo.base.SuperVO;

import java.util.ArrayList;

import net.sf.json.JSONObject;

public interface IPageBillSuperBO extends ICommonBO {
	ArrayList<Object> onSave(SuperVO headvo, SuperVO[] vos, JSONObject webInfos);

	ArrayList<Object> onQuery(SuperVO headvo, SuperVO[] vos, JSONObject webInfos);

	ArrayList<Object> findBodyVosByHpk(SuperVO headvo, SuperVO[] vos,
			JSONObject webInfos);

	ArrayList<Object> onToCard(SuperVO headvo, SuperVO[] vos, JSONObject webInfos);
}
