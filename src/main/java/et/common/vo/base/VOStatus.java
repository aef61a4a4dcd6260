package et.common.vo.base;

/**
 * 值对象的状态常量。该接口式常量接口，仅供VO状态信息使用。
 */

public interface VOStatus {


	// 未变
	public static final int UNCHANGED = 0;

	// 被修改
	public static final int UPDATED = 1;

	// 新增
	public static final int NEW = 2;

	// 被删除
	public static final int DELETED = 3;

}
