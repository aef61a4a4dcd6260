/*
 * Gives every subclass a protected logger created for the common config key and the subclass's
 * runtime class.
 */
package et.common.bc;

import et.common.config.Constants;
import et.common.logging.Log;
import et.common.logging.LogFactory;

public class CCommonBO implements ICommonBO {

    protected Log log = null;

    public CCommonBO() {
        this.log = LogFactory.getLog(Constants.COMMON_CONFIGKEY, this.getClass());
    }
}
