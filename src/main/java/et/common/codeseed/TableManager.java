/*
 * Holds the tables chosen for code generation and reads their structure from database metadata.
 * readSourceTableNames opens a connection through the configured data source and lists matching
 * tables and views. addTable and addChildTable then build Table objects and, for an ODBC source,
 * fill their columns from the connection stored in con, so one of those reads must run first.
 * Tables are keyed by the name exactly as passed in, and each parent holds at most one child.
 */
package et.common.codeseed;

import et.common.database.ConnectionManagerFactory;
import et.common.vo.base.BusinessException;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JOptionPane;

public class TableManager {
	//	all associated tables
	protected HashMap tables;

	/**
	 * Defaults to true; when false, tables are added without reading any columns, so their field
	 * lists stay empty.
	 */
	protected boolean isODBCSource = true;

	protected boolean isTableNameFilterValid = false;

	protected String dataSourceName;

	protected String userName;

	protected String password;

	protected String pdFileName;

	protected String tableNameFilter;

	protected Connection con;

	protected ArrayList sourceTableNames;

	public void addTable(String tableName) throws SQLException, BusinessException {
		// Names are compared exactly as given, so bill_a and BILL_A would be kept as separate
		// entries.
		if (getTables().containsKey(tableName)) {
			throw new BusinessException("Table already exists!");
		}

		Table newTable = new Table(tableName);
		if (isODBCSource()) {
			// Uses the stored con rather than calling getConnection, so it relies on an earlier
			// readSourceTableNames or getConnection call.
			newTable.readFields(con);
		}
		getTables().put(tableName, newTable);
	}

	protected Connection getConnection() {
		try {
			this.con = ConnectionManagerFactory.getInstance().getConnectionManager(getDataSourceName()).getConnection();
		} catch (SQLException e) {
			// Only a dialog is shown here; the method then returns whatever con held before, which
			// is null if no connection was ever obtained.
			JOptionPane.showMessageDialog(null, "不能获得数据库连接!", "警告", JOptionPane.ERROR_MESSAGE);
		}
		return con;
	}

	protected String getDataSourceName() {
		return dataSourceName;
	}

	protected String getPassword() {
		return password;
	}

	protected String getPdFileName() {
		return pdFileName;
	}

	public ArrayList getSourceTableNames() {
		if (sourceTableNames == null) {
			sourceTableNames = new ArrayList();
		}
		return sourceTableNames;
	}

	protected String getTableNameFilter() {
		return tableNameFilter;
	}

	public HashMap getTables() {
		if (tables == null) {
			tables = new HashMap();
		}
		return tables;
	}

	protected String getUserName() {
		return userName;
	}

	protected boolean isODBCSource() {
		return isODBCSource;
	}

	protected boolean isTableNameFilterValid() {
		return isTableNameFilterValid;
	}

	public void readSourceTableNames() {
		if (isODBCSource()) {
			try {
				// Each call replaces the list; if a SQLException stops the loop, the list keeps
				// the names read before it.
				getSourceTableNames().clear();

				DatabaseMetaData dmd = getConnection().getMetaData();
				String nameFilter = "%";
				if (isTableNameFilterValid()) {
					// The filter is a prefix match: bill becomes BILL%, while without a valid
					// filter every table and view of the schema is listed.
					nameFilter = (getTableNameFilter().toUpperCase()) + nameFilter;
				}
				// The schema is the connection's user name, so only that user's objects are
				// listed.
				ResultSet rslt = dmd.getTables(con.getCatalog(), dmd.getUserName(), nameFilter, new String[] { "TABLE", "VIEW" });

				while (rslt.next()) {
					String tableName = rslt.getString("TABLE_NAME").toLowerCase(); // Table name
					getSourceTableNames().add(tableName);
				}
			} catch (SQLException e) {
				JOptionPane.showMessageDialog(null, "读库时出现异常");
				return;
			}
		}
	}

	public void setDataSourceName(String dataSourceName) {
		this.dataSourceName = dataSourceName;
	}

	public void setIsODBCSource(boolean isODBCSource) {
		this.isODBCSource = isODBCSource;
	}

	public void setIsTableNameFilterValid(boolean isTableNameFilterValid) {
		this.isTableNameFilterValid = isTableNameFilterValid;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPdFileName(String pdFileName) {
		this.pdFileName = pdFileName;
	}

	public void setTableNameFilter(String tableNameFilter) {
		this.tableNameFilter = tableNameFilter;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void addChildTable(String parentTableName, String childTableName)
		throws SQLException, BusinessException {
		Table parentTable = (Table) getTables().get(parentTableName);
		if (parentTable == null) {
			throw new BusinessException("no parent table!");
		}

		// A second call for the same parent throws even if the child name differs.
		if (parentTable.getChildTables().size() > 0) {
			throw new BusinessException("Already has child table!");
		}

		Table childTable = new Table(childTableName);
		if (isODBCSource()) {
			childTable.readFields(con);
		}
		parentTable.getChildTables().add(childTable);
		getTables().put(parentTableName, parentTable);
	}

	public ArrayList getAllFieldNames(String tableName) {
		Table table = ((Table) getTables().get(tableName));
		ArrayList pkNpFieldNames = new ArrayList();
		// Primary-key columns come first, then the rest, each in the order readFields found them;
		// an unknown tableName leaves table null and throws NullPointerException.
		pkNpFieldNames.addAll(table.getPkFieldNames());
		pkNpFieldNames.addAll(table.getNpFieldNames());
		return pkNpFieldNames;
	}
}
