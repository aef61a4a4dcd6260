/*
 * Join-type codes that getTableJoinType returns; transForeignTableFormula writes explicit JOIN
 * syntax only for left and right joins.
 */
package et.common.vo.formulate;

import java.io.Serializable;

/******
 * 基础数据表的外键关联类型的常量定义
 *
 */
public interface TableJoinType extends Serializable {

	public static final int TABLE_LEFT_JOIN=0;

	public static final int TABLE_RIGHT_JOIN=1;

	public static final int TABLE_INNER_JOIN=2;

	public static final int TABLE_FORCE_JOIN=3;

	public static final int TABLE_NATURE_JOIN=4;
}
