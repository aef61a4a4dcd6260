/*
 * Reads and edits an XML document through dotted keys. The path constructor resolves the file,
 * falling back to a classpath resource converted to a local file, loads it and records its
 * timestamp. The stream constructor parses once and leaves file null, which makes that instance
 * read-only. Every public method is synchronized and calls refresh first. setProperty only marks
 * the instance dirty, deleteProperty saves at once when there is a file, and saveProperties writes
 * the file and resets both the timestamp and the dirty flag.
 */
package et.common.property;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;

import et.common.util.ClassUtility;

/**
 * 以"."分隔的键读写 XML 文件, 键 a.b.c 为从根元素的子元素起的元素路径, 值为元素文本。
 * 文件名先按文件路径找, 找不到再从 classpath 找; 文件被别的实例保存后, 本实例在没有未保存的修改时重新读入。
 */
public class XMLProperties {

	/**
	 * The parsed tree that every method reads and changes; load replaces it as a whole.
	 */
	private Document document;

	/** 保存的目标文件, 由输入流构造时为 null(只读) */
	private File file;

	/**
	 * The file's timestamp at the last load or save. refresh compares it with the file's current
	 * timestamp.
	 */
	private long lastModified;

	/** 有未保存的修改 */
	private boolean dirty = false;

	public XMLProperties(String fileName) {
		File f = new File(fileName);
		// Anything that is not an existing regular file, including a directory, is looked up as a
		// classpath resource.
		if (!f.isFile()) {
			URL url = ClassUtility.loadResourceURL(fileName);
			if (url == null) {
				throw new IllegalArgumentException("找不到配置文件: " + fileName);
			}
			try {
				// A resource inside a jar has a non-file URI, so File(URI) throws and the error is
				// reported as not a local file.
				f = new File(url.toURI());
			} catch (Exception e) {
				throw new IllegalArgumentException("配置文件不是本地文件: " + url, e);
			}
		}
		file = f;
		load();
	}

	public XMLProperties(InputStream in) {
		if (in == null) {
			throw new IllegalArgumentException("配置文件输入流为空");
		}
		try {
			document = new SAXReader().read(in);
		} catch (Exception e) {
			throw new IllegalArgumentException("读取配置文件出错", e);
		}
	}

	/**
	 * 取键对应元素的文本(去掉首尾空白), 没有该元素时返回 null
	 */
	public synchronized String getProperty(String name) {
		refresh();
		Element e = find(name, false);
		return e == null ? null : e.getTextTrim();
	}

	/**
	 * 设置键对应元素的文本, 路径上缺少的元素自动建立; 需调用 saveProperties 写回文件
	 */
	public synchronized void setProperty(String name, String value) {
		refresh();
		// A null value is stored as empty text, so a later getProperty returns "" rather than
		// null.
		find(name, true).setText(value == null ? "" : value);
		// Marking the instance dirty stops refresh from discarding this edit if the file changes
		// on disk before it is saved.
		dirty = true;
	}

	/**
	 * 删除键对应的元素(连同其子元素)并写回文件
	 */
	public synchronized void deleteProperty(String name) {
		refresh();
		Element e = find(name, false);
		// The root element has no parent, so a key that resolves to the root (null, empty or only
		// dots) deletes nothing.
		if (e != null && e.getParent() != null) {
			e.getParent().remove(e);
			dirty = true;
			// A read-only instance only drops the element from memory and stays dirty.
			if (file != null) {
				saveProperties();
			}
		}
	}

	/**
	 * 取键对应元素的子元素名称, 键为空串时取根元素的子元素; 没有该元素时返回空数组
	 */
	public synchronized String[] getChildrenProperties(String parent) {
		refresh();
		Element e = find(parent, false);
		if (e == null) {
			return new String[0];
		}
		// Only direct child elements are listed, in document order. Siblings that share a name
		// appear once each.
		List children = e.elements();
		String[] names = new String[children.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = ((Element) children.get(i)).getName();
		}
		return names;
	}

	/**
	 * 以 UTF-8 写回文件
	 */
	public synchronized void saveProperties() {
		if (file == null) {
			throw new IllegalStateException("由输入流读入的配置不能保存");
		}
		OutputFormat format = OutputFormat.createPrettyPrint();
		format.setIndent("\t");
		format.setEncoding("UTF-8");
		OutputStream out = null;
		try {
			out = new FileOutputStream(file);
			XMLWriter writer = new XMLWriter(out, format);
			writer.write(document);
			writer.flush();
		} catch (Exception e) {
			throw new RuntimeException("保存配置文件出错: " + file, e);
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (Exception e) {
				// 关闭出错时忽略
			}
		}
		// Recording the new timestamp after the write keeps the next refresh from reloading what
		// was just saved.
		lastModified = file.lastModified();
		dirty = false;
	}

	private void load() {
		try {
			document = new SAXReader().read(file);
		} catch (Exception e) {
			throw new IllegalArgumentException("读取配置文件出错: " + file, e);
		}
		lastModified = file.lastModified();
	}

	/**
	 * 文件已被改动且本实例没有未保存的修改时重新读入
	 */
	private void refresh() {
		// Unsaved edits take priority over changes on disk: while the instance is dirty, the file
		// is not reread until saveProperties clears the flag.
		if (file != null && !dirty && file.lastModified() != lastModified) {
			load();
		}
	}

	/**
	 * 按键找元素, create 为 true 时建立缺少的元素
	 */
	private Element find(String name, boolean create) {
		Element e = document.getRootElement();
		// Example: "db.url" walks root, then db, then url. Empty segments, as in "a..b", are
		// skipped, and a null or empty key resolves to the root itself.
		String[] names = name == null ? new String[0] : name.split("\\.");
		for (int i = 0; i < names.length && e != null; i++) {
			if (names[i].length() == 0) {
				continue;
			}
			// element(name) returns the first child with that name, so when siblings share a name
			// only the first one is reached.
			Element child = e.element(names[i]);
			if (child == null && create) {
				child = e.addElement(names[i]);
			}
			// When a segment is missing and create is false, e becomes null, the loop stops and
			// null is returned.
			e = child;
		}
		return e;
	}
}
