/*
 * Turns a query template's condition rows into a JSON array of form-field descriptors. The
 * constructor resolves the template code to an id and loads its conditions through QueryUtil.
 * getQueryJson then maps each condition by data type: 0 or 1 to a text field, 2 to a date field, 3
 * to a reference window and 4 to a combo box. It uses getQuerypart for the column-plus-operator
 * prefix and createDateStore for combo data. Multi-select reference and combo conditions emit an
 * extra EtSelectsViewData field right after the main one, so the output can hold more entries than
 * there are conditions.
 */
package et.common.bc.query;

import et.common.servlet.ConfigKeyControl;
import et.common.vo.base.BusinessException;
import et.common.vo.query.FormFieldVO;
import et.common.vo.query.QueryConditionVO;

import java.util.ArrayList;

import net.sf.json.JSONArray;

public class CQuerytemplateBOb {
	/**
	 * Loaded once in the constructor. getQueryJson emits fields in this order.
	 */
	private QueryConditionVO[] condvos;
	private String templet_code;
	public CQuerytemplateBOb(String templet_code){
		new QueryUtil();
		String templet_id = QueryUtil.getTempletIdByCode(templet_code);
		condvos = QueryUtil.getQueryConds(templet_id);
		this.templet_code =templet_code;
	}
	
	public String getQueryJson() throws BusinessException{
		String ret = "";
		ArrayList<FormFieldVO> retlist = new ArrayList<FormFieldVO>();
		ConfigKeyControl.getEnv();
		for(int i=0;i<condvos.length;i++){	
			FormFieldVO vo = new FormFieldVO();		
			// 0 allows a blank value and 1 requires one. Any other value leaves allowBlank at
			// FormFieldVO's default.
			if(condvos[i].getIs_immobility()==0){
				vo.setAllowBlank(true);
			}
			if(condvos[i].getIs_immobility()==1){
				vo.setAllowBlank(false);
			}
			if(condvos[i].getDisabled()==1){
				vo.setDisabled(true);
			}else{
				vo.setDisabled(false);
			}
			vo.setFieldLabel(condvos[i].getDistitle());
			vo.setName(condvos[i].getField_name());
			vo.setQuerypart(this.getQuerypart(condvos[i]));
			vo.setDatetype(condvos[i].getData_type().toString());
			vo.setAnchor("98%");
			vo.setSelectType(condvos[i].getTemp_int2());
			vo.setTemplateCode(templet_code);
			vo.setRefDs(condvos[i].getRefds()==null?"0":condvos[i].getRefds());
			// A null table name appears as "null" here through string concatenation, whereas the
			// companion id further down uses "".
			vo.setId(templet_code+condvos[i].getTable_name()+condvos[i].getField_name()+condvos[i].getDisorder());
			vo.setTableName(condvos[i].getTable_name());
			String default_value = condvos[i].getDefalut_value();
			String default_values[] = null;
			// The raw default is always set as the value first. For a reference field with exactly
			// two comma parts it is then split, e.g. "12,Main" gives value "12" and queryValue
			// "Main".
			if(default_value!=null){
				vo.setValue(default_value);
				default_values = default_value.split(",");
			}
			//字符串类型
			if(condvos[i].getData_type()==0 || condvos[i].getData_type()==1 ){
				vo.setOperator(condvos[i].getOperator());
				vo.setXtype("textfield");
			}
			//时间类型
			if(condvos[i].getData_type()==2){
				vo.setFormat("Y-m-d");
				vo.setXtype("datefield");
			}
			//参照类型
			if(condvos[i].getData_type()==3){
				if(default_values!=null&&default_values.length==2){
					vo.setValue(default_values[0]);
					vo.setQueryValue(default_values[1]);
				}
				// 过滤的字段为id 0 ， 显示的字段为 name 1
				vo.setFilterFields(new String[]{"0","1"});
				vo.setDisplayFields(new String[]{"0","1"});
				//如果显示字段不为null，则显示设定显示和过滤字段
				if (condvos[i].getList_values() != null
						&& condvos[i].getList_values().length() > 0) {
					// list_values replaces the display fields and list_names replaces the filter
					// fields, each split on commas.
					vo.setDisplayFields(condvos[i].getList_values().split(","));
				}
				if (condvos[i].getList_names() != null
						&& condvos[i].getList_names().length() > 0) {
					vo.setFilterFields(condvos[i].getList_names().split(","));
				}
				vo.setNode(condvos[i].getRef_name());
				Integer temp = condvos[i].getRef_value_type();
				vo.setReturntype(temp.toString());
				vo.setIsList(false);
				vo.setIsTree(condvos[i].getIstree()!=0);
				vo.setRefByKey(condvos[i].getRef_wherepart());
				vo.setXtype("EtWindowField");
				//如果是多选，则参照后添加一条文本框，用来显示多选的数据
				if(condvos[i].getTemp_int2()==1){
					vo.setMulSelection(true);
					retlist.add(vo);
					String tablename = condvos[i].getTable_name()==null?"":condvos[i].getTable_name();
					FormFieldVO svo = new FormFieldVO();
					svo.setSpanClass(templet_code+'_'+condvos[i].getField_name());
					svo.setId(templet_code+"_"+tablename+"_"+condvos[i].getField_name()+"_selects_id");
					svo.setXtype("EtSelectsViewData");
					retlist.add(svo);
					continue;
				}
			}
			//下拉列表类型
			if(condvos[i].getData_type() == 4){
				vo.setOperator(condvos[i].getOperator());
				vo.setXtype("QuComboBox");
				// The store is JavaScript text wrapped in eval(...), with createDateStore
				// supplying the data literal.
				String datestore = createDateStore(condvos[i]);
				vo.setStore("eval(new Ext.data.SimpleStore({fields: ['first', 'second'],data :"+datestore+"}))");					
				//如果多选
				if(condvos[i].getTemp_int2()==1){					
					retlist.add(vo);
					String tablename = condvos[i].getTable_name()==null?"":condvos[i].getTable_name();
					FormFieldVO svo = new FormFieldVO();
					svo.setSpanClass(templet_code+'_'+condvos[i].getField_name());
					svo.setId(templet_code+"_"+tablename+"_"+condvos[i].getField_name()+"_selects_id");
					svo.setXtype("EtSelectsViewData");
					retlist.add(svo);
					continue;
				}
			}
			retlist.add(vo);
		}
		ret = JSONArray.fromObject(retlist).toString();
		return ret;
	}
	//获得查询模板的查询语句
	private String getQuerypart(QueryConditionVO vo){
		// Builds "table.field op " or "field op ". Multi-select always uses " in " whatever the
		// operator. Operators 5 and 6 both give " like ", and any other operator leaves only the
		// column. Example: bd_corp, code, operator 3 gives "bd_corp.code >= ".
		String querypart = "";
		if(vo.getTable_name()!=null){
			querypart = vo.getTable_name()+"."+vo.getField_name();
		}else{
			querypart =vo.getField_name();
		}
		if(vo.getTemp_int2().intValue() ==1){
			querypart += " in ";
		}else if(vo.getOperator()==0){
			querypart += " = ";
		}else if(vo.getOperator()==1){
			querypart += " > ";
		}else if(vo.getOperator()==2){
			querypart += " < ";
		}else if(vo.getOperator()==3){
			querypart += " >= ";
		}else if(vo.getOperator()==4){
			querypart += " <= ";
		}else if(vo.getOperator()==5){
			querypart += " like ";
		}else if(vo.getOperator()==6){
			querypart += " like ";
		}
		return querypart;
	}
	private String createDateStore(QueryConditionVO vo) throws BusinessException {
		// Pairs list_values with list_names by position, e.g. "1,2" and "Yes,No" give
		// [['1','Yes'],['2','No']]. A count mismatch throws before any pair is written.
		String[] first = vo.getList_values().split(",");
		String[] second = vo.getList_names().split(",");
		StringBuffer datastore = new StringBuffer();
		datastore.append("[");
		if (first.length != second.length) {
			throw new BusinessException("查询模版格式错误！");
		}
		for (int i = 0; i < first.length; i++) {
			datastore.append("['"+first[i] + "','" + second[i] +"']");
			// Adds a comma between pairs but not after the last one.
			if(i<(first.length-1)) datastore.append(",");
		}
		datastore.append("]");
		return datastore.toString();
	}
}
