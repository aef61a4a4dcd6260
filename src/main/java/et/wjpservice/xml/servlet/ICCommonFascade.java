/*
 * Declares the three JSON-returning entry points, for a body array, a head alone, or a head with
 * bodies, each routed through webInfos.
 */
package et.wjpservice.xml.servlet;

import et.common.vo.base.SuperVO;

import net.sf.json.JSONObject;

public interface ICCommonFascade {

	String invokeBusinessImpl(SuperVO[] vos, JSONObject webInfos,String body_ClassName) throws Exception;

	String invokeBusinessImpl(SuperVO headvo, JSONObject webInfos,String head_ClassName) throws Exception;

	String invokeBusinessImpl(SuperVO vo_Head, SuperVO[] vo_Bodys,JSONObject webInfos, String head_ClassName,String body_ClassName) throws Exception;

}
