/*
 * Holds an array of primary keys and one UFDateTime timestamp with plain accessors; it names no
 * entity and its validate never throws.
 */
package et.common.vo.base;

import et.common.vo.lang.UFDateTime;

/**   
 * <p><b>功能：</b>取出更新成功的主键值和更新时间戳</p> 
 */

public class UpdateResultVO extends ValueObject {
	private static final long serialVersionUID = -2559052526634643659L;

	private String[] pks = null;

	private UFDateTime ts = null;

	@Override
	public String getEntityName() {

		return null;
	}

	@Override
	public void validate() throws ValidationException {
	}

	public String[] getPks() {
		return pks;
	}

	public void setPks(String[] pks) {
		this.pks = pks;
	}

	public UFDateTime getTs() {
		return ts;
	}

	public void setTs(UFDateTime ts) {
		this.ts = ts;
	}

}
