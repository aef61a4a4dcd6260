/*
 * Base class for REST modules that gives each subclass a logger keyed to its runtime class.
 */
package et.common.restful;

import et.common.config.Constants;
import et.common.logging.Log;
import et.common.logging.LogFactory;

public abstract class ARestModule {

    protected Log log = null;

    public ARestModule() {
        log = LogFactory.getLog(Constants.COMMON_CONFIGKEY, getClass());
    }

}
