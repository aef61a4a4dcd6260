/*
 * Holds one SQL string with a use count and an accumulated time, both starting at zero.
 */
package et.common.database;

public class ProfiledConnectionEntry {

   public String sql;
   public int count;
   public int totalTime;
   
   public ProfiledConnectionEntry(String _sql)
   {
       sql = _sql;
       count = 0;
       totalTime = 0;
   }   
   
}
