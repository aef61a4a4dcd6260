package et.common.facade;

import et.common.vo.base.SuperVO;

import net.sf.json.JSONObject;

/**
 * 
 * <p>
 * Description: Web交易调度调用通用方法定义
 * </p>
 */
public interface ICCommonFascade {

	/**
	 * 
	 * Description : 核心远程接口调用
	 * 
	 * @param vo_Head
	 *            : 单据表头
	 * @param vo_Bodys
	 *            ：单据表体
	 * @param webInfos
	 *            : 交易调度信息
	 * @return json字符串
	 */
	String invokeBusinessImpl(SuperVO vo_Head, SuperVO[] vo_Bodys,
			JSONObject webInfos, String head_ClassName, String body_ClassName)
			throws Exception;

	/**
	 * 
	 * Description : 核心远程接口调用
	 * 
	 * @param vos
	 *            : 单据数据
	 * @param webInfos
	 *            : 交易调度信息
	 * @param body_ClassName
	 *            : 返回值中VO对应类名称
	 * @return json字符串
	 */
	String invokeBusinessImpl(SuperVO[] vos, JSONObject webInfos,
			String body_ClassName) throws Exception;

}
