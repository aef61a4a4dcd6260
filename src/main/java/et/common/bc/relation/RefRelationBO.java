/*
 * Asks a RefRelationDMO whether a row, given by table name and primary key value, is referenced,
 * building that DMO from an optional configuration key.
 */
package et.common.bc.relation;

import et.common.bs.pub.RefRelationDMO;

public class RefRelationBO{

  public static String isReferenced(String tablename,String pk_value)throws Exception{
    return isReferenced(null,tablename,pk_value);
  }

  public static String isReferenced(String configKey,String tablename,String pk_value)throws Exception{
    //获取被参照数据的参照关系
    RefRelationDMO dmo = null;
    // A null or empty key falls back to the DMO's no-argument constructor.
    if(configKey != null && configKey.length()>0)
      dmo = new RefRelationDMO(configKey);
    else
      dmo = new RefRelationDMO();
    return dmo.isReferenced(tablename,pk_value);
  }

  public static void main(String[] args){

  }
}
