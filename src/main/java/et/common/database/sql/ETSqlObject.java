/*
 * Shared base for SQL helper objects: it keeps per-instance conversion and timestamp flags,
 * process-wide conversion switches, and static helpers that encode bytes, find parameter markers,
 * read SQL trace buffers and stamp a ts column into INSERT and UPDATE text. The constructor copies
 * the two global switches into the instance fields, so enableGlobalGUConvert and
 * enableGlobalUGConvert only affect objects created after the call, and the instance setters
 * change one object alone. The trace buffers live in static Hashtables keyed by Connection and by
 * Thread, shared by every instance. stampSQL matches against a lower-cased copy but cuts and
 * rebuilds the original string at the same positions.
 */
package et.common.database.sql;

import et.common.config.Constants;
import et.common.datetime.DateUtility;
import et.common.logging.Log;
import et.common.logging.LogFactory;

import java.sql.Connection;
import java.util.Hashtable;
import java.util.StringTokenizer;

class ETSqlObject
{
	private static Log log = LogFactory.getLog( Constants.COMMON_CONFIGKEY , ETSqlObject.class );
	public static boolean bOutputSqlTranlate = false;
	public static boolean bPrintStackTraceWhenExecute = false;

	/**
	 * Defaults to true, so stamping is on unless a subclass or caller turns it off; SqlTranslator
	 * checks it before calling stampSQL.
	 */
	private boolean m_beAddTimeStamp = true;

	public ETSqlObject()
	{
		UG_CONVERT = bEnableUGConvert;
		GU_CONVERT = bEnableGUConvert;
	}

	public void printException( Throwable e )
	{
		e.printStackTrace();
	}

	public void println( Object s )
	{
	}

	private static boolean bEnableGUConvert = false;
	private static boolean bEnableUGConvert = false;
	protected boolean GU_CONVERT = false;
	/**
	 * Static, so every instance and thread sees the same maps; Hashtable locks single get and put
	 * calls but not work done on a returned buffer.
	 */
	private static Hashtable<Connection,StringBuffer> hashConSqlTrace = new Hashtable<Connection,StringBuffer>();
	private static Hashtable<Thread,StringBuffer> hashThreadSqlTrace = new Hashtable<Thread,StringBuffer>();
	
    	public static boolean isDebug = false;
			

	
	protected int nModuleLang = 0;
	protected boolean UG_CONVERT = false;

	/**
	 * Finds the first space within the first nPos characters and doubles it, e.g. "a b" with nPos
	 * 3 gives "a  b"; returns null if the text is shorter than nPos or that prefix has no space.
	 */
	private String addOneSpaceChar( String treatString , int nPos )
	{
		if( treatString == null || treatString.length() < nPos ) return null;

		String subString = treatString.substring( 0 , nPos );
		int nIndex = subString.indexOf( " " );
		if( nIndex < 0 ) return null;
		String strResult = new StringBuilder( String.valueOf( treatString.substring( 0 , nIndex ) ) )
				.append( " " ).append( treatString.substring( nIndex ) ).toString();

		return strResult;
	}

	protected static String convertBytes2HexString( byte bytes[] )
	{
		// Null or empty input gives null rather than "0x".
		if( bytes == null || bytes.length <= 0 ) return( null );

		String strHexString = "0x";

		// OR-ing 0x100 forces three hex digits and substring(1) drops the leading 1, so each byte
		// becomes two lower-case, zero-padded digits: {1, -1} gives "0x01ff".
		for( int nIndex = 0; nIndex < bytes.length; nIndex++ )
			strHexString = new StringBuilder( String.valueOf( strHexString ) ).append(
					Integer.toString( ( bytes[nIndex] & 0xff ) | 0x100 , 16 ).substring( 1 ) ).toString();

		return( strHexString );
	}

	public static void enableGlobalGUConvert( boolean bEnableGUConvert )
	{
		ETSqlObject.bEnableGUConvert = bEnableGUConvert;
	}

	public static void enableGlobalUGConvert( boolean bEnableUGConvert )
	{
		ETSqlObject.bEnableUGConvert = bEnableUGConvert;
	}

	/**
	 * Returns what was traced for the connection and empties the buffer, so the next call only
	 * sees newer SQL; gives null when the connection has no buffer.
	 */
	public static String getConnectionSQL( Connection con )
	{
		StringBuffer sbSqlTrace = hashConSqlTrace.get( con );
		
		if( sbSqlTrace != null )
		{
			// The text is copied before the clear, so the caller keeps the traced SQL after the
			// buffer is emptied.
			String strSQL = sbSqlTrace.toString();
			
			synchronized( sbSqlTrace )
			{
				sbSqlTrace.setLength( 0 );
			}
			
			return( strSQL );
		}
		else
		{
			return( null );
		}
	}
        
	/**
	 * Unlike getConnectionSQL, this does not clear the buffer and gives "" instead of null when
	 * the current thread has none.
	 */
	public static String getThreadSqlTrace()
	{
            Thread t = Thread.currentThread();
            StringBuffer sbSqlTrace = hashThreadSqlTrace.get( t );

            if( sbSqlTrace != null ){
                return( sbSqlTrace.toString() );
            }else{
                return( "" );
            }
	}

	/**
	 * Returns the index of the first '?' at or after nPos that is not taken to be inside a quoted
	 * literal, or -1 if there is none, including when nPos is at or past the end.
	 */
	public static int indexOfParamQuestMark( String sql , int nPos )
	{
		int nIndex = -1;
		int nPoint = nPos;
		int nLength = sql.length();
		while( nIndex == -1 && nPoint < nLength )
		{
			nPoint = sql.indexOf( '?' , nPoint );
			if( nPoint < 0 )
				return -1;

			boolean bFindLeft = false;
			// Walks left until a comma or a quote; a quote reached first counts as an opening
			// quote for this '?'.
			for( int p = nPoint - 1; p >= 0; p-- )
			{
				char c = sql.charAt( p );
				if( c == ',' )
				{
					break;
				}
				else
				{
					if( c == '\'' )
					{
						bFindLeft = true;
						break;
					}
				}
			}

			boolean bFindRight = false;
			for( int p = nPoint + 1; p < nLength; p++ )
			{
				char c = sql.charAt( p );
				if( c == ',' )
					break;
				else
				{
					if( c == '\'' )
					{
						bFindRight = true;
						break;
					}
				}
			}

			// A '?' is skipped only when quotes are found on both sides before any comma; e.g. in
			// "a='?',b=?" the '?' at 3 sits between quotes and is skipped, and the '?' at 8 hits
			// ',' on its left, so 8 is returned.
			if( bFindLeft == false || bFindRight == false )
				nIndex = nPoint;
			else
				nPoint++;
		}
		return nIndex;
	}

	public static boolean isGlobalGUConvertEnable()
	{
		return bEnableGUConvert;
	}

	public static boolean isGlobalUGConvertEnable()
	{
		return bEnableUGConvert;
	}

	public boolean isGU_CONVERT()
	{
		return GU_CONVERT;
	}

	public boolean isUG_CONVERT()
	{
		return UG_CONVERT;
	}

	
	public static void setDebugFlag( boolean b ){
		isDebug = b;
	}
	

	public void setGU_CONVERT( boolean newGU_CONVERT )
	{
		GU_CONVERT = newGU_CONVERT;
	}

	public void setUG_CONVERT( boolean newUG_CONVERT )
	{
		UG_CONVERT = newUG_CONVERT;
	}

	public boolean isAddTimeStamp()
	{
		return m_beAddTimeStamp;
	}

	public void setAddTimeStamp( boolean newAddTimeStamp )
	{
		m_beAddTimeStamp = newAddTimeStamp;
	}

    public static String stampSQL( String sql ) {
        // These prefix checks are case-sensitive and not trimmed, so "SELECT" or " select" fall
        // through to the lower-cased, trimmed checks below; null, empty and texts under six
        // characters come back unchanged.
        if ( (sql == null) || sql.equals("") || (sql.length() < 6) ||
            sql.startsWith("select") || sql.startsWith("delete") ) {
            return sql;
		}

        log.debug("Enter stampSQL Module:");
		log.debug( "Origin Stamp SQL:" + sql );
		// Indexes found in this copy are used to cut the original sql, so both must keep the same
		// character positions.
		String strSQLCopy  = sql.toLowerCase();

		String strSelectWord = "select ";
		String strInsertWord = "insert ";
		String strUpdateWord = "update ";

		if( strSQLCopy.trim().startsWith( strSelectWord ) )
		{
			return sql;
		}
		else if( strSQLCopy.trim().startsWith( strInsertWord ) )
		{
			int nLeftBracketIndex = 0;
			int nRightBracketIndex = 0;
			int nLastBracketIndex = 0;
			boolean bTsExist = false;
			String strResSql = sql;

			// 1.if no 'values' exists,return
			int nValuesIndex = strSQLCopy.indexOf( " values" );
			// Both the column list and the values are edited, so an INSERT without " values" (such
			// as INSERT ... SELECT) is left as it is.
			if( nValuesIndex > 0 )
			{
				// 2.found the position of "(",")"
				nLeftBracketIndex = strSQLCopy.substring( 0 , nValuesIndex ).indexOf( "(" );
				// Only the first '(' and ')' before " values" are taken as the column list; the
				// '(' must be past index 0 and before the ')', or the statement stays unchanged.
				nRightBracketIndex = strSQLCopy.substring( 0 , nValuesIndex ).indexOf( ")" );
				if( nLeftBracketIndex > 0 && nRightBracketIndex > 0
						&& nLeftBracketIndex < nRightBracketIndex )
				{
					// 3.fetch column name from left bracket to right bracket,and
					// check "ts" exists
					StringTokenizer stColumns = new StringTokenizer( strSQLCopy.substring(
							nLeftBracketIndex + 1 , nRightBracketIndex ) , ", " );
					while( stColumns.hasMoreTokens() )
					{
						String strToken = stColumns.nextToken();
						if( strToken.equals( "ts" ) )
						{
							bTsExist = true;
							break;
						}
					}
					// ts not exists
					if( bTsExist == false )
					{
						StringBuffer sbNewSql = new StringBuffer();
						// E.g. "insert into t (a,b) values (1,2)" becomes "insert into t (a,b,ts)
						// values (1,2,'<now>')": ",ts" goes before the first ')', and the value
						// goes before the last ')' in the statement.
						sbNewSql.append( sql.substring( 0 , nRightBracketIndex ) );

						sbNewSql.append( ",ts" );

						// last ) position in the statement
						nLastBracketIndex = sql.lastIndexOf( ")" );
						// between right bracket and last right bracket
						sbNewSql.append( sql.substring( nRightBracketIndex , nLastBracketIndex ) );
						sbNewSql.append( new StringBuilder( ",'" )
								.append( DateUtility.getCurrentTimeStampString() ).append( "'" )
								.toString() );
						// until the end
						sbNewSql.append( sql.substring( nLastBracketIndex , sql.length() ) );
						strResSql = sbNewSql.toString();

						log.debug( "After stamp:" + strResSql );
					}
				}				
			}
			return strResSql;
		}
		else if( strSQLCopy.trim().startsWith( strUpdateWord ) )
		{
			// Any "ts" substring anywhere in the lower-cased text, even inside another word,
			// leaves the statement unstamped.
			if( strSQLCopy.indexOf( "ts" ) >= 0 )
			{
				return sql;
			}
			int nSetLength = " set ".length();
			int nReplaceIndex = strSQLCopy.indexOf( " set " );
			if( nReplaceIndex > 0 )
			{
				StringBuffer sbNewSql = new StringBuffer();
				// E.g. "update t set a=1" becomes "update t set  ts ='<now>',a=1"; the assignment
				// is put right after the first " set ".
				sbNewSql.append( sql.substring( 0 , nReplaceIndex + nSetLength ) );
				sbNewSql.append( new StringBuilder( " ts ='" )
						.append( DateUtility.getCurrentTimeStampString() ).append( "'," )
						.toString() );
				sbNewSql.append( sql.substring( nReplaceIndex + nSetLength ) );
				log.debug( "After stamp:" + sbNewSql.toString() );
				return sbNewSql.toString();
			}
			else
				// no set exists
				return sql;
		}
		return sql;
	}
}
