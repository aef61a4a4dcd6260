/*
 * Loads one system-initialization setting by its code, joining a pub_sysinit row with its
 * pub_sysinittemp template and copying the columns into a SysinitVO. Both findByInitCode overloads
 * bind their parameters, run the same column list, read at most the first row and release
 * resources with close in a finally block. The one-argument form limits rows to a fixed temp_var3
 * value written in the SQL, while the two-argument form takes that value from corp_id. When
 * nothing matches, both return null rather than an empty object.
 */
package et.common.bs.pub;

import et.common.bs.industry.SuperDMO;
import et.common.vo.pub.SysinitVO;

import java.sql.ResultSet;
import java.sql.SQLException;

public class SysinitDMO
        extends SuperDMO {

    public SysinitDMO() {
        super();
    }

    public SysinitDMO(String configKey) {
        super(configKey);
    }

    public SysinitVO findByInitCode(String initcode)
            throws SQLException {
        // The value compared with temp_var3 is part of the query text, not a bound parameter.
        // Callers that need another temp_var3 value use the overload that takes corp_id.
        String sql = "select a.sysinittemp_id, initvalue, a.temp_var1, a.temp_var2, a.temp_var3, a.temp_int1, a.temp_int2,a.ts,a.sysinit_id,b.initname,b.valuetype,b.defaultvalue,b.valuelist,b.remark from pub_sysinit a join pub_sysinittemp b on a.sysinittemp_id=b.sysinittemp_id where b.initcode = ? and a.temp_var3='pubcorp-pubcorp-pubcorp-pubcorp-0001'";
        SysinitVO sysinit = null;
        try {
            params.add(initcode);
            execute(sql);
            ResultSet rs = getQueryResult();
            // Only the first matching row is read, and any further rows for the same code are
            // ignored.
            if (rs.next()) {
                sysinit = new SysinitVO();
                // The code passed in is stored directly, because the select list does not return
                // initcode.
                sysinit.setRef_initcode(initcode);
                String sysinittemp_id = rs.getString(1);
                // Each string column is trimmed when present and left null otherwise, so padded
                // CHAR values arrive without trailing spaces.
                sysinit.setSysinittemp_id(sysinittemp_id == null ? null : sysinittemp_id.trim());
                String initvalue = rs.getString(2);
                sysinit.setInitvalue(initvalue == null ? null : initvalue.trim());
                String temp_var1 = rs.getString(3);
                sysinit.setTemp_var1(temp_var1 == null ? null : temp_var1.trim());
                String temp_var2 = rs.getString(4);
                sysinit.setTemp_var2(temp_var2 == null ? null : temp_var2.trim());
                String temp_var3 = rs.getString(5);
                sysinit.setTemp_var3(temp_var3 == null ? null : temp_var3.trim());
                Integer temp_int1 = rs.getInt(6);
                sysinit.setTemp_int1(temp_int1 == null ? null : temp_int1);
                Integer temp_int2 = rs.getInt(7);
                sysinit.setTemp_int2(temp_int2 == null ? null : temp_int2);
                String ts = rs.getString(8);
                sysinit.setTs(ts == null ? null : ts.trim());
                String sysinit_id = rs.getString(9);
                sysinit.setSysinit_id(sysinit_id == null ? null : sysinit_id.trim());
                String initname = rs.getString(10);
                // Columns 10 to 14 come from the template table b and go into the fields whose
                // names start with ref_.
                sysinit.setRef_initname(initname == null?null:initname.trim());
                Integer valuetype = rs.getInt(11);
                sysinit.setRef_valuetype(valuetype == null ?null:valuetype);
                String defaultvalue = rs.getString(12);
                sysinit.setRef_defaultvalue(defaultvalue == null?null:defaultvalue.trim());
                String valuelist = rs.getString(13);
                sysinit.setRef_valuelist(valuelist == null?null:valuelist.trim());
                String remark = rs.getString(14);
                sysinit.setRef_remark(remark == null?null:remark.trim());
            }
        } finally {
            close();
        }
        return sysinit;
    }

    
    
    public SysinitVO findByInitCode(String initcode,String corp_id)
    throws SQLException {
    String sql = "select a.sysinittemp_id, initvalue, a.temp_var1, a.temp_var2, a.temp_var3, a.temp_int1, a.temp_int2,a.ts,a.sysinit_id,b.initname,b.valuetype,b.defaultvalue,b.valuelist,b.remark from pub_sysinit a join pub_sysinittemp b on a.sysinittemp_id=b.sysinittemp_id where a.temp_var3=? and b.initcode = ?";
    SysinitVO sysinit = null;
    try {
        // Parameters are added in the order of the placeholders, temp_var3 first and then
        // initcode. String.valueOf turns a null corp_id into the text null, which is then compared
        // as a literal value.
        params.add(String.valueOf(corp_id));
        params.add(initcode);
        execute(sql);
        ResultSet rs = getQueryResult();
        if (rs.next()) {
            sysinit = new SysinitVO();
            sysinit.setRef_initcode(initcode);
            String sysinittemp_id = rs.getString(1);
            sysinit.setSysinittemp_id(sysinittemp_id == null ? null : sysinittemp_id.trim());
            String initvalue = rs.getString(2);
            sysinit.setInitvalue(initvalue == null ? null : initvalue.trim());
            String temp_var1 = rs.getString(3);
            sysinit.setTemp_var1(temp_var1 == null ? null : temp_var1.trim());
            String temp_var2 = rs.getString(4);
            sysinit.setTemp_var2(temp_var2 == null ? null : temp_var2.trim());
            String temp_var3 = rs.getString(5);
            sysinit.setTemp_var3(temp_var3 == null ? null : temp_var3.trim());
            Integer temp_int1 = rs.getInt(6);
            sysinit.setTemp_int1(temp_int1 == null ? null : temp_int1);
            Integer temp_int2 = rs.getInt(7);
            sysinit.setTemp_int2(temp_int2 == null ? null : temp_int2);
            String ts = rs.getString(8);
            sysinit.setTs(ts == null ? null : ts.trim());
            String sysinit_id = rs.getString(9);
            sysinit.setSysinit_id(sysinit_id == null ? null : sysinit_id.trim());
            String initname = rs.getString(10);
            sysinit.setRef_initname(initname == null?null:initname.trim());
            Integer valuetype = rs.getInt(11);
            sysinit.setRef_valuetype(valuetype == null ?null:valuetype);
            String defaultvalue = rs.getString(12);
            sysinit.setRef_defaultvalue(defaultvalue == null?null:defaultvalue.trim());
            String valuelist = rs.getString(13);
            sysinit.setRef_valuelist(valuelist == null?null:valuelist.trim());
            String remark = rs.getString(14);
            sysinit.setRef_remark(remark == null?null:remark.trim());
        }
    } finally {
        close();
    }
    return sysinit;
}
    
    /**
     * Runs a sample lookup for code SM01 and prints the primary key of the result. A null result
     * makes getPrimaryKey throw, and the catch block prints that exception.
     */
    public static void main(String[] args) {
        SysinitDMO udmo = new SysinitDMO();
        SysinitVO rvo = new SysinitVO();
        try {
            rvo = udmo.findByInitCode(
                    "SM01");
            System.out.println(rvo.getPrimaryKey());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
