/*
 * Runs SQL supplied by the caller through the inherited DBAgent execute and getQueryResult calls
 * and returns the rows as nested vectors of trimmed strings. Both queryMain overloads convert
 * columns the same way: CHAR and VARCHAR are read with getString, other types with getObject and
 * toString, and null stays null. Each call ends with close in a finally block, so the results are
 * fully copied before resources are released.
 */
package et.common.bs.ref;

import et.common.database.DBAgent;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Vector;

public class RefDMO
        extends DBAgent {
    public RefDMO() {
        super();
    }

    public RefDMO(String configKey) {
        super(configKey);
    }

    /**
     * Returns one result vector per query. Each result vector consists of row vectors of trimmed strings.
     * @return Vector[]
     * @param refSql String[]
     */
    public Vector<Vector<String>>[] queryMain(String[] refSql)
            throws SQLException {
        // A null array gives null, while a null entry inside the array gives an empty vector at
        // that index, so indexes stay aligned with refSql.
        if (refSql == null)
            return null;
        Vector[] vecs = new Vector[refSql.length];
        try {
            for (int i = 0; i < refSql.length; i++) {
                vecs[i] = new Vector();
                if (refSql[i] != null) {
                    execute(refSql[i]);
                    ResultSet rs = getQueryResult();
                    ResultSetMetaData rsmd = rs.getMetaData();
                    int nColumnCount = rsmd.getColumnCount();
                    while (rs.next()) {
                        Vector tmpV = new Vector();
                        for (int j = 1; j <= nColumnCount; j++) {
                            Object o = null;
                            // Example: a numeric column holding 5 comes back from getObject and
                            // becomes "5", and a CHAR value "ab  " is trimmed to "ab".
                            if (rsmd.getColumnType(j) == java.sql.Types.VARCHAR || rsmd.getColumnType(j) == java.sql.Types.CHAR)
                                o = rs.getString(j);
                            else
                                o = rs.getObject(j);
                            String strObj = null;
                            if( o != null )
                                strObj = o.toString();
                            if (strObj != null) //去掉多余的空格
                                strObj = strObj.trim();
                            tmpV.addElement(strObj);
                        }
                        vecs[i].addElement(tmpV);
                    }
                }
            }
            return vecs;
        } finally {
            // close runs once after all the queries, even when one of them throws, and in that
            // case the partly filled array is discarded.
            close();
        }
    }

    /**
     * Returns the 2d vector of result. This vector consists of row vectors of trimmed strings.
     * @return Vector
     * @param refSql String
     */
    public Vector<Vector<String>> queryMain(String refSql)
            throws SQLException {
        String strSql = refSql;
        Vector v = new Vector();
        try {
            execute(strSql);
            ResultSet rs = getQueryResult();
            ResultSetMetaData rsmd = rs.getMetaData();

            int nColumnCount = rsmd.getColumnCount();

            // put in a vector of values
            while (rs.next()) {
                Vector tmpV = new Vector();

                // Convert each column to String.
                for (int i = 1; i <= nColumnCount; i++) {
                    Object o = null;
                    if (rsmd.getColumnType(i) == java.sql.Types.VARCHAR || rsmd.getColumnType(i) == java.sql.Types.CHAR)
                        o = rs.getString(i);
                    else
                        o = rs.getObject(i);
                    String strObj = null;
                    if( o != null )
                        strObj = o.toString();
                    if (strObj != null) //去掉多余的空格
                        strObj = strObj.trim();
                    tmpV.addElement(strObj);
                }

                // Each row is one inner vector whose elements follow the column order of the
                // select list.
                v.addElement(tmpV);
            }

            return v;
        } finally {
            close();
        }
    }

}
