package et.common.login;

import et.common.config.Constants;
import et.common.logging.Log;
import et.common.logging.LogFactory;

import java.io.Serializable;

import javax.servlet.http.HttpServletRequest;

/**
 * 
 * <p>
 * Title: 登录验证模块 抽象类
 * </p>
 */
public abstract class ALoginCheckModule implements Serializable {

    private static final long serialVersionUID = -3277597758022820767L;
    /**
     * Set in the constructor for subclasses to use.
     */
    protected Log               log                = null;

    public ALoginCheckModule() {
    		// getClass() gives the concrete subclass, so log output is named after the
    		// implementing module.
    		log = LogFactory.getLog(Constants.COMMON_CONFIGKEY, getClass());
        
    }
    
    /**
     * 验证用户是否合法登陆
     * 
     * @param request
     * @return true 验证成功
     *         false 验证失败
     *         其他 显示错误信息
     */
    public abstract String isValidAccess(HttpServletRequest request);
}
