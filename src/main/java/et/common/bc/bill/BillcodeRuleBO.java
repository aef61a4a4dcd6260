/*
 * Computes the next bill number for one bill type code from rule rows sorted by billtype_id and
 * order_no, and reads or creates that type's bd_billcode_max counter row keyed by bill type and
 * date segment. isUpdate decides whether the stored maximum moves: with true the row is updated,
 * or a new one inserted at 1, while with false the same next number is computed but the row keeps
 * the value read, or a new one starts at 0. The class has no fields; BillCodeBO serializes calls
 * per bill type.
 */
package et.common.bc.bill;

import et.common.bs.industry.SuperDMO;
import et.common.vo.bd.BillcodeMaxVO;
import et.common.vo.bd.BillcodeRuleVO;
import et.common.vo.lang.UFDate;

public class BillcodeRuleBO {
	/**
	 * Default constructor
	 */
	public BillcodeRuleBO() {
	}

	public String getBillCodeRule(String billtype_treecode,UFDate date,boolean isUpdate) throws Exception {
		// An empty configKey selects the default data source in the overload below.
		return getBillCodeRule("", billtype_treecode, date, isUpdate);
	}
	
	/**
	 * 单据号规则，第三个参数为单据日期，是billcode_max表上的一个属性
	 * @param configKey
	 * @param billtype_treecode
	 * @param date
	 * @param isUpdate
	 * @return
	 * @throws Exception
	 */
    public String getBillCodeRule(String configKey,String billtype_treecode,UFDate date,boolean isUpdate) throws Exception {
    	String billCodeRule=""; 
    	String bill_date = date.toString();
    	BillcodeMaxVO maxVO = new BillcodeMaxVO();
    	SuperDMO dmo = null;
    	// A null configKey throws here, because equals is called on it.
    	if(configKey.equals(""))
    		dmo = new SuperDMO();
    	else
    		dmo = new SuperDMO(configKey);
    		BillcodeRuleVO qvo = new BillcodeRuleVO();
    		// Rules are matched by the bill type code carried in temp_var2.
    		qvo.setTemp_var2(billtype_treecode);
    		dmo.setOrderPart(" bd_billcode_rule.billtype_id,bd_billcode_rule.order_no ");
    		BillcodeRuleVO[] vos = null; 
    	vos=(BillcodeRuleVO[]) dmo.queryByVO(qvo,new Boolean(true));	
    //由单据类型和日期取得单据最大顺号
    	if(vos != null&&vos.length >0&&bill_date!=null&&!"".equals(bill_date)){
    		String billcodemax="1";
    		String billcode_order = "";
    		String codeStr[] = new String[vos.length];
    		maxVO.setBilltype_treecode(billtype_treecode);
    		for(int i=0;i<vos.length;i++){
    			int x = vos[i].getOrder_no().intValue()-1;
    			if("01".equals(vos[i].getItem_id())){
    				maxVO.setItem_code1(vos[i].getItem_value());
    				}
    			else if("02".equals(vos[i].getItem_id())){
    				maxVO.setItem_code2(vos[i].getItem_value());
    				}
    			else if("03".equals(vos[i].getItem_id())){
    				maxVO.setItem_code3(vos[i].getItem_value());
    				}
    			else if("04".equals(vos[i].getItem_id())){
                	if(vos[i].getItem_value().equals("年"))
                		maxVO.setItem_date(bill_date.substring(0,4));
                	if(vos[i].getItem_value().equals("年月"))
                		maxVO.setItem_date(bill_date.substring(0,4)+bill_date.substring(5,7));
                	if(vos[i].getItem_value().equals("年月日"))
                		maxVO.setItem_date(bill_date.substring(0,4)+bill_date.substring(5,7)+bill_date.substring(8,10));
    				}
    			else if("05".equals(vos[i].getItem_id())){
    				maxVO.setNo_len(new Integer(vos[i].getItem_value()));
    				}
    			codeStr[x]=vos[i].getItem_id();
    			}
    		for(int i=0;i<codeStr.length;i++){
    			if(codeStr[i]==null)
    				codeStr[i]="";
    			billcode_order=billcode_order + codeStr[i];
    			}
    		maxVO.setBillcode_order(billcode_order);
    		BillcodeMaxVO vo = new BillcodeMaxVO();
    		vo.setBilltype_treecode(billtype_treecode);
    		vo.setItem_date(maxVO.getItem_date());
    		// The counter row is matched by bill type and date segment only, so the item codes do
    		// not split the sequence.
    		BillcodeMaxVO[] maxVOs= (BillcodeMaxVO[]) dmo.queryByVO(vo,new Boolean(true));
    		if(maxVOs!=null&&maxVOs.length>0){
    			maxVO.setPrimaryKey(maxVOs[0].getPrimaryKey());
    			if(isUpdate){
    				// With a stored no_max of 7, true writes 8 and false leaves 7, and both return
    				// 8 from the next assignment, so repeated previews give the same number.
    				maxVO.setNo_max(new Integer(new Integer(maxVOs[0].getNo_max()).intValue()+1).toString());
    				dmo.update(maxVO);
    			}
    			else{
    				maxVO.setNo_max(maxVOs[0].getNo_max());
    			}
    			billcodemax = new Integer(new Integer(maxVOs[0].getNo_max()).intValue()+1).toString();
    		}
    		else{
    			// A preview stores 0, so the next call with isUpdate true writes 1 and returns 1,
    			// matching a first real call.
    			if(isUpdate)
    				maxVO.setNo_max("1");
    			else
    				maxVO.setNo_max("0");
    			dmo.insert(maxVO);
    			billcodemax = "1";
    		}
    		// With no_len 4 and the number "12", two zeros are prepended to give "0012", and a
    		// rule set without item 05 leaves no_len null so this line throws.
    		int length=Integer.parseInt(maxVO.getNo_len().toString()) - billcodemax.length();
    		for(int y=0;y<length;y++){
    			billcodemax = "0"+billcodemax;
    			}
    		for(int i=0;i<codeStr.length;i++){
    			if("01".equals(codeStr[i])){
    				billCodeRule = billCodeRule + (maxVO.getItem_code1()==null?"":maxVO.getItem_code1());
    				}
    			if("02".equals(codeStr[i])){
    				billCodeRule = billCodeRule + (maxVO.getItem_code2()==null?"":maxVO.getItem_code2());
    				}
    			if("03".equals(codeStr[i])){
    				billCodeRule = billCodeRule + (maxVO.getItem_code3()==null?"":maxVO.getItem_code3());
    				}
    			if("04".equals(codeStr[i])){
    				billCodeRule = billCodeRule + (maxVO.getItem_date()==null?"":maxVO.getItem_date());
    				}
    			if("05".equals(codeStr[i])){
    				billCodeRule = billCodeRule + billcodemax ;
    			}
    		}
    	}
    		// When no rules are found or the date text is empty, "" is returned and no counter row
    		// is touched.
    		return billCodeRule;
	}

}
