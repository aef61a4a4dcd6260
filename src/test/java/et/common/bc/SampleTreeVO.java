/*
 * Tree-shaped test record mapped to table tst_tree with primary key tree_id. It has no parent key
 * column, so a node's place in the tree is carried by codes: tree_code for itself and
 * ref_uptreecode for its parent.
 */
package et.common.bc;

import et.common.vo.base.SuperVO;

import java.util.List;

/** 测试用树形档案（表 tst_tree），ref_uptreecode 为上级树编码（不入库） */
public class SampleTreeVO extends SuperVO {
	private String tree_id;
	private String tree_code;
	private String tree_name;
	private String corp_id;
	private String ts;
	private String ref_uptreecode;

	public String getTree_id() { return tree_id; }
	public void setTree_id(String v) { tree_id = v; }
	public String getTree_code() { return tree_code; }
	public void setTree_code(String v) { tree_code = v; }
	public String getTree_name() { return tree_name; }
	public void setTree_name(String v) { tree_name = v; }
	public String getCorp_id() { return corp_id; }
	public void setCorp_id(String v) { corp_id = v; }
	public String getTs() { return ts; }
	public void setTs(String v) { ts = v; }
	public String getRef_uptreecode() { return ref_uptreecode; }
	public void setRef_uptreecode(String v) { ref_uptreecode = v; }

	/**
	 * Null because the parent is named by the code in ref_uptreecode, not by a parent primary-key
	 * column.
	 */
	public String getParentPKFieldName() { return null; }
	public String getPKFieldName() { return "tree_id"; }
	public String getTableName() { return "tst_tree"; }
	/**
	 * Returns null, so no foreign relations are declared.
	 */
	public List<String> getForeignRelation() { return null; }
}
