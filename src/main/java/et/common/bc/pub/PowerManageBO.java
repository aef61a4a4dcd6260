/*
 * Maintains which companies a user is linked to, which user-company links belong to a group, and
 * which functions a user-company link or a group may use. Each save method acts only when the
 * request's "way" parameter is "Conform", and it reads "selectedresult" as a comma-separated list
 * of ids. It writes inside an ETTransaction, rolls back on any failure, passes BusinessException
 * through unchanged and replaces other errors with a generic save-failed message. Company links
 * are diffed against the current rows, while group memberships and function grants are deleted and
 * re-inserted. The query methods delegate to PowerManageDMO, some scoped by the current user and
 * company from ClientEnvironment, and the function save methods reuse them to build the list a
 * non-admin may assign.
 */
package et.common.bc.pub;

import et.common.bc.CCommonBO;
import et.common.bc.client.ClientEnvironment;
import et.common.bs.industry.SuperDMO;
import et.common.bs.pub.PowerManageDMO;
import et.common.transaction.ETTransaction;
import et.common.vo.base.BusinessException;
import et.common.vo.pub.CorpVO;
import et.common.vo.pub.FuncregisterVO;
import et.common.vo.pub.FunpowerVO;
import et.common.vo.pub.UserVO;
import et.common.vo.pub.UserandcorpVO;
import et.common.vo.pub.UserandgroupVO;
import et.common.web.ParamInit;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

/*
 * 功能：公司用户，用户组与功能间关系维护的依赖Action
 */
public class PowerManageBO extends CCommonBO {
	/**
	 * Set once by the constructor. Every save method and several queries read parameters or the
	 * ClientEnvironment from this request, so an instance is tied to one request.
	 */
	private HttpServletRequest request = null;
	
	public PowerManageBO(HttpServletRequest request){
		this.request = request;
	}
	
	//转义SQL字符串字面量中的单引号
	private static String escapeSql(String value) {
		// Doubles each single quote so the value can sit inside '...' in a where clause built by
		// concatenation, e.g. O'Brien becomes O''Brien. Null returns null.
		return value == null ? null : value.replace("'", "''");
	}
	
	/**
	 * Brings the user's company links in line with the selection by diffing it against the current
	 * links. It inserts links only for newly selected ids, deletes links only for deselected ids,
	 * and leaves unchanged links untouched.
	 */
	public void saveUserAndCorp(String user_id)throws Exception{
		String way = ParamInit.getString(request, "way");
        String selectedresult = ParamInit.getString(request, "selectedresult");
        // Any other value of way returns without reading or writing anything.
        if (way.equals("Conform")) {
        	SuperDMO udmo = new SuperDMO();
        	udmo.setWherePart("u.user_id='" + escapeSql(user_id) + "'");
        	UserVO[] uvos = (UserVO[])udmo.queryBySQL(UserVO.class);
        	UserVO uvo = null;
        	if (uvos.length > 0) uvo = uvos[0];
        	// The company the user was created under. The check below requires it to stay in the
        	// selection.
        	String create_corpid = uvo.getCorp_id();
        	boolean hasCreate_corpid = false;
        	// StringTokenizer skips empty tokens, so "c1,,c2" yields c1 and c2. The count is read
        	// once, so the loop runs exactly that many times.
        	StringTokenizer token = new StringTokenizer(selectedresult, ",");
            int length = token.countTokens();
            ArrayList<String> beSavelist = new ArrayList<String>();
            for (int i = 0; i < length; i++) {
            	String corp_id = token.nextToken();
            	if (create_corpid.equals(corp_id)) hasCreate_corpid = true;
            	beSavelist.add(corp_id);
            }
            // Unless the user's ref corp code is "0001", leaving out the creating company throws
            // before any write, with a message saying the creating company always has the
            // permission and cannot be removed.
            if (!uvo.getRef_corpcode().equals("0001")) {
            	if (!hasCreate_corpid) {
                	throw new BusinessException("用户（" + uvo.getUser_code() + "）由公司（" + uvo.getRef_corpname() + "）建立！永远有权限，不能移除！");
                }
            }
            // The current links are read before the transaction starts and serve as the old side
            // of the diff.
            CorpVO[] cvos = queryCorpByUser(user_id);
            ArrayList<String> oldSavelist = new ArrayList<String>();
            for (int i = 0; i < cvos.length; i++) {
            	oldSavelist.add(cvos[i].getCorp_id());
            }
            SuperDMO ucdmo = new SuperDMO();
            PowerManageDMO pdmo = new PowerManageDMO();
            ETTransaction tx = new ETTransaction();
            try {
                tx.begin();
                for (int i = 0; i < beSavelist.size(); i++) {
                	String besaveCorp_id = beSavelist.get(i);
                	if (!oldSavelist.contains(besaveCorp_id)) {
                		// Each new id is inserted only if PowerManageDMO also reports no existing
                		// link for this user and company.
                		if (!pdmo.isExistUserCodeandCorp(user_id, besaveCorp_id)) {
                    		UserandcorpVO ucvo = new UserandcorpVO();
                    		ucvo.setUser_id(user_id);
                    		ucvo.setCorp_id(besaveCorp_id);
                    		ucdmo.insert(ucvo);
                    	}
                	}
                }
                for (int i = 0; i < oldSavelist.size(); i++) {
                	String oldsaveCorp_id = oldSavelist.get(i);
                	if (!beSavelist.contains(oldsaveCorp_id)) {
                		// Removes only rows for companies that were deselected. Both ids go
                		// through escapeSql because the where clause is plain text.
                		ucdmo.deleteByWhereClause(UserandcorpVO.class, "user_id='" + escapeSql(user_id) + "' and corp_id='" + escapeSql(oldsaveCorp_id) + "'", true);
                	}
                }
                tx.commit();
            } catch (Exception e) {
                log.error("保存失败", e);
                tx.rollback();
                if (e instanceof BusinessException) {
                    throw e;
                } else {
                    throw new BusinessException("保存失败！");
                }
            }
        }
	}
	
	/**
	 * Replaces the group's membership. All of the group's user-company links are deleted, then one
	 * row is inserted per selected userandcorp id, in a single transaction.
	 */
	public void saveUserAndGroup(String group_id)throws Exception{
		String way = ParamInit.getString(request, "way");
        String selectedresult = ParamInit.getString(request, "selectedresult");
        if (way.equals("Conform")) {
        	PowerManageDMO pdmo = new PowerManageDMO();
            SuperDMO ugdmo = new SuperDMO();
            ETTransaction tx = new ETTransaction();
            try {
                tx.begin();
                
                //先删后增
                pdmo.deleteUGByGroup(group_id);
                
                StringTokenizer token = new StringTokenizer(selectedresult, ",");
                int length = token.countTokens();
                // An empty selection commits with the group emptied, because the delete has
                // already run and no insert is issued.
                if (length > 0) {
                    UserandgroupVO[] ugvos = new UserandgroupVO[length];
                    for (int i = 0; i < length; i++) {
                    	String ucid = token.nextToken();
                    	ugvos[i] = new UserandgroupVO();
                    	ugvos[i].setUserandcorp_id(ucid);
                    	ugvos[i].setGroup_id(group_id);
                    }
                    ugdmo.insertArray(ugvos);
                }
                tx.commit();
            } catch (Exception e) {
                log.error("保存失败", e);
                tx.rollback();
                if (e instanceof BusinessException) {
                    throw e;
                } else {
                    throw new BusinessException("保存失败！");
                }
            }
        }
	}
	
	/**
	 * Replaces the function grants of one user-company link with the selected function ids. For a
	 * non-admin, each id must be either already granted to the link or offered by
	 * queryFunByNotInUser. An id outside that list throws "无权分配该功能", and the rollback also undoes
	 * the earlier delete.
	 */
	public void saveFunAndUser(String ref_userandcorp_id)throws Exception{
		String way = ParamInit.getString(request, "way");
        String selectedresult = ParamInit.getString(request, "selectedresult");
        if (way.equals("Conform")) {
        	PowerManageDMO pdmo = new PowerManageDMO();
            SuperDMO fpdmo = new SuperDMO();
            ClientEnvironment env = ClientEnvironment.getInstance(request);
            // Built before the transaction. Null for admins, which disables the check. Example:
            // the link holds F1 and the user may grant F2; then "F1,F2" saves, but "F1,F3" fails
            // on F3.
            ArrayList<String> allowedlist = env.isAdmin() ? null : funIds(queryFunByUser(ref_userandcorp_id), queryFunByNotInUser(ref_userandcorp_id));
            ETTransaction tx = new ETTransaction();
            try {
                tx.begin();
                
                //先删后增
                pdmo.deleteFPByUserCorp(ref_userandcorp_id);
                
                StringTokenizer token = new StringTokenizer(selectedresult, ",");
                int length = token.countTokens();
                if (length > 0) {
                    FunpowerVO[] funpowervos = new FunpowerVO[length];
                    for (int i = 0; i < length; i++) {
                    	String fun_id = token.nextToken();
                    	// The check runs after the delete, relying on the rollback in the catch
                    	// block to restore the old grants.
                    	if (allowedlist != null && !allowedlist.contains(fun_id)) {
                    		throw new BusinessException("无权分配该功能！");
                    	}
                    	funpowervos[i] = new FunpowerVO();
                    	funpowervos[i].setFun_id(fun_id);
                    	funpowervos[i].setUserandcorp_id(ref_userandcorp_id);
                    }
                    fpdmo.insertArray(funpowervos);
                }
                tx.commit();
            } catch (Exception e) {
                log.error("保存失败", e);
                tx.rollback();
                if (e instanceof BusinessException) {
                    throw e;
                } else {
                    throw new BusinessException("保存失败！");
                }
            }
        }
	}
	/**
	 * Works like saveFunAndUser but keyed by group. The rows carry group_id, and the allowed list
	 * comes from the group queries.
	 */
	public void saveFunAndGroup(String group_id)throws Exception{
		String way = ParamInit.getString(request, "way");
        String selectedresult = ParamInit.getString(request, "selectedresult");
        if (way.equals("Conform")) {
        	PowerManageDMO pdmo = new PowerManageDMO();
            SuperDMO fpdmo = new SuperDMO();
            ClientEnvironment env = ClientEnvironment.getInstance(request);
            ArrayList<String> allowedlist = env.isAdmin() ? null : funIds(queryFunByGroup(group_id), queryFunByNotInGroup(group_id));
            ETTransaction tx = new ETTransaction();
            try {
                tx.begin();
                
                //先删后增
                pdmo.deleteFPByGroup(group_id);
                
                StringTokenizer token = new StringTokenizer(selectedresult, ",");
                int length = token.countTokens();
                if (length > 0) {
                    FunpowerVO[] funpowervos = new FunpowerVO[length];
                    for (int i = 0; i < length; i++) {
                    	String fun_id = token.nextToken();
                    	if (allowedlist != null && !allowedlist.contains(fun_id)) {
                    		throw new BusinessException("无权分配该功能！");
                    	}
                    	funpowervos[i] = new FunpowerVO();
                    	funpowervos[i].setFun_id(fun_id);
                    	funpowervos[i].setGroup_id(group_id);
                    }
                    fpdmo.insertArray(funpowervos);
                }
                tx.commit();
            } catch (Exception e) {
                log.error("保存失败", e);
                tx.rollback();
                if (e instanceof BusinessException) {
                    throw e;
                } else {
                    throw new BusinessException("保存失败！");
                }
            }
        }
	}

	//非管理员只能分配页面列出的功能：对象已有的和自己可授出的
	private static ArrayList<String> funIds(FuncregisterVO[] hasvos, FuncregisterVO[] canvos) {
		// Collects the primary keys of both arrays in order, treating a null array as empty. An id
		// present in both is added twice, which does not change the callers' contains checks.
		ArrayList<String> ids = new ArrayList<String>();
		for (int i = 0; hasvos != null && i < hasvos.length; i++) {
			ids.add(hasvos[i].getPrimaryKey());
		}
		for (int i = 0; canvos != null && i < canvos.length; i++) {
			ids.add(canvos[i].getPrimaryKey());
		}
		return ids;
	}

	/**
	 * Companies the user is currently linked to. saveUserAndCorp uses this as its old list.
	 */
	public CorpVO[] queryCorpByUser(String user_id)throws SQLException{
		return new PowerManageDMO().queryCorpByUser(user_id);
	}
	
	public CorpVO[] queryCorpByNotInUser(String user_id)throws SQLException{
		return new PowerManageDMO().queryCorpByNotInUser(user_id);
	}

	public UserandcorpVO[] queryUCByGroup(String group_id)throws SQLException{
		return new PowerManageDMO().queryUCByGroup(group_id);
	}
	
	public UserandcorpVO[] queryUCByNotInGroup(String group_id)throws SQLException{
		// Unlike queryUCByGroup, candidates are scoped to the current company taken from the
		// session environment.
		ClientEnvironment env = ClientEnvironment.getInstance(request);
		return new PowerManageDMO().queryUCByNotInGroup(env.getCurrCorp().getPrimaryKey(), group_id);
	}
	
	public FuncregisterVO[] queryFunByUser(String ref_userandcorp_id)throws Exception{
        return new PowerManageDMO().queryFunByUserCorp(ref_userandcorp_id);
    }
	
	/**
	 * Admins get the single-argument DMO call. Others get the overload that also receives their
	 * own user id and current company id.
	 */
	public FuncregisterVO[] queryFunByNotInUser(String ref_userandcorp_id)throws Exception{
        ClientEnvironment env = ClientEnvironment.getInstance(request);
    	if (env.isAdmin()) {
    		return new PowerManageDMO().queryFunByNotInUserCorp(ref_userandcorp_id);//超级管理员
    	}else {
    		return new PowerManageDMO().queryFunByNotInUserCorp(ref_userandcorp_id, env.getCurrUser().getPrimaryKey(), env.getCurrCorp().getPrimaryKey());
    	}
    }
	
	public FuncregisterVO[] queryFunByGroup(String group_id)throws SQLException{
	    return new PowerManageDMO().queryFunByGroup(group_id);
	}
	
	/**
	 * Same admin split as queryFunByNotInUser, applied to groups.
	 */
	public FuncregisterVO[] queryFunByNotInGroup(String group_id)throws SQLException{
		ClientEnvironment env = ClientEnvironment.getInstance(request);
    	if (env.isAdmin()) {
    		return new PowerManageDMO().queryFunByNotInGroup(group_id);//超级管理员
    	}else {
    		return new PowerManageDMO().queryFunByNotInGroup(group_id, env.getCurrUser().getPrimaryKey(), env.getCurrCorp().getPrimaryKey());
    	}
	}
	
	
}
