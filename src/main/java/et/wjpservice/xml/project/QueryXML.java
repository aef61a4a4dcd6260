/*
 * Loads an XML file into a JDOM tree once, at construction, and serves reads and edits against the
 * first child element of its root. Queries walk that element's children by position or by name and
 * return names and texts as lists or maps. Each edit method changes the in-memory tree and then
 * rewrites the whole file at the same path through commit. Every instance parses the file
 * separately, so an edit made through one instance is not seen by another until that one is built
 * again.
 */
package et.wjpservice.xml.project;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

public class QueryXML{
    private Document doc = null;// 定义文档实例
    private Element foo = null;// 定义根节点实例
    /**
     * First child of the root; every query and edit below starts from this element.
     */
    private Element e=null;
    private String path;
    private XMLOutputter out = new XMLOutputter();
    public QueryXML(String path) {
    	super();
    	this.path=path;
    	load();
    }
    private void load() {
        SAXBuilder builder = new SAXBuilder();
        try {
            doc = builder.build(new File(path));// 解析xml文档
            foo = doc.getRootElement();// 获取根节点
            List allChildren=foo.getChildren();//获取根节点的所有子元素
            // Throws if the root has no child elements; any exception here is only printed, so doc
            // and e stay null and later calls fail on them.
            e = (Element) allChildren.get(0);//获取根节点的第一个子元素
          
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /*
    * @func:从xml文件中查询所有没有子元素的配置项
    */
   
    public HashMap<String,String>  querypathfile() {
	   
	    HashMap<String,String> result=new HashMap<String,String>();
        List<Element> list = e.getChildren();
       for (Element e1: list) {
    	   // Only leaf elements are kept; a later sibling with the same name overwrites an earlier
    	   // one in the map.
    	   if (e1.getChildren().size()==0){
    		   result.put(e1.getName(),e1.getText());
    		   System.out.println(e1.getName()+"***"+e1.getText());
    	   }
		 
       }
		return result;
	}
    public void updateinterfacepathfile(HashMap<String,String> result)  throws Exception{
    	 Set<String> keys= result.keySet();
    	 for(String key:keys){
    		 // getChild returns the first child with that name, or null if none, so every key must
    		 // already exist as a child of e.
    		 e.getChild(key).setText(result.get(key));
    		
    	 }
    	 // The file is written once, after all texts are set.
    	 commit();
	}
    /*
 * @func:获取所有接口类型（跳过前四个子元素）
 */
	public ArrayList<String> getinterfacetype() {
		List<Element> stype=e.getChildren();
		ArrayList<String> a=new ArrayList<String>();
		// Starts at index 4, so the first four children are skipped; with six children only those
		// at 4 and 5 are returned, and with four or fewer the list is empty.
		for(int i=4;i<stype.size();i=i+1){
			a.add(stype.get(i).getName());
			System.out.println(stype.get(i).getName());
		}
			
		return a;
	}
	
	/*
	 * @func:查询某个接口类型下的所有接口
	 */
	public ArrayList<String> getonlytypeinterface(String type) {
		
		
		// Uses the first child of e named type; throws IndexOutOfBoundsException if there is none.
		Element eonly=(Element) e.getChildren(type).get(0);
		ArrayList<String> a=new ArrayList<String>();
		List<Element> eall=eonly.getChildren();
		for( int i=0;i<eall.size();i=i+1){
			a.add(eall.get(i).getName());
			System.out.println(eall.get(i).getName());
		}
		return a;
	}
	/*
	 * @func:根据接口类型，接口名称，查询任务名称
	 */
	public String queryoneinterfacetaskname(String interfacetype,
			String interfacename, String name) {
  
	       Element etype=e.getChild(interfacetype);
	       Element intere=etype.getChild(interfacename);
	       // Returns the text of the child called name, or null when that child is absent; a
	       // missing type or interface element ends in a NullPointerException instead.
	       String taskname=intere.getChildText(name);
		return taskname;
	}
	public HashMap<String, String> getonebiaoqian(String interfacetype, String interfacename) {
    
		HashMap<String,String> map=new HashMap<String,String>();
		List<Element> ews=e.getChildren(interfacetype);
		List<Element> elast=ews.get(0).getChildren(interfacename);
		Element ee=elast.get(0);
		List<Element> allChildren=ee.getChildren();
		for (int i=0;i<allChildren.size();i=i+1){
			map.put(allChildren.get(i).getName(), allChildren.get(i).getText());
			System.out.println(allChildren.get(i).getName()+":"+allChildren.get(i).getText());
		}
		
		return map;
	}
	public void addinterface(HashMap<String, String> addmom) throws Exception {
		
		// The interfacetype entry selects the parent group and the name entry becomes the new
		// element's name; every other entry becomes a child element holding its value, in the
		// map's iteration order.
		Element etype = (Element) e.getChildren(addmom.get("interfacetype")).get(0);
		Element newe=new Element(addmom.get("name"));
		Set<String> keys=addmom.keySet();
		for(String key:keys){
			if(key.equals("name")){System.out.println("添加的接口名称为："+addmom.get(key));continue;}
			// endsWith also skips any other key whose name ends in interfacetype.
			if(key.endsWith("interfacetype")){System.out.println("添加的接口类型为："+addmom.get(key));continue;}
			Element newe0=new Element(key);
			newe0.setText(addmom.get(key));
			newe.addContent(newe0);
		}
		etype.addContent(newe);
		commit();
		
	}
	public void updateinterface(HashMap<String, String> addmom) throws Exception {
		Element etype = (Element) e.getChildren(addmom.get("interfacetype")).get(0);
		List<Element> list = etype.getChildren();
		for (Element e1: list) {

			   System.out.println(e1.getName());
		}

		   // Only existing child elements can be updated; a key with no matching child under the
		   // interface makes getChild return null.
		   Element emomer=etype.getChild(addmom.get("name"));
		   System.out.println(emomer.getName());
		   Set<String> keys=addmom.keySet();
			for(String key:keys){
				if(key.equals("name")){System.out.println("修改的接口名称为："+addmom.get(key));continue;}
				if(key.endsWith("interfacetype")){System.out.println("修改的接口类型为："+addmom.get(key));continue;}
				emomer.getChild(key).setText(addmom.get(key));
			}
			commit();
		
	}
	
	public void deleteinterface(String interfacetype, String interfacename) throws Exception {
		Element etype=e.getChild(interfacetype);
		Element ename=etype.getChild(interfacename);
		// Removes only the first child with that name.
		etype.removeContent(ename);
		System.out.println("已删除"+interfacetype+"类型的接口"+interfacename);
		commit();
		
	}

	/*
	 *@func 更新xml
	 */
    private void commit() throws Exception, Exception {
    	
		
		// Serializes the whole document in the outputter's default format, replacing the file's
		// content.
		out.output(doc, new FileOutputStream(path));
		
	}
}
