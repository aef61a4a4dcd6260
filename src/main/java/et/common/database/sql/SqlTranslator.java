/*
 * Turns SQL into the dialect of a target database and maps SQLExceptions through an ITranslator
 * chosen by type. getSql resolves a target type, returns MSSQLSERVER SQL unchanged, and otherwise
 * makes sure a translator for that type exists before getResultSql trims the text, delegates to it
 * and records the elapsed time. The Connection overload can first stamp a ts value into INSERT and
 * UPDATE text and gets the type from DatabaseType. m_trans is shared state, reset by
 * initTranslator whenever a call asks for a different type.
 */
package et.common.database.sql;

import et.common.database.DatabaseType;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * SQL TRANSLATOR
 */
public class SqlTranslator extends ETSqlObject implements
		IDefine{
	private boolean m_bTranslate = true;
	private long m_lTime = 0L;

	private ITranslator m_trans = null;
	/**
	 * -1 means no explicit type; getDestDbType then reports MSSQLSERVER.
	 */
	private int m_dbType = -1;

	public SqlTranslator()
	{		
		// initTranslator creates nothing for MSSQLSERVER, so m_trans stays null here; getSql
		// passes such SQL through without using it.
		initTranslator( MSSQLSERVER );
	}

	/**
	 * Method SqlTranslator.
	 * 
	 * @param beAddTimeStamp
	 * @param bTranslate
	 */
	public SqlTranslator( boolean beAddTimeStamp , boolean bTranslate )
	{
		setAddTimeStamp( beAddTimeStamp );
		setTransFlag( bTranslate );

		initTranslator( MSSQLSERVER );
	}
	
	public SqlTranslator( int type )
	{
		m_dbType = type;
		initTranslator( type );		
	}	

	// ---------------------------Translate steps as following:
	// 1.public String getSql(String srcSql)
	// 2.public String getSql(String srcSql, int destDbType)
	// 3.public String getResultSql(String srcSql)
	public String getSql( String srcSql ) throws SQLException
	{
		int destDbType = getDestDbType();

		return getSql( srcSql , destDbType );
	}

	public String getSql( String srcSql , int destDbType ) throws SQLException
	{
		if(destDbType == MSSQLSERVER )
			return srcSql;
		
		// The translator is rebuilt when missing or made for another type; initTranslator only
		// sets one for ORACLE, so for other types the previous m_trans is kept.
		if( m_trans == null || m_trans.getDestDbType() != destDbType )
			initTranslator( destDbType );
		
		return getResultSql( srcSql );
	}

	/**
	 * Synchronized with getResultSql because both feed the shared m_trans and read its result
	 * back.
	 */
	public synchronized SQLException getSqlException( SQLException e )
	{
		// With translation off or no translator set, the exception is returned as it came in.
		if( !m_bTranslate || m_trans == null )
			return e;
		
		m_trans.setSqlException(e);
		return m_trans.getSqlException();
	}

	public SQLException getSqlException( SQLException e , int dbType )
	{
		if( m_trans == null || m_trans.getDestDbType() != dbType )
			initTranslator( dbType );

		return getSqlException( e );
	}

	/**
	 * Method getTransTime.
	 * 
	 * @return long
	 */
	public long getTransTime()
	{
		return m_lTime;
	}

	/**
	 * Only ORACLE creates a translator; every other type leaves m_trans as it was.
	 */
	private void initTranslator( int dbType )
	{
		switch( dbType )
		{
		case ORACLE:
			m_trans = new TranslateToOracle();
			break;
		default:
			break;
		}
	}

	/**
	 * Method setTransFlag.
	 * 
	 * @param b
	 */
	public void setTransFlag( boolean b )
	{
		m_bTranslate = b;
	}

	public int getDestDbType()
	{
		if( m_dbType != -1 )
			return m_dbType;		
		
		return MSSQLSERVER;
	}
    
	/**
	 * Maps the DatabaseType string to a constant, e.g. "oracle" gives ORACLE; an unknown string or
	 * a SQLException while reading it falls back to MSSQLSERVER, meaning no translation.
	 */
	public int getDestDbType(Connection con){
		int dbtype = MSSQLSERVER;
		try{
			String type = new DatabaseType(con).getType();
			if( type.equals("db2") )
				dbtype = DB2;
			else if( type.equals("oracle") ){
				dbtype = ORACLE;
			}else if( type.equals("mssql") ){
				dbtype = MSSQLSERVER;
			}else if( type.equals("interbase") ){
				dbtype = INTERBASE;
			}
		}catch(SQLException ex){
			ex.printStackTrace();
		}
		return dbtype;
	}
	
	public synchronized String getResultSql( String srcSql )
			throws SQLException
	{
		// With translation off even null is returned as given; when it is on, null becomes "".
		if( !m_bTranslate )
			return srcSql;
		
		m_lTime = System.currentTimeMillis();

		String sResult = null;
		try 
		{
			if( srcSql == null ) return "";
			 
			srcSql = srcSql.trim();
			srcSql = trimPreChars( srcSql );		
			m_trans.setSql( srcSql );
			sResult = m_trans.getSql();
		}catch( Exception e )
		{
			printException( e );
			// The stack trace is printed first, and only the message is carried into the new
			// SQLException.
			throw new SQLException( e.getMessage() );
		}

		m_lTime = System.currentTimeMillis() - m_lTime;

		return sResult;
	}

	// ---------------------------Translate steps as above end
	// line------------------------------

	public String getSql( String srcSql , Connection con ) throws SQLException
	{
		// Stamping runs before the type lookup, so it also applies to MSSQLSERVER targets that are
		// otherwise passed through.
		if( isAddTimeStamp() )
		{
			srcSql = stampSQL( srcSql );
		}

		int destDbType = getDestDbType(con);
		
		return getSql( srcSql , destDbType );
	}

	// Skips leading spaces, tabs and line separator characters.
	public String trimPreChars( String srcSql ) throws SQLException
	{
		if( srcSql == null || srcSql.length() < 1 ) return ""; 
		
		int pos = 0;
		// Each character of the line separator counts as skippable, so on "\r\n" systems both '\r'
		// and '\n' are skipped, while on "\n" systems a leading '\r' stops the scan.
		String lineSep = System.getProperty( "line.separator" );
		
		while( pos < srcSql.length() &&
		                ( srcSql.charAt(pos) == 0x20 || //space
		                  srcSql.charAt(pos) == 0x09 || //tab
		                  lineSep.indexOf( srcSql.charAt(pos) ) >= 0 //linesep
		                 )                          
		     )
		{
			pos++;
		}	
		return srcSql.substring( pos );
	}
    
    public static void main(String[] args){
        // The int constructor sets m_dbType, so the one-argument getSql below targets ORACLE.
        SqlTranslator st = new SqlTranslator(ORACLE);
        String oldsql = "update st_currentstock set  ts ='2005-07-27 10:06:03',quantity =quantity+( -1), cost_price =(case when quantity+ (-1)!=0  then (cost_money+ (-100)) / (quantity+ (-1)) else 0 end),  cost_money =cost_money+ (-100) where wh_id = '924CA430-A585-11D9-A430-AB935ED79D25' and produce_id='5F589600-F437-11D9-9600-B04B3B4FBC92' and billdate>='2005-07-26'";
       try{
           System.out.println(st.getSql(oldsql));
       }catch(Exception e){
           e.printStackTrace();
       }
    }
}
