/*
 * TreeItem nodes form a tree: addChild links a child into the parent's vChildren and sets its
 * parent. Each rendering method walks that tree recursively, with a node method and its child
 * method calling each other. The outputs are nested HTML tables with expand and collapse images,
 * H3/DIV/anchor markup, a JavaScript menu item list, and three variants of JavaScript that build
 * Ext.tree.TreeNode objects. In the Ext output, a null parent marks the root, which is passed to
 * treePanel. JavaScript variable names come from treeCode through takeoutSpeCharacter, so every
 * node rendered that way needs a non-null treeCode.
 */
package et.common.util.treeview;

import java.io.Serializable;
import java.util.Vector;

public class TreeItem implements Serializable {
	private static final long serialVersionUID = 3865285593545895096L;
	/**
	 * Serves as the tooltip in getHTML, the link href in getExtChildHTML and the menu funurl; the
	 * menu treats a leaf whose strTitle equals strText as having no URL.
	 */
	public String strTitle;
    public String id;
    /**
     * A non-empty code makes the Ext tree methods emit a leaf with allowChildren=false and the
     * 'book' icon class.
     */
    public String code;
    public String upid;
	/**
	 * Supplies the value attribute in getHTML and, after takeoutSpeCharacter, the JavaScript
	 * variable suffix; a length of 3 adds a menu separator and icon.
	 */
	public String treeCode;
    /**
     * Appended as markup in getHTML, H3 and anchor output, so tags inside it render; getRealLength
     * skips those tags when sizing the cell.
     */
    public String strText;
    /**
     * Chooses DISPLAY block or none for the child table, and minus or plus images for this node's
     * expander in the parent's output.
     */
    public boolean bDisplayChildren = false;
    /**
     * Raw HTML placed in the narrow first cell of this node's table.
     */
    public String strImg = "";
    public String runtype;
    public boolean bSelected = false;
    public boolean bSelectable = true;
    /**
     * When false, the parent passes this node's URL to treeview_ob_wk. If this node is also not
     * displayed, a loading row replaces its children.
     */
    public boolean bLoadChildren = true;
    public String strChildURL = "";
    /**
     * Holds TreeItem instances only; getChild casts each element. Insertion order is the render
     * order.
     */
    public Vector vChildren = new Vector();

    /**
     * Stays null for a root. The Ext methods use that to emit setRootNode and render.
     */
    public TreeItem parent = null;
    
    /**
     * upid may be null. id, code and runtype stay null until assigned directly.
     */
    public TreeItem(String treeCode, String strText, String strTitle,String upid)
    {
        this.strTitle = strTitle;
        this.treeCode = treeCode;
        this.strText = strText;
        this.upid = upid;
    }

    public TreeItem(String treeCode, String strText, String strTitle)
    {
    	this(treeCode,strText,strTitle,null);
    }
    
    public TreeItem(String treeCode, String strText)
    {
        this(treeCode, strText, strText);
    }

    /**
     * Uses treeCode as text and title, so getMenuChildHTML gives such a leaf an empty funurl.
     */
    public TreeItem(String treeCode)
    {
        this(treeCode, treeCode, treeCode);
    }
    
    /**
     * An empty treeCode yields the bare JavaScript variable name "node".
     */
    public TreeItem()
    {
        this("", "", "");
    }
    //set the node image

    public void setImage(String strImg)
    {
        this.strImg = strImg;
    }
    //set the children node display status

    public void setDisplayChildren(boolean bDisplay)
    {
        bDisplayChildren = bDisplay;
    }

    public boolean isDisplayChildren()
    {
        return bDisplayChildren;
    }

    public void setSelected(boolean bSelected)
    {
        this.bSelected = bSelected;
    }

    public boolean isSelected()
    {
        return bSelected;
    }

    public void setSelectable(boolean selectable)
    {
        bSelectable = selectable;
    }

    public boolean isSelectable()
    {
        return bSelectable;
    }
    
    // Manipulate the child node

    public void addChild(TreeItem item)
    {
        // Nothing removes the item from a previous parent. Adding it to two parents leaves it in
        // both vectors, with parent pointing at the last one.
        vChildren.addElement(item);
        item.setParent(this);
    }

    public void setParent(TreeItem parentItem)
    {
        parent = parentItem;
    }

    public TreeItem getParent()
    {
        return parent;
    }

    public int getCount()
    {
        return vChildren.size();
    }

    public TreeItem getChild(int index)
    {
        // Only indexes at or past the end return null; a negative index reaches Vector.get, which
        // throws.
        if(index >= getCount())
            return null;

        TreeItem item = (TreeItem)vChildren.get(index);
        return item;
    }

    public TreeItem getLastChild()
    {
        if(getCount() == 0)
            return null;

        TreeItem item = (TreeItem)vChildren.get(getCount() - 1);
        return item;
    }


    public void setLoadChildren(boolean bLoad)
    {
        bLoadChildren = bLoad;
    }

    public boolean isLoadChildren()
    {
        return bLoadChildren;
    }

    // Get this treenode child node live JSP address

    public void setURL(String strURL)
    {
        strChildURL = strURL;
    }

    public String getURL()
    {
        return strChildURL;
    }
    
    public String getTreeCode()
    {
    	return treeCode;
    }
    
    // generate the HTML code of this node. The strPath is the current treeview directory, bLine tells whether
    // to draw the vertical line
    public String getHTML(String strPath, boolean bLine)
    {
        StringBuffer stHTML = new StringBuffer(1000);

        // A null strText emits no row for this node but still renders its children, so a root can
        // stay invisible.
        if(strText != null)
        {
            // generate the current node HTML code
        	int nlength = getRealLength(strText);
            // Allows 12 pixels per counted character plus 10. For example, "abc" counts 3 and
            // gives width 46, while "ab<b>c</b>" counts 7 and gives 94.
            nlength =  nlength * 12 + 10;

            stHTML.append("<TABLE width=" + nlength + " cellSpacing=0 cellPadding=0 border=0>\r\n");
            stHTML.append("  <TR>\r\n");
            stHTML.append("    <TD vAlign=top width=5>" + strImg + "</TD>\r\n");
            stHTML.append("    <TD class=treeview_ob_td");

            // Only selectable nodes get the click and double-click handlers.
            if(bSelectable)
                stHTML.append(" onclick=treeview_ob_ft(this) ondblclick=treeview_ob_modify(this)");

            // Title and treeCode are entity-escaped because they sit in single-quoted attributes.
            // A selected node gets a highlighted background.
            stHTML.append("  title='" + escapeAttr(strTitle) + "' value='"+escapeAttr(treeCode)+"' " + (bSelected ? "style=\"background-Color:#ccddee;\"" : "") + ">" + strText + "</TD>\r\n");

            stHTML.append("  </TR>\r\n");
            stHTML.append("</TABLE>\r\n");
        }

        // get the child node's HTML
        stHTML.append(getChildHTML(strPath, bLine));        
        return stHTML.toString();
    }

    /**
     * Emits no markup for this node itself, only for its descendants.
     */
    public String getExtHTML(String strPath, boolean bLine)
    {
        StringBuffer stHTML = new StringBuffer(1000);
        // get the child node's HTML
        stHTML.append(getExtChildHTML(strPath, bLine));
        return stHTML.toString(); 
    }
    
    public String getMenuHTML(String strPath, boolean bLine)
    {
        StringBuffer stHTML = new StringBuffer(1000);
        // get the child node's HTML
        stHTML.append(getMenuChildHTML(strPath, bLine));
        return stHTML.toString(); 
    }
    
    public String getExtProclTreeHTML(String strPath, boolean bLine){
    	StringBuffer stHTML = new StringBuffer(1000);
    	String treecodetemp = takeoutSpeCharacter(treeCode);
    	
    	// Three cases. A non-empty code gives a non-draggable leaf. A non-null empty code with
    	// upid null or at most one character gives the id "defaultparent", as with code "" and
    	// upid "0". Anything else, including a null code, uses id.
    	if(code !=null && code.length()>0){
    		stHTML.append("var node"+treecodetemp+" = new Ext.tree.TreeNode({ id:\""+escapeJs(id)+"\", text:\""+escapeJs(strText)+"\",draggable : false  }); \r\n");
    	}else if(code !=null && (upid == null || upid.length()<=1)){
    		stHTML.append("var node"+treecodetemp+" = new Ext.tree.TreeNode({ id:\""+"defaultparent"+"\", text:\""+escapeJs(strText)+"\",allowDrag:false,allowDrop : false,editable:false }); \r\n");
    	}else{
    		stHTML.append("var node"+treecodetemp+" = new Ext.tree.TreeNode({ id:\""+escapeJs(id)+"\", text:\""+escapeJs(strText)+"\",allowDrag:false,allowDrop : false,editable:false }); \r\n");
    	}
    	// escapeJs turns a null code or upid into the text "null".
    	stHTML.append("node"+treecodetemp+".attributes.code=\""+escapeJs(code)+"\";\r\n");
    	stHTML.append("node"+treecodetemp+".attributes.upid=\""+escapeJs(upid)+"\";\r\n");
    	if(code !=null && code.length()>0){
    		stHTML.append("node"+treecodetemp+".allowChildren=false ;\r\n");
    		stHTML.append("node"+treecodetemp+".iconCls='book' ;\r\n");
    	}
    	stHTML.append("node"+treecodetemp+".attributes.treecode=\""+escapeJs(treecodetemp)+"\";\r\n");
    	// Relies on the page script defining treePanel and a container 'tree_panle'. The root is
    	// set and rendered before its children's append statements follow.
    	if(getParent() == null){
    		stHTML.append("treePanel.setRootNode(node"+treecodetemp+");\r\n");
    		stHTML.append("treePanel.render('tree_panle');\r\n");
    	}
    	
    	// Each child's script, including its var declaration, is written before the line that
    	// appends it, so the variable exists when appended.
    	stHTML.append(getExtInnerProTreeChildHTML(strPath, bLine));
    	
    	return stHTML.toString();
    }
    
    public String getExtTreeHTML(String strPath, boolean bLine){
    	StringBuffer stHTML = new StringBuffer(1000);
    	String treecodetemp = takeoutSpeCharacter(treeCode);
    	
    	// Same three cases as getExtProclTreeHTML, but a code node is marked editable:false and
    	// the default case draggable:false.
    	if(code !=null && code.length()>0){
    		stHTML.append("var node"+treecodetemp+" = new Ext.tree.TreeNode({ id:\""+escapeJs(id)+"\", text:\""+escapeJs(strText)+"\",editable:false }); \r\n");
    	}else if(code !=null && (upid == null || upid.length()<=1)){
    		stHTML.append("var node"+treecodetemp+" = new Ext.tree.TreeNode({ id:\""+"defaultparent"+"\", text:\""+escapeJs(strText)+"\",allowDrag:false,allowDrop : false,editable:false }); \r\n");
    	}else{
    		stHTML.append("var node"+treecodetemp+" = new Ext.tree.TreeNode({ id:\""+escapeJs(id)+"\", text:\""+escapeJs(strText)+"\",draggable : false }); \r\n");
    	}
    	stHTML.append("node"+treecodetemp+".attributes.code=\""+escapeJs(code)+"\";\r\n");
    	stHTML.append("node"+treecodetemp+".attributes.upid=\""+escapeJs(upid)+"\";\r\n");
    	if(code !=null && code.length()>0){
    		stHTML.append("node"+treecodetemp+".allowChildren=false ;\r\n");
    		stHTML.append("node"+treecodetemp+".iconCls='book' ;\r\n");
    	}
    	stHTML.append("node"+treecodetemp+".attributes.treecode=\""+escapeJs(treecodetemp)+"\";\r\n");
    	if(getParent() == null){
    		stHTML.append("treePanel.setRootNode(node"+treecodetemp+");\r\n");
    		stHTML.append("treePanel.render('tree_panle');\r\n");
    	}
    	
    	stHTML.append(getExtInnerTreeChildHTML(strPath, bLine));
    	
    	return stHTML.toString();
    }
    
    public String getExtInnerHTML(String strPath, boolean bLine){
    	StringBuffer stHTML = new StringBuffer(1000);
    	String treecodetemp = takeoutSpeCharacter(treeCode);
    	// Every node gets the same plain config, with no code-based branches.
    	stHTML.append("var node"+treecodetemp+" = new Ext.tree.TreeNode({ id:\""+escapeJs(id)+"\", text:\""+escapeJs(strText)+"\" }); \r\n");
    	
    	stHTML.append("node"+treecodetemp+".attributes.code=\""+escapeJs(code)+"\";\r\n");
    	stHTML.append("node"+treecodetemp+".attributes.upid=\""+escapeJs(upid)+"\";\r\n");
    	stHTML.append("node"+treecodetemp+".attributes.treecode=\""+escapeJs(treecodetemp)+"\";\r\n");
    	if(getParent() == null){
    		stHTML.append("treePanel.setRootNode(node"+treecodetemp+");\r\n");
    		// Unlike the other Ext variants, render is called without a container argument.
    		stHTML.append("treePanel.render();\r\n");
    	}
    	
    	stHTML.append(getExtInnerChildHTML(strPath, bLine));
    	
    	return stHTML.toString();
    }

    public String getChildHTML(String strPath, boolean bLine)
    {
        StringBuffer stHTML = new StringBuffer();
        String strVertical = "";
        String strVertDisp = "";

        // generate the vertical line
        if(bLine)
            strVertical = " style=\"BACKGROUND-IMAGE: url(." +strPath+ "vertical.gif)\" ";

        // generate the child node's HTML
        if(getCount() > 0)
        {
            // Nodes without children return an empty string. With children, a node neither loaded
            // nor displayed gets a loading message row instead.
            if(bLoadChildren || bDisplayChildren)
            {
                stHTML.append("<TABLE style=\"DISPLAY: " + (bDisplayChildren ? "block" : "none") + "\" cellSpacing=0 cellPadding=0 border=0>\r\n");

                for(int i = 0; i < vChildren.size(); i++)
                {
                    TreeItem item = getChild(i);

                    // Reset for each child, because last-child and leaf cases clear it.
                    strVertDisp = strVertical;

                    // Generate the current node image html code
                    String strImg_tmp = ""; 

                    String strURL = "";
                    if(!item.isLoadChildren())
                        strURL = escapeAttr(escapeJs(item.getURL()));

                    if(item.getCount() > 0)
                    {
                        if(item.isDisplayChildren())
                        {
                            // The last sibling gets the "_l" image variant and no vertical line,
                            // so the line stops at the final branch.
                            if(i < vChildren.size()-1)
                                strImg_tmp = "<IMG class=treeview_ob_ic onclick=\"treeview_ob_wk(this, '"+strURL+"')\" src=\""+strPath+"minus.gif\" >";
                            else
                            {
                                strImg_tmp = "<IMG class=treeview_ob_ic onclick=\"treeview_ob_wk(this, '"+strURL+"')\" src=\""+strPath+"minus_l.gif\" >";
                                strVertDisp = "";
                            }
                        } else
                        {
                            if(i < vChildren.size()-1)
                                strImg_tmp = "<IMG class=treeview_ob_ic onclick=\"treeview_ob_wk(this, '"+strURL+"')\" src=\"." +strPath+ "plusik.gif\" >";
                            else
                            {
                                strImg_tmp = "<IMG class=treeview_ob_ic onclick=\"treeview_ob_wk(this, '"+strURL+"')\" src=\"." +strPath+ "plusik_l.gif\" >";
                                strVertDisp = "";
                            }
                        }
                    } else
                    {
                        if(i < vChildren.size()-1)
                            strImg_tmp = "<IMG class=treeview_ob_ic src=\"." +strPath+ "hr.gif\" >";
                        else
                        {
                            strImg_tmp = "<IMG class=treeview_ob_ic src=\"." + strPath + "hr_l.gif\" >";
                        }
                        // Leaves never carry the vertical line, whatever their position.
                        strVertDisp = "";
                    }

                    stHTML.append("  <TR>\r\n");
                    stHTML.append("    <TD class=treeview_ob_ic "+strVertDisp+" width=1> \r\n");
                    stHTML.append("      " + strImg_tmp);
                    stHTML.append("</TD>\r\n");
                    stHTML.append("    <TD>\r\n");
                    // Recurses through getHTML back into getChildHTML, so nesting depth follows
                    // tree depth.
                    stHTML.append(item.getHTML(strPath, bLine));
                    stHTML.append("    </TD>\r\n");
                    stHTML.append("  </TR>\r\n");
                }
                stHTML.append("</TABLE>\r\n");
            } else
            {
                stHTML.append("<TABLE style=\"DISPLAY: " + (bDisplayChildren ? "block" : "none") + "\" cellSpacing=0 cellPadding=0 border=0>\r\n");
                stHTML.append("  <TR>\r\n");
                // Fixed loading-message row shown until the children are displayed.
                stHTML.append("    <TD class=treeview_ob_td >正读取数据，请稍候 ...</TD>\r\n");
                stHTML.append("  </TR>\r\n");
                stHTML.append("</TABLE>\r\n");
            }
        }

        return stHTML.toString();
    }

    public String getExtChildHTML(String strPath, boolean bLine)
    {
        StringBuffer stHTML = new StringBuffer();

        // generate the child node's HTML
        if(getCount() > 0)
        {

                for(int i = 0; i < vChildren.size(); i++)
                {
                    TreeItem item = getChild(i);
                    // A child with children becomes an H3 heading plus a DIV filled by recursion.
                    // A leaf becomes an anchor whose href is its strTitle.
                    if(item.getCount() > 0)
                    {
                    	stHTML.append("<H3>"+item.strText+"</H3>\r\n");
                    	stHTML.append("<DIV class=\"pkg-body\">\r\n");
                    	stHTML.append(item.getExtHTML(strPath, bLine));
                    	stHTML.append("</DIV>\r\n");
                    }else{
                    	stHTML.append("<A id=\"add-Tabs\" href=\""+escapeAttr(item.strTitle)+"\">"+item.strText+"</A>\r\n");
                    }
                }
        }

        return stHTML.toString();
    }
    
    
    public String getMenuChildHTML(String strPath, boolean bLine)
    {
        StringBuffer stHTML = new StringBuffer();

        // generate the child node's HTML
        if(getCount() > 0)
        {

                for(int i = 0; i < vChildren.size(); i++)
                {
                    TreeItem item = getChild(i);
                    // getTreeCode and strText must be non-null here. A three-character treeCode
                    // gets a '-' separator entry before it and an icon class.
                    if(item.getTreeCode().length()==3){
                    	stHTML.append("'-',");
                    }
                	stHTML.append("{'text':'"+escapeJs(item.strText)+"',");
                	if(item.getTreeCode().length()==3){
                		stHTML.append("'iconCls': 'icon-cls',");
                	}
                    // Produces comma-separated object literals without enclosing brackets; a
                    // branch wraps its children's list in a 'menu' items array.
                    if(item.getCount()>0)
                    {
                    	stHTML.append("'menu': {'items': [\r\n");
                    	stHTML.append(item.getMenuHTML(strPath, bLine));
                    	stHTML.append("]}");
                    }else
                    {
                    	// A leaf whose text differs from its title gets that title as funurl, plus
                    	// runtype and the onItemClick handler. One built by the one- or
                    	// two-argument constructor has equal text and title, so it gets only an
                    	// empty funurl.
                    	if(!item.strText.equals(item.strTitle)){
                    		stHTML.append("'funurl': '"+escapeJs(item.strTitle)+"','runtype': '"+escapeJs(item.runtype)+"','handler': onItemClick");
                    	}else{
                    		stHTML.append("'funurl': ''");
                    	}
                    }
                    stHTML.append("}");
                    // The comma goes only between entries, so the last item in each list has none.
                    if(i<vChildren.size()-1){
                    	stHTML.append(",");
                    }
                    stHTML.append("\r\n");					
                }
        }

        return stHTML.toString();
    }

    public String getExtInnerChildHTML(String strPath, boolean bLine){
    	StringBuffer stHTML = new StringBuffer();
    	String treecodetemp = takeoutSpeCharacter(treeCode);
    	
        // generate the child node's HTML
        if(getCount() > 0)
        {
                for(int i = 0; i < getCount(); i++)
                {
                    TreeItem item = getChild(i);
                    stHTML.append(item.getExtInnerHTML(strPath, bLine));
                    String treecodetempchild = item.treeCode;
                    String treechild = takeoutSpeCharacter(treecodetempchild);
                    // Links the child's already-declared variable to this node's variable; two
                    // treeCodes that sanitize alike map to the same variable.
                    stHTML.append("node"+treecodetemp+".appendChild(node"+treechild+"); \r\n");
                }
        }
    	return stHTML.toString();
    }

    public String getExtInnerTreeChildHTML(String strPath, boolean bLine){
    	StringBuffer stHTML = new StringBuffer();
    	String treecodetemp = takeoutSpeCharacter(treeCode);
    	
        // generate the child node's HTML
        if(getCount() > 0)
        {
                for(int i = 0; i < getCount(); i++)
                {
                    TreeItem item = getChild(i);
                    // Recurses through getExtTreeHTML, keeping its config rules at every depth.
                    stHTML.append(item.getExtTreeHTML(strPath, bLine));
                    String treecodetempchild = item.treeCode;
                    String treechild = takeoutSpeCharacter(treecodetempchild);
                    stHTML.append("node"+treecodetemp+".appendChild(node"+treechild+"); \r\n");
                }
        }
    	return stHTML.toString();
    }
    
    public String getExtInnerProTreeChildHTML(String strPath, boolean bLine){
    	StringBuffer stHTML = new StringBuffer();
    	String treecodetemp = takeoutSpeCharacter(treeCode);
    	
        // generate the child node's HTML
        if(getCount() > 0)
        {
                for(int i = 0; i < getCount(); i++)
                {
                    TreeItem item = getChild(i);
                    // Recurses through getExtProclTreeHTML, keeping its config rules at every
                    // depth.
                    stHTML.append(item.getExtProclTreeHTML(strPath, bLine));
                    String treecodetempchild = item.treeCode;
                    String treechild = takeoutSpeCharacter(treecodetempchild);
                    stHTML.append("node"+treecodetemp+".appendChild(node"+treechild+"); \r\n");
                }
        }
    	return stHTML.toString();
    }
    
    /**
     * Counts visible characters plus 2 for each complete tag. For "ab<b>c</b>": 2 before the first
     * '<', +2, 1 for "c", +2, 0 after the last '>', giving 7.
     */
    protected int getRealLength(String strText)
    {
        int nCount = 0;

        // filter out the char between '<' and '>'
        int nNow = -1;
        int nLength = strText.length();
        while(true)
        {
            // Java's indexOf treats the starting value -1 as 0, so the first search covers the
            // whole string.
            int nStart = strText.indexOf('<', nNow);
            if(nStart == -1)
            {
                // Counts the characters after nNow, the last '>' position or -1 at the start.
                nCount += (nLength - nNow - 1);
                break;
            } else
            {
                nCount += (nStart - nNow - 1);

                int nEnd = strText.indexOf('>', nStart);
                if(nEnd == -1)
                {
                    // An unclosed '<' ends the scan; the characters after it count as visible, the
                    // '<' itself does not.
                    nCount += (nLength - nStart - 1);
                    break;
                }

                nNow = nEnd;
                nCount += 2;
            }
        }

        return nCount;
    }
    
    
    private static String escapeJs(String str){
    	// String.valueOf turns null into the text "null" rather than failing.
    	String s = String.valueOf(str);
    	StringBuilder sb = new StringBuilder(s.length() + 16);
    	for(int i = 0; i < s.length(); i++){
    		char c = s.charAt(i);
    		switch(c){
    			case '\\': sb.append("\\\\"); break;
    			case '"': sb.append("\\\""); break;
    			case '\'': sb.append("\\'"); break;
    			case '\r': sb.append("\\r"); break;
    			case '\n': sb.append("\\n"); break;
    			case '<': sb.append("\\u003c"); break;
    			case '>': sb.append("\\u003e"); break;
    			case '&': sb.append("\\u0026"); break;
    			// U+2028 and U+2029 end a line inside older JavaScript string literals, so they
    			// are written as escapes.
    			case '\u2028': sb.append("\\u2028"); break;
    			case '\u2029': sb.append("\\u2029"); break;
    			default: sb.append(c);
    		}
    	}
    	return sb.toString();
    }
    
    private static String escapeAttr(String str){
    	// Entity-escapes for attribute values in either quote style; null becomes "null".
    	String s = String.valueOf(str);
    	StringBuilder sb = new StringBuilder(s.length() + 16);
    	for(int i = 0; i < s.length(); i++){
    		char c = s.charAt(i);
    		switch(c){
    			case '&': sb.append("&amp;"); break;
    			case '<': sb.append("&lt;"); break;
    			case '>': sb.append("&gt;"); break;
    			case '"': sb.append("&quot;"); break;
    			case '\'': sb.append("&#39;"); break;
    			default: sb.append(c);
    		}
    	}
    	return sb.toString();
    }
    
    public String takeoutSpeCharacter(String str){
    	String returnstr = "";
    	// Only the first character in this order that appears is replaced. For example, "a-b!c"
    	// becomes "a_b!c". Characters not listed pass through, and a null argument throws.
    	if(str.contains("-")){
    		returnstr = str.replace("-", "_");
    	}else if(str.contains("!")){
    		returnstr = str.replace("!", "_");
    	}else if(str.contains("@")){
    		returnstr = str.replace("@", "_");
    	}else if(str.contains("#")){
    		returnstr = str.replace("#", "_");
    	}else if(str.contains("$")){
    		returnstr = str.replace("$", "_");
    	}else if(str.contains("%")){
    		returnstr = str.replace("%", "_");
    	}else if(str.contains("&")){
    		returnstr = str.replace("&", "_");
    	}else if(str.contains("*")){
    		returnstr = str.replace("*", "_");
    	}else if(str.contains("——")){
    		returnstr = str.replace("——", "_");
    	}else{
    		returnstr = str;
    	}
    	return returnstr;
    }
}
