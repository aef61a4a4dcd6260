/*
 * Holds one row of pub_billtemplate, which describes a template by id, name, code, type, page
 * count, font settings, owning corp_id and spare columns. The two class-name fields give full
 * paths of the header and body entities the template refers to. SuperVO gets the table, key column
 * and entity name from the overridden methods. getForeignRelation adds a join to pub_corp that
 * fills ref_corpname. validate requires only template_id.
 */
package et.common.vo.billtemplate;

import et.common.vo.base.NullFieldException;
import et.common.vo.base.SuperVO;
import et.common.vo.base.ValidationException;

import java.util.ArrayList;
import java.util.List;

public class BilltemplateVO  extends SuperVO{

	private static final long serialVersionUID = -7406553590944011969L;
	
    private String template_id;
    private String template_name;
    private String template_code;
    private Integer template_type;
    private Integer pagecount;
    private Integer isnumber;
    
    private Integer formline;
    
    /**
     * font and font_size are stored as strings, not numbers, so callers parse them if needed.
     */
    private String font;
    private String font_size;
    private String remark;
    /**
     * The pub_corp join in getForeignRelation matches on this column, so a null or unknown corp_id
     * removes the row from joined results.
     */
    private String corp_id;
    private String temp_var1;
    
    /**
     * 1：winfont内部流编码
     * 2：列字段
     */
    private String temp_var2;
    /**
     * The temp_var and temp_int fields carry no rule in this class; validate and the join ignore
     * them all.
     */
    private String temp_var3;
    private String temp_var4;
    private String temp_var5;
    private String temp_var6;
    private String temp_var7;
    private Integer temp_int1;
    private Integer temp_int2;
    private Integer temp_int3;
    
    private String headvoclass;//表头实体名（全路径）
    private String bodyvoclass;//表体实体名（全路径）
    
    
    /**
     * Filled from pub_corp.unitname under the alias ref_corpname in getForeignRelation; the alias
     * and field name must stay the same.
     */
    private String ref_corpname;

    /**
     * 修改人，使用于单据打开从参照中选单据
     */
    private String ref_userid; 
    
    /**
     * Holds the joined company name; setting it changes nothing in pub_corp.
     */
    public String getRef_corpname() {
		return ref_corpname;
	}

	public void setRef_corpname(String refCorpname) {
		ref_corpname = refCorpname;
	}

	public BilltemplateVO() {
    }

    public String getRef_userid() {
		return ref_userid;
	}

	public void setRef_userid(String refUserid) {
		ref_userid = refUserid;
	}
    

	/**
	 * Sets only the key, which is enough for validate to pass since it checks template_id alone.
	 */
	public BilltemplateVO(String newTemplate_id) {
    	this.template_id=newTemplate_id;
    }
    
    
    public Integer getFormline() {
		return formline;
	}

	public void setFormline(Integer newformline) {
		this.formline = newformline;
	}

	/**
	 * Copies through the superclass and casts the result to BilltemplateVO for the caller.
	 */
	public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (Exception e) {
        }
        BilltemplateVO billtemplate = (BilltemplateVO) o;
        return billtemplate;

    }

    /**
     * 名称:pub_billtemplate
     * 描述:业务模版取定义
     */
    public String getEntityName(){
        return "Billtemplate";
    }
    
    /**
     * Uses the same template_id field as getTemplate_id and setTemplate_id, so the pairs can be
     * used interchangeably.
     */
    public String getPrimaryKey() {
        return this.template_id;
    }

    public void setPrimaryKey(String newTemplate_id) {
        this.template_id=newTemplate_id;
    }

    public String getTemplate_id() {
        return this.template_id;
    }

    public String getTemplate_name() {
        return this.template_name;
    }

    public String getTemplate_code() {
        return this.template_code;
    }

    public Integer getTemplate_type() {
        return this.template_type;
    }

    public Integer getPagecount() {
        return this.pagecount;
    }

    public Integer getIsnumber() {
        return this.isnumber;
    }

    public String getFont() {
        return this.font;
    }

    public String getFont_size() {
        return this.font_size;
    }

    public String getRemark() {
        return this.remark;
    }

    public String getCorp_id() {
        return this.corp_id;
    }

    public String getTemp_var1() {
        return this.temp_var1;
    }
    
    public String getTemp_var2() {
        return this.temp_var2;
    }
    
    public String getTemp_var3() {
        return this.temp_var3;
    }
    
    public String getTemp_var4() {
        return this.temp_var4;
    }
    
    public String getTemp_var5() {
        return this.temp_var5;
    }
    
    public String getTemp_var6() {
        return this.temp_var6;
    }
    
    public String getTemp_var7() {
        return this.temp_var7;
    }
    
    
    public Integer getTemp_int1() {
        return this.temp_int1;
    }
    
    public Integer getTemp_int2() {
        return this.temp_int2;
    }

    public Integer getTemp_int3() {
        return this.temp_int3;
    }
    
    public void setTemplate_id(String newTemplate_id) {
        this.template_id=newTemplate_id;
    }

    public void setTemplate_name(String newTemplate_name) {
        this.template_name=newTemplate_name;
    }

    public void setTemplate_code(String newTemplate_code) {
        this.template_code=newTemplate_code;
    }

    public void setTemplate_type(Integer newTemplate_type) {
        this.template_type=newTemplate_type;
    }

    public void setPagecount(Integer newPagecount) {
        this.pagecount=newPagecount;
    }

    public void setIsnumber(Integer newIsnumber) {
        this.isnumber=newIsnumber;
    }
    
    public void setFont(String newFont) {
        this.font=newFont;
    }

    public void setFont_size(String newFont_size) {
        this.font_size=newFont_size;
    }

    public void setRemark(String newRemark) {
        this.remark=newRemark;
    }

    public void setCorp_id(String newCorp_id) {
        this.corp_id=newCorp_id;
    }

    public void setTemp_var1(String newTemp_var1) {
        this.temp_var1=newTemp_var1;
    }

    public void setTemp_var2(String newTemp_var2) {
        this.temp_var2=newTemp_var2;
    }
    
    public void setTemp_var3(String newTemp_var3) {
        this.temp_var3=newTemp_var3;
    }
    
    public void setTemp_var4(String newTemp_var4) {
        this.temp_var4=newTemp_var4;
    }
    
    public void setTemp_var5(String newTemp_var5) {
        this.temp_var5=newTemp_var5;
    }
    
    public void setTemp_var6(String newTemp_var6) {
        this.temp_var6=newTemp_var6;
    }
    
    public void setTemp_var7(String newTemp_var7) {
        this.temp_var7=newTemp_var7;
    }
    
    public void setTemp_int1(Integer newTemp_int1) {
        this.temp_int1=newTemp_int1;
    }
    
    public void setTemp_int2(Integer newTemp_int2) {
        this.temp_int2=newTemp_int2;
    }
    

    public void setTemp_int3(Integer newTemp_int3) {
        this.temp_int3=newTemp_int3;
    }


    /**
     * Only template_id is checked for null. Name, code, type and every other field may be null or
     * empty without error.
     */
    public void validate() throws ValidationException {
        ArrayList<String> errFields = new ArrayList<String>();
				        if (template_id == null) {
                    errFields.add(new String("template_id"));
                }
                
        // 为空字段显示的提示信息由此处定义
        StringBuffer message = new StringBuffer();
        message.append("下列字段不能为空：");
        // With template_id null the message is the prefix followed by "template_id". Otherwise the
        // method returns without throwing.
        if (errFields.size() > 0) {
            String[] temp = (String[]) errFields.toArray(new String[0]);
            message.append(temp[0]);
            for (int i = 1; i < temp.length; i++) {
                message.append("、");
                message.append(temp[i]);
            }
            throw new NullFieldException(message.toString());
        }

    }
    
    /**
     * Returns null, so this table declares no parent key column.
     */
    public String getParentPKFieldName() {
        return null;
    }

	/**
	 * The first entry is an aliased select expression and the second a join clause. The expression
	 * uses alias b, so it depends on the join defining b.
	 */
	public List<String> getForeignRelation() {
		ArrayList<String> list = new ArrayList<String>();
		
		list.add(" b.unitname as ref_corpname ");
		// A plain join is an inner join in SQL, so templates without a matching pub_corp row drop
		// out of results built from these fragments.
		list.add(" join pub_corp b on b.corp_id=pub_billtemplate.corp_id   ");
		
		return list;
	}

	

    /**
     * The join above refers to pub_billtemplate.corp_id by this table name, so both must change
     * together.
     */
    public String getTableName() {
        return "pub_billtemplate";
    }

    /**
     * Matches the template_id field and the name validate reports.
     */
    public String getPKFieldName() {
        return "template_id";
    }

	/**
	 * Returns the stored full class path of the body entity as a string; nothing here loads or
	 * checks that class.
	 */
	public String getBodyvoclass() {
		return bodyvoclass;
	}

	public void setBodyvoclass(String bodyvoclass) {
		this.bodyvoclass = bodyvoclass;
	}

	/**
	 * Returns the stored full class path of the header entity; as with the body class, the value
	 * is kept only as text.
	 */
	public String getHeadvoclass() {
		return headvoclass;
	}

	public void setHeadvoclass(String headvoclass) {
		this.headvoclass = headvoclass;
	}



}
