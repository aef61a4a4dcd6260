/*
 * Builds trees from flat records whose tree code grows by three characters per level, producing
 * either ExtTreeNodeVO arrays (with optional check state and colour) or a TreeItem root wrapped in
 * a TreeViewManager. Records are linked while they are read, so each parent must come before its
 * children, as it does when they are sorted by tree code. getTvmByDB queries with SuperDMO,
 * ordering by the tree field when no order is given, and passes the rows to getTvmByVOs.
 * isAllCheck then walks a built tree bottom-up to count and colour its nodes. getChildKey and
 * isChild delegate to RefRelationDMO, while isTreeChild and getLevel work on the codes alone.
 */
package et.common.bc.tree;

import et.common.bc.ref.DefaultRefModel;
import et.common.bs.industry.SuperDMO;
import et.common.bs.pub.RefRelationDMO;
import et.common.util.treeview.TreeItem;
import et.common.util.treeview.TreeViewManager;
import et.common.vo.base.SuperVO;
import et.common.vo.pub.ExtTreeNodeVO;
import et.common.web.ParamInit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public class TreeControlBO  {
	
	/**
	 * 根据节点总数和已勾选数设置节点文本颜色和勾选状态
	 */
	public static void setColorByCheck(ExtTreeNodeVO tvo,int allNodes,int checkedNodes){
		// Colour rule: every node in the subtree checked gives red, none gives black and some
		// gives blue. The check flag is forced true for red and blue, and left as it was for
		// black.
		if(allNodes==checkedNodes){
			tvo.setText("<font color=red>"+tvo.getOriginaltext()+"</font>");
			tvo.setChecked(true);
		}else{
			if(checkedNodes==0){
				tvo.setText("<font color=black>"+tvo.getOriginaltext()+"</font>");
			}else{
				tvo.setText("<font color=blue>"+tvo.getOriginaltext()+"</font>");
				tvo.setChecked(true);
			}
		}
	}
	/**
	 * 递归统计节点及其子节点的总数和已勾选数
	 * @return {总数, 已勾选数}
	 */
	public static int[] isAllCheck(ExtTreeNodeVO tvo){
		int[] backs;
		// The node counts itself, so allNodes is at least 1 and the all-equal test in
		// setColorByCheck cannot match on zero.
		int allNodes=1;
		int checkedNodes=0;
		if(tvo.getChecked()==true){
			checkedNodes=1;
		}
		if(tvo.getChildren()!=null && tvo.getChildren().size()>0){
			for(int i=0;i<tvo.getChildren().size();i++){
				backs=isAllCheck(tvo.getChildren().get(i));
				allNodes=allNodes+backs[0];
				checkedNodes=checkedNodes+backs[1];
			}
		}
		// Colouring happens after the children are summed (post-order), so a parent's colour
		// reflects its whole subtree. For example, a parent with two children, one of them
		// checked, gives all=3 and checked=1, so it turns blue and becomes checked.
		setColorByCheck(tvo, allNodes, checkedNodes);
		int[] ret=new int[2];
		ret[0]=allNodes;
		ret[1]=checkedNodes;
		return ret;
	}
	/**
	 * 按树编码（每级3位）把fvos组装成树节点，返回第一级节点
	 */
	@SuppressWarnings({"unchecked","rawtypes"})
	public static ExtTreeNodeVO[] getExtTreeNodeVOs(SuperVO[] fvos, ArrayList<String> checkedList, String codeField, String textField, String treeField,boolean hasCheck)	{
		String treecode;
		String uptreecode;
		ExtTreeNodeVO vot;
		ExtTreeNodeVO upvot;
		SuperVO vo;
		HashMap<String, ExtTreeNodeVO> map=new HashMap<String, ExtTreeNodeVO>();
		ArrayList<ExtTreeNodeVO> retlist=new ArrayList<ExtTreeNodeVO>();
		// The first record's code length defines the top level. If the first code is "001", every
		// length-3 code is returned as a root and "001002" is hung under "001".
		int firstTreeLen=0;
		for(int x=0;x<fvos.length;x++){
			vo=fvos[x];
			treecode = vo.getAttributeValue(treeField).toString().trim();
			vot=new ExtTreeNodeVO();
			vot.setJavaObj(vo);
			vot.setId(vo.getPrimaryKey());
			vot.setText((String)vo.getAttributeValue(textField));
			vot.setOriginaltext(vot.getText());
			vot.setCode((String)vo.getAttributeValue(codeField));
			vot.setTreecode(treecode);
			vot.setLeaf(true);
			if(hasCheck){
					 // With hasCheck set, checkedList must not be null; a node is checked when its
					 // primary key is in the list.
					 if(checkedList.contains(vo.getPrimaryKey())){vot.setChecked(true);}else{vot.setChecked(false);}
			}else{
				// A null check state is used when checks are not wanted, as opposed to false.
				vot.setChecked(null);
			}
			map.put(treecode, vot);
			if(x==0){
				firstTreeLen=treecode.length();
			}
			if(treecode.length()==firstTreeLen){
				retlist.add(vot);
			}else{
				// The parent code is the code minus its last three characters. A node whose parent
				// has not been seen yet is not attached anywhere and is lost from the result.
				uptreecode=treecode.substring(0, treecode.length()-3);
				upvot=map.get(uptreecode);
				if(upvot!=null){
					upvot.getChildren().add(vot);
					upvot.setLeaf(false);
				}
			}
			
			
			
			
		}
		// Colouring runs only once every record is attached, because the counts need complete
		// subtrees.
		if(hasCheck){
			for (int i = 0; i < retlist.size(); i++) {
				isAllCheck(retlist.get(i));
			}
		}
		ExtTreeNodeVO[] retvos=new ExtTreeNodeVO[retlist.size()];
		retlist.toArray(retvos);
		return retvos;
	}
	/**
	 * 完成树表参照存储在model中的父子关系的获取
	 * @param model 
	 * @return
	 */
	@SuppressWarnings({"unchecked","rawtypes"})
	public static ExtTreeNodeVO[] getExtTreeNodeVOs(DefaultRefModel model)	{
		String treecode;
		String uptreecode;
		ExtTreeNodeVO vot;
		ExtTreeNodeVO upvot;
		Vector<String> data;
		Vector<String> newdata;
		HashMap<String, ExtTreeNodeVO> map=new HashMap<String, ExtTreeNodeVO>();
		ArrayList<ExtTreeNodeVO> retlist=new ArrayList<ExtTreeNodeVO>();
		// Only the model's selected rows are used. The loop condition also tests isTree(), so a
		// non-tree model yields an empty array.
		Vector<Vector<String>> datas=model.getSelectedData();
		int firstTreeLen=0;
		for(int x=0;model.isTree()&&x<datas.size();x++){
			data=datas.get(x);
			treecode = data.get(model.getFieldIndex(model.getTreeFieldCode()));
			// The stored row starts with the tree code and the primary key, followed by every
			// original value, so original field positions are shifted by two in javaObj.
			newdata=new Vector<String>();
			newdata.add(data.get(model.getFieldIndex(model.getTreeFieldCode())));
			newdata.add(data.get(model.getFieldIndex(model.getPkFieldCode())));
			newdata.addAll(data);
			vot=new ExtTreeNodeVO();
			vot.setJavaObj(newdata);
			vot.setId(data.get(model.getFieldIndex(model.getPkFieldCode())));
			// Field code index 1 supplies the display text and index 0 supplies the node code.
			vot.setText(data.get(model.getFieldIndex(model.getFieldCode()[1])));
			vot.setOriginaltext(vot.getText());
			vot.setCode(data.get(model.getFieldIndex(model.getFieldCode()[0])));
			vot.setTreecode(treecode);
			vot.setLeaf(true);
			// Every node starts unchecked; only parents may lose their check box below.
			vot.setChecked(false);
			map.put(treecode, vot);
			if(x==0){
				firstTreeLen=treecode.length();
			}
			if(treecode.length()==firstTreeLen){
				retlist.add(vot);
			}else{
				uptreecode=treecode.substring(0, treecode.length()-3);
				upvot=map.get(uptreecode);
				if(upvot!=null){
					if(upvot.getChildren()==null){
						upvot.setChildren(new ArrayList<ExtTreeNodeVO>());
					}
					upvot.getChildren().add(vot);
					upvot.setLeaf(false);
					// This runs each time a child is added, so any node that gains a child gets a
					// null check state whenever non-leaf selection is disabled.
					if(!model.isNotLeafSelectedEnabled()){//树表参照的非叶子节点不可选时，在树表上把非叶子节点的选择框取消掉。
						upvot.setChecked(null);
					}
				}
			}	
			
		}
		ExtTreeNodeVO[] retvos=new ExtTreeNodeVO[retlist.size()];
		retlist.toArray(retvos);
		return retvos;
	}
	public static TreeViewManager getTvmByDB(Class<?> voclass,String tableCNName,String codeField,String nameField,String treeField,String wherePart,String orderPart)
	throws Exception {
		// Passes 0, which is CODEANDNAME, so the text shows "code name".
		return getTvmByDB(voclass,tableCNName,codeField,nameField,treeField,wherePart,orderPart,0);

	}
	
	/**
	 * 根据数据参照的数据库表生成树视图效果的内存结构
	 * @param voclass the VO class to query
	 * @param wherePart the sql where part
	 * @param orderPart the order part such "corpcode, treecode"; when empty the tree field is used
	 * @param showFlag CODE_ONLY, NAME_ONLY or CODEANDNAME
	 * @throws java.lang.Exception
	 */
	public static TreeViewManager getTvmByDB(Class<?> voclass,String tableCNName,String codeField,String nameField,String treeField,String wherePart,String orderPart,int showFlag) throws Exception
	{
		SuperDMO dmo=new SuperDMO();
		if(wherePart!=null&&!wherePart.equals("")){
			dmo.setWherePart(wherePart);
		}
		if(orderPart!=null&&!orderPart.equals("")){
			dmo.setOrderPart(orderPart);
		}else{
			// With no order given, rows are sorted by tree code, so parents come before children
			// as the builders require.
			dmo.setOrderPart(treeField);
		}
		SuperVO[] vos=dmo.queryByCorp(voclass);
		
		return getTvmByVOs(vos,tableCNName,codeField,nameField,treeField,showFlag);			
	}	
	
	/**
	 * 根据数据参照的数据库表由vos生成树视图效果的内存结构
	 * @param tableCNName the text of the root node
	 * @param up_id the field holding the parent id
	 * @param showFlag CODE_ONLY, NAME_ONLY or CODEANDNAME
	 * @throws java.lang.Exception
	 */
	public  static TreeViewManager getTvmByVOs(SuperVO[] vos,String tableCNName,String codeField,String nameField,String treeField,String up_id,int showFlag) throws Exception
	{
		// The synthetic root carries the table caption, an empty code and tree code "00"; length-3
		// codes attach directly under it.
		TreeItem root=new TreeItem("",tableCNName);
		root.treeCode="00";
		root.code="";
		TreeItem item, parent=null;
		
		for (int i=0; (vos!=null&&i<vos.length); i++)
		{
			String text="";
			String title="";
			
			String primaryKey=vos[i].getPrimaryKey();
			String code=ParamInit.getFieldString(vos[i].getAttributeValue(codeField));
			String name=ParamInit.getFieldString(vos[i].getAttributeValue(nameField));
			String treecode=ParamInit.getFieldString(vos[i].getAttributeValue(treeField));
			String upid=ParamInit.getFieldString(vos[i].getAttributeValue(up_id));
			// Any showFlag other than the three constants leaves the text empty, while the title
			// is still the name.
			if(showFlag==CODE_ONLY)
			{
			   text = code;
			}else if(showFlag==NAME_ONLY)
			{
			   text = name;		
			}
			else if(showFlag==CODEANDNAME)			
			{   
			   text = code+" "+name;
			}  			
			title = name;
			item=new TreeItem(treecode,text,title);

			item.id=primaryKey;
			item.code=code;
			item.upid = upid;
			
			//沿每级最后一个子节点向下找到上级节点（每级3位）
			parent=root;
	    	 // The parent is found by descending through the last child at each level, one step
	    	 // fewer than the code's level. For "001002003" (level 3) it goes root, then the last
	    	 // top-level item, then that item's last child.
	    	 for (int j=0; j<treecode.length()/3-1; j++)
	    	 {
	    	 	if (parent != null)
	    	 		parent=parent.getLastChild();
	    	 }
	    	 // The prefix check drops an item whose expected parent is not the last child found.
	    	 // If a step yields null, the item is not added either.
	    	 if ((parent != null)&&(treecode.length()==3 || treecode.startsWith(parent.getTreeCode())))
	    	 {
	    	 	parent.addChild(item);  	 	
	    	 }
			
		}
		TreeViewManager tvm=new TreeViewManager(root);
		return tvm;
	}
	
	/**
	 * With no check field, the check state of the nodes is left unset.
	 */
	public ExtTreeNodeVO[] getTvmByVOs(SuperVO[] vos,String nameField,String treeField) throws Exception
	{
		return getTvmByVOs(vos,nameField,treeField,null);
	}
	
	/**
	 * 由vos按树编码（每级3位）生成树节点，返回第一级节点
	 * @param checkdField 勾选标志字段，值为1时勾选；为null时不设置勾选状态
	 */
	public ExtTreeNodeVO[] getTvmByVOs(SuperVO[] vos,String nameField,String treeField,String checkdField) throws Exception
	{
		ExtTreeNodeVO[] root=null;
		// alltree indexes every node by tree code; treemap keeps the codes already used as parents
		// (and the roots) so later siblings find the same parent.
		HashMap<String, ExtTreeNodeVO> treemap=new HashMap<String, ExtTreeNodeVO>();
		HashMap<String, ExtTreeNodeVO> alltree=new HashMap<String, ExtTreeNodeVO>();
		ExtTreeNodeVO parent=null;
		Vector<ExtTreeNodeVO> v=new Vector<ExtTreeNodeVO>();
		for (int i=0; (vos!=null&&i<vos.length); i++)
		{
			String primaryKey=vos[i].getPrimaryKey();
			String name=ParamInit.getFieldString(vos[i].getAttributeValue(nameField));
			String treecode=ParamInit.getFieldString(vos[i].getAttributeValue(treeField));
			int checked=0;
			if(checkdField!=null){
				// The check field must hold an integer string, otherwise parseInt throws
				// NumberFormatException; only the value 1 means checked.
				checked=Integer.parseInt(ParamInit.getFieldString(vos[i].getAttributeValue(checkdField)));
			}
			ExtTreeNodeVO item=new ExtTreeNodeVO();
			item.setId(primaryKey);
			item.setText(name);
			item.setTreecode(treecode);
			item.setLeaf(true);
			if(checkdField!=null){
				if(checked==1){
					item.setChecked(true);
				}else{
					item.setChecked(false);
				}
			}
			alltree.put(treecode, item);
			// Unlike getExtTreeNodeVOs, roots here are only codes of exactly three characters,
			// whatever the first record's length is.
			if(treecode.length()==3){
				parent=item;
				v.addElement(item);
				treemap.put(treecode, item);
			}else{
				String parenttreecode=treecode.substring(0, treecode.length()-3);
				if(treemap.containsKey(parenttreecode)){
					parent=treemap.get(parenttreecode);
				}else{
					parent=alltree.get(parenttreecode);
					treemap.put(parenttreecode, parent);
				}
				// parent is null when no node with the parent code has been read, and the item is
				// then left out of the tree.
				if(parent!=null&&treecode.startsWith(parent.getTreecode())){
					parent.setLeaf(false);
					if(parent.getChildren()==null){
						parent.setChildren(new ArrayList<ExtTreeNodeVO>());
					}
					parent.getChildren().add(item);
				}
			}
		}
		// An input with no length-3 codes gives an empty array, not null.
		root=new ExtTreeNodeVO[v.size()];
		if(v.size()>0){
			v.copyInto(root);
		}
		return root;
	}
	
	
  public static final int CODE_ONLY = 1;
  public static final int NAME_ONLY = 2;
  /**
   * CODEANDNAME is 0, the value used by the overloads that take no display flag.
   */
  public static final int CODEANDNAME = 0;
  public static TreeViewManager getTvmByVOs(SuperVO[] vos,String tableCNName,String codeField,String nameField,String treeField,int showFlag) throws Exception
  {
			// Same descent-by-last-child placement as the overload taking up_id, except that no
			// parent id is stored on the items.
			TreeItem root=new TreeItem("",tableCNName);
			root.treeCode="00";
			root.code="";
			TreeItem item, parent=null;
			
			for (int i=0; (vos!=null&&i<vos.length); i++)
			{
				String text="";
				String title="";
				
				String primaryKey=vos[i].getPrimaryKey();
				String code=ParamInit.getFieldString(vos[i].getAttributeValue(codeField));
				String name=ParamInit.getFieldString(vos[i].getAttributeValue(nameField));
				String treecode=ParamInit.getFieldString(vos[i].getAttributeValue(treeField));
				if(showFlag==CODE_ONLY)
				{
				   text = code;
				}else if(showFlag==NAME_ONLY)
				{
				   text = name;		
				}
				else if(showFlag==CODEANDNAME)			
				{   
				   text = code+" "+name;
				}  			
				title = name;
				item=new TreeItem(treecode,text,title);
	
				item.id=primaryKey;
				item.code=code;
				
				parent=root;
		    	 for (int j=0; j<treecode.length()/3-1; j++)
		    	 {
		    	 	if (parent != null)
		    	 		parent=parent.getLastChild();
		    	 }
		    	 if ((parent != null)&&(treecode.length()==3 || treecode.startsWith(parent.getTreeCode())))
		    	 {
		    	 	parent.addChild(item);  	 	
		    	 }
				
			}
			TreeViewManager tvm=new TreeViewManager(root);
			return tvm;
		}
  
	/**
	 * 取指定主表记录的所有子节点的主键（注意：形式为"'A3','A4'..."）
	 * @param tableName the name of the table who need to execute the query function.
	 * @param colName the name of the table condition column.
	 * @param parentValue the value of the parent record
	 * @return the "'A3','A4'..." part of sql
	 * @throws java.lang.Exception
	 */
	public static String getChildKey(String tableName,String colName,String parentValue)
	throws Exception
	{
		// A new RefRelationDMO is created for each call.
		return new RefRelationDMO().getChildKey(tableName,colName,parentValue);
	}
	/**
	 * 取指定主表记录的所有子节点的主键（注意：形式为"'A3','A4'..."）
	 * @param configkey the configuration key passed to RefRelationDMO
	 * @param tableName the name of the table who need to execute the query function.
	 * @param colName the name of the table condition column.
	 * @param parentValue the value of the parent record
	 * @return the "'A3','A4'..." part of sql
	 * @throws java.lang.Exception
	 */
	public static String getChildKey(String configkey,String tableName,String colName,String parentValue)
	throws Exception
	{
		// The configkey is passed to the RefRelationDMO constructor; the query is otherwise the
		// same as the three-argument form.
		return new RefRelationDMO(configkey).getChildKey(tableName,colName,parentValue);
	}
	/**
	 * 判断指定树代码的记录是否有子节点
	 * @param tableName the name of the table who need to execute the query function.
	 * @param colName the name of the table condition column.
	 * @param tree_code the varchar type value those length equals colName's length
	 * @throws java.lang.Exception
	 */
	public static boolean isChild(String tableName,String colName,String tree_code) throws Exception
	{
		return new RefRelationDMO().isChild(tableName,colName,tree_code);
	}

	/**
	 * 判断子编码的树代码与父编码的树代码是否为子父关系
	 * @param child_tree_code 子编码的树代码
	 * @param parent_tree_code 父编码的树代码
	 */
	public static boolean isTreeChild(String child_tree_code,String parent_tree_code) throws Exception{
		
		boolean isChild = false;
		String parent_code = "";
		
		// A null or empty child code is never a child.
		child_tree_code = (child_tree_code == null) ? "" : (String)child_tree_code;
		if("".equals(child_tree_code)){
			return isChild;
		}
		// parent_tree_code must not be null. A child shorter than the parent cannot have it as a
		// prefix.
		if(child_tree_code.length() < parent_tree_code.length()){
			return isChild;
		}
		
		parent_code = child_tree_code.substring(0, parent_tree_code.length());
		// This is a plain prefix test, so equal codes also count as a child. For example,
		// "001001001" against "001001" takes the prefix "001001" and returns true, and an empty
		// parent code matches any non-empty child.
		isChild = parent_code.equals(parent_tree_code);
		return isChild;
	}
	 /** 
     * 根据树的编码，算出树的级次 
     */ 
    public static int getLevel(String treecode){ 
        // Integer division by three: "001002" gives 2, and a code of length 7 also gives 2.
        return treecode.length()/3; 
    } 
	  public static void main(String[] args) {
		  
		  try {
			// Prints true, since "001001" is a prefix of "001001001".
			System.out.println(isTreeChild("001001001","001001"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	  }

	  public TreeControlBO() {
	  }

}
