/*
 * Generates a JavaScript parameter file for a bill template from its stored definition. The
 * template header row and its field rows are read through SuperDMO, and the VO classes named in
 * the header are instantiated by reflection to get attribute names and database type codes. Those
 * fields become an Ext record type, grid column configs and, where applicable, a card form layout.
 * WriterJSfiles handles single-table templates and WriterMutiJSfiles head/body templates; both
 * write a temp file and then copy it into the target directory. createColumns changes data type
 * and alignment on the field objects it receives, so the order of the builder calls matters when
 * they share a field list.
 */
package et.common.bc.billtemplate;

import et.common.bs.industry.DMOUtil;
import et.common.bs.industry.SuperDMO;
import et.common.file.FileInsert;
import et.common.file.FileUtility;
import et.common.language.LanguageUtil;
import et.common.servlet.ConfigKeyControl;
import et.common.vo.base.BusinessException;
import et.common.vo.base.SuperVO;
import et.common.vo.billtemplate.BilltemplateVO;
import et.common.vo.billtemplate.BilltemplatebVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

/**
 * Holds no fields, so each call works only on its arguments and on the rows it reads from the
 * database.
 */
public class TemplateBO {

	/**
	 * 模板解析记录到本地JS文件
	 * 
	 * @param templatecode
	 * @param path
	 */
	public void WriterJSfiles(String templatecode, String path) {
		// Every failure is caught and printed, including a template code with no header row
		// (queryTemplateHead then returns null), so the caller sees no exception and the copy step
		// is simply not reached.
		FileInsert ft = null;
		String jsname = templatecode + "_para.js";
		// For path "/web" and template code ABC, the file is first written to
		// "/web/parajstemp/ABC_para.js" and then copied into "/web/parajs".
		path += "/parajs";
		String temppath = path + "temp/" + jsname;
		try {
			ft = new FileInsert(temppath, false);
			ArrayList<BilltemplatebVO> fieldlist_list = new ArrayList<BilltemplatebVO>(); // 模板中表头和表尾的字段集合
			BilltemplateVO headvo = queryTemplateHead(templatecode);// 当前模板节点-0级
			List<BilltemplatebVO> querylist = queryTemplateBody(headvo.getPrimaryKey()); // 查询当前模板的模板字段信息
			// The body VO class is the single table's entity; the instance supplies the primary
			// key field name and the full attribute list used for the record and columns.
			SuperVO singlevo = (SuperVO) Class.forName(headvo.getBodyvoclass()).newInstance();// 当前模板主VO名称-0级
			String voname = Class.forName(headvo.getBodyvoclass()).getSimpleName();// 主VO类名称
			String quertTemplateCode = templatecode;
			if (headvo.getAttributeValue("temp_var1") != null) {
				quertTemplateCode = headvo.getAttributeValue("temp_var1")
						.toString();
			}
			BilltemplatebVO bvo = null;
			// Only positions 0 and 1 are kept for the card form, while the record and grid columns
			// below receive every fetched row; a non-numeric fieldpos throws and aborts the file.
			for (int i = 0; i < querylist.size(); i++) {
				bvo = (BilltemplatebVO) querylist.get(i); // 得到一个字段
				int fieldpos = Integer.parseInt(bvo.getFieldpos());

				if (fieldpos == 0 || fieldpos == 1) { // “0”表头 ，“1”表尾
					fieldlist_list.add(bvo);
				}
			}
			// Generated JavaScript names come from the template code, e.g. code ABC yields
			// ABCCollection_c and ABCCollection.
			String JSCollection = headvo.getTemplate_code() + "Collection_c"; // 数据集合
			ft.addLine("    // 后台数据数据集合");
			ft.addLine("var " + JSCollection
					+ " = new Collection.paras.JsCollection();");
			ft.addLine(JSCollection + ".DD_BillType = 'PAGE_LIST';");
			ft.addLine(JSCollection + ".BodyClassName = '"
					+ headvo.getBodyvoclass() + "';");
			ft.addLine("var	Js_DD_RootWar_Path = " + JSCollection
					+ ".Js_DD_RootWar_Path;\r\n");
			ft.addLine("    // 单表表单数据数据集合");
			String singleTCollection = headvo.getTemplate_code() + "Collection";
			ft.addLine("var	" + singleTCollection + " = new Collection.paras.SingleTCollection();"); // 全局可用变量
			ft.addLine(singleTCollection + ".rootid = '"
					+ singlevo.getPKFieldName() + "';"); // 单表主键
			ft.addLine(singleTCollection + ".rootvo = '" + voname + "';\r\n");// 单表类名称，主VO名称

			// Opens the buildCollections function; every fragment written after this line lands
			// inside it until the closing "};".
			ft.addLine(singleTCollection + ".buildCollections = function ("
					+ singleTCollection + ") {\r\n");
			/**
			 * 构造plant记录
			 */
			String[] fieldnames = singlevo.getAttributeNames(); // 从实体类取出所有字段名
			int[] is = DMOUtil.getVOTypesByClass(fieldnames, Class
					.forName(headvo.getBodyvoclass())); // 确定所有字段名字的类型
			// The record lists every VO attribute, not only template fields, and passing true also
			// emits the createPlant factory with default values.
			String PlantString = createPlantRecord(singleTCollection, querylist,  "maPlant",
					fieldnames, is, true);
			ft.addLine("    // RECORD字段定义和增行PLANT");
			ft.addLine(PlantString + "\r\n");

			String colString = null;
			ft.addLine("    // 列表字段数据");
			// fieldPos 0 writes the .cols array; a template field that is not a VO attribute
			// raises TEMPLATE_001 and no file is copied.
			colString = createColumns(singleTCollection, 0, querylist, fieldnames, is,headvo.getBodyvoclass());
			ft.addLine(colString + "\r\n");

			// 单表表单模板写json

			
			Integer billtype = Integer.parseInt(headvo.getAttributeValue("template_type").toString());
			// Only template_type 2 gets a card form; a missing template_type makes toString throw,
			// which the catch below absorbs.
			if(billtype==2){
				// 表单
				String fbString = createForm(fieldlist_list, headvo,singleTCollection);
				ft.addLine(fbString + "\r\n");
			}
			
			ft.addLine("};\r\n");
			// The temp file is finished before it is copied; the finally block calls finish again
			// on both the success and failure paths.
			ft.finish();
			FileUtility.copyFileToDirectory(temppath, path);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (ft != null) {
				ft.finish();
			}
		}
	}

	/**
	 * 模板解析记录到本地JS文件（主从表）
	 * 
	 * @param templatecode
	 * @param path
	 */
	public void WriterMutiJSfiles(String templatecode, String path) {
		// Follows the same write-then-copy flow as WriterJSfiles, but takes the head and body VO
		// classes from the header row and builds both a head list and a body grid.
		FileInsert ft = null;
		String jsname = templatecode + "_para.js";
		path += "/parajs";
		String temppath = path + "temp/" + jsname;
		try {
			ft = new FileInsert(temppath, false);
			BilltemplateVO headvo = queryTemplateHead(templatecode);// 当前模板节点-0级
			List<BilltemplatebVO> querylist = queryTemplateBody(headvo
					.getPrimaryKey()); // 查询当前模板的模板字段信息
			ArrayList<BilltemplatebVO> fieldlist_head = new ArrayList<BilltemplatebVO>(); // 模板主表中的字段集合
			ArrayList<BilltemplatebVO> fieldlist_list = new ArrayList<BilltemplatebVO>(); // 模板中表头布局为0或1的字段集合
			ArrayList<BilltemplatebVO> fieldlist_body = new ArrayList<BilltemplatebVO>(); // 模板子表中的字段集合
			BilltemplatebVO bvo = null;
			// Position 0 rows become head fields, and those whose trimmed headlayout is "0" or "1"
			// also feed the head list and form; position 2 rows become body fields; position 1
			// rows are not used here.
			for (int i = 0; i < querylist.size(); i++) {
				bvo = (BilltemplatebVO) querylist.get(i); // 得到一个字段
				int fieldpos = Integer.parseInt(bvo.getFieldpos());
				if (fieldpos == 0) {
					fieldlist_head.add(bvo);
					if (bvo.getHeadlayout() != null
							&& (bvo.getHeadlayout().trim().equals("0") || bvo
									.getHeadlayout().trim().equals("1"))) {
						fieldlist_list.add(bvo);
					}
				} else if (fieldpos == 2) {
					fieldlist_body.add(bvo); // 子表
				}
			}

			SuperVO singlevo = (SuperVO) Class.forName(headvo.getHeadvoclass())
					.newInstance();// 当前模板主VO名称-0级
			SuperVO bodyvo = (SuperVO) Class.forName(headvo.getBodyvoclass())
					.newInstance(); // 当前模板主VO名称-1级
			String voname = Class.forName(headvo.getHeadvoclass()) // 创建主VO名称-0级
					.getSimpleName();// 主VO类名称
			String bodyname = Class.forName(headvo.getBodyvoclass())
					.getSimpleName(); // 创建主VO名称-1级
			String quertTemplateCode = templatecode;
			if (headvo.getAttributeValue("temp_var1") != null) {
				quertTemplateCode = headvo.getAttributeValue("temp_var1")
						.toString();
			}
			
			String JSCollection = headvo.getTemplate_code() + "Collection_c"; // 数据集合
			ft.addLine("// 后台数据数据集合");
			ft.addLine("var " + JSCollection
					+ " = new Collection.paras.JsCollection();");
			// PAGE_BILL here versus PAGE_LIST in the single-table writer is what tells the client
			// which page type it is loading.
			ft.addLine(JSCollection + ".DD_BillType = 'PAGE_BILL';");
			ft.addLine(JSCollection + ".BodyClassName = '"
					+ headvo.getBodyvoclass() + "';");
			ft.addLine(JSCollection + ".HeadClassName = '"
					+ headvo.getHeadvoclass() + "';");
			ft.addLine("var	Js_DD_RootWar_Path = " + JSCollection
					+ ".Js_DD_RootWar_Path;\r\n");
			ft.addLine("// 单表表单数据数据集合");
			ft.addLine("var	" + headvo.getTemplate_code() + "Collection = new Collection.paras.MutiTCollection();");
			String singleTCollection = headvo.getTemplate_code() + "Collection";
			ft.addLine(singleTCollection + ".rootid = '" + singlevo.getPKFieldName() + "';"); // 单表主键
			ft.addLine(singleTCollection + ".rootvo = '" + voname + "';\r\n");// 单表类名称，主VO名称

			// Body keys use the _b suffix, so the client can address head and body records
			// separately in one collection.
			ft.addLine(singleTCollection + ".rootid_b = '" + bodyvo.getPKFieldName() + "';"); // 子表主键
			ft.addLine(singleTCollection + ".rootvo_b = '" + bodyname + "';\r\n");// 子表类名称，主VO名称

			ft.addLine(singleTCollection + ".buildCollections = function ("+ singleTCollection + ") {\r\n");

			/**
			 * 构造plant记录
			 */
			String[] fieldnames = bodyvo.getAttributeNames(); // 从实体类取出所有字段名
			int[] is = DMOUtil.getVOTypesByClass(fieldnames,Class.forName(headvo.getBodyvoclass())); // 确定所有字段名字的类型
			// The body record gets a createPlant factory (flag true) for adding body rows, while
			// the head record below is built with false and only defines its record type.
			String PlantString = createPlantRecord(singleTCollection,fieldlist_body, "maPlant_b",
					fieldnames, is, true);
			ft.addLine("    // RECORD字段定义和增行PLANT");
			ft.addLine(PlantString + "\r\n");
			/**
			 * 构造plant记录h
			 */
			String[] Hfieldnames = singlevo.getAttributeNames(); // 从实体类取出所有字段名
			int[] His = DMOUtil.getVOTypesByClass(Hfieldnames,Class.forName(headvo.getHeadvoclass())); // 确定所有字段名字的类型
			String HPlantString = createPlantRecord(singleTCollection,fieldlist_head, "maPlant", Hfieldnames, His,false);
			ft.addLine("    // HRECORD字段定义和增行hPLANT");
			ft.addLine(HPlantString + "\r\n");
			/*********************** 表体列表******************************************/
			String colString = null;
			ft.addLine("    // 表体列表字段数据");
			// fieldPos 1 writes the body grid into cols_b, using the body VO's attribute types.
			colString = createColumns(singleTCollection, 1, fieldlist_body,
					fieldnames, is,headvo.getBodyvoclass());
			ft.addLine(colString + "\r\n");

			// 单表表单模板写json

			String fbString = createForm(fieldlist_list, headvo,
					singleTCollection);
			/************************** 表头列表 ****************************************/
			String HcolString = null;
			// The form was built before this call because createColumns with fieldPos 2 rewrites
			// reference fields (data type 3) to text (0) on these same field objects; building the
			// form afterwards would turn its reference pickers into text fields.
			HcolString = createColumns(singleTCollection, 2, fieldlist_list,
					Hfieldnames, His,headvo.getHeadvoclass());
			ft.addLine("    // 表头列表字段数据");
			ft.addLine(HcolString + "\r\n");
			/*************************** 表单 ********************************************/
			ft.addLine(fbString + "\r\n");

			ft.addLine("};\r\n");
			ft.finish();
			FileUtility.copyFileToDirectory(temppath, path);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (ft != null) {
				ft.finish();
			}
		}

	}

	/**
	 * Maps 1 to true and any other number to false; a null argument throws, and ismust is passed
	 * in without a null check wherever it is read.
	 */
	protected final Boolean getBoolean(Integer value) {
		if (value.intValue() == 1) {
			return new Boolean(true);
		} else {
			return new Boolean(false);
		}
	}

	/**
	 * Turns DMOUtil type codes into Ext record field types: 0 gives int, 1 gives string, 4 gives
	 * float, and any other code falls back to string.
	 */
	protected final String getPlantFieldType(int type) {
		if (type == 1) // char 就用字符串文件
			return "string";
		if (type == 0)// int 就用整数字段
			return "int";
		if (type == 4)// Float 就用浮点
			return "float";
		return "string";
	}/**
	 * 构造表格列信息
	 * 
	 * @param collectionnames 数据集合
	 * @param fieldPos
	 *            取表头还是表体 0：表头；1：表体；2：表头列表
	 * @param fieldlist
	 *            字段列表，表头或表体
	 * @param fieldnames
	 *            字段的字段名集合
	 * @param is
	 *            字段映射数据库字段类型数组
	 * @param className        类名称
	 * @return
	 * @throws Exception
	 */
	private String createColumns(String collectionnames, int fieldPos,List<BilltemplatebVO> fieldlist, String[] fieldnames, int[] is,String className)throws Exception {
		// Emits an array of Ext grid column configs: a row-number column first, then one object
		// per field in list order. fieldPos 0 and 2 assign it to cols and 1 to cols_b; any other
		// value writes no assignment prefix.
		StringBuffer buf = new StringBuffer();
		buf.append("    // 表格列定义" + "\r\n");
		if(fieldPos==0||fieldPos==2){
			buf.append("    "+collectionnames+".cols = [");
		}
		if(fieldPos==1){
			buf.append("    "+collectionnames+".cols_b = [");
		}
		buf.append("new Ext.grid.RowNumberer()" + ",");
		BilltemplatebVO bvo = null;
		StringBuffer formObjectBuf = null;
		// Collects the template field names so that only VO attributes also present in the
		// template are typed, e.g. template field amount with VO type 4 maps amount to 4.
		ArrayList<String> editFieldList = new ArrayList<String>();
		//根据字段列表取出所有的字段名为后面取映射的字段类型做缓存
		for (int i = 0; i < fieldlist.size(); i++) {
			bvo = (BilltemplatebVO) fieldlist.get(i); 
			editFieldList.add(bvo.getField_name()); 
		}
		
		//取映射字段中出现再字段列表中的字段名和字段类型
		HashMap<String,Integer> filedDefMap = new HashMap<String,Integer>();
		for (int i = 0; i < fieldnames.length; i++) {
			if (editFieldList.contains(fieldnames[i])) {
				filedDefMap.put(fieldnames[i], is[i]);
			}
		}
		// Stays false until the first column object is written, so objects are comma-separated;
		// skipped headlayout "0" fields never set it.
		boolean flag = false;
		//构造字段的列定义信息
		for (int i = 0; i < fieldlist.size(); i++) {
			bvo = (BilltemplatebVO) fieldlist.get(i); //得到一个字段
			//表头列表中的参照字段按文本处理
			if (fieldPos==2&&bvo.getData_type().equalsIgnoreCase("3")) {
				// In head lists a reference field is shown as plain text, and this change persists
				// on the shared field object after the call.
				bvo.setData_type("0");
			}
			// A headlayout of exactly "0" produces no column at all; the value is not trimmed
			// here, unlike the splitting in WriterMutiJSfiles.
			if (bvo.getHeadlayout() != null && bvo.getHeadlayout().equalsIgnoreCase("0")) {
			} else {
				// Each remaining field must be a VO attribute, otherwise TEMPLATE_001 naming the
				// field stops the whole build.
				if (filedDefMap.containsKey(bvo.getField_name())) {
				} else {
					throw new BusinessException(LanguageUtil.getSysMsg("TEMPLATE_001",bvo.getField_name()));//字段属性丢失!
				}
				// Each field gets a fresh buffer for its type-specific editor or renderer text;
				// data types outside 0 to 7 leave it empty, so the column gets only the common
				// settings.
				formObjectBuf = new StringBuffer();
				//设置字段编辑器的字段文本.数值，参照等不同数据类型的显示字段文本定义 如：new Ext.form.xxxxxx({...})
				switch (Integer.parseInt(bvo.getData_type())) {
				// VO type 0 gives an integer editor and type 4 a decimal editor, both right
				// aligned through setAlignsty so the align line below picks it up; other types get
				// a text editor.
				case 0: {
					//文本类型则看数据库取出来的属性记录
					if(filedDefMap.get(bvo.getField_name())==0){
						//表体整型
						formObjectBuf.append("        editor: new fm.NumberField({\r\n");
						formObjectBuf.append("            allowDecimals: false,\r\n");
						bvo.setAlignsty("right");	
					}else if(filedDefMap.get(bvo.getField_name())==4){
						formObjectBuf.append("        editor: new fm.ETNumberField({\r\n");
						bvo.setAlignsty("right");
					}else {
						formObjectBuf.append("        editor: new fm.TextField({\r\n");
					}
					if(bvo.getRef_r_regexp_name()!=null){//表达式验证
						formObjectBuf.append("            regex: RegExp("+bvo.getRef_r_regexp_name()+"),\r\n");
						formObjectBuf.append("            regexText: "+bvo.getRef_r_regexp_msg()+",\r\n");
					}
					// allowBlank is the negation of ismust, so a required field with ismust 1
					// yields allowBlank false.
					formObjectBuf.append("            allowBlank: "+!getBoolean(bvo.getIsmust())+"\r\n");
					formObjectBuf.append("        })\r\n");
					break;
				}
				case 1: {//定义下拉框的键值对信息
					// Values and names pair by index: listvalue "1,2" with listname "Yes,No" gives
					// data [['1','Yes'],['2','No']] and renderer lines mapping '1' to 'Yes'; fewer
					// names than values throws ArrayIndexOutOfBoundsException.
					String[] listvaule = bvo.getRef_b_listvalue().split(",");
					String[] listname = bvo.getRef_b_listname().split(",");
					StringBuffer Combodata = new StringBuffer("[");
					formObjectBuf.append("        renderer: function (value) {\r\n");
					for (int x = 0; x < listvaule.length; x++) {
						if(x==0){
							Combodata.append("['"+ listvaule[x]+ "'"+ ",'"+ listname[x]+ "']");
						}else{
							Combodata.append(",['"+ listvaule[x]+ "'"+ ",'"+ listname[x]+ "']");
						}
						//返回数据值列表中的文本呈现值
						formObjectBuf.append("            if (value == '"+ listvaule[x]+ "') " + "return '"	+ listname[x] + "';\r\n");
					}
					Combodata.append("]");
					formObjectBuf.append("        },\r\n");
					formObjectBuf.append("        editor: new App.user.ComboBox({\r\n");
					if (bvo.getRef_b_listvalue() != null) {//下拉框值数据
						formObjectBuf.append("            store: new App.user.Localdatestore({ \r\n");
						formObjectBuf.append("                data: "	+ Combodata + " \r\n");
						formObjectBuf.append("            })\r\n");
					}
					formObjectBuf.append("        })\r\n");
					break;
				}

				case 2: {//复选框控件
					formObjectBuf	.append("        xtype: 'etcheckcolumn'\r\n");
					break;
				}

				case 3: {//参照控件
					// Reference editor settings; reffield, displayfields, filterfields and
					// refbykeycontainer are inserted unquoted, so the stored text must already be
					// valid JavaScript.
					formObjectBuf.append("        editor: new Ext.form.EtWindowField({\r\n");
					if (bvo.getRef_b_refname() != null) {
						formObjectBuf.append("            node: '"+ bvo.getRef_b_refname() + "',\r\n");
						formObjectBuf.append("            isList: true,\r\n");
						formObjectBuf.append("            name: '"+ bvo.getField_name() + "',\r\n");// 控件名称
						formObjectBuf.append("            RetSetKeyArry: ["	+ bvo.getRef_b_reffield() + "],\r\n");//各个参照中对应主节点的主键字段息息相关
					}
					if (bvo.getRef_b_istree() != null && bvo.getRef_b_istree() == 1) {
						formObjectBuf.append("            isTree: true,\r\n");
					}
					if(bvo.getRef_b_refbykey()!=null){
						formObjectBuf.append("            refByKey: '"+ bvo.getRef_b_refbykey() + "',\r\n");
					}
					if(bvo.getRef_b_refbykeycontainer()!=null){
						formObjectBuf.append("            refByKeyContainer:"+ bvo.getRef_b_refbykeycontainer() + ",\r\n");
					}
					if(bvo.getRef_b_displayfields()!=null){
						formObjectBuf.append("            displayFields: ["+ bvo.getRef_b_displayfields() + "],\r\n");
					}
					if(bvo.getRef_b_filterfields()!=null){
						formObjectBuf.append("            filterFields: ["+ bvo.getRef_b_filterfields() + "],\r\n");
					}
					formObjectBuf.append("            allowBlank: "+ !getBoolean(bvo.getIsmust()) + "\r\n");
					formObjectBuf.append("        })\r\n");
					break;
				}
				case 4: {
					// The date editor is wrapped in Ed with format Y-m-d, and the column also uses
					// the formatDate renderer for display.
					formObjectBuf.append("     editor: new Ed(" + "new fm.DateField({\r\n");
					formObjectBuf.append("      format: 'Y-m-d',\r\n");
					if (bvo.getRef_r_regexp_msg() != null) {
						formObjectBuf.append("        regexText: "	+ bvo.getRef_r_regexp_msg() + ",\r\n");
					}
					formObjectBuf.append("        allowBlank: "+ !getBoolean(bvo.getIsmust())	+ "\r\n");
					formObjectBuf.append("        })),\r\n");
					formObjectBuf.append("        renderer: formatDate\r\n");
					break;
				}
				case 5:{
					// Password columns render a fixed mask whenever the record value is non-empty
					// and empty text otherwise, and edit through a password input.
					formObjectBuf.append("        renderer: (function (v, params, record) {\r\n");
					formObjectBuf.append("          if(record.data."+bvo.getField_name()+"==null||record.data."+bvo.getField_name()+"==''){\r\n");
					formObjectBuf.append("               return  '';\r\n");
					formObjectBuf.append("          }else{\r\n");

					formObjectBuf.append("             return '*************';}\r\n");
					formObjectBuf.append("        }),\r\n");
					
					formObjectBuf.append("        editor: new fm.TextField({\r\n");
					formObjectBuf.append("        inputType: 'password',\r\n");
					formObjectBuf.append("        allowBlank: "+ !getBoolean(bvo.getIsmust())	+ "\r\n");
					formObjectBuf.append("        })\r\n");
					break;
				}
				case 6: {//数组框
					// Array box editor; for this type the dataIndex written below uses listvalue
					// instead of the field name.
					formObjectBuf.append("            editor: new App.user.ArrayBox({\r\n");
					formObjectBuf.append("            displayField : 'field2',\r\n");
					formObjectBuf.append("            valueField : 'field2',\r\n");
					formObjectBuf.append("            value_id: '"+ bvo.getField_name() + "',\r\n");
					formObjectBuf.append("            combox_type: '"+ bvo.getRef_b_listname() + "'\r\n");
					formObjectBuf.append("        })\r\n");
					break;
				}
				case 7: {//数字控件
					String allowDecimals="true";
					// Both number flags are false when the stored value is null or "0" and true
					// for any other value.
					if(bvo.getRef_allow_decimals()==null||bvo.getRef_allow_decimals().equals("0")){
						allowDecimals="false";
					}
					String allowNegative="true";
					if(bvo.getRef_allow_negative()==null||bvo.getRef_allow_negative().equals("0")){
						allowNegative="false";
					}
					formObjectBuf.append("        editor: new Ext.form.NumberField({\r\n");
					formObjectBuf.append("            allowDecimals: "+allowDecimals+",\r\n");
					formObjectBuf.append("            allowNegative: "+allowNegative+"\r\n");
					formObjectBuf.append("        })\r\n");
					break;
				}
				}

				//填WRC单元字段列信息
				if (flag) {
					buf.append(", {\r\n");
				} else {
					buf.append(" {\r\n");
				}
				if (bvo.getShow_name() != null) {//显示名
					String header = bvo.getShow_name();
					if (getBoolean(bvo.getIsmust())) {
						// Required fields get their header text wrapped in a red font tag.
						header = "<font color=red>" + header + "</font>";
					}
					buf.append("        header: '"+ header + "',\r\n");
				}
				if (bvo.getField_name() != null) {
					if (Integer.parseInt(bvo.getData_type()) == 6) {
						buf.append("        dataIndex: '"+ bvo.getRef_b_listvalue() + "',\r\n");
					}else{
						buf.append("        dataIndex: '"+ bvo.getField_name() + "',\r\n");//字段名
					}
				}
				if (bvo.getData_size() != null) {//初始宽度
					// Width comes from data_size, with 0 replaced by 100; no width is written when
					// data_size is null, and non-numeric text throws.
					int width = Integer.parseInt(bvo.getData_size());
					if(width==0){
						width=100;
					}
					buf.append("        width: " + width + ",\r\n");
				}
				if(bvo.getAlignsty()!=null){
					buf.append("        align: '"+bvo.getAlignsty()+"',\r\n");// 对齐方式
				}
				if (bvo.getIsedit() != null) {//是否可编辑
					buf.append("        editable: " + getBoolean(bvo.getIsedit())+ ",\r\n");
				}
				// temp_int2 of 1 marks a permission-controlled field whose visibility
				// loginInit.dataPermissions decides at runtime from the key
				// "VOClassName.fieldName".
				if(bvo.getTemp_int2()!=null&&bvo.getTemp_int2()==1){
					buf.append("        hidden: loginInit.dataPermissions('"+className+"."+bvo.getField_name()+"')").append(",\r\n");
				}
				if (bvo.getIsdisable() != null) {//是否禁用
					buf.append("        disabled: " + getBoolean(bvo.getIsdisable())+ ",\r\n");
				}
				// temp_int1 selects a summary: 2 sum, 3 max, 4 min, 5 count, 6 average; any other
				// value adds none.
				if(bvo.getTemp_int1()!=null){
					switch (bvo.getTemp_int1()) {
						case 2:
							buf.append("        summaryType: 'sum',\r\n");
							buf.append("        summaryRenderer: sumChange,\r\n");
							break;
						case 3:
							buf.append("        summaryType: 'max',\r\n");
							buf.append("        summaryRenderer: maxChange,\r\n");
							break;
						case 4:
							buf.append("        summaryType: 'min',\r\n");
							buf.append("        summaryRenderer: minChange,\r\n");
							break;
						case 5:
							buf.append("        summaryType: 'count',\r\n");
							buf.append("        summaryRenderer: countChange,\r\n");
							break;
						case 6:
							buf.append("        summaryType: 'average',\r\n");
							buf.append("        summaryRenderer: averageChange,\r\n");
							break;	
						default:
							break;
					}
				}
				// The type-specific text goes last because every common property above ends with a
				// comma and this text does not.
				buf.append(formObjectBuf.toString());
				buf.append("    }");
				flag = true;
			}
		}
		buf.append("];\r\n");
		buf.append("    // 自定义项列定义" + "\r\n");
		return buf.toString();
	}
	
	
	/**
	 * 在模板对应的JS文件中构造RECORD创建信息
	 * @throws Exception 
	 */
	private String createPlantRecord(String collectionnames, List<BilltemplatebVO> fieldlist, String plantname,String[] fieldnames, int[] is,boolean flag) throws Exception {
		// The record type lists every VO attribute with its mapped type, then a final status
		// string field; each attribute entry ends with a comma, so status closes the list, e.g.
		// pk_id (1) and qty (0) give string, int, then status.
		StringBuffer buf = new StringBuffer();
		buf.append("    var "+plantname+" = Ext.data.Record.create([" + "\r\n");
		for (int i = 0; i < fieldnames.length; i++) {
			buf.append("        {name: '" + fieldnames[i] + "', type: '"
					+ getPlantFieldType(is[i])  + "'}");
			buf.append(","+"\r\n");
		}
		buf.append("        {name: 'status', type: 'string'}"+"\r\n");
		buf.append("    ]);"+"\r\n");
		// Exposes the record type on the collection under the same name as the local variable,
		// such as maPlant or maPlant_b.
		buf.append("    "+collectionnames+"."+plantname+" = "+plantname+";\r\n");
		// Maps field name to its temp_var1 default; a VO attribute absent from the field list
		// looks up null and gets the empty default.
		HashMap<String,String> filedDefMap = new HashMap<String,String>();
		for (int i = 0; i < fieldlist.size(); i++) {
			BilltemplatebVO bvo = (BilltemplatebVO) fieldlist.get(i); //得到一个字段
			filedDefMap.put(bvo.getField_name(),bvo.getTemp_var1());
		}
		
		// With flag true, createPlant builds a new record with every attribute at its default and
		// status VO_Status_NEW.
		if(flag){
			buf.append("    "+collectionnames+".createPlant = function () {\r\n");
			buf.append("        var newplant = new "+plantname+"({"+"\r\n");
			for (int j = 0; j < fieldnames.length; j++) {
				String defaultValue = filedDefMap.get(fieldnames[j]);
				buf.append("            "+fieldnames[j]+": "+(getPlantFieldNullValue(is[j],defaultValue))+",\r\n");
			}
			buf.append("            status: VO_Status_NEW"+"\r\n");
			buf.append("        });"+"\r\n");
			buf.append("        return newplant;"+"\r\n");
			buf.append("    };"+"\r\n");
		}
		return buf.toString();
	}
	
	/**
	 * 根据模板编码查询模板信息
	 * @return
	 * @throws Exception 
	 */
	private BilltemplateVO queryTemplateHead(String templatecode) throws Exception {
		// Binds the template code as a query parameter and returns the first matching header row,
		// or null when none matches.
		SuperDMO dmo = new SuperDMO();
		dmo.setWherePart("template_code=?");
		dmo.getParams().add(templatecode);
		BilltemplateVO[] vos = (BilltemplateVO[]) dmo.queryBySQL(BilltemplateVO.class);
		if(vos!=null && vos.length>0){
			return vos[0];
		}
		return null; 
	}
	
	/**
	 * Produces a JavaScript literal for a field's initial value. Without a default, type 0 gives 0
	 * and every other type gives ''. A trimmed default starting with $ is returned raw without the
	 * $, e.g. "$today()" gives today(); otherwise type 1 quotes it ("abc" gives 'abc'), types 0
	 * and 4 return it bare (" 12 " gives 12), and other types ignore it and give ''.
	 */
	protected final String getPlantFieldNullValue(int type,String defaultValue) throws Exception {
		if (defaultValue==null || defaultValue.trim().length()==0) {
			if (type == 1) // char 就用字符串文件
			{
				return "''";
			}



			if (type == 0)// int 就用整数字段
			{
				return "0";
			}
			return "''";//浮点，BOOL类型
		}else{
			defaultValue = defaultValue.trim();
			if(defaultValue.startsWith("$")){
				defaultValue = defaultValue.substring(1);
				return defaultValue;
			}
			if(type==1){
				return "'"+defaultValue+"'";
			}else if (type == 0) {
				return defaultValue;
			}else if (type == 4) {
				return defaultValue;
			}else {
				return "''";
			}
		}
	}

	/**
	 * 查询当前模板的模板字段数据
	 * @return
	 * @throws Exception 
	 */
	private List<BilltemplatebVO> queryTemplateBody(String templatehpk) throws Exception{
		// Configures the DMO with the isdisable=0 filter and show_sort order, then fetches the
		// field rows belonging to the given header key.
		List<BilltemplatebVO> list = new ArrayList<BilltemplatebVO>();
		SuperDMO dmo = new SuperDMO();
		dmo.setOrderPart("show_sort");
		dmo.setWherePart("isdisable=0");
		// The current user's is_power value decides whether permission-controlled fields are
		// returned.
		Integer ispower = (Integer)ConfigKeyControl.getEnv().getCurrUser().getAttributeValue("is_power");
		
		BilltemplatebVO[] bvos = (BilltemplatebVO[])dmo.findItemsForHeader(BilltemplatebVO.class, templatehpk);
		for (int i = 0; i < bvos.length; i++) {
			// A row is dropped only when temp_int2 is 1 and is_power is exactly 0, e.g. temp_int2
			// 1 with is_power 0 is dropped but with is_power 1 or null it is kept.
			if(bvos[i].getTemp_int2()==null || bvos[i].getTemp_int2().intValue()!=1 || ispower==null || ispower.intValue()!=0){
				list.add(bvos[i]);
			}
		}
		return list;
	}
	/**
	 * 构造卡片表单相关信息。
	 * @param fieldlist           模板头或尾字段集合
	 * @param templatehvo         模板VO
	 * @return                              返回表单的构造信息
	 * @throws Exception
	 */
	protected String createForm(List<BilltemplatebVO> fieldlist,BilltemplateVO templatehvo,String singleTCollection)throws Exception{
		// Builds the h_Fields array of form items and the card_items layout that groups them into
		// rows and titled fieldsets. h_Fields[0] is a hidden status field, so the field at merged
		// index i becomes h_Fields[i+1].
		StringBuffer buf = new StringBuffer();
		buf.append("    // 卡片Form定义\r\n");
		buf.append("    var h_Fields = [new fm.TextField({name:'status'})");
		BilltemplatebVO bvo = null;
		StringBuffer formObjectBuf = null;
		StringBuffer selectRenderBuf = new StringBuffer();
		String hiddenfbcolumn = "";
		String showfbcolumn1 = "";
		String showfbcolumn2 = "";
		String showfbcolumn3 = "";
		int     columnflag   =  0;  //默认行列数
		ArrayList<String> newfields = new ArrayList<String>();//定义字段属性集合 
		HashMap<String,BilltemplatebVO> fieldmap = new HashMap<String,BilltemplatebVO>();
		// Indexes template fields by name for lookup and records their order as the start of the
		// merged field list.
		for (int i = 0; i < fieldlist.size(); i++) {
			bvo = (BilltemplatebVO)fieldlist.get(i);//得到一个字段
			fieldmap.put(bvo.getField_name(), bvo);
			newfields.add(bvo.getField_name());	
		}
		String[] fieldnames = null;//字段类型
		Class<?> voclass=null;
		// The head VO class is used when set, otherwise the body VO class, which is the
		// single-table case.
		if(templatehvo.getHeadvoclass()!=null){
			voclass= Class.forName(templatehvo.getHeadvoclass());
		}else{
			voclass= Class.forName(templatehvo.getBodyvoclass());
		}
		SuperVO vo = (SuperVO) voclass.newInstance();//根据主VO取得字段名
		
		fieldnames = vo.getAttributeNames(); //从实体类取出所有字段名
		// Template fields keep their template order and VO attributes not in the template are
		// appended, e.g. template [b,a] with VO [a,b,c] gives [b,a,c].
		for (int i = 0; i < fieldnames.length; i++) {//合并定义的字段与主VO定义的字段
			if (newfields.contains(fieldnames[i])) {
			} else {
				newfields.add(fieldnames[i]);
			}
		}
		fieldnames = new String[newfields.size()];//合拼后的字段集合数组
		newfields.toArray(fieldnames);
		HashMap<Integer,String> card_map = new HashMap<Integer,String>();
		for (int i = 0; i < fieldnames.length; i++) {
			bvo = (BilltemplatebVO)fieldmap.get(fieldnames[i]);
			// A VO attribute with no template row still gets a plain text field so it has a form
			// item, and it goes into the hidden group.
			if (bvo == null) {//如果主VO中存在的字段在模板中没有定义，则强制设置为隐藏
				buf.append(", \r\n");
				buf.append("        new fm.TextField({name:'" + fieldnames[i] + "'})");
				hiddenfbcolumn = hiddenfbcolumn + ",h_Fields["+(i+1)+"]";
				continue;
			}
			// template_type 1 hides fields whose ishidden equals Integer 1, and template_type 2
			// hides position-0 fields; equals compares boxed values, so ishidden must be an
			// Integer and fieldpos the String "0".
			if(templatehvo.getTemplate_type()==1&&bvo.getAttributeValue("ishidden").equals(1)){
				hiddenfbcolumn = hiddenfbcolumn + ",h_Fields["+(i+1)+"]";
			}else if(templatehvo.getTemplate_type()==2&&bvo.getAttributeValue("fieldpos").equals("0")){
				hiddenfbcolumn = hiddenfbcolumn + ",h_Fields["+(i+1)+"]";
			}else{
				if(columnflag==0){
					showfbcolumn1 +=",h_Fields["+(i+1)+"]";
					columnflag=1;
				}else if(columnflag==1) {
					showfbcolumn2+=",h_Fields["+(i+1)+"]";
					columnflag=2;
				}else if(columnflag==2){
					showfbcolumn3+=",h_Fields["+(i+1)+"]";
					columnflag=0;
				}
				// A visible field with a nonzero lineposition joins that card row, e.g.
				// h_Fields[3] and h_Fields[5] both at position 2 give card_map 2 as
				// ",h_Fields[3],h_Fields[5]"; a null or 0 position hides it.
				if(bvo.getAttributeValue("lineposition")!=null&&!bvo.getAttributeValue("lineposition").equals(0)){
					Integer	position = (Integer)bvo.getAttributeValue("lineposition");
					//如果该位置hash值存在则在原字段后面添加
					if (card_map.containsKey(position)){
						String linecolumn = (String)card_map.get(position);
						linecolumn =  linecolumn+",h_Fields["+(i+1)+"]";
						card_map.put(position, linecolumn);
					//如果不存在该键值，则创建
					}else{
						String linecolumn  =",h_Fields["+(i+1)+"]";
						card_map.put(position, linecolumn);
					}
				}else{
					hiddenfbcolumn = hiddenfbcolumn + ",h_Fields["+(i+1)+"]";
				}
			}
			
			// A form item is built for every template field, including hidden ones, since hidden
			// items still occupy their h_Fields slot.
			formObjectBuf = new StringBuffer();
			switch (Integer.parseInt(bvo.getData_type())){
			case 0: {
				
				// The VO type hash is rebuilt for each text field; type 0 gives an integer field,
				// 4 a decimal field, and others an ETTextField.
				Hashtable<String, Integer> ishash = DMOUtil.getVoFieldTypeHash(voclass);//推到字段的类型
				if(ishash.get(fieldnames[i])==0){
					formObjectBuf.append("    , new fm.NumberField({\r\n");
					formObjectBuf.append("            allowDecimals: false,\r\n");
				}else if (ishash.get(fieldnames[i])==4){
					formObjectBuf.append("    , new fm.ETNumberField({\r\n");
				}else{
					formObjectBuf.append("    , new fm.ETTextField({\r\n");
				}
				if(bvo.getRef_r_regexp_name()!=null){
					formObjectBuf.append("            regex:RegExp( "+bvo.getRef_r_regexp_name()+"),\r\n");
					formObjectBuf.append("            regexText: "+bvo.getRef_r_regexp_msg()+",\r\n");
				}
				// Form defaults always pass type 1, so a plain default is quoted even on numeric
				// fields ("5" gives '5'); only a $-prefixed default is written raw.
				formObjectBuf.append("            value: "+(getPlantFieldNullValue(1,bvo.getTemp_var1()))+",\r\n");
				formObjectBuf.append("            allowBlank: "+ !getBoolean(bvo.getIsmust()) + ",\r\n");
				break;
			}
			case 1:{
				String[] listvaule = bvo.getRef_b_listvalue().split(",");
				String[] listname = bvo.getRef_b_listname().split(",");
				StringBuffer Combodata = new StringBuffer("[");
				for (int x = 0; x < listvaule.length; x++) {
					if(x==0){
						Combodata.append("['"+ listvaule[x]+ "'"+ ",'"+ listname[x]+ "']");
						
					}else{
						Combodata.append(",['"+ listvaule[x]+ "'"+ ",'"+ listname[x]+ "']");
						
					}
				}
				Combodata.append("]");
				formObjectBuf.append("    , new App.user.ComboBox({\r\n");
				if (bvo.getRef_b_listvalue() != null) {
					formObjectBuf.append("            mode: 'local',\r\n");
					formObjectBuf.append("            emptyText: '请选择',\r\n");
					formObjectBuf.append("            value: "+(getPlantFieldNullValue(1,bvo.getTemp_var1()))+",\r\n");
					formObjectBuf.append("            store: new App.user.Localdatestore({\r\n");
					formObjectBuf.append("                data: "+ Combodata + " \r\n");
					formObjectBuf.append("            }),\r\n");
				}
				break;
			}
			case 2:{
				formObjectBuf.append("    , new Ext.form.EtCheckbox({\r\n");
				break;
			}
			case 3:{
				formObjectBuf.append("    , new Ext.form.EtWindowField({\r\n");
				if (bvo.getRef_b_refname() != null) {
					formObjectBuf.append("            node: '"+ bvo.getRef_b_refname() + "',\r\n");
					formObjectBuf.append("            isList: false,\r\n");
					formObjectBuf.append("            RetSetKeyArry: ["	+ bvo.getRef_b_reffield() + "],\r\n");//各个参照中对应主节点的主键字段息息相关
				}
				if (bvo.getRef_b_istree() != null && bvo.getRef_b_istree() == 1) {
					formObjectBuf.append("            isTree:true,\r\n");
				}
				if(bvo.getRef_b_refbykey()!=null){
					formObjectBuf.append("            refByKey:'"+ bvo.getRef_b_refbykey() + "',\r\n");
				}
				if(bvo.getRef_b_refbykeycontainer()!=null){
					formObjectBuf.append("            refByKeyContainer:"+ bvo.getRef_b_refbykeycontainer() + ",\r\n");
				}
				if(bvo.getRef_b_displayfields()!=null){
					formObjectBuf.append("            displayFields: ["+ bvo.getRef_b_displayfields() + "],\r\n");
				}
				if(bvo.getRef_b_filterfields()!=null){
					formObjectBuf.append("            filterFields: ["+ bvo.getRef_b_filterfields() + "],\r\n");
				}
				
				formObjectBuf.append("            value: "+(getPlantFieldNullValue(1,bvo.getTemp_var1()))+",\r\n");
				formObjectBuf.append("            allowBlank: "+ !getBoolean(bvo.getIsmust()) + ",\r\n");
				break;
			}
			case 4:{
				formObjectBuf.append("    , new fm.DateField({\r\n");
				formObjectBuf.append("        format: 'Y-m-d',\r\n");
				if(bvo.getRef_r_regexp_msg()!=null){
					formObjectBuf.append("      regexText: "+bvo.getRef_r_regexp_msg()+",\r\n");
				}
				formObjectBuf.append("        value: "+(getPlantFieldNullValue(1,bvo.getTemp_var1()))+",\r\n");
				formObjectBuf.append("        allowBlank: "+ !getBoolean(bvo.getIsmust()) + ",\r\n");
				break;
			}
			case 5:{

				formObjectBuf.append("    , new fm.TextField({\r\n");
				formObjectBuf.append("        inputType: 'password',\r\n");
				formObjectBuf.append("        value: "+(getPlantFieldNullValue(1,bvo.getTemp_var1()))+",\r\n");
				formObjectBuf.append("        allowBlank: "+ !getBoolean(bvo.getIsmust()) + ",\r\n");
				break;
			}
				case 6:{
					formObjectBuf.append("    , new App.user.ArrayBox({\r\n");
					formObjectBuf.append("            displayname: '"+ bvo.getRef_b_listvalue() + "',\r\n");
					formObjectBuf.append("            combox_type: '"+ bvo.getRef_b_listname() + "',\r\n");
					break;
				}
				case 7:{
					String allowDecimals="true";
					if(bvo.getRef_allow_decimals()==null||bvo.getRef_allow_decimals().equals("0")){
						allowDecimals="false";
					}
					String allowNegative="true";
					if(bvo.getRef_allow_negative()==null||bvo.getRef_allow_negative().equals("0")){
						allowNegative="false";
					}
					formObjectBuf.append("     , new Ext.form.NumberField({\r\n");
					formObjectBuf.append("         allowDecimals: "+allowDecimals+",\r\n");
					formObjectBuf.append("         allowNegative: "+allowNegative+",\r\n");
					formObjectBuf.append("         value: "+(getPlantFieldNullValue(1,bvo.getTemp_var1()))+",\r\n");
					formObjectBuf.append("         allowBlank: "+ !getBoolean(bvo.getIsmust()) + ",\r\n");
					break;
				}
			}
			if(bvo.getTemp_int2()!=null&&bvo.getTemp_int2()==1){
				formObjectBuf.append("      hidden: loginInit.dataPermissions('"+voclass.getName()+"."+fieldnames[i]+"'),\r\n");
			}
			if (bvo.getField_name() != null) {
				formObjectBuf.append("            name: '"+ bvo.getField_name() + "',\r\n");
			}
			// The anchor percentage comes from temp_var3, defaulting to 95, with "0" also treated
			// as 95.
			String width ="95";
			if(bvo.getTemp_var3()!=null){
				width = bvo.getTemp_var3();
				if(width.equalsIgnoreCase("0")){
					width = "95";
				}
			}
			
			formObjectBuf.append("            anchor: '"+ width + "%',\r\n");
			
			if (bvo.getHeight() != null) {
				int h = bvo.getHeight();
				if(h!=0){
					formObjectBuf.append("            height: "+h+",\r\n");
				}
			}
			if (bvo.getIsedit() != null) {
				// disabled is the inverse of isedit here, whereas the grid writes isedit directly
				// as editable.
				formObjectBuf.append("            disabled: " + !getBoolean(bvo.getIsedit())+ ",\r\n");
			}
			if (bvo.getShow_name() != null) {//显示名
				String header = bvo.getShow_name();
				if (getBoolean(bvo.getIsmust())) {
					header = "<font color=red>" + header + "</font>";
				} 
				formObjectBuf.append("            fieldLabel: '"+ header + "'\r\n");
			}
			formObjectBuf.append("        })\r\n");
			//控制卡片显示字段的所占列宽
			String columnWidth=".3";
			// columnWidth is "." followed by temp_int3's digits, so 5 gives .5 and 33 gives .33;
			// null gives .25.
			if(bvo.getTemp_int3()==null){
				columnWidth="."+"25";
			}else{
				columnWidth="."+bvo.getTemp_int3();
			}
			String formites = formObjectBuf.toString();
			// Removes everything through the first comma, which is the leading ", " every type
			// branch starts with, leaving "new X({...})" as the items of a form-layout column
			// panel.
			formites = formites.substring(formites.indexOf(",")+1, formites.length());
			buf.append(", {\r\n");
			buf.append("        columnWidth:"+ columnWidth +",\r\n");
			buf.append("        layout: 'form', \r\n");
			buf.append("        items:"+formites);
			buf.append("    }");		
		}
		buf.append("\r\n");
		buf.append("    ];\r\n\r\n");
		
		
		String title1      = "";
		String title2      = "";
		String title3      = "";
		// The header's temp_var3 holds comma-separated split row numbers and temp_var4 the
		// fieldset titles; no split numbers raises TEMPLATE_002, and numbers without titles raise
		// a BusinessException with no message.
		String splitnum    = templatehvo.getTemp_var3();
		String splititle   = templatehvo.getTemp_var4();
		if(splitnum!=null && splitnum.trim().length()!=0){
			String[] num  = splitnum.split(",");
			if(splititle!=null && splititle.trim().length()!=0){
				String[] titles = splititle.split(",");
				// With only one split number, nextline stays 999, so there is never a third
				// fieldset unless there are that many rows.
				Integer  formline = 0;    //line1的行数
				Integer  nextline = 999;  //line2的行数
				if(titles.length>0){
					title1 = titles[0];
				}
				if(titles.length>1){
					title2 = titles[1];
				}
				if(titles.length>2){
					title3 = titles[2];
				}
				
				if(num.length>0){
					formline = Integer.parseInt(num[0]); 
				}
				if(num.length>1){
					nextline = Integer.parseInt(num[1]); 
				}
				StringBuffer tempstring = new StringBuffer();
				// card_items starts with a hidden column holding h_Fields[0] and every hidden
				// field, followed by the first fieldset titled title1.
				tempstring.append("    var card_items = [{\r\n");
				tempstring.append("        layout: 'column',\r\n");
				tempstring.append("        border: false,\r\n");
				tempstring.append("        items: [{\r\n");
				tempstring.append("            columnWidth: 0,\r\n");
				tempstring.append("            hidden: true,\r\n");
				tempstring.append("            items: [h_Fields[0]"+hiddenfbcolumn+"]\r\n");  
				tempstring.append("        }]\r\n");
				tempstring.append("    }, {\r\n");
				tempstring.append("        xtype: 'fieldset',\r\n");
				tempstring.append("        title: '"+title1+"',\r\n");
				tempstring.append("        items: [");
				boolean flag = true;
				boolean flag2 = true;
				// Rows are looked up by key i+1, so linepositions must run 1 to n without gaps; a
				// missing number yields null and throws. With split "2,4", titles "A,B,C" and 5
				// rows, rows 1 to 2 go to A, 3 to 4 to B, and 5 to C.
				for (int i = 0; i < card_map.size(); i++) {
					// The last-row branch is checked first, so the final row always closes the
					// array even when it is also a split row.
					if(i ==(card_map.size()-1)){
						String  columns = (String) card_map.get(i+1);
						tempstring.append("{\r\n");
						tempstring.append("            layout: 'column',\r\n");
						columns = columns.substring(columns.indexOf(",")+1, columns.length());
						tempstring.append("            items: ["+columns+"]\r\n");
						tempstring.append("        }]\r\n");
						tempstring.append("    }];\r\n");
					}else if(formline!=null&&i>=formline-1&&i<nextline-1&&flag){
						flag = false;
						String  columns = (String) card_map.get(i+1);
						tempstring.append("{\r\n");
						tempstring.append("            layout: 'column',\r\n");
						columns = columns.substring(columns.indexOf(",")+1, columns.length());
						tempstring.append("            items: ["+columns+"]\r\n");
						tempstring.append("        }]\r\n");
						tempstring.append("    }, {\r\n");
						tempstring.append("        xtype: 'fieldset',\r\n");
						tempstring.append("        title: '"+title2+"',\r\n");
						tempstring.append("        items: [");
					}else if(nextline!=null&&nextline!=0&&i>=nextline-1&&flag2){
						flag2 = false;
						String  columns = (String) card_map.get(i+1);
						tempstring.append("{\r\n");
						tempstring.append("            layout: 'column',\r\n");
						columns = columns.substring(columns.indexOf(",")+1, columns.length());
						tempstring.append("            items: ["+columns+"]\r\n");
						tempstring.append("        }]\r\n");
						tempstring.append("    }, {\r\n");
						tempstring.append("        xtype: 'fieldset',\r\n");
						tempstring.append("        title: '"+title3+"',\r\n");
						tempstring.append("        items: [");
					}else{
						String  columns = (String) card_map.get(i+1);
						tempstring.append("{\r\n");
						tempstring.append("            layout: 'column',\r\n");
						columns = columns.substring(columns.indexOf(",")+1, columns.length());
						tempstring.append("            items: ["+columns+"]\r\n");
						tempstring.append("        }, ");
					}
				}
				// With no card rows, the loop writes nothing, so the first fieldset is closed
				// empty here.
				if(card_map.isEmpty()){
					tempstring.append("]\r\n");
					tempstring.append("    }];\r\n");
				}
				buf.append(tempstring.toString());
				// The generated arrays are stored on the collection so the client can read them
				// after buildCollections runs.
				buf.append("    "+singleTCollection +".h_Fields = h_Fields;\r\n");
				buf.append("    "+singleTCollection +".card_items = card_items;\r\n");
			}else{
				throw new BusinessException();
			}
		}else{
			throw new BusinessException(LanguageUtil.getSysMsg("TEMPLATE_002"));//分组标题定义不合法，查看是否跟分隔位置有对应关系!
		}
		return selectRenderBuf.append(buf).toString();
	}

}
