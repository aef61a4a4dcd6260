/*
 * Wraps a list of QueryItem entries that starts empty; addItem appends to it, and the getter hands
 * back that same list.
 */
package et.common.vo.realcalls.LMS0001;

import java.util.ArrayList;

public class QueryList {
	private ArrayList<QueryItem> queryItem=new ArrayList<QueryItem>();
	
	public void addItem(QueryItem itemVO){  
		queryItem.add(itemVO);
    }
	public ArrayList<QueryItem> getQueryItem() {
		return queryItem;
	}
	public void setQueryItem(ArrayList<QueryItem> queryItem) {
		this.queryItem = queryItem;
	}
}
