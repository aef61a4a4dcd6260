/*
 * Holds four boxed Integer values, each null until set; SQLList groups these values.
 */
package et.common.vo.realcalls.LMS0001;

public class SQLItem {
	private Integer SQLType;
	private Integer SQLCount;
	private Integer ResultSet;
	private Integer Duration;
	
	/**
	 * Introspection keeps this property name as SQLType, and getSQLCount as SQLCount, because both
	 * names start with two capitals.
	 */
	public Integer getSQLType() {
		return SQLType;
	}
	public void setSQLType(Integer sQLType) {
		SQLType = sQLType;
	}
	public Integer getResultSet() {
		return ResultSet;
	}
	public void setResultSet(Integer resultSet) {
		ResultSet = resultSet;
	}
	public Integer getDuration() {
		return Duration;
	}
	public void setDuration(Integer duration) {
		Duration = duration;
	}
	public Integer getSQLCount() {
		return SQLCount;
	}
	public void setSQLCount(Integer sQLCount) {
		SQLCount = sQLCount;
	}
}
