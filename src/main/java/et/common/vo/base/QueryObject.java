/*
 * Serializable class with no state or behaviour beyond its serial version id.
 */
package et.common.vo.base;

import java.io.Serializable;

public class QueryObject implements Serializable {
	private static final long serialVersionUID = -2689022021872974086L;
}
