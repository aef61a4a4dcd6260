/*
 * Builds the HTML and JavaScript text for a browser tree widget whose nodes are TreeItem objects
 * hanging off one root node. A caller creates the manager (which opens the root), adds first-level
 * items with addItem, optionally changes the style path and vertical-line flag, then calls one of
 * the get methods. Each rendering method hands the node markup to a matching method on the root,
 * passing strTreeStylePath and bVerticalLine. It then wraps the result in HTML comments, a DIV, a
 * script tag or an intTree JavaScript function. getHTML pairs the expand, collapse and selection
 * handlers from getScript with the plain markup, while the Ext variants emit code that builds an
 * Ext tree panel.
 */
package et.common.util.treeview;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds one root node and two rendering settings, all read at call time, so setters must run
 * before the get method whose output should reflect them.
 */
public class TreeViewManager implements Serializable {
	private static final long serialVersionUID = -1257316674862451739L;
	/**
	 * Public, so it can be changed without the setter. getScript prefixes it with a dot and
	 * appends file names directly, so the default yields
	 * ./EtViewSDK/common/treeview/treeview_default/treeview.css; a replacement should keep the
	 * leading and trailing slash.
	 */
	public String strTreeStylePath = "/EtViewSDK/common/treeview/treeview_default/";
	/**
	 * Passed unchanged to every root rendering call; defaults to drawing the lines.
	 */
	protected boolean bVerticalLine = true;
	protected TreeItem root = null;
	protected List childList = new ArrayList<>();
	
	/*
	 * 初始化根节点，节点值为null
	 */
	public TreeViewManager() {
		// Constructors open the root so the first level of items shows without a click.
		root = new TreeItem(null);
		root.setDisplayChildren(true);
	}
	/*
	 * 初始化根节点
	 */
	public TreeViewManager(String strRoot) {
		root = new TreeItem(strRoot);
		root.setDisplayChildren(true);
	}

	
	/*
	 * 初始化根节点
	 */
	public TreeViewManager(TreeItem root) {
		// The given node is kept by reference and modified itself; a null argument throws
		// NullPointerException at setDisplayChildren.
		this.root = root;
		root.setDisplayChildren(true);
	}
	
	/*
	 * 设置图片路径
	 */
	public void setTreeStylePath(String strPath) {
		strTreeStylePath = strPath;
	}
	
	/*
	 * 返回图片路径
	 */
	public String getTreeStylePath() {
		return strTreeStylePath;
	}
	
	/*
	 * 设置是否显示结构线
	 */
	public void setVerticalLine(boolean bLine) {
		bVerticalLine = bLine;
	}
	
	/*
	 * 返回是否显示结构线
	 */
	public boolean getVerticalLine() {
		return bVerticalLine;
	}
	
	/*
	 * 返回根节点
	 */
	public TreeItem getRoot() {
		return root;
	}
	
	/*
	 * 增加节点
	 */
	public void addItem(TreeItem item) {
		// Items always go directly under the root; deeper levels are built with addChild on the
		// items themselves, as main does.
		root.addChild(item);
	}
	/*
	 * 返回脚本程序
	 */
	public String getScript() {
		// The 10000 capacity is only a starting size; the buffer grows if the script is longer.
		StringBuffer stHTML = new StringBuffer(10000);

		stHTML.append("<!--   TreeView component  written by wmq 2002-12   -->\r\n");
		stHTML.append("<LINK href=\"."+ strTreeStylePath + "treeview.css\" rel=stylesheet>\r\n");
		stHTML.append("\r\n");
		stHTML.append("<SCRIPT language=JavaScript>\r\n");
		stHTML.append("<!--\r\n");
		stHTML.append("var treeview_ob_tb, treeview_ob_url, treeview_selected_node_id;\r\n");
		// The generated toggle reads the state from the last 8 characters of the icon src. For
		// example, minus.gif ends in inus.gif and plusik.gif in usik.gif; the _l icons match
		// ik_l.gif and us_l.gif. Each match hides or shows the child container and swaps the icon
		// to its opposite.
		stHTML.append("function treeview_ob_wk(os, url) {\r\n");
		// ot is the child container, found from the icon's parent via next sibling, first child,
		// next sibling; the emitted markup must keep that nesting for the toggle to work.
		stHTML.append("	var ot = getNextSibling(getFirstChild(getNextSibling(os.parentNode)));\r\n");
		stHTML.append("	var lensrc = (os.src.length - 8);\r\n");
		stHTML.append("	var s = os.src.substr(lensrc, 8);\r\n");
		stHTML.append("	if (s == \"inus.gif\") {\r\n");
		stHTML.append("		ot.style.display = \"none\";\r\n");
		stHTML.append("		os.src = \"." + strTreeStylePath + "plusik.gif\";\r\n");
		stHTML.append("	}\r\n");
		stHTML.append("	if (s == \"usik.gif\") {\r\n");
		stHTML.append("		ot.style.display = \"block\";\r\n");
		stHTML.append("		os.src = \"." + strTreeStylePath + "minus.gif\";\r\n");
		// With a non-empty url, a download starts only while the child cell's text still equals
		// the fixed loading string, so a branch already filled is not fetched again. The url and
		// icon go into globals so the callback can find where to put the result.
		stHTML.append("		if (url != \"\") {\r\n");
		stHTML.append("			var s = getNextSibling(getFirstChild(getNextSibling(os.parentNode))).innerText;\r\n");
		stHTML.append("			if (s != \"正读取数据，请稍候 ...\") {\r\n");
		stHTML.append("				return;\r\n");
		stHTML.append("			}\r\n");
		stHTML.append("			treeview_ob_url = url;\r\n");
		stHTML.append("			treeview_ob_tb = os;\r\n");
		stHTML.append("            oDownload.startDownload(treeview_ob_url, treeview_ob_tm);\r\n");
		stHTML.append("			//window.setTimeout(\"treeview_ob_tm()\", 100);\r\n");
		stHTML.append("		}\r\n");
		stHTML.append("	}\r\n");
		stHTML.append("	if (s == \"ik_l.gif\") {\r\n");
		stHTML.append("		ot.style.display = \"block\";\r\n");
		stHTML.append("		os.src = \"." + strTreeStylePath + "minus_l.gif\";\r\n");
		stHTML.append("		if (url != \"\") {\r\n");
		stHTML.append("			var s = getNextSibling(getFirstChild(getNextSibling(os.parentNode))).innerText;\r\n");
		stHTML.append("			if (s != \"正读取数据，请稍候 ...\") {\r\n");
		stHTML.append("				return;\r\n");
		stHTML.append("			}\r\n");
		stHTML.append("			treeview_ob_url = url;\r\n");
		stHTML.append("			treeview_ob_tb = os;\r\n");
		stHTML.append("            oDownload.startDownload(treeview_ob_url, treeview_ob_tm);\r\n");
		stHTML.append("			//window.setTimeout(\"treeview_ob_tm()\", 100);\r\n");
		stHTML.append("		}\r\n");
		stHTML.append("	}\r\n");
		stHTML.append("	if (s == \"us_l.gif\") {\r\n");
		stHTML.append("		ot.style.display = \"none\";\r\n");
		stHTML.append("		os.src = \"." + strTreeStylePath + "plusik_l.gif\";\r\n");
		stHTML.append("	}\r\n");
		stHTML.append("}\r\n");
		stHTML.append("\r\n");
		// Download callback: replaces the loading element, located from the stored icon in
		// treeview_ob_tb, with the returned markup via outerHTML. Only one pending load is tracked
		// because the target lives in a single global.
		stHTML.append("function treeview_ob_tm(s) {\r\n");
		stHTML.append("	//var xmlhttp = new ActiveXObject(\"Microsoft.XMLHTTP\");\r\n");
		stHTML.append("	//xmlhttp.open(\"GET\", treeview_ob_url, false);\r\n");
		stHTML.append("	//xmlhttp.send(\"\");\r\n");
		stHTML.append("	//treeview_ob_tb.parentNode.nextSibling.firstChild.nextSibling.outerHTML = xmlhttp.responseText;\r\n");
		stHTML.append("	getNextSibling(getFirstChild(getNextSibling(treeview_ob_tb.parentNode))).outerHTML = s;\r\n");
		stHTML.append("}\r\n");
		stHTML.append("\r\n");
		// Selection highlight: restores the previously selected element's saved background from
		// bg, saves the new element's background, colours it and records its id in
		// treeview_selected_node_id and the element itself in op.
		stHTML.append("function treeview_ob_ft(os) {\r\n");
		stHTML.append("	if (typeof op != \"undefined\") {\r\n");
		stHTML.append("		op.style.backgroundColor = bg;\r\n");
		stHTML.append("		op.style.border = \"none\";\r\n");
		stHTML.append("    }\r\n");
		stHTML.append("	bg = os.style.backgroundColor;\r\n");
		stHTML.append("	os.style.backgroundColor = \"ccddee\";\r\n");
		stHTML.append("	os.style.border = \"0px solid #666666\";\r\n");
		stHTML.append("	treeview_selected_node_id = os.id;\r\n");
		stHTML.append("	op = os;\r\n");
		stHTML.append("}\r\n");
		stHTML.append("\r\n");
		// Selects the node first, then calls _edit only for a node with a non-empty value.
		stHTML.append("function treeview_ob_modify(os) {\r\n");
		stHTML.append("	treeview_ob_ft(os);\r\n");
		stHTML.append("	if(os == null || os.value == '')\r\n");
		stHTML.append("	{\r\n");
		stHTML.append("		return;\r\n");
		stHTML.append("	}\r\n");
		stHTML.append("	_edit();\r\n");
		stHTML.append("}\r\n");
		stHTML.append("\r\n");
        // Climbs six parents from e to a row, then takes the first child of its first child. If
        // that is an IMG whose src ends like one of the four toggle icons, it clicks it. If it is
        // any other non-null element, the search repeats from e.parentNode. A null result or a
        // non-toggle IMG stops it.
        stHTML.append("function treeview_ob_os(e){\r\n");
        stHTML.append("	var os = e.parentNode.parentNode.parentNode.parentNode.parentNode.parentNode.firstChild.firstChild;\r\n");
        stHTML.append("	if (os != null) {\r\n");
        stHTML.append("	if ((typeof os != \"undefined\") && (os.tagName == \"IMG\")) {\r\n");
        stHTML.append("		var lensrc = (os.src.length - 8);\r\n");
        stHTML.append("		var s = os.src.substr(lensrc, 8);\r\n");
        stHTML.append("		if ((s == \"inus.gif\") || (s == \"usik.gif\") || (s == \"us_l.gif\") || (s == \"ik_l.gif\")) {\r\n");
        stHTML.append("			e.parentNode.parentNode.parentNode.parentNode.parentNode.parentNode.firstChild.firstChild.click();\r\n");
        stHTML.append("		}\r\n");
        stHTML.append("	}\r\n");
        stHTML.append("	else {\r\n");
        stHTML.append("		treeview_ob_os(e.parentNode);\r\n");
        stHTML.append("	}\r\n");
        stHTML.append("}}\r\n");
		stHTML.append("\r\n");
		stHTML.append("//-->\r\n");
		stHTML.append("</SCRIPT>\r\n");

		return stHTML.toString();	
	}
	/*
	 * 返回根节点HTML
	 */
	public String getRootHTML() {
		StringBuffer stHTML = new StringBuffer(10000);
		
		// The end marker is added after the node markup so the block can be found in the page
		// source.
		stHTML.append(root.getHTML(strTreeStylePath, bVerticalLine));
		stHTML.append("<!-- End Of TreeView-->\r\n");

		return stHTML.toString();
	}
	
	/**
	 * Unlike getHTML, no script or stylesheet is added; the root's Ext markup is only wrapped in a
	 * DIV of class pkg.
	 */
	public String getExtRootHTML() {
		StringBuffer stHTML = new StringBuffer(10000);
		stHTML.append("<!--   TreeView component  written by pty 2007-05   -->\r\n");
		stHTML.append("<DIV class=\"pkg\">\r\n");
		stHTML.append(root.getExtHTML(strTreeStylePath, bVerticalLine));
		stHTML.append("</DIV>\r\n");
		stHTML.append("<!-- End Of TreeView-->\r\n");

		return stHTML.toString();
	}
	
	/*
	 * 返回根节点HTML
	 */
	public String getMenuRootHTML() {
		StringBuffer stHTML = new StringBuffer(10000);
		
		stHTML.append(root.getMenuHTML(strTreeStylePath, bVerticalLine));

		return stHTML.toString();
	}
	
	public String getExtRootInnerHTML() {
		StringBuffer stHTML = new StringBuffer(10000);
		
		stHTML.append(root.getExtInnerHTML(strTreeStylePath, bVerticalLine));
		
		return stHTML.toString();
	}
	
	/**
	 * The root's child code is placed inside intTree(node00), so it can use that parameter; the
	 * page must call intTree to build the tree.
	 */
	public String getISeeInnerHTML() {
		StringBuffer stHTML =  new StringBuffer(10000);
		stHTML.append("<script type=\"text/javascript\" >\r\n");
		stHTML.append("function intTree(node00){\r\n");
		stHTML.append(root.getExtInnerChildHTML(strTreeStylePath, bVerticalLine));
		stHTML.append("}\r\n");
		stHTML.append("</script>\r\n");
		return stHTML.toString();
	}
	
	public String getTreeInnerHTML() {
		StringBuffer stHTML =  new StringBuffer(10000);
		stHTML.append("<script type=\"text/javascript\" >\r\n");
		stHTML.append("function intTree(node00){\r\n");
		stHTML.append(root.getExtInnerTreeChildHTML(strTreeStylePath, bVerticalLine));
		stHTML.append("}\r\n");
		stHTML.append("</script>\r\n");
		return stHTML.toString();
	}
	
	/**
	 * Same body as getTreeInnerHTML but without script tags, for inserting into a script block the
	 * page already has.
	 */
	public String getTreeForreInnerHTML() {
		StringBuffer stHTML =  new StringBuffer(10000);
		stHTML.append("function intTree(node00){\r\n");
		stHTML.append(root.getExtInnerTreeChildHTML(strTreeStylePath, bVerticalLine));
		stHTML.append("}\r\n");
		return stHTML.toString();
	}
	
	
	public String getProTreeInnerHTML() {
		StringBuffer stHTML =  new StringBuffer(10000);
		stHTML.append("<script type=\"text/javascript\" >\r\n");
		stHTML.append("function intTree(node00){\r\n");
		stHTML.append(root.getExtInnerProTreeChildHTML(strTreeStylePath, bVerticalLine));
		stHTML.append("}\r\n");
		stHTML.append("</script>\r\n");
		return stHTML.toString();
	}
	
	/**
	 * Script-less counterpart of getProTreeInnerHTML, using the same root method.
	 */
	public String getProTreeForreInnerHTML() {
		StringBuffer stHTML =  new StringBuffer(10000);
		stHTML.append("function intTree(node00){\r\n");
		stHTML.append(root.getExtInnerProTreeChildHTML(strTreeStylePath, bVerticalLine));
		stHTML.append("}\r\n");
		return stHTML.toString();
	}
	
	/*
	 * 返回树HTML
	 */
	public String getHTML() {
		StringBuffer stHTML = new StringBuffer(10000);
		
		// The stylesheet link and handlers come ahead of the tree markup in one string.
		stHTML.append(getScript());
		stHTML.append(getRootHTML());
		
		return stHTML.toString();
	}
	
	/*
	 * 返回树HTML
	 */
	public String getExtHTML() {
		StringBuffer stHTML = new StringBuffer(10000);
		
		stHTML.append(getExtRootHTML());
		
		return stHTML.toString();
	}
	
	/*
	 * 返回树HTML
	 */
	public String getMenuHTML() {
		StringBuffer stHTML = new StringBuffer(10000);
		
		stHTML.append(getMenuRootHTML());
		
		return stHTML.toString();
	}
	
	/**
	 * Emits bare JavaScript with no script tag. It assigns a global treePanel before the node code
	 * so that code can use it, then expands everything and binds clicks to treeclick, which the
	 * page must define.
	 */
	public String getExtThirdInnerHTML() {
		StringBuffer stHTML = new StringBuffer(10000);
		
		stHTML.append("<!--   TreeView component  written by rdk 2010-03-24   -->\r\n");
		stHTML.append("treePanel = new Ext.tree.TreePanel(\r\n");
		stHTML.append("{ animate:true,line:true,selMode:true,rootVisible:true});\r\n");
		stHTML.append(getExtRootInnerHTML());
		stHTML.append("treePanel.expandAll();\r\n");
		stHTML.append("treePanel.on(\"click\",treeclick);\r\n");
		stHTML.append("<!-- End Of TreeView-->\r\n");

		return stHTML.toString();
	}
	/**
	 * intTree(layout) builds the panel on the treelist div emitted just above, inserts the node
	 * code, and adds a content panel to the layout's west region. The layout changes are grouped
	 * between beginUpdate and endUpdate, and the panel is returned to the caller.
	 */
	public String getExtInnerHTML() {
		StringBuffer stHTML = new StringBuffer(10000);
		
		stHTML.append("<!--   TreeView component  written by pty 2008-10-27   -->\r\n");
		stHTML.append("<div id=\"west-div\"><div id=\"treelist\"></div></div>\r\n");
		stHTML.append("<script type=\"text/javascript\" >\r\n");
		stHTML.append("var treePanel;\r\n");
		stHTML.append("function intTree(layout){\r\n");
		stHTML.append("treePanel = new Ext.tree.TreePanel(\"treelist\",\r\n");
		stHTML.append("{ animate:true,line:true,selMode:true,rootVisible:true});\r\n");
		stHTML.append(getExtRootInnerHTML());
		stHTML.append("treePanel.expandAll();\r\n");
		stHTML.append("treePanel.on(\"click\",treeclick);\r\n");
		stHTML.append("layout.beginUpdate();\r\n");
		stHTML.append("var contentpanel=new Ext.ContentPanel(\"west-div\", {title:\"树查询\",fitToFrame:true,autoScroll:true,containerScroll: true, resizeEl:\"treelist\"});\r\n");
		stHTML.append("layout.add(\"west\", contentpanel);\r\n");
		stHTML.append("layout.showPanel(contentpanel);\r\n");
		stHTML.append("layout.endUpdate();\r\n");
		stHTML.append("return treePanel;\r\n");
		stHTML.append("}\r\n");
		stHTML.append("</script>\r\n");
		stHTML.append("<!-- End Of TreeView-->\r\n");

		return stHTML.toString();
	}
	
	public String getExtInnerHTMLb() {
		StringBuffer stHTML = new StringBuffer(10000);
		stHTML.append("<!--   TreeView component  written by pty 2008-10-27   -->\r\n");

		stHTML.append("<script type=\"text/javascript\" >\r\n");
		stHTML.append("function intTree(treePanel){\r\n");
		stHTML.append(getExtRootInnerHTML());
		// Names the root by pasting its tree code after node; if the code were 01 this emits
		// setRootNode(node01). The node code inserted above must declare a variable of exactly
		// that name before this line runs.
		stHTML.append("treePanel.setRootNode(node"+this.root.getTreeCode()+");\r\n");
		stHTML.append("treePanel.render();\r\n");
		stHTML.append("return treePanel;\r\n");
		stHTML.append("}\r\n");
		stHTML.append("</script>\r\n");
		stHTML.append("<!-- End Of TreeView-->\r\n");

		return stHTML.toString();
	}
	
	/*
	 * 测试主程序
	 */
	public static void main(String[] argv) {
		// Demo that builds two trees and prints the Ext markup of the second.
		TreeViewManager tvm = new TreeViewManager("功能节点");
		TreeItem item = new TreeItem("value","text","title");
		item.setURL("ptyqqz");
		item.addChild(new TreeItem("a1_1"));
		item.addChild(new TreeItem("a1_2"));
		item.addChild(new TreeItem("a1_3"));
		item.addChild(new TreeItem("a1_4"));
		item.addChild(new TreeItem("a1_5"));
		
		TreeItem item2 = new TreeItem("a2");
		TreeItem item2_1 = new TreeItem("a2_1");
		TreeItem item2_1_1 = new TreeItem("a2_1_1");
		item2_1.addChild(item2_1_1);
		item2.addChild(item2_1);
			
		// 设置选中的节点
		item2_1_1.setSelected(true);
		
		// 展开被选中的节点所在树的路径
		TreeItem currentItem = item2_1_1;
		// Walks up until getParent returns null and opens every ancestor found, so the selected
		// node is visible when rendered.
		while (currentItem.getParent() != null) {
			currentItem.getParent().setDisplayChildren(true);
			currentItem = currentItem.getParent();			
		}
		
		item2.addChild(new TreeItem("a2_2"));
		
		tvm.addItem(item);
		tvm.addItem(item2);
		
		TreeViewManager tvm2 = new TreeViewManager("存货分类");
		// The variables are reused for fresh nodes; the nodes made earlier stay attached to tvm.
		item2 = new TreeItem("a2","a2x","a2y");
		item2_1 = new TreeItem("a2_1","a2_1x","a2_1y");
		item2_1_1 = new TreeItem("a2_1_1","a2_1_1x","a2_1_1y");
		
		item2_1.addChild(item2_1_1);
		
		item2.addChild(item2_1);
		
		TreeItem item3 = new TreeItem("a3","a3x","a3y");
		
		tvm2.addItem(item2);
		tvm2.addItem(item3);
		
		// Only tvm2 is rendered, through getExtHTML, which wraps getExtRootHTML.
		System.out.println(tvm2.getExtHTML());
	}
}
