/*
 * Carries a TotalRows count next to a list of RSItem records that starts empty and grows through
 * addItem.
 */
package et.common.vo.realcalls.LMS0002BAK;

import java.util.ArrayList;

public class InterBOSS {
	private Integer TotalRows;
	private ArrayList<RSItem> rsItem=new ArrayList<RSItem>();
	
	public void addItem(RSItem itemVO){
		this.rsItem.add(itemVO);
	}
	
	public ArrayList<RSItem> getRsItem() {
		return rsItem;
	}
	/**
	 * Replaces the list object itself, so later addItem calls append into the list passed here.
	 */
	public void setRsItem(ArrayList<RSItem> rsItem) {
		this.rsItem = rsItem;
	}
	public Integer getTotalRows() {
		return TotalRows;
	}
	public void setTotalRows(Integer totalRows) {
		TotalRows = totalRows;
	}	
}
