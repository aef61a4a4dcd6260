/*
 * Abstract data-access base for single value objects. Subclasses supply insert, update, delete and
 * the queries, and this class builds on them with a batch routine for child rows, rownum paging
 * and a run-then-close helper. billItemsControl runs the abstract operations inside one
 * ETTransaction and checks getUpdateResult after each delete and update. findByPaging stores a
 * count in totalRows, then runs the page query bounded by startIndex and perPage.
 */
package et.common.bs.base;

import et.common.bs.industry.DMOUtil;
import et.common.language.LanguageUtil;
import et.common.transaction.ETTransaction;
import et.common.vo.base.BusinessException;
import et.common.vo.base.SuperVO;

import java.lang.reflect.Array;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * 单VO操作dao层
 */
public abstract class DMOOneness extends DataManageObject {

	public DMOOneness() {
		super();
	}

	public DMOOneness(boolean isAutoCommit) {
		super(isAutoCommit);
	}

	public DMOOneness(Connection conn, boolean isAutoCommit) {
		super(conn, isAutoCommit);
	}

	public DMOOneness(String configKey) {
		super(configKey);
	}

	public DMOOneness(String configKey, boolean isAutoCommit) {
		super(configKey, isAutoCommit);
	}

	public DMOOneness(String configKey, Connection conn, boolean isAutoCommit) {
		super(configKey, conn, isAutoCommit);
	}
	public abstract String insert(SuperVO vo) throws Exception;

	public abstract String[] insertArray(SuperVO[] vos) throws Exception;

	public abstract String update(SuperVO vo) throws Exception;

	public abstract void delete(SuperVO vo) throws Exception;

	public abstract SuperVO findByPrimaryKey(Class<?> clazz, String PrimaryKeyValue) throws Exception;

	public abstract SuperVO[] queryByVO(SuperVO VO, Boolean equalFlag) throws Exception;


	/**
	 * 表体处理方法
	 * 
	 * @param bvos_old
	 * @param action
	 * @param headPrimaryKey
	 * @return
	 * @throws Exception
	 */
	public final SuperVO[] billItemsControl(SuperVO[] bvos_old, String action, String headPrimaryKey)
			throws Exception {

		// Parent keys and new primary keys are written into the array returned by
		// DMOUtil.cloneVos, not into bvos_old.
		SuperVO[] bvos = DMOUtil.cloneVos(bvos_old);

		SuperVO[] rtnvos = null;

		int i = 0;

		ETTransaction tx = new ETTransaction();

		try {
			tx.begin();
			// An action other than added or modifyed commits without any write and returns null.
			if (action.equals("added")) // 添加子表记录
		{
					while (bvos != null && bvos.length > 0 && i < bvos.length) {
						bvos[i].setAttributeValue(bvos[i].getParentPKFieldName(),
								headPrimaryKey);
						String pk=insert(bvos[i]);
						bvos[i].setPrimaryKey(pk);
						i++;
					}
					rtnvos = bvos;
				} else if (action.equals("modifyed")) // 更新子表记录,根据子表记录的
														// status字段来判断新增删除更新的标记
				{
					ArrayList<SuperVO> rtnvolist = new ArrayList<SuperVO>();

					while (bvos != null && bvos.length > 0 && i < bvos.length) {
						bvos[i].setAttributeValue(bvos[i].getParentPKFieldName(),
								headPrimaryKey);

						// A delete or update reporting zero affected rows aborts the batch with a
						// one-based row number, so index 2 reports row 3. Deleted rows, and rows
						// with a status outside 0 to 3, are left out of the result.
						switch (bvos[i].getStatus()) {
						case 2: // 新增
							String pk=insert(
									bvos[i]);
							bvos[i].setPrimaryKey(pk);
							rtnvolist.add(bvos[i]);
							break;
						case 3: // 删除
							delete(bvos[i]);

							if (getUpdateResult() == 0)
								throw new BusinessException(LanguageUtil.getSysMsg("DB_001", i + 1));
							break;
						case 1: // 更新
							update(bvos[i]);

							if (getUpdateResult() == 0)
								throw new BusinessException(LanguageUtil.getSysMsg("DB_001", i + 1));
							rtnvolist.add(bvos[i]);
							break;
						case 0: // 没有内容变更，不需要做处理，需要返回结果时可存放在过渡数组中
							rtnvolist.add(bvos[i]);
							break;
						}// end switch
						i++;
					}// end while

					// The result array takes the runtime class of the first row, so callers can
					// cast it to their concrete VO array type.
					rtnvos = (bvos != null && bvos.length > 0)
							? (SuperVO[]) Array.newInstance(bvos[0].getClass(), rtnvolist.size())
							: new SuperVO[0];
					rtnvolist.toArray(rtnvos);
				} // end if

			tx.commit();

			return rtnvos;
		} catch (Exception e) {
			log.error("billItemsControl出错会滚", e);
			tx.rollback();
			rtnvos = bvos_old;
			// errorRow holds the zero-based index of the row that failed when the exception is
			// rethrown.
			errorRow = i;
			throw e;
		}
	}

	public final int findByPaging(String sqlString) throws SQLException {
		if (sqlString == null) {
			log.error("There is not a executable sql.");
			return -1;
		}

		String sqlStr = sqlString.trim().substring(0, 6).toLowerCase();
		if (!sqlStr.startsWith("select")) {
			log.error("翻页SQL语句中必须为select子句");
			return -1;
		}

		// Without group by or order by, everything from the first " from" is reused: select a from
		// t where x=1 becomes select count(*) from t where x=1. Otherwise the whole query is
		// wrapped, since a grouped query would yield one count per group.
		int idx = sqlString.indexOf(" from");
		if (idx == -1) {
			log.error("翻页SQL语句中必须包含from关键字！.");
			return -1;
		}
		if (sqlString.indexOf("group by") != -1 || sqlString.indexOf("order by") != -1) {
			execute("select count(*) from (" + sqlString + ")");
		} else {
			execute("select count(*) " + sqlString.substring(idx));
		}

		if (getQueryResult().next()) {
			totalRows = getQueryResult().getInt(1);
			// With startIndex 20 and perPage 10, endIndex is 30 and the query returns rows 21 to
			// 30 of the inner result.
			int endIndex = getStartIndex() + getPerPage();
			StringBuffer pagingSelect = new StringBuffer();
			pagingSelect.append("select * from ( select row_.*, rownum rownum_ from ( ");
			pagingSelect.append(sqlString);
			pagingSelect.append(" ) row_ where rownum <= " + endIndex + ") where rownum_ > "
					+ getStartIndex());
			return execute(pagingSelect.toString());
		} else {
			log.error("获得翻页所有记录数时出错!");
			return -1;
		}
	}

	/**
	 * 执行SQL语句,执行后关闭连接
	 * 
	 * @param sql
	 * @return
	 * @throws SQLException
	 */
	public final int executeSQL(String sql) throws SQLException {
		try {
			return execute(sql);

		} finally {
			// The connection is closed even when execute throws.
			close();
		}
	}

	/**
	 * 返回出错的行数
	 */
	public int errorRow = 0;

	
		// 加载数据时可用的相关参数
		public int totalRows = 0;

		private int startIndex = 0; // 整体记录的开始

		private int perPage = 10000; // 每页大小

		private boolean isRollPage = false; // 是否翻页

		public boolean isRollPage() {
			return isRollPage;
		}

		public void setRollPage(boolean isRollPage) {
			this.isRollPage = isRollPage;
		}

		public int getPerPage() {
			return perPage;
		}

		public void setPerPage(int perPage) {
			this.perPage = perPage;
		}

		public int getStartIndex() {
			return startIndex;
		}

		public void setStartIndex(int startIndex) {
			this.startIndex = startIndex;
		}
	
}
