/*
 * Runs SQL through JDBC for one data source and keeps the connection, statements and results that
 * a caller drives step by step. A caller sets the SQL and its positional parameters (or where,
 * order and other clause strings), then calls execute. execute translates the text with
 * SqlTranslator, picks query or update from the first six characters, times the run and records a
 * database log entry. Batches go through executeBatch, which uses JDBC batching or one update per
 * parameter set inside an ETTransaction, or through executeBatchMutiSQL for unrelated statements.
 * Connections come from the active ETUserTransaction or the ConnectionManager and stay listed in
 * the static DBConnMap until close releases them.
 */
package et.common.database;

import et.common.bc.lms.LogRecord;
import et.common.config.Constants;
import et.common.database.sql.SqlTranslator;
import et.common.datetime.CExcuteTimerUtil;
import et.common.logging.Log;
import et.common.logging.LogFactory;
import et.common.servlet.ConfigKeyControl;
import et.common.transaction.ETTransaction;
import et.common.transaction.ETUserTransaction;
import et.common.transaction.TransationConnection;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 功能说明:数据库操作类
 * */
public class DBAgent {
	
	/**
	 * Shared by all instances: each connection opened by getNewConnection, keyed by the string
	 * form of the connection's hashCode, with its open time and calling stack frames; close
	 * removes the entry and logs the map size as the count of connections in use.
	 */
	public static Map<String, ETDBConnTraceVO> DBConnMap = Collections.synchronizedMap(new LinkedHashMap<String, ETDBConnTraceVO>());
	/**
	 * Trace record for the connection this instance opened last; null until getNewConnection runs.
	 */
	public ETDBConnTraceVO ctvo = null;

	protected Log log = null;
	protected String configKey;
	protected boolean isAutoCommit = true;

	/**
	 * Reused while it is open; getConnection replaces it only when it is null or closed.
	 */
	protected Connection conn = null;
	/**
	 * Statements created by query, held open because their ResultSet is read after execute
	 * returns; closeStatement closes them all.
	 */
	private HashSet<PreparedStatement> psSet;
	/**
	 * Positional parameters bound in list order starting at index 1; null entries are bound as SQL
	 * NULL of type CHAR.
	 */
	protected List<Object> params = null;
	/**
	 * One parameter list per row for executeBatch; created lazily by getBatchparams and cleared
	 * after each batch run.
	 */
	private List<List<Object>> batchparams = null;
	private String SQLString;	
	/**
	 * Stored with its leading keyword, e.g. " where a=1", so getOption can join the parts
	 * directly.
	 */
	protected String wherePart = "";
	private String fixedPart = "";	
	/**
	 * Unlike wherePart and orderPart, stored exactly as given, with no " group by " prefix, and
	 * left out of getOption.
	 */
	protected String groupPart = "";
	protected String orderPart = "";
	/**
	 * Both flags are passed to SqlTranslator before each execute or executeBatch.
	 */
	private boolean addTimeStamp = true; 
	private boolean tranSQL = false;

	/**
	 * Result of the last select; replaced by each query and left open for the caller.
	 */
	private ResultSet query_result = null;	
	private int rows = -1;	
	/**
	 * Row count from the latest update; the per-set updates in executeBatch overwrite it, so
	 * afterwards it holds only the last set's count.
	 */
	private int update_result;
	
	public DBAgent() {
		// Uses the data source key that ConfigKeyControl supplies.
		this(ConfigKeyControl.getConfigKey());
	}
	
	/**
	 * @deprecated 请使用 {@link #DBAgent(String, boolean)}
	 */
	@Deprecated
	public DBAgent(boolean isAutoCommit) {
		this(ConfigKeyControl.getConfigKey(), isAutoCommit);
	}

	/**
	 * @deprecated 请使用 {@link #DBAgent(String, Connection, boolean)}
	 */
	@Deprecated
	public DBAgent(Connection conn, boolean isAutoCommit) {
		this(ConfigKeyControl.getConfigKey(), conn, isAutoCommit);
	}

	public DBAgent(String configKey) {
		this(configKey, null, true);
	}

	public DBAgent(String configKey, Connection conn) {
		this(configKey, conn, true);
	}

	/**
	 * @deprecated 请使用 {@link #DBAgent(String, Connection, boolean)}
	 */
	@Deprecated
	public DBAgent(String configKey, boolean isAutoCommit) {
		this(configKey, null, isAutoCommit);
	}

	/**
	 * 构造函数:构造数据库操作实例
	 * @param configKey 数据源
	 * @param conn 数据库连接，如果为null，就新建数据库连接
	 * @param isAutoCommit 是否自动提交
	 */
	public DBAgent(String configKey, Connection conn, boolean isAutoCommit) {
		this.configKey = configKey;
		this.conn = conn;
		this.isAutoCommit = isAutoCommit;
		// Logging goes to the common config key whatever configKey is.
		log = LogFactory.getLog(Constants.COMMON_CONFIGKEY, getClass());
		log.debug("创建DMO实例！");
		// A fresh statement set and an empty parameter list let binding work before any setParams
		// call.
		psSet = new HashSet<PreparedStatement>();
		params = new ArrayList<Object>();
	}

	/**
	 * 获取与当前数据库的连接
	 */
	protected Connection getConnection() throws SQLException {
		// Returns the current connection if it is still open. Otherwise, inside an
		// ETUserTransaction, it reuses the transaction's connection, or opens one and stores it
		// there, so agents in the same transaction share a connection. Outside a transaction it
		// opens a new one. Failures are logged and rethrown.
		try {
			if (conn == null || conn.isClosed()) {
				if (ETUserTransaction.wasInTransaction()) {
					TransationConnection tconn = ETUserTransaction.getTranConn();
					Connection conInTran = tconn.getConn();
					if (conInTran == null || conInTran.isClosed()) {
						conn = getNewConnection();
						tconn.setConn(conn);
					} else {
						conn = conInTran;
					}
				} else {
					conn = getNewConnection();
				}
			}
		} catch (SQLException e) {
			log.error("Get connectin failed!", e);
			throw e;
		}
		return conn;
	}

	/**
	 * 获取新的数据库连接，并登记连接跟踪信息
	 * @return Connection
	 */
	private Connection getNewConnection() throws SQLException {
		// Fetches a connection for configKey from the ConnectionManager and registers a trace
		// record for it before returning it.
		Connection newconn = ConnectionManagerFactory.getInstance().getConnectionManager(configKey).getConnection();

		if (newconn == null) {
			throw new SQLException("数据库连接获取失败！");
		}

		ctvo = new ETDBConnTraceVO();

		ctvo.setId(Integer.toString(newconn.hashCode()));
		ctvo.setBegintime(System.currentTimeMillis());
		// Frames 1 to 7 of a fresh stack trace are appended, each followed by "<br>", to record
		// who opened the connection; frame 0 is skipped because it is this method.
		StackTraceElement[] sts = new Exception().getStackTrace();
		for (int i = 1; i < sts.length && i <= 7; i++) {
			ctvo.setCallerInfo(ctvo.getCallerInfo() + sts[i].toString() + "<br>");
		}
		// close removes the entry by this same key.
		DBConnMap.put(ctvo.getId(), ctvo);

		return newconn;
	}	
	
	/**
	 * 获取当前的connection
	 * @return Connection
	 */
	public Connection getCurrConnection() {
		return conn;
	}	

	/**
	 * 设置参数
	 * @param params 参数集
	 */
	public void setParams(List<Object> params) {
		// Keeps the caller's list itself, so addParams and binding use that very list.
		this.params = params;
	}

	/**
	 * 设置参数
	 * @param args 数组参数
	 */
	public void setParams(Object... args) {
		// Copies the arguments into a new list in order; no arguments gives an empty list.
		List<Object> list = new ArrayList<Object>();
		for (int i = 0; i < args.length; i++) {
			list.add(args[i]);
		}
		setParams(list);
	}

	/**
	 * 添加参数
	 * @param args
	 */
	public void addParams(Object... args) {
		// Appends to the current list; a new list is built only when params has been set to null.
		List<Object> list = getParams();
		if (list != null) {
			for (int i = 0; i < args.length; i++) {
				list.add(args[i]);
			}
		} else {
			setParams(args);
		}
	}

	/**
	 * 获得参数
	 * @return List<Object> 参数列表
	 */
	public List<Object> getParams() {
		return params;
	}

	/**
	 * 设置批量操作模式下参数集的对象
	 * @param batchparams
	 */
	public void setBatchparams(List<List<Object>> batchparams) {
		this.batchparams = batchparams;
	}
	
	/**
	 * 获取可以进行批量操作模式下参数集的对象
	 * @return List<List<Object>> 参数列表
	 */
	public List<List<Object>> getBatchparams() {
		if (batchparams == null) {
			batchparams = new ArrayList<List<Object>>();
		}
		return batchparams;
	}

	/**
	 * 设置执行SQL语句
	 * @param SQLString 执行SQL语句
	 */
	public void setSQLString(String SQLString) {
		this.SQLString = SQLString;
	}

	/**
	 * 获得执行的SQL语句
	 * @return String 执行的SQL语句
	 */
	public String getSQLString() {
		return SQLString;
	}

	/**
	 * 设置查询条件部分(where子句)
	 * @param value
	 */
	public void setWherePart(String value) {
		// Null or empty clears the clause; e.g. "a=1" becomes " where a=1".
		if (value != null && !value.equals("")) {
			wherePart = " where " + value;
		} else {
			wherePart = "";
		}
	}

	/**
	 * 获得查询条件部分(where子句)
	 * @return String
	 */
	public String getWherePart() {
		return wherePart;
	}

	/**
	 * 设置查询选项部分（from部分）
	 * */
	public final void setFixedPart(String value) {
		if (value != null && !value.equals("")) {
			fixedPart = value;
		} else {
			fixedPart = "";
		}
	}

	/**
	 * 获得查询选项部分（from部分）
	 * @return String
	 * */
	public final String getFixedPart() {
		return fixedPart;
	}

	/**
	 * 设置查询语句的分组子句
	 * @param groupPart
	 */
	public void setGroupPart(String groupPart) {
		this.groupPart = groupPart;
	}

	/**
	 * 获得查询语句的分组子句
	 * @return String
	 */
	public String getGroupPart() {
		return groupPart;
	}

	/**
	 * 设置排序选项部分(order by子句)
	 * @param value
	 */
	public void setOrderPart(String value) {
		// e.g. "b desc" becomes " order by b desc"; null or empty clears it.
		if (value != null && !value.equals("")) {
			orderPart = " order by " + value;
		} else {
			orderPart = "";
		}
	}

	/**
	 * 获得排序部分(order by子句)
	 * @return String
	 */
	public String getOrderPart() {
		return orderPart;
	}

	/**
	 * 获得可变查询部分
	 * @return String
	 */
	public final String getOption() {
		// With where "a=1" and order "b" this yields " where a=1 order by b"; the group and fixed
		// parts are not included.
		return wherePart + orderPart;
	}
	
	public boolean isAddTimeStamp() {
		return addTimeStamp;
	}

	public void setAddTimeStamp(boolean addTimeStamp) {
		this.addTimeStamp = addTimeStamp;
	}
	
	public boolean isTranSQL() {
		return tranSQL;
	}

	public void setTranSQL(boolean tranSQL) {
		this.tranSQL = tranSQL;
	}	

	public ResultSet getQueryResult() {
		return query_result;
	}

	public int getRows() {
		// Counts rows by moving to the last row, reading its number and rewinding to before the
		// first row, which needs a scrollable result; three rows give 3. Returns -1 when no query
		// has run; if moving the cursor fails, the error is logged and 0 is returned.
		int i = 0;
		if (query_result != null) {
			try {
				query_result.last();
				i = query_result.getRow();
				query_result.beforeFirst();
			} catch (SQLException e) {
				log.error("", e);
			}
		} else {
			return -1;
		}

		this.rows = i;
		return rows;
	}	
	
	public int getUpdateResult() {
		return update_result;
	}

	/**
	 * 执行SQL语句（能自动识别select和update方法）
	 * @param sqlString
	 * @return int 返回：select-记录集数，update-影响的记录集数 出错返回-1
	 * @throws SQLException 
	 */
	public int execute(String sqlString) throws SQLException {
		this.setSQLString(sqlString);
		return execute();
	}
	
	/**
	 * 直接执行SQL语句（能自动识别select和update方法）
	 * @return int 返回：select-记录集数，update-影响的记录集数 出错返回-1
	 * @throws SQLException
	 */	
	public int execute() throws SQLException {
		// A null SQL returns -1 before any connection is touched and, unlike a run, keeps the
		// current parameters.
		if (this.getSQLString() == null) {
			log.error("There is not a executable sql.");
			return -1;
		}

		// Registers with the current user transaction before the connection is obtained.
		ETUserTransaction.addDMO(this);
		getConnection();
		//SQL分类判断
		String sqlStr = this.getSQLString().trim().substring(0, 6).toLowerCase();
		String realSQL = this.getSQLString();
		try{			
			SqlTranslator sqlTrans = new SqlTranslator(isAddTimeStamp(), isTranSQL());
			// If translation throws, the error is logged and the untranslated SQL runs.
			realSQL = sqlTrans.getSql(realSQL,conn);			
		} catch(Exception e) {
			log.error("SqlTranslator failed!",e);
		} 
	
	    //开始计时
		CExcuteTimerUtil timelistener = new CExcuteTimerUtil();
		String sqlID = UUID.randomUUID().toString();
		timelistener.timerBegin();
		try {			
			int status;
			if (sqlStr.startsWith("select")) {
				// query returns 1 on success; further down, the row count replaces it.
				status = query(realSQL, this.getParams(), sqlID);
			} else if (sqlStr.startsWith("update") || sqlStr.startsWith("delete") || sqlStr.startsWith("insert") || sqlStr.startsWith("trunca")) {
				status = update(realSQL, this.getParams(), sqlID);
			} else {
				log.error("Sql type is not regonized. It should be one of the select,insert,delete,update or truncate");
				return -1;
			}
			//结束计时并输出执行时间，SQL执行条数
			timelistener.timerEnded();
			log.info("执行耗时：" + timelistener +";sqlID：" + sqlID);
			// For a select the returned status is the row count.
			if (sqlStr.startsWith("select")) {
				// getRows walks the open ResultSet to count rows and leaves the cursor before the
				// first row, ready for the caller to read.
				status = this.getRows();
				log.info("符合条件的记录数为：" + status);
			} else {
				log.info("所影响的记录数为：" + status);
			}

			// Only select (code 2), delete (1) and update (0) are written to LogRecord; insert and
			// truncate leave -1 and are skipped.
			Integer sqlType = -1;
			if (sqlStr.startsWith("select")) {
				sqlType = 2;
			} else if (sqlStr.startsWith("delete")) {
				sqlType = 1;
			} else if (sqlStr.startsWith("update")) {
				sqlType = 0;
			} else if (sqlStr.startsWith("insert")) {
				// insert 不记录数据库日志
			} else if (sqlStr.startsWith("truncate")) {
				// truncate 不记录数据库日志
			}
			if (sqlType != -1) {
			    LogRecord.setDbLog(sqlType, 1, status, (int)timelistener.getTotalUsedSecond());
			}

			return status;
		} finally {
			//置空SQLString和参数（换一个新列表，不清空调用方传入的列表）
			this.SQLString = null;
			this.params = new ArrayList<Object>();
		}
	}
	
	/**
	 * 查询
	 * @param SQLString
	 * @param inputParams
	 * @return int
	 * @throws SQLException
	 */
	private int query(String SQLString, List<Object> inputParams, String sqlID) throws SQLException {
		// Binds the parameters and runs the select on a scroll-insensitive, read-only statement (a
		// LoggableStatement when info logging is on), then stores the ResultSet in query_result.
		// The statement goes into psSet and is not closed here, because closing it would close the
		// result the caller still reads.
		PreparedStatement pst = null;
		try {
			if (log.isInfoEnabled()) {
				pst = new LoggableStatement(this.conn, SQLString, true);
			} else {
				pst = conn.prepareStatement(SQLString, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			}
			psSet.add(pst);
			Iterator<Object> inputParamsIte = inputParams.iterator();
			int index = 1;
			Object o;
			while (inputParamsIte.hasNext()) {
				o = inputParamsIte.next();
				if (o != null) {
					pst.setObject(index, o);
				} else {
					pst.setNull(index, Types.CHAR);
				}
				index++;
			}
			// With info logging on, the statement's own query string is logged; otherwise the
			// untranslated text held in SQLString is logged.
			if (log.isInfoEnabled()) {
				log.info("sqlID=" + sqlID + "SQL=" + ((LoggableStatement) pst).getQueryString());
			} else {
				log.info("sqlID=" + sqlID + "SQL=" + this.getSQLString());
			}
			query_result = pst.executeQuery();
			return 1;
		} catch (SQLException e) {
			log.error("Query execution fail: ", e);
			throw e;
		}
	}

	/**
	 * 更新
	 * @param SQLString
	 * @param inputParams
	 * @return int
	 * @throws SQLException
	 */
	private int update(String SQLString, List<Object> inputParams, String sqlID) throws SQLException {
		// Binds the parameters as query does, but runs executeUpdate, keeps the count in
		// update_result and closes the statement in finally; errors on close are only logged.
		PreparedStatement pst = null;
		try {
			if (log.isInfoEnabled()) {
				pst = new LoggableStatement(this.conn, SQLString, false);
			} else {
				pst = conn.prepareStatement(SQLString);
			}
			Iterator<Object> inputParamsIte = inputParams.iterator();
			int index = 1;
			Object o;
			while (inputParamsIte.hasNext()) {
				o = inputParamsIte.next();
				if (o != null) {
					pst.setObject(index, o);
				} else {
					pst.setNull(index, Types.CHAR);
				}
				index++;
			}
			if (log.isInfoEnabled()) {
				log.info("sqlID=" + sqlID + "SQL=" + ((LoggableStatement) pst).getQueryString());
			} else {
				log.info("sqlID=" + sqlID + "SQL=" + this.getSQLString());
			}
			update_result = pst.executeUpdate();
			return update_result;
		} catch (SQLException e) {
			log.error("Update execution fail: ", e);
			throw e;
		} finally {
			if (pst != null) {
				try {
					pst.close();
				} catch (Exception e) {
					log.error("Update execution fail:", e);
				}
			}
		}
	}	
	
	/**
	 * 批量处理
	 * @param sqlString
	 * @return int
	 * @throws SQLException
	 */
	public int executeBatch(String sqlString)throws SQLException{
		this.setSQLString(sqlString);
		return  executeBatch();
	}
	
	/**
	 * 批量处理 直接执行-一个相同的SQL使用多组参数的批量方法
	 * @return int
	 * @throws SQLException
	 */		
	public int executeBatch() throws SQLException{
		// 添加事务管理
		ETUserTransaction.addDMO(this);
		getConnection();
		
		// Only update, delete and insert are accepted; anything else throws before translation.
		// Unlike in execute, a translation failure here propagates.
		String sqlStr = this.getSQLString().trim().substring(0, 6).toLowerCase();
		//非法SQL抛出异常
		if (!sqlStr.startsWith("update") && !sqlStr.startsWith("delete") && !sqlStr.startsWith("insert")) {
			throw new SQLException("非法的BatchSQL:" + this.getSQLString());
		}
		
		String realSQL = this.getSQLString();
		SqlTranslator sqlTrans = new SqlTranslator(isAddTimeStamp(), isTranSQL());
		realSQL = sqlTrans.getSql(realSQL,conn);
		
		boolean isBatchUpdate = false;
		List<List<Object>> batchParams = this.getBatchparams();		
		//声明方言类
		DatabaseType dbtype = new DatabaseType(conn);
		// JDBC batching is used only on Oracle or DB2 with at least 100 parameter sets; smaller
		// sets or other databases run one update per set.
		if((dbtype.getType().equals(DatabaseType.ORACLE) || dbtype.getType().equals(DatabaseType.DB2))
			&& batchParams.size() >= 100){
			isBatchUpdate = true;
		}
		
		int status = 0;
		int resultSet = 0;
		
		String sqlID = UUID.randomUUID().toString();
		long beforeTime = System.currentTimeMillis();	
		try {
			//策略:批量处理，单条插入
			if(isBatchUpdate){
				log.debug("批处理方式：executeBatch");
				int batchSzie = 100000;
				int[] rsNum = null;
				// Number of chunks of at most 100000 sets: e.g. 250000 sets give ceil(2.5) = 3
				// chunks, covering [0,100000), [100000,200000) and [200000,250000).
				int count = new Double(Math.ceil(new Double(batchParams.size()).doubleValue()/batchSzie)).intValue();
				for(int i = 0 ; i < count; i++){
					int begin = 0 + batchSzie * i;
					int end = 0;
					// The last chunk ends at the list size rather than at a full chunk boundary.
					if(i < count -1){
						end = batchSzie*(i+1);
					}else{
						end = batchParams.size();
					}
					log.error("执行第"+(i+1)+"个Batch,执行数量为："+(end - begin));
					rsNum = updateBatch(realSQL, batchParams.subList(begin, end));
				    // status counts the executed parameter sets; resultSet sums the driver's
				    // per-set counts.
				    status += rsNum.length;
				    for (int rsItem : rsNum) {
				    	resultSet += rsItem;
				    }
				}
			} else {
				log.debug("单条执行方式");
				// Every set is applied inside one ETTransaction: any failure rolls back all of
				// them and is rethrown as an SQLException that carries only the message.
				ETTransaction tx = new ETTransaction();
				try {
					tx.begin();
					ETUserTransaction.addDMO(this);
					for (int i = 0; i < batchParams.size(); i++) {
						List<Object> batchParam = batchParams.get(i);
						// update returns the affected rows, so resultSet sums rows while status
						// counts sets; two sets that touch 3 and 0 rows give status 2 and
						// resultSet 3.
						resultSet += update(realSQL,batchParam,sqlID);
						status += 1;
					}
					tx.commit();
				} catch (Exception e) {
					tx.rollback();
					throw new SQLException("事务异常:" + e.getMessage());
				}
			}
			long afterTime = System.currentTimeMillis();	
			log.info("Batch执行时间：" + (afterTime-beforeTime) + "ms;sqlID=" + sqlID);
			
			if(log.isInfoEnabled()){				
				log.info("SQL执行次数为：" + status);
			}
			
			Integer sqlType = -1;
			if (sqlStr.startsWith("delete")) {
				sqlType = 1;
			} else if (sqlStr.startsWith("update")) {
				sqlType = 0;
			} else if (sqlStr.startsWith("insert")) {
				// insert 不记录数据库日志
			}
			if (sqlType != -1) {
			    // Logged with the executed set count, the total rows and the elapsed milliseconds.
			    LogRecord.setDbLog(sqlType, status, resultSet, (int)(afterTime - beforeTime));
			}
			
			return status;
		}finally{
			// The SQL is reset even on failure; the batch list below is cleared in place, which
			// also empties a list passed in through setBatchparams.
			this.SQLString = null;
			/*清理当前批次中的参数集*/
			this.getBatchparams().clear();
		}
	}
	
	/**
	 * 批量更新
	 * @param SQLString
	 * @param batchParams
	 * @return int[] 每组参数影响的记录数
	 * @throws SQLException
	 */
	private int[] updateBatch(String SQLString, List<List<Object>> batchParams) throws SQLException {
		// Binds each parameter set by position, adds it to one batch and runs executeBatch once,
		// returning the driver's per-set counts. In finally, the parameters are cleared and the
		// statement closed, and errors there are ignored.
		PreparedStatement pst = null;
		int[] rsNum = null;
		try {
			if (log.isInfoEnabled()) {
				pst = new LoggableStatement(this.conn, SQLString, false);
			} else {
				pst = conn.prepareStatement(SQLString);
			}
			List<Object> batchParam ;
			Object o;
			for(int i = 0; i<batchParams.size(); i++) {
				batchParam = batchParams.get(i);
				for(int j = 0; j<batchParam.size(); j++) {
					o = batchParam.get(j);
					if (o != null) {
						pst.setObject(j+1, o);
					} else {
						pst.setNull(j+1, Types.CHAR);
					}
				}
				if (log.isDebugEnabled()) {
					log.debug(((LoggableStatement) pst).getQueryString());
				}
				pst.addBatch();
			}
			//进行批处理
			rsNum = pst.executeBatch();
			return rsNum;
		} catch (SQLException e) {
			log.error("executeBatch fail: ", e);
			throw e;
		} finally {
			if (pst != null) {
				try {
					pst.clearParameters();
					pst.close();
				} catch (Exception e) {
				}
			}
		}
	}
	
	/**
	 * 批量执行多条SQL
	 * @param batchedSql
	 * @return 执行的SQL条数，出错返回-1
	 * @throws SQLException
	 */
	public int executeBatchMutiSQL(List<String> batchedSql) throws SQLException {
		// Runs the given statements as one plain-Statement batch inside an ETTransaction, with no
		// parameters and no SqlTranslator pass. Null or empty input only logs and returns -1. An
		// SQLException is rolled back and logged, and it also yields -1 instead of propagating.
		Statement stm = null;
		int count[] = null;		
		int result = -1;
		if (batchedSql == null || batchedSql.size() == 0) {
			log.error("No batched sql found, you should addBatch(String sql) first.");
		}else
		{
			ETUserTransaction.addDMO(this);
			getConnection();			
			
		    ETTransaction tx = new ETTransaction();
		    //开始计时
		    long beforeTime = System.currentTimeMillis();
			try {
				tx.begin();
				stm = this.conn.createStatement();
				Iterator<String> batchedSqlIte = batchedSql.iterator();
				while (batchedSqlIte.hasNext()) {
					String sql = batchedSqlIte.next();
					log.info(sql);
					stm.addBatch(sql);
				}
				count = stm.executeBatch();
				// The result is the number of statements executed, not rows; getCount sums the
				// rows for the log.
				result = count.length;
				tx.commit();
				//结束计时并输出执行时间，SQL执行条数
				long afterTime = System.currentTimeMillis();
				int affected = getCount(count);
				log.info("BatchMutiSQL执行时间：" + (afterTime - beforeTime) + "ms; 影响：" + affected + "条数据");
				// Logged with code 5, the statement count, the affected rows and the elapsed
				// milliseconds.
				LogRecord.setDbLog(5, batchedSql.size(), affected, (int)(afterTime - beforeTime));				
			} catch (SQLException e) {
				tx.rollback();
				log.error("Batch execution fail: ", e);
				result = -1;
			} finally {
				if (stm != null) {
					try {
						stm.close();
					} catch (Exception e) {
						log.error("Statement close fail: ", e);
					}
				}
			}
		}
		return result;
	}

	/**
	 * 方法功能描述:读取批量的数量
	 * @param counts
	 * @return 各条SQL影响记录数之和
	 */
	private int getCount(int[] counts) {
		// Adds up the per-statement counts as the driver returned them.
		int total = 0;
		for (int value : counts) {
			total += value;
		}
		return total;
	}

	/**
	 * 功能说明:关闭Statement
	 */
	private void closeStatement() {
		// Closes each statement kept by query, which under JDBC also closes its current result
		// set, then starts a new empty set; errors are logged.
		try {
			// 关闭Statement
			Object tempPst;
			PreparedStatement pst;
			for (Iterator<PreparedStatement> ite = psSet.iterator(); ite.hasNext();) {
				tempPst = ite.next();
				if (tempPst != null) {
					if (tempPst instanceof LoggableStatement) {
						pst = (LoggableStatement) tempPst;
						pst.close();
					} else {
						pst = (PreparedStatement) tempPst;
						pst.close();
					}
				}
			}

			psSet = new HashSet<PreparedStatement>();
		} catch (Exception e) {
			log.error("Database Action Error:", e);
		}
	}

	/**
	 * 功能说明：关闭DMO中的所有连接
	 */
	public void close() {
		log.debug(this.toString() + ":Close");
		//关闭statement
		try {
			// Statements are closed first. The connection is closed only when it is open with
			// auto-commit on, and its DBConnMap entry is removed before that; a connection with
			// auto-commit off stays open and keeps its entry.
			closeStatement();
			//是否关闭connection
			if (conn != null && !conn.isClosed() && conn.getAutoCommit()) {
				if(DBConnMap.containsKey(Integer.toString(conn.hashCode()))){
					ETDBConnTraceVO mapctvo = DBConnMap.get(Integer.toString(conn.hashCode()));
					DBConnMap.remove(mapctvo.getId());
					mapctvo = null;
				}				
				conn.close();
				conn = null;
				log.debug(this.toString() + ":Closed");				
			}
		} catch (Exception e) {
			log.error("Database Action Error:", e);
		}
		
		// Logs the transaction trace id, if there is one, with the number of tracked connections.
		String txTraceId = ETUserTransaction.getTraceID();
		txTraceId = txTraceId == null ? "" : "事务ID:" + txTraceId + ",";
		log.fatal("$$" + txTraceId + "当前正在使用的数据库连接数:" + DBConnMap.size());
	}
	
	/**
	 * Demo with two parameter sets for one update. Fewer than 100 sets means executeBatch uses the
	 * one-update-per-set path in a transaction; close then releases the connection.
	 */
	public static void main(String[] args) {
		DBAgent dba = new DBAgent("codeseed");
		dba.setAddTimeStamp(false);
		dba.setTranSQL(true);
		try {
			String sql = "update ex_brandinfo a set a.brand_des=? where a.brand_code like ? ||'%'";
		
			ArrayList<Object> param = new ArrayList<Object>();
			param.add("ppppppp");
			param.add("11");
			dba.getBatchparams().add(param);
			
			param = new ArrayList<Object>();
			param.add("qqqqqqqqqqqqqqqqqq");
			param.add("22");
			dba.getBatchparams().add(param);
			
			dba.executeBatch(sql);
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally{
			dba.close();
		}
	}
}
