/*
 * Adds to ICommonBO the sub-record save, the insert-or-update lookup and the card-switch load that
 * CBilltemplateBO implements, each returning a result list.
 */
package et.common.bc.billtemplate;

import et.common.bc.ICommonBO;
import et.common.vo.base.SuperVO;

import java.util.ArrayList;

import net.sf.json.JSONObject;

public interface IBilltemplateBO extends ICommonBO {

	public ArrayList<Object> onSaveBb(SuperVO headvo, SuperVO[] vos,
			JSONObject webInfos);

	public ArrayList<Object> ifsaveOrcheck(SuperVO headvo, SuperVO[] vos,
			JSONObject webInfos);

	public ArrayList<Object> onBToBbCard(final SuperVO headvo,final SuperVO[] vos,
			final JSONObject webInfos);

}
