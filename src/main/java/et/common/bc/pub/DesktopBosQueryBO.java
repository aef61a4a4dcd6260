/*
 * Builds one DesktopBosQueryVO from two BosHelper lookups: licence quantity and concurrency
 * figures from the BOS0001 contract, and SMS quantity from the BOS0005 contract. It returns [vo,
 * "true", message]. Any exception from either lookup propagates to the caller instead of becoming
 * a reply list.
 */
package et.common.bc.pub;

import et.common.bc.CCommonBO;
import et.common.bc.bos.BosHelper;
import et.common.vo.base.SuperVO;
import et.common.vo.pub.DesktopBosQueryVO;
import et.common.vo.realcalls.BOS0001.RSvcContVo;

import java.util.ArrayList;

import net.sf.json.JSONObject;

public class DesktopBosQueryBO extends CCommonBO{
	public ArrayList<Object> onCompanyQuery(SuperVO[] vos, JSONObject webInfos) throws Exception {
		DesktopBosQueryVO dbqvo = new DesktopBosQueryVO();
		//云服务额度及并发查询
		RSvcContVo svcCont1 = BosHelper.queryBOS0001SvcCont();
		dbqvo.setLicenceQuantity(svcCont1.getQuantity());
		dbqvo.setConcurrency(svcCont1.getConcurrency());
		dbqvo.setNmConcurrency(svcCont1.getNmConcurrency());
		//云服务短信额度查询
		et.common.vo.realcalls.BOS0005.RSvcContVo svcCont2 = BosHelper.queryBOS0005SvcCont();
		dbqvo.setSmsQuantity(svcCont2.getQuantity());
		ArrayList<Object> rets = new ArrayList<Object>();
		rets.add(dbqvo);
		rets.add("true");
		rets.add("查询成功");
		return rets;
	}
}
