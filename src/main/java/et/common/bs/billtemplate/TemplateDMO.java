/*
 * Loads a bill template, its field definitions and a regular expression record through SuperDMO
 * query helpers. queryTemplateHead finds the head row by template code. queryTemplateBody uses the
 * head's key to read every field row joined with its optional detail row, and pairs the two value
 * objects per field. getRegexp then resolves a detail row's regex value as a primary key. Each
 * query binds its parameter into the shared parameter list before executing, so the bind order
 * must follow the placeholder order in the SQL.
 */
package et.common.bs.billtemplate;

import et.common.bs.industry.SuperDMO;
import et.common.vo.billtemplate.BilltemplateVO;
import et.common.vo.billtemplate.BilltemplatebVO;
import et.common.vo.billtemplate.BilltemplatebbVO;
import et.common.vo.billtemplate.RegexpVO;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class TemplateDMO extends SuperDMO {
	
	public TemplateDMO(){
		
	}
	
	/**
	 * Passes configKey unchanged to the SuperDMO constructor.
	 */
	public TemplateDMO(String configKey){
		super(configKey);
	}
	
	/**
	 * Filters the generic queryBySQL on template_code and returns the first match, or null when
	 * none matches. If several rows share the code, which one comes first depends on the query's
	 * order.
	 */
	public BilltemplateVO queryTemplateHead(String templatecode) throws Exception{
		setWherePart(" pub_billtemplate.template_code=? ");
		getParams().add(templatecode);
		BilltemplateVO[] vos = (BilltemplateVO[]) this.queryBySQL(BilltemplateVO.class);
		if(vos!=null && vos.length>0){
			return vos[0];
		}else{
			return null;
		}
	}
	
	/**
	 * Returns one inner list per field row, ordered by show_sort. Each inner list holds exactly
	 * two items: index 0 is the BilltemplatebVO and index 1 is the BilltemplatebbVO. An
	 * SQLException is printed rather than thrown, so the caller gets whatever rows were read
	 * before it, possibly an empty list.
	 */
	public List<List<Object>> queryTemplateBody(String templatepk){
		List<List<Object>> list = new ArrayList<List<Object>>();
		// Columns 1 to 26 come from pub_billtemplateb and columns 27 to 52 from
		// pub_billtemplatebb. Every rs.get call below reads by position, so adding or reordering a
		// column here needs the matching index changes.
		String sql = "select a.template_b_id, a.field_name, a.show_name, a.data_type, a.data_size, a.ishidden, a.isedit, a.ismust, a.isdisable, a.alignsty, a.font_color, a.show_sort, a.fieldpos, a.headlayout, a.corp_id, a.temp_var1, a.temp_var2, a.temp_var3, a.temp_var4, a.temp_var5, a.temp_var6, a.temp_var7, a.temp_int1, a.temp_int2, a.temp_int3, template_id,b.attri_id,b.select_id,b.listvalue,b.listname,b.refname,b.reffield,b.istree,b.refbykey,b.regex,b.dateformat,b.boxvalue,b.temp_var1, b.temp_var2, b.temp_var3, b.temp_var4, b.temp_var5, b.temp_var6, b.temp_var7, b.temp_var8, b.temp_var9, b.temp_var10,b.temp_int1, b.temp_int2, b.temp_int3,b.temp_int4, b.temp_int5 "+
		"from pub_billtemplateb a left join pub_billtemplatebb b on a.template_b_id=b.template_b_id "+
		"where a.template_id=?  order by show_sort";
		ResultSet rs;
		try {
			params.add(templatepk);
			this.execute(sql);
			rs = this.getQueryResult();
			// Text columns are trimmed unless null, so a value stored as "abc  " reaches the value
			// object as "abc".
			while(rs.next()){
				List<Object> sublist = new ArrayList<Object>();
				BilltemplatebVO billtemplateb = new BilltemplatebVO();
				BilltemplatebbVO billtemplatebb = new BilltemplatebbVO();
				String template_b_id = rs.getString(1);
				billtemplateb.setTemplate_b_id(template_b_id==null?null:template_b_id.trim());
				String field_name = rs.getString(2);
				billtemplateb.setField_name(field_name==null?null:field_name.trim());
				String show_name = rs.getString(3);
				billtemplateb.setShow_name(show_name==null?null:show_name.trim());
				String data_type = rs.getString(4);
				billtemplateb.setData_type(data_type==null?null:data_type.trim());
				String data_size = rs.getString(5);
				billtemplateb.setData_size(data_size==null?null:data_size.trim());
				// rs.getInt returns 0 for SQL NULL, so this flag and the other getInt-based fields
				// read 0 when the column is empty, not null.
				Integer ishidden = rs.getInt(6);
				billtemplateb.setIshidden(ishidden==null?null:ishidden);
				Integer isedit = rs.getInt(7);
				billtemplateb.setIsedit(isedit==null?null:isedit);
				Integer ismust = rs.getInt(8);
				billtemplateb.setIsmust(ismust==null?null:ismust);
				Integer isdisable = rs.getInt(9);
				billtemplateb.setIsdisable(isdisable==null?null:isdisable);
				String alignsty = rs.getString(10);
				billtemplateb.setAlignsty(alignsty==null?null:alignsty.trim());
				String font_color = rs.getString(11);
				billtemplateb.setFont_color(font_color==null?null:font_color.trim());
				Integer show_sort = rs.getInt(12);
				billtemplateb.setShow_sort(show_sort==null?null:show_sort);
				String fieldpos = rs.getString(13);
				billtemplateb.setFieldpos(fieldpos==null?null:fieldpos.trim());
				String headlayout = rs.getString(14);
				billtemplateb.setHeadlayout(headlayout==null?null:headlayout.trim());
				String corp_id = rs.getString(15);
				billtemplateb.setCorp_id(corp_id==null?null:corp_id.trim());
				String temp_var1 = rs.getString(16);
				billtemplateb.setTemp_var1(temp_var1==null?null:temp_var1.trim());
				String temp_var2 = rs.getString(17);
				billtemplateb.setTemp_var2(temp_var2==null?null:temp_var2.trim());
				String temp_var3 = rs.getString(18);
				billtemplateb.setTemp_var3(temp_var3==null?null:temp_var3.trim());
				String temp_var4 = rs.getString(19);
				billtemplateb.setTemp_var4(temp_var4==null?null:temp_var4.trim());
				String temp_var5 = rs.getString(20);
				billtemplateb.setTemp_var5(temp_var5==null?null:temp_var5.trim());
				String temp_var6 = rs.getString(21);
				billtemplateb.setTemp_var6(temp_var6==null?null:temp_var6.trim());
				String temp_var7 = rs.getString(22);
				billtemplateb.setTemp_var7(temp_var7==null?null:temp_var7.trim());
				Integer temp_int1 = rs.getInt(23);
				billtemplateb.setTemp_int1(temp_int1==null?null:temp_int1);
				Integer temp_int2 = rs.getInt(24);
				billtemplateb.setTemp_int2(temp_int2==null?null:temp_int2);
				Integer temp_int3 = rs.getInt(25);
				billtemplateb.setTemp_int3(temp_int3==null?null:temp_int3);
				String template_id = rs.getString(26);
				billtemplateb.setTemplate_id(template_id==null?null:template_id.trim());
				String attri_id = rs.getString(27);
				billtemplatebb.setAttri_id(attri_id==null?null:attri_id.trim());
				String select_id = rs.getString(28);
				billtemplatebb.setSelect_id(select_id==null?null:select_id.trim());
				String listvalue = rs.getString(29);
				// listvalue is the only text column stored without trimming, so its surrounding
				// whitespace is kept.
				billtemplatebb.setListvalue(listvalue==null?null:listvalue);
				String listname = rs.getString(30);
				billtemplatebb.setListname(listname==null?null:listname.trim());
				String refname = rs.getString(31);
				billtemplatebb.setRefname(refname==null?null:refname.trim());
				String reffield = rs.getString(32);
				billtemplatebb.setReffield(reffield==null?null:reffield.trim());
				// Read with getObject instead of getInt, so an empty istree column, including one
				// from a missing detail row, stays null rather than becoming 0.
				Integer istree = (Integer) rs.getObject(33);
				billtemplatebb.setIstree(istree==null?null:istree);
				String refbykey = rs.getString(34);
				billtemplatebb.setRefbykey(refbykey==null?null:refbykey.trim());
				String regex = rs.getString(35);
				billtemplatebb.setRegex(regex==null?null:regex.trim());
				String dateformat = rs.getString(36);
				billtemplatebb.setDateformat(dateformat==null?null:dateformat.trim());
				String boxvalue = rs.getString(37);
				billtemplatebb.setBoxvalue(boxvalue==null?null:boxvalue.trim());
				String tempb_var1 = rs.getString(38);
				billtemplatebb.setTemp_var1(tempb_var1==null?null:tempb_var1.trim());
				String tempb_var2 = rs.getString(39);
				billtemplatebb.setTemp_var2(tempb_var2==null?null:tempb_var2.trim());
				String tempb_var3 = rs.getString(40);
				billtemplatebb.setTemp_var3(tempb_var3==null?null:tempb_var3.trim());
				String tempb_var4 = rs.getString(41);
				billtemplatebb.setTemp_var4(tempb_var4==null?null:tempb_var4.trim());
				String tempb_var5 = rs.getString(42);
				billtemplatebb.setTemp_var5(tempb_var5==null?null:tempb_var5.trim());
				String tempb_var6 = rs.getString(43);
				billtemplatebb.setTemp_var6(tempb_var6==null?null:tempb_var6.trim());
				String tempb_var7 = rs.getString(44);
				billtemplatebb.setTemp_var7(tempb_var7==null?null:tempb_var7.trim());
				String tempb_var8 = rs.getString(45);
				billtemplatebb.setTemp_var8(tempb_var8==null?null:tempb_var8.trim());
				String tempb_var9 = rs.getString(46);
				billtemplatebb.setTemp_var9(tempb_var9==null?null:tempb_var9.trim());
				String tempb_var10 = rs.getString(47);
				billtemplatebb.setTemp_var10(tempb_var10==null?null:tempb_var10.trim());
				// For a field with no detail row, these five integer fields read 0 while the text
				// fields read null.
				Integer tempb_int1 = rs.getInt(48);
				billtemplatebb.setTemp_int1(tempb_int1==null?null:tempb_int1);
				Integer tempb_int2 = rs.getInt(49);
				billtemplatebb.setTemp_int2(tempb_int2==null?null:tempb_int2);
				Integer tempb_int3 = rs.getInt(50);
				billtemplatebb.setTemp_int3(tempb_int3==null?null:tempb_int3);
				Integer tempb_int4 = rs.getInt(51);
				billtemplatebb.setTemp_int4(tempb_int4==null?null:tempb_int4);
				Integer tempb_int5 = rs.getInt(52);
				billtemplatebb.setTemp_int5(tempb_int5==null?null:tempb_int5);
				sublist.add(billtemplateb);
				sublist.add(billtemplatebb);
				list.add(sublist);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}finally{
			// close is wrapped in its own try so that a failure while closing is only printed and
			// the list built so far is still returned.
			try {
			this.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return list;
	}
	
	/**
	 * Uses the detail row's regex column as the key for findByPrimaryKey on RegexpVO. Any
	 * exception, including a null billtemplatebb, is printed and the method returns null.
	 */
	public RegexpVO getRegexp(BilltemplatebbVO billtemplatebb){
		RegexpVO regexp = null;
		try {
			regexp = (RegexpVO) findByPrimaryKey(RegexpVO.class, billtemplatebb.getRegex());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return regexp;
	}
	
}
