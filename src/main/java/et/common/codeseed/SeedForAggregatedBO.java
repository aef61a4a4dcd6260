/*
 * Builds the text of a BO class for one table by appending pieces from the inherited generators in
 * the order they appear in the output. Which method pieces are included depends on the code switch
 * and on whether the table has a primary key.
 */
package et.common.codeseed;

import et.common.vo.base.BusinessException;

public class SeedForAggregatedBO extends SeedForBO {
	/**
	 * 构造子注解。
	 * @param table
	 * @param codeSwitch
	 */
	public SeedForAggregatedBO(Table table, JavaFileManager.CodeSwitch codeSwitch) {
		super(table, codeSwitch);
	}
	
	/**
	 * 生成 BO 类代码。
	 * @param strPackageName 包名：
	 * @param strUserName 用户名
	 * @param dateCreate 生成代码的日期
	 * @return 目标代码字符串，适合写入文件。
	 * @throws BusinessException 
	 */
	@Override
	public String getFile(String strPackageName, String strUserName,
			String dateCreate) throws BusinessException {

		StringBuffer strFile = new StringBuffer();
		strFile.append(this.getMarker());
		strFile.append(this.getHeader(strPackageName, strUserName, dateCreate));
		strFile.append(this.getConstructor());
		strFile.append(this.getMethodEjbCreate(dateCreate));
		// findByPrimaryKey needs both the switch and a primary key; without a key only a console
		// notice is printed and generation carries on without that method.
		if (this.codeSwitch.hasFindByPK) {
			if (this.table.hasPrimaryKey()) {
				strFile.append(this.getMethodFindByPrimaryKey(strPackageName, dateCreate));
			} else {
				System.out.println("BO类：本表没有主键，不能生成findByPrimaryKey()方法");
			}
		}
		strFile.append(this.getMethodInsert(strPackageName,	dateCreate));
		// Insert is always emitted, while delete and update depend only on the primary key, not on
		// any switch.
		if (this.table.hasPrimaryKey()) {
			strFile.append(this.getMethodDelete(strPackageName,	dateCreate));
			strFile.append(this.getMethodUpdate(strPackageName,	dateCreate));		
		} else {
			System.out.println("BO类：本表没有主键，不能生成delete()和update()方法");
		}
		strFile.append(this.getEnder());
		
		return strFile.toString();
	}
}
