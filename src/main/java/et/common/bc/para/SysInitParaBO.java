/*
 * Reads system parameters for a corporation and converts the stored value according to its value
 * type. The SysinitVO is cached in the "sysinit" cache, keyed by corpid followed by the parameter
 * code. The one-argument getInitValue takes the corporation from the current client environment.
 * refreshCache reads one parameter again for the current corporation and overwrites its cache
 * entry.
 */
package et.common.bc.para;

import et.common.bc.client.ClientEnvironment;
import et.common.bc.ehcache.ETCacheManager;
import et.common.bs.pub.SysinitDMO;
import et.common.config.Constants;
import et.common.logging.Log;
import et.common.logging.LogFactory;
import et.common.servlet.ConfigKeyControl;
import et.common.vo.lang.UFDate;
import et.common.vo.lang.UFDouble;
import et.common.vo.pub.SysinitVO;

/********************************************************************
 * <br>【功能说明】系统参数BO，获取系统参数数据，并缓存
 */
public class SysInitParaBO {

	private static Log log = LogFactory.getLog(Constants.COMMON_CONFIGKEY, SysInitParaBO.class);

	/**
	 * 从系统参数中读取参数（默认从当前法人取值）
	 * @param initcode
	 * @return
	 * @throws Exception
	 */
	public static Object getInitValue(String initcode) throws Exception {

		// 获取当前登录法人
		ClientEnvironment env = ConfigKeyControl.getEnv();
		String corpid = env.getCurrCorp().getCorp_id();

		return getInitValue(null, initcode, corpid);
	}

	/**
	 * 从系统参数中读取参数
	 * @param configKey
	 * @param initcode
	 * @param corpid
	 * @return
	 * @throws Exception
	 */
	public static Object getInitValue(String configKey, String initcode,
			String corpid) throws Exception {
		Object returnoObject = null;
		SysinitDMO dmo = null;
		SysinitVO initvo = null;
		ETCacheManager cm = new ETCacheManager("sysinit");

		// A null or blank configKey selects the default SysinitDMO; any other value is passed to
		// its constructor.
		if (configKey == null || configKey.trim().length() == 0) {
			dmo = new SysinitDMO();
		} else {
			dmo = new SysinitDMO(configKey);
		}
		
		// 先从缓存中根据法人和参数编码查找参数值
		Object value = cm.get(corpid + initcode);
		if (value == null) {
			initvo = dmo.findByInitCode(initcode, corpid);

			// 设置缓存
			cm.put(corpid + initcode, (Object) initvo);
		} else {
			initvo = (SysinitVO) value;
		}

		// 缓存中存在，但特殊情况下，初始化值为null，需重新取原始值
		if (initvo == null) {
			initvo = dmo.findByInitCode(initcode, corpid);
		}
		
		// 根据类型转换对应的数据类型
		switch (initvo.getRef_valuetype()) {
		case 2:
			returnoObject = new Integer(initvo.getInitvalue());
			break;
		case 3:
			returnoObject = new UFDouble(initvo.getInitvalue());
			break;
		case 5:
			returnoObject = new UFDate(initvo.getInitvalue());
			break;
		default:
			returnoObject = initvo.getInitvalue();
			break;
		}

		return returnoObject;
	}

	/**
	 * 重新读取参数并刷新缓存
	 * @param initCode
	 * @throws Exception
	 */
	public void refreshCache(String initCode) throws Exception {
		SysinitDMO dmo = new SysinitDMO();
		ETCacheManager cm = new ETCacheManager("sysinit");
		ClientEnvironment env = ConfigKeyControl.getEnv();
		String corpid = env.getCurrCorp().getCorp_id();

		SysinitVO initvo = dmo.findByInitCode(initCode, corpid);

		// 放置缓存参数对象
		cm.put(corpid + initCode, (Object) initvo);
	}
}
