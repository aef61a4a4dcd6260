/*
 * Holds one boolean built from a char, a String or a boolean, and prints it as Y or N, so its
 * toString output fed back to either the char or String constructor gives an equal value.
 */
package et.common.vo.lang;

import java.io.Serializable;

/**
 * 类说明：布尔类。系统自定义布尔型。
 */
public final class UFBoolean implements Serializable {

	private static final long serialVersionUID = 4004411761090716146L;
	private boolean value = false;

    public UFBoolean(char ch) {
        value = (ch=='Y' || ch=='y');
    }
    
    public UFBoolean(String val) {
        // True for "true" in any case or any text starting with Y or y, so "yes" gives true, while
        // null, empty and other text give false.
        if (val!=null && val.length()>0&&(val.equalsIgnoreCase("true")||val.charAt(0)=='Y' || val.charAt(0)=='y')) {
            value = true;
        } else {
            value = false;
        }
    }
    public UFBoolean(boolean b) {
        value = b;
    }
    
    public boolean booleanValue() {
        return value;
    }
    
    /*
     * 比较两个UFBoolean值是否相同
     */
    public boolean equals(Object obj) {
        if(obj==null || !(obj instanceof UFBoolean)) {
            return false;
        }
        if(this.value == ((UFBoolean)obj).booleanValue()) {
            return true;
        }
        else {
            return false;
        }
    }
    
    public int hashCode() {
        return value ? 1231 : 1237;
    }

    /*
    * 转换字符串。
    */
    public String toString() {
        return value ? "Y" : "N";
    }

}
