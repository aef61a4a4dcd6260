/*
 * Abstract serializable base: each concrete subclass implements insertLog, which takes a CETmcsVO
 * and a SuperVO and may throw any Exception.
 */
package et.common.log.mcslog;

import et.common.vo.base.SuperVO;
import et.common.vo.pub.CETmcsVO;

import java.io.Serializable;

/**
 * Log handling base class.
 */
public abstract class McsLog implements Serializable {
	private static final long serialVersionUID = -4703471558388098923L;

	public abstract void insertLog(CETmcsVO paraVO, SuperVO msgVO)
			throws Exception;

}
