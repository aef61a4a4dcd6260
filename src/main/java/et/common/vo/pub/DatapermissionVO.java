/*
 * Maps one row of pub_datapermission, keyed by dataper_id, that ties a corp_id and an optional
 * group_id to detail, remark, fun_name and a dp_status value. validate requires dataper_id,
 * corp_id, detail and remark, while group_id, fun_name and dp_status may be null.
 * getForeignRelation declares two display columns read from pub_corp and pub_group plus the join
 * that supplies them. The ref_ fields carry the same names as those columns, so they can hold the
 * joined values alongside the table's own.
 */
package et.common.vo.pub;

import et.common.vo.base.NullFieldException;
import et.common.vo.base.SuperVO;
import et.common.vo.base.ValidationException;

import java.util.ArrayList;
import java.util.List;

public class DatapermissionVO extends SuperVO {

	private static final long serialVersionUID = -4200296027578777998L;
	private String dataper_id;
	private String corp_id;
	private String group_id;
	private String detail;
	private String remark;
	private String fun_name;
	private Integer dp_status;

	// filled from joined tables
	private String ref_corp_name;
	private String ref_group_name;

	public DatapermissionVO() {
	}

	public DatapermissionVO(String newDataper_id) {
		this.dataper_id = newDataper_id;
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (Exception ex) {
		}
		DatapermissionVO datapermission = (DatapermissionVO) o;
		return datapermission;
	}

	@Override
	public String getEntityName() {
		return "Datapermission";
	}

	@Override
	public String getPrimaryKey() {
		return this.dataper_id;
	}

	@Override
	public void setPrimaryKey(String newDataper_id) {
		this.dataper_id = newDataper_id;
	}

	public String getDataper_id() {
		return this.dataper_id;
	}

	public String getCorp_id() {
		return this.corp_id;
	}

	public String getGroup_id() {
		return this.group_id;
	}

	public String getDetail() {
		return this.detail;
	}

	public String getRemark() {
		return this.remark;
	}

	public Integer getDp_status() {
		return this.dp_status;
	}

	public void setDataper_id(String newDataper_id) {
		this.dataper_id = newDataper_id;
	}

	public void setCorp_id(String newCorp_id) {
		this.corp_id = newCorp_id;
	}

	public void setGroup_id(String newGroup_id) {
		this.group_id = newGroup_id;
	}

	public void setDetail(String newDetail) {
		this.detail = newDetail;
	}

	public void setRemark(String newRemark) {
		this.remark = newRemark;
	}

	public void setDp_status(Integer newDp_status) {
		this.dp_status = newDp_status;
	}

	/**
	 * Checks that the required fields are not null.
	 * 
	 * @exception NullFieldException
	 *                if a required field is null
	 */
	@Override
	public void validate() throws ValidationException {
		// Checks run in the order dataper_id, corp_id, detail, remark, which is the order the
		// names appear in the message; for example, with corp_id and detail null and the rest set,
		// the message is the fixed prefix followed by corp_id、detail.
		ArrayList<String> errFields = new ArrayList<String>();
		if (dataper_id == null) {
			errFields.add(new String("dataper_id"));
		}
		if (corp_id == null) {
			errFields.add(new String("corp_id"));
		}
		if (detail == null) {
			errFields.add(new String("detail"));
		}
		if (remark == null) {
			errFields.add(new String("remark"));
		}
		StringBuffer message = new StringBuffer();
		message.append("下列字段不能为空：");
		// With no null required field nothing is thrown and the prepared message is discarded.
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

	@Override
	public String getParentPKFieldName() {
		return null;
	}

	/*
	 * Referenced columns first, then the join clause as the last entry.
	 */
	@Override
	public List<String> getForeignRelation() {
		ArrayList<String> list = new ArrayList<String>();
		// Each alias matches a ref_ field name of this class: ref_corp_name here and
		// ref_group_name on the next line.
		list.add(" pub_corp.unitname as ref_corp_name");
		list.add(" pub_group.group_name as ref_group_name");
		// pub_corp is inner-joined on corp_id, matching validate's rule that corp_id is required,
		// while pub_group is left-joined, so a row whose group_id is null or unmatched is kept
		// with a null ref_group_name.
		list.add("join pub_corp pub_corp on pub_datapermission.corp_id = pub_corp.corp_id  left join pub_group pub_group on pub_datapermission.group_id = pub_group.group_id ");
		return list;
	}

	@Override
	public String getTableName() {
		return "pub_datapermission";
	}

	@Override
	public String getPKFieldName() {
		return "dataper_id";
	}

	public String getRef_corp_name() {
		return ref_corp_name;
	}

	public void setRef_corp_name(String ref_corp_name) {
		this.ref_corp_name = ref_corp_name;
	}

	public String getRef_group_name() {
		return ref_group_name;
	}

	public void setRef_group_name(String ref_group_name) {
		this.ref_group_name = ref_group_name;
	}

	public String getFun_name() {
		return fun_name;
	}

	public void setFun_name(String fun_name) {
		this.fun_name = fun_name;
	}

}
