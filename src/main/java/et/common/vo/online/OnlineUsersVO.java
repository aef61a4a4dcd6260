/*
 * Maps one row of the pub_online_users table, keyed by online_user_id, onto a SuperVO subclass.
 * getPrimaryKey/setPrimaryKey and getOnline_user_id/setOnline_user_id read and write the same
 * field, so the key can be set through either pair. validate requires only the key, and user_id
 * and corp_id may stay null. getForeignRelation and getParentPKFieldName both return null, so no
 * joined columns or parent key are declared.
 */
package et.common.vo.online;

import et.common.vo.base.NullFieldException;
import et.common.vo.base.SuperVO;
import et.common.vo.base.ValidationException;

import java.util.ArrayList;
import java.util.List;

public class OnlineUsersVO extends SuperVO {

    private static final long serialVersionUID = -1217394105604967070L;
    private String online_user_id;
    private String user_id;
    private String   corp_id;

    public OnlineUsersVO() {}

    /**
     * Builds a key-only instance, which already passes validate because the key is the one
     * required field.
     */
    public OnlineUsersVO(String newOnline_user_id) {
        this.online_user_id = newOnline_user_id;
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (Exception ex) {
        }
        OnlineUsersVO onlineUsers = (OnlineUsersVO) o;
        return onlineUsers;
    }

    @Override
    public String getEntityName() {
        return "OnlineUsers";
    }

    @Override
    public String getPrimaryKey() {
        return this.online_user_id;
    }

    @Override
    public void setPrimaryKey(String newOnline_user_id) {
        this.online_user_id = newOnline_user_id;
    }

    public String getOnline_user_id() {
        return this.online_user_id;
    }

    public String getUser_id() {
        return this.user_id;
    }

    public String getCorp_id() {
		return corp_id;
	}

	public void setOnline_user_id(String newOnline_user_id) {
        this.online_user_id = newOnline_user_id;
    }

    public void setUser_id(String newUser_id) {
        this.user_id = newUser_id;
    }

	public void setCorp_id(String corp_id) {
		this.corp_id = corp_id;
	}

    /**
     * Checks that the required fields are not null.
     *
     * @exception NullFieldException if a required field is null
     */
    @Override
    public void validate() throws ValidationException {
        // Names of required fields found null are collected in check order; here only the key is
        // checked, so the list holds zero or one entry.
        ArrayList<String> errFields = new ArrayList<String>();
        if (online_user_id == null) {
            errFields.add(new String("online_user_id"));
        }
        StringBuffer message = new StringBuffer();
        message.append("下列字段不能为空：");
        // When every required field is set the list is empty, the prepared message is dropped and
        // the method returns normally.
        if (errFields.size() > 0) {
            String[] temp = (String[]) errFields.toArray(new String[0]);
            // The first name is appended without a separator and each later one is preceded by 、,
            // so with a null key the message is the fixed prefix followed by online_user_id.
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

    @Override
    public List<String> getForeignRelation() {
        return null;
    }

    @Override
    public String getTableName() {
        return "pub_online_users";
    }

    @Override
    public String getPKFieldName() {
        return "online_user_id";
    }

}
