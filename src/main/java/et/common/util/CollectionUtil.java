/*
 * Turns any value into a Collection: a Collection comes back as the same instance, an Object[] is
 * copied into a new list, any other non-null value becomes a one-element list, and null gives
 * null.
 */
package et.common.util;

import java.util.ArrayList;
import java.util.Collection;

/**
 * 集合工具类。
 *
 */
public class CollectionUtil {

    /**
     * 将数据转化为集合
     *
     * @param values 输入的数据。
     * @return 集合，输入为null时返回null。
     */
    public static Collection transToCollection(Object values) {
        ArrayList<Object> al = new ArrayList<>();
        if (values instanceof Collection)
            return (Collection) values;
        if (values instanceof Object[]) {
            Object[] tmpOs = (Object[]) values;
            int vLen = tmpOs.length;
            for (int i = 0; i < vLen; i++) {
                al.add(tmpOs[i]);
            }
            return al;
        }
        // Primitive arrays such as int[] are not Object[], so they reach this branch and become
        // one element.
        if (values instanceof Object) {
            al.add(values);
        } else if (values == null) {
            al = null;
        }
        return al;
    }
}
