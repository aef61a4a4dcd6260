/*
 * Contract for a translator that takes source SQL through setSql and returns it rewritten for a
 * numbered target database by getSql; it also takes a SQLException and hands back a mapped one.
 */
package et.common.database.sql;

import java.sql.SQLException;

public interface ITranslator {    
    public abstract void setSql(String sql);
    
    public abstract String getSql() throws Exception;
    
    public abstract String getSourceSql();
    
    //1 Oracle, 2 MSSqlServer, 3 Interbase
    public abstract int getDestDbType();
    
    public abstract void setSqlException(SQLException se);
    
    public abstract SQLException getSqlException();
}
