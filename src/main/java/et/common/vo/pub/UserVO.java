/*
 * Maps one row of pub_user for the SuperVO layer. The primary-key accessors share user_id.
 * getForeignRelation adds the ref_ columns from company and user-company joins, so one user linked
 * to several companies gives several rows. validate requires only user_id. ref_new_password
 * carries page input that is not stored in the table.
 */
package et.common.vo.pub;

import et.common.vo.base.NullFieldException;
import et.common.vo.base.SuperVO;
import et.common.vo.base.ValidationException;

import java.util.ArrayList;
import java.util.List;

/**
 * pub_user 表的一行：系统用户。ref_ 字段取自 getForeignRelation 中连接的公司表。
 */
public class UserVO extends SuperVO {

	private static final long serialVersionUID = 844200135598877229L;
	private String user_id;
	private String user_code;
	private String user_name;
	private String user_password;	// UnixCrypt 加密后的口令
	private String corp_id;	// 建立该用户的公司
	private String dept_id;
	private Integer isadmin;
	private Integer is_sys;	// 0：不能登录系统
	private Integer state;	// 0：正常，1：锁定，2：停用
	private Integer error_times;	// 连续输错口令的次数
	private Integer locked_tag;
	private String logintime;
	private String temp_var1;	// 最近登录的IP
	private String temp_var2;	// 最近登录的时间
	private String temp_var3;
	private Integer temp_int1;
	private Integer temp_int2;
	private String ref_corpcode;	// 建立该用户的公司编码
	private String ref_corpname;	// 建立该用户的公司名称
	private String ref_belongcorpcode;	// 用户所属（登录）公司编码
	private String ref_userandcorp_id;	// 用户与所属公司的对应ID
	private String ref_new_password;	// 修改口令时页面送来的新口令，不是表字段

	public UserVO() {
	}

	/**
	 * Sets only the key. Every other field stays null.
	 */
	public UserVO(String newUser_id) {
		this.user_id = newUser_id;
	}

	@Override
	public String getEntityName() {
		return "User";
	}

	@Override
	public String getPrimaryKey() {
		return user_id;
	}

	@Override
	public void setPrimaryKey(String newUser_id) {
		this.user_id = newUser_id;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getUser_code() {
		return user_code;
	}

	public void setUser_code(String user_code) {
		this.user_code = user_code;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getUser_password() {
		return user_password;
	}

	public void setUser_password(String user_password) {
		this.user_password = user_password;
	}

	public String getCorp_id() {
		return corp_id;
	}

	public void setCorp_id(String corp_id) {
		this.corp_id = corp_id;
	}

	public String getDept_id() {
		return dept_id;
	}

	public void setDept_id(String dept_id) {
		this.dept_id = dept_id;
	}

	public Integer getIsadmin() {
		return isadmin;
	}

	public void setIsadmin(Integer isadmin) {
		this.isadmin = isadmin;
	}

	public Integer getIs_sys() {
		return is_sys;
	}

	public void setIs_sys(Integer is_sys) {
		this.is_sys = is_sys;
	}

	public Integer getState() {
		return state;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	public Integer getError_times() {
		return error_times;
	}

	public void setError_times(Integer error_times) {
		this.error_times = error_times;
	}

	public Integer getLocked_tag() {
		return locked_tag;
	}

	public void setLocked_tag(Integer locked_tag) {
		this.locked_tag = locked_tag;
	}

	public String getLogintime() {
		return logintime;
	}

	public void setLogintime(String logintime) {
		this.logintime = logintime;
	}

	public String getTemp_var1() {
		return temp_var1;
	}

	public void setTemp_var1(String temp_var1) {
		this.temp_var1 = temp_var1;
	}

	public String getTemp_var2() {
		return temp_var2;
	}

	public void setTemp_var2(String temp_var2) {
		this.temp_var2 = temp_var2;
	}

	public String getTemp_var3() {
		return temp_var3;
	}

	public void setTemp_var3(String temp_var3) {
		this.temp_var3 = temp_var3;
	}

	public Integer getTemp_int1() {
		return temp_int1;
	}

	public void setTemp_int1(Integer temp_int1) {
		this.temp_int1 = temp_int1;
	}

	public Integer getTemp_int2() {
		return temp_int2;
	}

	public void setTemp_int2(Integer temp_int2) {
		this.temp_int2 = temp_int2;
	}

	public String getRef_corpcode() {
		return ref_corpcode;
	}

	public void setRef_corpcode(String ref_corpcode) {
		this.ref_corpcode = ref_corpcode;
	}

	public String getRef_corpname() {
		return ref_corpname;
	}

	public void setRef_corpname(String ref_corpname) {
		this.ref_corpname = ref_corpname;
	}

	public String getRef_belongcorpcode() {
		return ref_belongcorpcode;
	}

	public void setRef_belongcorpcode(String ref_belongcorpcode) {
		this.ref_belongcorpcode = ref_belongcorpcode;
	}

	public String getRef_userandcorp_id() {
		return ref_userandcorp_id;
	}

	public void setRef_userandcorp_id(String ref_userandcorp_id) {
		this.ref_userandcorp_id = ref_userandcorp_id;
	}

	public String getRef_new_password() {
		return ref_new_password;
	}

	public void setRef_new_password(String ref_new_password) {
		this.ref_new_password = ref_new_password;
	}

	@Override
	public void validate() throws ValidationException {
		ArrayList<String> errFields = new ArrayList<String>();
		if (user_id == null) {
			errFields.add("user_id");
		}
		if (errFields.size() > 0) {
			StringBuffer message = new StringBuffer("下列字段不能为空：");
			// The "、" separator goes only between names.
			for (int i = 0; i < errFields.size(); i++) {
				if (i > 0)
					message.append("、");
				message.append(errFields.get(i));
			}
			throw new NullFieldException(message.toString());
		}
	}

	@Override
	public String getParentPKFieldName() {
		return null;
	}

	/**
	 * 关联字段在前，连接子句在最后：c 为用户所属（登录）的公司，uc 为用户与公司的对应，
	 * ucorp 为建立该用户的公司，u 为用户表自身的别名（供按 u.user_id 过滤的调用方使用）。
	 * 一个用户属于多个公司时，每个公司各得一行。
	 */
	@Override
	public List<String> getForeignRelation() {
		// The four select expressions come first and the join clause last. Each alias is spelled
		// exactly like a ref_ field of this class.
		ArrayList<String> list = new ArrayList<String>();
		// The creating company comes through alias ucorp, joined on pub_user.corp_id.
		list.add("ucorp.unitcode as ref_corpcode");
		list.add("ucorp.unitname as ref_corpname");
		// The belonging company comes through alias c, reached via the user-company link uc, not
		// via pub_user.corp_id.
		list.add("c.unitcode as ref_belongcorpcode");
		list.add("uc.userandcorp_id as ref_userandcorp_id");
		// The inner self join matches each row with itself when user_id is unique. It drops only
		// rows whose user_id is null. The left joins keep users with no creating company or no
		// company link, and leave those ref_ values null.
		list.add("join pub_user u on u.user_id=pub_user.user_id"
				+ " left join pub_corp ucorp on pub_user.corp_id=ucorp.corp_id"
				+ " left join pub_userandcorp uc on pub_user.user_id=uc.user_id"
				+ " left join pub_corp c on uc.corp_id=c.corp_id ");
		return list;
	}

	@Override
	public String getTableName() {
		// These must stay "pub_user" and "user_id", because the join text references
		// pub_user.user_id by those names.
		return "pub_user";
	}

	@Override
	public String getPKFieldName() {
		return "user_id";
	}
}
