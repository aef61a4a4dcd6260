/*
 * Reads user-defined field settings from the bd_userdef_quote table through the SuperDMO query
 * helpers. Both query methods run execute, read getQueryResult row by row, and call close in a
 * finally block, so the connection is released even when reading fails. findByTableName binds its
 * one parameter through getParams before execute and packs the selected columns into four
 * comma-joined strings.
 */
package et.common.bs.bd;

import et.common.bs.industry.SuperDMO;
import et.common.vo.bd.UserdefQuoteVO;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Vector;

public class UserdefQuoteDMO extends SuperDMO {
	
	public UserdefQuoteDMO() {
	}
	
	/**
	 * Returns the distinct table names in ascending order, as an empty array rather than null when
	 * the table has no rows.
	 */
	public String[] getTableNames() throws SQLException {
		String tablenames[] = null;
		String sql = "select distinct table_name from bd_userdef_quote "+
			"order by table_name";
		Vector<String> v = new Vector<String>();
		try {
			execute(sql);
			ResultSet rs= getQueryResult();
			while (rs.next()) {
				v.addElement(rs.getString("table_name"));
			}
		} finally {
			close();
		}
		tablenames = new String[v.size()];
		if (v.size() > 0)
			v.copyInto(tablenames);
		return tablenames;
	}
	
	
    /**
     * Returns four strings in a fixed order: def_col values, item_name values, userdef_id values,
     * then data_type values. Each value is followed by a comma, so two rows give "c1,c2," and no
     * rows give four empty strings. A null column becomes the text "null" through string
     * concatenation.
     */
    public ArrayList<String> findByTableName(String def_table) throws SQLException{
        //# 根据表名查询要导入的字段名列表，默认查询temp_int1==1,还有数据字典名称不为空的
    	String sql = new StringBuilder("select b.data_type,a.def_col,b.item_name,a.userdef_id from bd_userdef_quote a left join bd_userdef b on a.userdef_id = b.userdef_id ")
    	.append("where  a.def_table =?")
    	.append(" and  a.temp_int1=1 and b.item_name is not null ").toString();
        ArrayList<String> retList = new ArrayList<String>();
        String index = "";
        String header = "";
        String def_id = "";
        String type = "";
        try {
            getParams().add(def_table);
            execute(sql);
            ResultSet rs = getQueryResult();
            while(rs.next()){
                String data_type = rs.getString(1);
                String stu_code = rs.getString(2);
                String item_name = rs.getString(3);
                String userdef_id = rs.getString(4);
                type = type + data_type + ",";
                index = index + stu_code + ",";
                header = header + item_name + ",";
                def_id = def_id + userdef_id + ",";
            }
            
        }finally{
            close();
        }
        retList.add(index);
        retList.add(header);
        retList.add(def_id);
        retList.add(type);
        return retList;
    }

    /**
     * Builds 300 value objects with identical field values and inserts them in one insertArray
     * call, printing any exception.
     */
    public static void main(String[] args) {
        UserdefQuoteVO[] vos = new UserdefQuoteVO[300];
        for(int i=0; i<300; i++){
            vos[i] = new UserdefQuoteVO();
            vos[i].setTable_name("");
            vos[i].setField_name("自定义项");
            vos[i].setUserdef_id("");
        }
        try {
            UserdefQuoteDMO dmo = new UserdefQuoteDMO();
            dmo.insertArray(vos);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
