/*
 * Loads common_config.xml once, when the class is first initialised, and exposes two static
 * settings. The first is the cache on/off flag from common.ehcache.enable. The second is a map
 * from each child key under common.ehcache.cachenames to its flag. getCacheNames returns the map
 * itself, and getCacheName returns null for a name that is not configured.
 */
package et.common.vo.ehcache;

import et.common.property.XMLProperties;
import et.common.util.ClassUtility;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class EhCacheContentVO {
	public static boolean EH_STATUS;
	
	public static Map<String,Boolean> EH_CACHENAMES = new HashMap<String,Boolean>();
	
	public static final String CONFIG_FILENAME = "common_config.xml";

	private static XMLProperties properties = null;
	
	static {
		  init();
		  // Boolean(String) is true only for "true" ignoring case, so a missing or misspelt value
		  // turns the cache off.
		  EH_STATUS = new Boolean(properties.getProperty("common.ehcache.enable"));
		  String parent_key = "common.ehcache.cachenames";
		  String[] cachenames = properties.getChildrenProperties(parent_key);
		  for (int i=0;i<cachenames.length;i++) {
			  String key = cachenames[i];
			  String value = properties.getProperty(parent_key+"."+key);
			  if((value != null)&&(value.trim().length()>0)) {
				  // This comparison is case-sensitive, so a value such as "TRUE" or "yes" is
				  // stored as false rather than skipped; blank values are left out of the map.
				  if(("false".equals(value.trim()))||("true".equals(value.trim()))){
					  EH_CACHENAMES.put(key,new Boolean(value.trim()));
				  } else {
					  EH_CACHENAMES.put(key,false);
				  }
			  }
		  }
		 
	}
	
	public static Map<String,Boolean> getCacheNames(){
		 return EH_CACHENAMES;
	}
	
	public static Boolean getCacheName(String cacheName){
		 return EH_CACHENAMES.get(cacheName);
	}
	
	private static void init() {
		// The static block calls this before any property is read, and the null check keeps the
		// file from being loaded more than once.
		if (properties == null) {
			InputStream is = ClassUtility.loadResource(CONFIG_FILENAME);
			properties = new XMLProperties(is);
		}
	}
}
