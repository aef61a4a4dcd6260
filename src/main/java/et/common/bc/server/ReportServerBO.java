/*
 * Saves, pages and loads a FuncregisterVO head record together with its ServiseVO body rows,
 * returning every outcome to the caller as an ArrayList. Each method fills that list as a head
 * result, a body array, a "true" or "false" flag and a message, and the two queries add a row
 * count on success. onSave copies the non-blank body rows into fresh ServiseVOs, then inserts,
 * updates or deletes inside one ETTransaction according to the head status and rereads what it
 * wrote. onQuery and findBodyVosByHpk only read. The body query left-joins every corporation to
 * the service rows of one head key, so a corporation appears even when it has no service row.
 */
package et.common.bc.server;

import et.common.bc.CPageBillSuperBO;
import et.common.bc.bill.BillCodeBO;
import et.common.bc.client.ClientEnvironment;
import et.common.bs.industry.SuperDMO;
import et.common.servlet.ConfigKeyControl;
import et.common.transaction.ETTransaction;
import et.common.vo.base.BusinessException;
import et.common.vo.base.SuperVO;
import et.common.vo.pub.FuncregisterVO;
import et.common.vo.server.ServiseVO;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Vector;

import net.sf.json.JSONObject;

public class ReportServerBO extends CPageBillSuperBO{

    /**
     * onQuery pages over hvoClass, so this binding decides which head table it reads.
     */
    public ReportServerBO(){
        hvoClass = FuncregisterVO.class;
        bvoClass = ServiseVO.class;
    }

    /**
     * On success the list is the reread head, the body rows, "true" and a message. On failure it
     * is the incoming head, the prepared servo array, "false" and a message.
     */
    @Override
    public ArrayList onSave(SuperVO headvo, SuperVO[] vos, JSONObject webInfos){
        ArrayList rets = new ArrayList();

        int i=0;

        SuperDMO dmo = new SuperDMO();
        SuperDMO bdmo = new SuperDMO();

        // servo stays null unless the head status is 1 or 2, which is why the later loops test it
        // for null.
        SuperVO[] servo=null;
        Vector v = new Vector();
        // idx grows in step with v, so idx.get(k) is the vos index that servo[k] came from. For
        // example, if vos rows 0 and 2 are kept, idx is [0, 2] and servo[1] maps back to vos[2].
        Vector<Integer> idx = new Vector<Integer>();

        ClientEnvironment env = ConfigKeyControl.getEnv();
        ETTransaction tx = new ETTransaction();

        try{
            headvo.setCorp_id();

            int headStatus;
            headStatus = headvo.getStatus();

            // 2 = new, 1 = updated
            if(headStatus == 2||headStatus == 1){
                for(i=0;vos !=null &&i < vos.length;i++){
                    // A row is kept when either its sername or its service_id is not an empty
                    // string. Rows where both are empty are dropped.
                    if(!vos[i].getAttributeValue("sername").equals("") || !vos[i].getAttributeValue("service_id").equals("")){
                        ServiseVO svo = new ServiseVO();

                        svo.setAttributeValue("service_id",vos[i].getAttributeValue("service_id"));
                        svo.setAttributeValue("sername",vos[i].getAttributeValue("sername"));
                        svo.setAttributeValue("serip",vos[i].getAttributeValue("serip"));
                        svo.setAttributeValue("corp_id",vos[i].getAttributeValue("corp_id"));
                        //判断是新增还是修改
                        if(svo.getAttributeValue("corp_id").equals(""))
                            svo.setStatus(new Integer(2));
                        else
                            svo.setStatus(new Integer(1));

                        v.add(svo);
                        idx.add(new Integer(i));
                    }
                }

                // When no row is kept, servo becomes an empty array rather than null.
                servo = new ServiseVO[v.size()];
                if(v.size() >0){
                    v.copyInto(servo);
                }
            }

            SuperVO retheadvo = null;
            SuperVO[] retvos = null;
            SuperVO[] resvos = null;

            String headPK = null;

            // All writes from here to the commit share one transaction, so a failure in the body
            // rows also undoes the head write.
            tx.begin();

            // The bill code is filled only when the head has a billcode attribute whose value is
            // null or blank. It is generated from the head's table name and the environment's
            // current date.
            if(headStatus == 2){
                //自动填上单据编号
                boolean haveBillcode = false;
                String[] fieldnames = headvo.getAttributeNames();
                for(int x=0;x<fieldnames.length;x++)
                    if(fieldnames[x].trim().equals("billcode")){
                        haveBillcode = true;
                        break;
                    }

                if(haveBillcode){
                    Object billcode = headvo.getAttributeValue("billcode");
                    if(billcode == null || billcode.toString().trim().length() == 0){
                        headvo.setAttributeValue("billcode",BillCodeBO.getBillCodeRuleByTransaction(headvo.getTableName(),env.getCurrDate()));
                    }
                }

                // Every body row of a new head starts with billstate 0.
                for(i=0;servo !=null &&i < servo.length;i++){
                    servo[i].setAttributeValue("billstate",new Integer(0));
                }

                // The head is inserted first because its key becomes the parent key of the body
                // rows. It is then reread so the returned head holds the stored values.
                headPK = dmo.insert(headvo);
                retvos = bdmo.billItemsControl(servo,"added", headPK);
                retheadvo = dmo.findByPrimaryKey(headvo.getClass(),headPK);

            }else if(headStatus == 1){

                // Body rows marked new, meaning their corp_id was blank, take corp_id from the
                // ref_corp_id of the vos row they were copied from, reached through idx.
                for(i=0;servo !=null &&i < servo.length;i++){
                    if(servo[i].getStatus() == 2){
                        servo[i].setAttributeValue("corp_id",vos[idx.get(i).intValue()].getAttributeValue("ref_corp_id"));
                        servo[i].setStatus(new Integer(2));
                    }
                }

                dmo.update(headvo);
                headPK = headvo.getPrimaryKey();
                // When no body row was kept, no body update or reload runs and the returned body
                // stays null.
                if(servo.length != 0){
                    resvos = bdmo.billItemsControl(servo,"modifyed", headPK);
                    // The left outer join returns every pub_corp row. The fun_servise columns come
                    // back null for corporations with no service under this head key. Quotes in
                    // the key are doubled before it is placed in the literal.
                    String sql = "select fun_servise.fun_id, fun_servise.sername,fun_servise.serip,fun_servise.temp_var1, fun_servise.temp_var2," +
                    "fun_servise.temp_var3,fun_servise.temp_int1, fun_servise.temp_int2,fun_servise.ts,fun_servise.corp_id, " +
                    "fun_servise.service_id,pub.unitname,pub.corp_id from pub_corp pub  left outer join fun_servise on pub.corp_id = fun_servise.corp_id  " +
                    "and fun_servise.fun_id = '"+ String.valueOf(headPK).replace("'", "''")+"'"+" order by fun_servise.fun_id ";

                    Vector<ServiseVO> v1 = new Vector<ServiseVO>();

                    bdmo.execute(sql);
                    ResultSet rs = bdmo.getQueryResult();
                    // Columns are read by position: 1 fun_id, 2 sername, 3 serip, 10
                    // fun_servise.corp_id, 11 service_id, 12 unitname, 13 pub.corp_id. Columns 4
                    // to 9 are selected but not copied.
                    while(rs.next()){
                        ServiseVO svo = new ServiseVO();
                        svo.setFun_id(rs.getString(1));
                        svo.setSername(rs.getString(2));
                        svo.setSerip(rs.getString(3));
                        svo.setCorp_id(rs.getString(10));
                        svo.setService_id(rs.getString(11));
                        svo.setRef_corp_name(rs.getString(12));
                        svo.setRef_corp_id(rs.getString(13));
                        v1.addElement(svo);
                    }
                    retvos = new ServiseVO[v1.size()];
                    if(v1.size() >0){
                        v1.copyInto(retvos);
                    }
                }

                retheadvo = dmo.findByPrimaryKey(headvo.getClass(),headPK);

            }else if(headStatus == 3){
                // After a delete, both the returned head and the returned body are null.
                dmo.delete(headvo);
                retheadvo = null;
                retvos = null;
            }

            // A status other than 1, 2 or 3 writes nothing but still commits and returns null head
            // and body.
            tx.commit();

            rets.add(retheadvo);
            rets.add(retvos);
            rets.add("true");
            rets.add("保存成功");
        }catch(Exception e){
            // The rollback undoes any part of the head or body writes that had already run.
            tx.rollback();
            log.error("保存失败", e);
            rets.add(headvo);
            rets.add(servo);
            rets.add("false");
            // A BusinessException passes its own message through. SQL errors and all other errors
            // get fixed messages.
            if(e instanceof BusinessException){
                rets.add(e.getMessage());
            }else if(e instanceof SQLException){
                rets.add("数据库操作失败！");
            }else rets.add("保存失败");
        }finally{
            dmo.close();
            bdmo.close();
        }
        return rets;
    }

    /**
     * On success the list is the page of heads, a null body slot, "true", a message and the total
     * row count.
     */
    @Override
    public ArrayList onQuery(SuperVO headvo, SuperVO[] vos,
            JSONObject webInfos){
        ArrayList rets = new ArrayList();

        //取得每页显示数目和当前开始索引,如果没有设置就使用默认的
        int startIndex = -1;
        int perPage = -1;
        Object tmpStr = null;
        ConfigKeyControl.getEnv();
        SuperDMO dmo = null;

        try{
            tmpStr = webInfos.get("start");
            // A missing or blank start means 0, and a missing or blank limit means 100.
            // Non-numeric text throws, and the catch reports it as a failed query.
            startIndex = (tmpStr == null || tmpStr.toString().trim().equals(""))?0:Integer.parseInt(tmpStr.toString().trim());
            tmpStr = webInfos.get("limit");
            perPage = (tmpStr == null || tmpStr.toString().trim().equals(""))?100:Integer.parseInt(tmpStr.toString().trim());

            String wherePart = webInfos.getString("SD_WherePart");
            String orderPart = webInfos.getString("SD_OrderPart");


            //初始化数据库查询类。
            dmo = new SuperDMO();

            // The caller's condition is always narrowed to temp_var1='RPT'. Because " and" is
            // appended, wherePart must hold a condition: for example, "1=1" becomes "1=1 and
            // temp_var1='RPT' ".
            dmo.setWherePart(wherePart+" and temp_var1='RPT' ");
            dmo.setOrderPart(orderPart);
            dmo.setStartIndex(startIndex);
            dmo.setPerPage(perPage);
            // Roll-page mode with startIndex and perPage returns one page. For example, start 100
            // with limit 100 asks for the second page of 100.
            dmo.setRollPage(true);//准备滚动查询

            SuperVO[] retvos = dmo.queryByCorp(hvoClass);
            rets.add(retvos);

            // The null keeps the body slot so the flag and message stay at the same positions as
            // in the other methods.
            rets.add(null);
            rets.add("true");
            rets.add("查询成功");
            rets.add(new Integer(dmo.totalRows));
        }catch(Exception e){
            log.error("查询失败", e);
            rets.add(headvo);
            rets.add(vos);
            rets.add("false");
            if(e instanceof BusinessException){
                rets.add(e.getMessage());
            }else{
                rets.add("查询失败");
            }
        }finally{
            if(dmo != null)
                dmo.close();
        }
        return rets;
    }

    /**
     * Returns the head unchanged with one body row per corporation, using the same join and column
     * mapping as the reload in onSave.
     */
    @Override
    public ArrayList findBodyVosByHpk(SuperVO headvo,SuperVO[] vos, JSONObject webInfos){

        ArrayList rets = new ArrayList();
        SuperDMO bdmo = new SuperDMO();
        try{
            String headPK = headvo.getPrimaryKey();
            String sql =  "select fun_servise.fun_id, fun_servise.sername,fun_servise.serip,fun_servise.temp_var1, fun_servise.temp_var2," +
            "fun_servise.temp_var3,fun_servise.temp_int1, fun_servise.temp_int2,fun_servise.ts,fun_servise.corp_id, " +
            "fun_servise.service_id,pub.unitname,pub.corp_id from pub_corp pub  left outer join fun_servise on pub.corp_id = fun_servise.corp_id  " +
            "and fun_servise.fun_id = '"+ String.valueOf(headPK).replace("'", "''")+"'"+" order by fun_servise.fun_id ";

            ServiseVO[] retvos = null;

            Vector<ServiseVO> v = new Vector<ServiseVO>();

            bdmo.execute(sql);
            ResultSet rs = bdmo.getQueryResult();
            while(rs.next()){
                ServiseVO svo = new ServiseVO();
                svo.setFun_id(rs.getString(1));
                svo.setSername(rs.getString(2));
                svo.setSerip(rs.getString(3));
                svo.setCorp_id(rs.getString(10));
                svo.setService_id(rs.getString(11));
                svo.setRef_corp_name(rs.getString(12));
                svo.setRef_corp_id(rs.getString(13));
                v.addElement(svo);
            }
            retvos = new ServiseVO[v.size()];
            if(v.size() >0){
                v.copyInto(retvos);
            }

            rets.add(headvo);
            rets.add(retvos);
            rets.add("true");
            rets.add("查询成功");
            rets.add(new Integer(bdmo.totalRows));
        }catch(Exception e){
            log.error("查询失败",e);
            rets.add(headvo);
            rets.add(vos);
            rets.add("false");
            if(e instanceof BusinessException)
                rets.add(e.getMessage());
            else
                rets.add("查询失败");
        }finally{
            // The DMO is closed on both the success and the failure path.
            bdmo.close();
        }
        return rets;
    }

}
