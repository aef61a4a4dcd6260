/*
 * Builds bill numbers from per-bill-type rule rows, each with an item id "01" to "05" and a
 * 1-based order_no giving its position in the code. Items 01 to 03 supply text segments, 04 a
 * year, year-month or year-month-day segment cut from the bill date, and 05 the width of a
 * zero-padded sequence number held in a bd_billcode_max counter row. The bill-type entry points
 * hand the work to BillcodeRuleBO under a lock on the interned bill type code. The table-name
 * entry points query rules by header table, and the cached variant shares a "billcoderule" cache
 * with the refresh methods through ruleCacheKey.
 */
package et.common.bc.bill;

import et.common.bc.client.ClientEnvironment;
import et.common.bc.ehcache.ETCacheManager;
import et.common.bs.industry.SuperDMO;
import et.common.config.Constants;
import et.common.logging.Log;
import et.common.logging.LogFactory;
import et.common.servlet.ConfigKeyControl;
import et.common.transaction.ETTransaction;
import et.common.vo.bd.BillcodeMaxVO;
import et.common.vo.bd.BillcodeRuleVO;
import et.common.vo.lang.UFDate;

import java.sql.SQLException;
import java.util.Date;

/**
 * 单据号生成规则
 */
public class BillCodeBO {
	private static Log log = LogFactory.getLog(Constants.COMMON_CONFIGKEY,BillCodeBO.class);
	public BillCodeBO() {
	}
	/**
	 * 根据单据类型获取单据号，单据日期取当前日期
	 * @param billtype_treecode 单据类型
	 * @return
	 * @throws Exception
	 */
	public static String getBillCodeRule(String billtype_treecode) throws Exception 
	{
		// Takes the current system time as the bill date, and the next overload then sets isUpdate
		// to true.
		return getBillCodeRule(billtype_treecode, new UFDate(new Date()));
	}
	/**
	 * 单据号规则，第二个参数为单据日期，是billcode_max表上的一个属性
	 * @param billtype_treecode
	 * @param date
	 * @return
	 * @throws Exception
	 */
	public static String getBillCodeRule(String billtype_treecode, UFDate date)throws Exception 
	{
		// With isUpdate true the stored maximum is advanced, so the returned number counts as
		// used.
		return getBillCodeRule(billtype_treecode,date,true);
	}
	/**
	 * 单据号规则，isUpdate为true是更新最大号，也就是说，获得了单据号要使用；false不更新最大号
	 * 获取单据号规则
	 * @param billtype_treecode
	 * @param date
	 * @param isUpdate
	 * @return
	 * @throws Exception
	 */
	public static String getBillCodeRule(String billtype_treecode, UFDate date,boolean isUpdate)throws Exception 
	{
		String billcode=null;
		// Calls for equal bill type codes are serialized through the interned String.
		synchronized(billtype_treecode.intern()){
			// BillcodeRuleBO has no fields, so a fresh instance per call shares nothing; the lock
			// above serializes only callers in this JVM that pass equal codes.
			billcode = new BillcodeRuleBO().getBillCodeRule(billtype_treecode, date,isUpdate);
		}
		return billcode;
	}
	
	/**
	 * 获取单据号规则,configKey指定数据源
	 * */
	public static String getBillCodeRule(String configKey,String billtype_treecode, UFDate date,boolean isUpdate)throws Exception 
	{
		String billcode = null;
		// This is the same interned-string lock as the overload without a data source, so calls
		// with and without a configKey for one bill type exclude each other.
		synchronized (billtype_treecode.intern()) {
			billcode = new BillcodeRuleBO().getBillCodeRule(configKey,billtype_treecode,date,isUpdate);
		}
		return billcode;
	}
	/**
	 * 根据表名获取单据号规则
	 * @param headTableName
	 * @param date
	 * @return
	 * @throws Exception
	 */
	public static String getBillCodeRuleByTransaction(String headTableName,UFDate date ) throws Exception 
	{
		// No counter is read or written here: the code is the 01 and 02 values resolved through
		// the client environment, then the literal 03 value, then a code from GenBillcode, and
		// order_no and items 04 and 05 play no part.
		String billCode="";
		  
		SuperDMO ruledmo=new SuperDMO();
		ClientEnvironment env=ConfigKeyControl.getEnv();
		 
		BillcodeRuleVO[] vos = null;
		
		String item1="";
		String item2="";
		String item3="";
		
		try {
			String corp_id = env.getCurrCorp().getCorp_id();
			// Only rule rows of this table for the current corp are returned.
			ruledmo.setWherePart(" bd_billtype.tablename_h = '"+escapeSqlLiteral(headTableName)+"' and bd_billtype.corp_id = '"+escapeSqlLiteral(corp_id)+"' ");
			vos = (BillcodeRuleVO[]) ruledmo.queryBySQL(BillcodeRuleVO.class);
			for(int i=0;i<vos.length;i++){
				if("01".equals(vos[i].getItem_id())){
					// Items 01 and 02 hold environment keys, and a key with no value adds an empty
					// segment.
					item1=env.getValue(vos[i].getItem_value())==null?"":env.getValue(vos[i].getItem_value());
				}
				else if("02".equals(vos[i].getItem_id())){
					item2=env.getValue(vos[i].getItem_value())==null?"":env.getValue(vos[i].getItem_value());
				}
				else if("03".equals(vos[i].getItem_id())){
					item3=vos[i].getItem_value();
				}
			}
			String randomCode = new GenBillcode().genCode() ;
			billCode = item1+item2+item3+randomCode;
		}
		catch (Exception e) {
			// The exception is logged and rethrown unchanged.
			log.error("获得单据号时出错",e);
			throw e;
		}
		
		return billCode;
	}
	
	/**
	 * This method is the only one locked on the class, so its calls serialize with each other but
	 * not with the entry points that lock on a bill type string. Rules come from the cache or the
	 * database, and the counter comes from the cache or, on a miss, from bd_billcode_max.
	 */
	public static synchronized String getBillCodeRuleByTransactionOld(String headTableName,UFDate date ) throws Exception 
	{
		String billCodeRule="";
		Object ruleValue = null;
		SuperDMO dmo = new SuperDMO();
		SuperDMO ruledmo=new SuperDMO();
		ClientEnvironment env=ConfigKeyControl.getEnv();
		ETCacheManager cm =new ETCacheManager("billcoderule");
		BillcodeRuleVO[] vos = null; 
		String corp_id = env.getCurrCorp().getCorp_id();
		ETTransaction tx=new ETTransaction(true);
		try {
			// Every read and write below runs inside this transaction; commit comes at the end,
			// and rollback happens on any exception.
			tx.begin();
			// The cache key is the table name and the corp, so each corp reads its own rules.
			ruleValue =cm.get(ruleCacheKey(headTableName, corp_id));
			if(ruleValue==null){
				ruledmo.setWherePart(" bd_billtype.tablename_h = '"+escapeSqlLiteral(headTableName)+"' and bd_billtype.corp_id = '"+escapeSqlLiteral(corp_id)+"' ");
				vos = (BillcodeRuleVO[]) ruledmo.queryBySQL(BillcodeRuleVO.class);
				cm.put(ruleCacheKey(headTableName, corp_id), vos);
			}
			else{
				vos =  (BillcodeRuleVO[])ruleValue;
			}
			if(vos==null){
				// A null rule array, whether cached or returned by the first query, leads to a
				// second query that matches the table name or the corp.
				ruledmo.setWherePart(" bd_billtype.tablename_h = '"+escapeSqlLiteral(headTableName)+"' or bd_billtype.corp_id = '"+escapeSqlLiteral(corp_id)+"' ");
				vos = (BillcodeRuleVO[]) ruledmo.queryBySQL(BillcodeRuleVO.class);
			}
			// The date segments below take characters 0-4, 5-7 and 8-10 of this text as year,
			// month and day, so the date must be non-null and laid out that way.
			String bill_date = date.toString();
			BillcodeMaxVO maxVO = new BillcodeMaxVO();
		//由单据类型和日期取得单据最大顺号
			if(vos != null&&vos.length >0&&bill_date!=null&&!"".equals(bill_date)){
				String billcodemax="";
				String billcode_order = "";
				String codeStr[] = new String[vos.length];
				// The bill type comes from the first rule row only.
				String billtype_treecode = vos[0].getRef_billtype_treecode();
				maxVO.setBilltype_treecode(billtype_treecode);
				for(int i=0;i<vos.length;i++){
					// order_no must lie in 1..vos.length, or the array write below throws; when
					// two rows share an order_no, the later item id takes the slot.
					int x = vos[i].getOrder_no().intValue()-1;
					if("01".equals(vos[i].getItem_id())){
						maxVO.setItem_code1(env.getValue(vos[i].getItem_value()));
					}
					else if("02".equals(vos[i].getItem_id())){
						maxVO.setItem_code2(env.getValue(vos[i].getItem_value()));
					}
					else if("03".equals(vos[i].getItem_id())){
						maxVO.setItem_code3(vos[i].getItem_value());
					}
					else if("04".equals(vos[i].getItem_id())){
						// Only "年", "年月" and "年月日" set the date segment, to 4, 6 or 8 characters;
						// any other value leaves it null, and it then adds nothing to the code.
						if(vos[i].getItem_value().equals("年"))
							maxVO.setItem_date(bill_date.substring(0,4));
	        			if(vos[i].getItem_value().equals("年月"))
	        				maxVO.setItem_date(bill_date.substring(0,4)+bill_date.substring(5,7));
	        			if(vos[i].getItem_value().equals("年月日"))
	        				maxVO.setItem_date(bill_date.substring(0,4)+bill_date.substring(5,7)+bill_date.substring(8,10));
					}
					else if("05".equals(vos[i].getItem_id())){
						// A non-numeric 05 value throws NumberFormatException here.
						maxVO.setNo_len(new Integer(vos[i].getItem_value()));
					}
					

					codeStr[x]=vos[i].getItem_id();
				}
				// Empty positions become "", and the item ids are joined in position order, so 01
				// at position 1, 04 at 2 and 05 at 3 give "010405".
				for(int i=0;i<codeStr.length;i++){
					if(codeStr[i]==null)
						codeStr[i]="";
					billcode_order=billcode_order + codeStr[i];
				}
				maxVO.setBillcode_order(billcode_order);
				// This query template picks out the counter row by bill type, items 01 and 02,
				// date segment and corp; item 03 is not part of it.
				BillcodeMaxVO vo = new BillcodeMaxVO();
		 		vo.setBilltype_treecode(billtype_treecode);
		 		vo.setItem_code1(maxVO.getItem_code1());
		 		vo.setItem_code2(maxVO.getItem_code2());
		 		vo.setItem_date(maxVO.getItem_date());
		 		//加入公司字段
		 		vo.setTemp_var2(env.getCurrCorp().getCorp_id());
		 		// The cache key joins the same fields with "|", and a null field appears as
		 		// "null".
		 		String ehkey=billtype_treecode+"|"+maxVO.getItem_code1()+"|"+maxVO.getItem_code2()+"|"+maxVO.getItem_date()+"|"+env.getCurrCorp().getCorp_id();
		 		Object maxValue = cm.get(ehkey);
				// On a cache miss billcodemax stays "", which sends control to the database block
				// below. On a hit the number comes from the cache, and the counter row is advanced
				// with it, so the numbers go on after the entry is evicted.
				if(maxValue==null)
				{
					// On a miss the cache is first seeded with 1, and the database block below
					// then overwrites the entry with the value it reads.
					maxVO.setTemp_var2(env.getCurrCorp().getCorp_id());
					maxVO.setNo_max("1");
					cm.put(ehkey, maxVO);
				}
				else
				{
					BillcodeMaxVO eh_maxVO=(BillcodeMaxVO)maxValue;
					maxVO.setTemp_var2(env.getCurrCorp().getCorp_id());
					// A cached no_max of "7" gives the number 8, and the database row keyed by the
					// cached primary key is advanced by one at the same time.
					Integer new_billcodemax=new Integer(eh_maxVO.getNo_max()).intValue()+1;
					billcodemax = new Integer(new_billcodemax).toString();
					maxVO.setNo_max(billcodemax);
					maxVO.setPrimaryKey(eh_maxVO.getPrimaryKey());
					dmo.setParams(maxVO.getPrimaryKey());
					dmo.executeSQL("update bd_billcode_max set no_max =no_max+1 where billcode_max_id = ?");
					cm.put(ehkey, maxVO);
				}
				if(billcodemax.length()==0){
					BillcodeMaxVO[] maxVOs= (BillcodeMaxVO[]) dmo.queryByVO(vo,new Boolean(true));
					if(maxVOs!=null&&maxVOs.length>0){
						maxVO.setTemp_var2(env.getCurrCorp().getCorp_id());
						maxVO.setPrimaryKey(maxVOs[0].getPrimaryKey());
						// The row is incremented in place and then read again, so the number used
						// is the value actually stored.
						dmo.executeSQL("update bd_billcode_max set no_max =no_max+1 where billcode_max_id = '"+ maxVO.getBillcode_max_id()+"'");
						maxVOs= (BillcodeMaxVO[]) dmo.queryByVO(vo,new Boolean(true));
						billcodemax = new Integer(new Integer(maxVOs[0].getNo_max()).intValue() ).toString();
					}
					else{
						maxVO.setTemp_var2(env.getCurrCorp().getCorp_id());
						maxVO.setNo_max("1");
						// No counter row exists yet, so one is inserted at 1 and the number is 1.
						dmo.insert(maxVO);
						billcodemax = "1";
					}
					maxVO.setNo_max(billcodemax);
					// Caching the result sends the next call for this key down the cache-hit path.
					cm.put(ehkey, maxVO);
				}
				// With no_len 5 and the number "8", four zeros are prepended to give "00008"; a
				// longer number is neither padded nor cut, and a rule set without item 05 leaves
				// no_len null so this line throws.
				int length=Integer.parseInt(maxVO.getNo_len().toString()) - billcodemax.length();
				for(int y=0;y<length;y++){
					billcodemax = "0"+billcodemax;
				}
				// The segments are appended in position order, and empty positions add nothing.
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
						billCodeRule = billCodeRule + billcodemax;
					}
				}
			}
			// When no rule rows are found or the date text is empty, the transaction still commits
			// and "" is returned.
			tx.commit();
		}
		catch (Exception e) {
			tx.rollback();
			log.error("获得单据号时出错",e);
			throw e;
		}
		return billCodeRule;
	}
	/**
	 * 在事务中获取单据号规则
	 * */
	public static String getBillCodeRuleByTransaction(String configkey,String headTableName,UFDate date ) throws SQLException 
	{
		// Unlike the cached variant, this one finds rules by header table alone and takes items 01
		// and 02 literally. Its counter row is keyed by bill type, date segment and corp only.
		String billCodeRule="";
		SuperDMO dmo = new SuperDMO(configkey);
		ClientEnvironment env=ConfigKeyControl.getEnv();
		ETTransaction tx=new ETTransaction();
		try {
			tx.begin();
			BillcodeRuleVO qvo = new BillcodeRuleVO();
			qvo.setRef_tablename_h(headTableName);
			BillcodeRuleVO[] vos=(BillcodeRuleVO[]) dmo.queryByVO(qvo,new Boolean(true));
			String bill_date = date.toString();
			BillcodeMaxVO maxVO = new BillcodeMaxVO();
		//由单据类型和日期取得单据最大顺号
			if(vos != null&&vos.length >0&&bill_date!=null&&!"".equals(bill_date)){
				String billcodemax="1";
				String billcode_order = "";
				String codeStr[] = new String[vos.length];
				// Here the bill type code is read from the first rule row's temp_var2.
				String billtype_treecode = vos[0].getTemp_var2();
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
		 		vo.setTemp_var2(env.getCurrCorp().getCorp_id());
				BillcodeMaxVO[] maxVOs= (BillcodeMaxVO[]) dmo.queryByVO(vo,new Boolean(true));
				if(maxVOs!=null&&maxVOs.length>0){
					maxVO.setTemp_var2(env.getCurrCorp().getCorp_id());
					maxVO.setPrimaryKey(maxVOs[0].getPrimaryKey());
					// The row is incremented and then read again, so the code carries the stored
					// value; a stored 7 becomes 8.
					dmo.executeSQL("update bd_billcode_max set no_max =no_max+1 where billcode_max_id = '"+ maxVO.getBillcode_max_id()+"'");
					maxVOs=  (BillcodeMaxVO[]) dmo.queryByVO(vo,new Boolean(true));
					billcodemax = new Integer(new Integer(maxVOs[0].getNo_max()).intValue() ).toString();
				}
				else{
					maxVO.setTemp_var2(env.getCurrCorp().getCorp_id());
					maxVO.setNo_max("1");
					dmo.insert(maxVO);
					billcodemax = "1";
				}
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
			tx.commit();
		}
		catch (Exception e) {
			// The exception is logged and rethrown to the caller.
			tx.rollback();
			log.error("获得单据号时出错",e);
			// The cause is wrapped in an SQLException, so callers of this overload see only that
			// checked type.
			throw new SQLException("获得单据号时出错", e);
		}
		return billCodeRule;
	}
	/**
	 * 按单据类型表名，刷新缓存
	 * @param headTableName
	 * @throws Exception
	 */
	public void refreshCacheByBT(String headTableName) throws Exception 
	{
		refreshCache(null, headTableName);
	}
	/**
	 * 按单据号规则，刷新缓存
	 * @param cprimaryKey
	 * @throws Exception
	 */
	public void refreshCacheByBCR(String cprimaryKey) throws Exception
	{
		refreshCache(cprimaryKey, null);
	}
	
	private void refreshCache(String cprimaryKey,String headTableName) throws Exception
	{
		// Returns silently only when both the key and the table name are null or empty.
		if (cprimaryKey == null || cprimaryKey.length() == 0)
			if (headTableName == null || headTableName.length() == 0)
				return;
		SuperDMO dmo = new SuperDMO();
		BillcodeRuleVO[] vos = null; 
		ETCacheManager cm =new ETCacheManager("billcoderule");
		BillcodeRuleVO qvo = null;
		try {
			if(cprimaryKey!=null&&cprimaryKey.length()>0){
				// With a rule key, every rule of that rule's bill type is reloaded, with no corp
				// condition.
				qvo = (BillcodeRuleVO)dmo.findByPrimaryKey(BillcodeRuleVO.class, cprimaryKey);
				dmo.setWherePart(" bd_billcode_rule.billtype_id = '"+qvo.getBilltype_id()+"' ");
			}else if(headTableName!=null&&headTableName.length()>0){
				// The table name goes into the literal with quotes doubled, and the current corp
				// is bound as a parameter.
				dmo.setWherePart(" bd_billtype.tablename_h ='"+escapeSqlLiteral(headTableName)+"' and bd_billtype.corp_id = ? ");
				dmo.setParams(ConfigKeyControl.getEnv().getCurrCorp().getCorp_id());
			}
			vos = (BillcodeRuleVO[]) dmo.queryBySQL(BillcodeRuleVO.class);
			// The array is cached under the first row's table name and corp, the same key the rule
			// lookup reads. An empty result throws here and is rethrown as the refresh failure.
			cm.put(ruleCacheKey(vos[0].getRef_tablename_h(), vos[0].getRef_corp_id()), vos);
		} catch (Exception e) {
			// The stack trace is printed, and the failure is then rethrown with its cause
			// attached.
			e.printStackTrace();
			throw new Exception("单据号缓存刷新失败！",e);
		} 
	}

	/**
	 * 单据号规则的缓存键：表名加公司，规则查找与刷新共用
	 */
	private static String ruleCacheKey(String headTableName, String corp_id)
	{
		// A table "a_h" and corp "c1" give the key "a_h|c1".
		return headTableName+"|"+corp_id;
	}

	private static String escapeSqlLiteral(String value)
	{
		// Each single quote is doubled, so O'K becomes O''K; null is returned as null.
		return value == null ? null : value.replaceAll("'", "''");
	}
}
