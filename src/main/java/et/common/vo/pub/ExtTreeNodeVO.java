/*
 * Serializable node bean for a front-end tree control. Nodes nest through the children list.
 * checked is a Boolean object so it can also be null. javaObj carries any attached data object.
 */
package et.common.vo.pub;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 前台树控件的节点，序列化为JSON后直接作为树节点数据
 */
public class ExtTreeNodeVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String text;
	private String originaltext;	//未着色的原文本
	private String code;
	private String treecode;
	/**
	 * A primitive, so it defaults to false until set.
	 */
	private boolean leaf;
	private Boolean checked;	//为null时不显示勾选框
	private Object javaObj;	//节点对应的数据
	/**
	 * Starts as an empty list, so getChildren returns a non-null list unless setChildren was given
	 * null.
	 */
	private ArrayList<ExtTreeNodeVO> children = new ArrayList<ExtTreeNodeVO>();

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getOriginaltext() {
		return originaltext;
	}

	public void setOriginaltext(String originaltext) {
		this.originaltext = originaltext;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getTreecode() {
		return treecode;
	}

	public void setTreecode(String treecode) {
		this.treecode = treecode;
	}

	public boolean isLeaf() {
		return leaf;
	}

	public void setLeaf(boolean leaf) {
		this.leaf = leaf;
	}

	public Boolean getChecked() {
		return checked;
	}

	public void setChecked(Boolean checked) {
		this.checked = checked;
	}

	public Object getJavaObj() {
		return javaObj;
	}

	public void setJavaObj(Object javaObj) {
		this.javaObj = javaObj;
	}

	/**
	 * Returns the live list. Adding to it changes this node's children directly.
	 */
	public ArrayList<ExtTreeNodeVO> getChildren() {
		return children;
	}

	public void setChildren(ArrayList<ExtTreeNodeVO> children) {
		this.children = children;
	}
}
