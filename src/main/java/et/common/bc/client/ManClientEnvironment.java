package et.common.bc.client;

import et.common.vo.lang.UFDate;
import et.common.vo.pub.CorpVO;
import et.common.vo.pub.UserVO;
import et.common.vo.sys.SystemAccountVO;

import java.util.HashMap;

/**
 * 客户端的环境变量，用于后台setXxx
 *
 */
public class ManClientEnvironment extends ClientEnvironment {
	/**
	 * Lets code without a request fill the environment field by field; the base class keeps its
	 * fields protected for this.
	 */
	private static final long serialVersionUID = 6408062264515805785L;

	/**
	 * @param currCorp 当前公司
	 */
	public void setCurrCorp(CorpVO currCorp) {
		this.currCorp = currCorp;
	}

	/**
	 * @param currDate 当前业务日期
	 */
	public void setCurrDate(UFDate currDate) {
		this.currDate = currDate;
	}

	/**
	 * @param currSysAccount 当前帐套
	 */
	public void setCurrSysAccount(SystemAccountVO currSysAccount) {
		this.currSysAccount = currSysAccount;
	}

	/**
	 * @param currUser 当前用户
	 */
	public void setCurrUser(UserVO currUser) {
		this.currUser = currUser;
	}

	/**
	 * @param funMap 当前 menu 权限
	 */
	public void setFunMap(HashMap funMap) {
		this.funMap = funMap;
	}

}
