/*
 * Holds SQLItem values in a list that starts empty; addItem appends, and setSqlItem swaps in
 * another list that later appends then reach.
 */
package et.common.vo.realcalls.LMS0001;

import java.util.ArrayList;

public class SQLList {
	private ArrayList<SQLItem> sqlItem=new ArrayList<SQLItem>();
	
	public void addItem(SQLItem itemVO){  
		sqlItem.add(itemVO);
    }

	public ArrayList<SQLItem> getSqlItem() {
		return sqlItem;
	}

	public void setSqlItem(ArrayList<SQLItem> sqlItem) {
		this.sqlItem = sqlItem;
	}
}
