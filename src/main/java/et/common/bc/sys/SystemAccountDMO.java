/*
 * Stores system account records as keys in common_config.xml, read and written through one shared
 * XMLProperties instance. Each account lives under a prefix equal to its primary key, with a
 * display name and database connection settings. findByPrimaryKey and queryAll build
 * SystemAccountVOs from those keys. update writes them back, derives a driver and URL for two
 * database types, and saves the file. The root password is stored only in its crypted form.
 */
package et.common.bc.sys;

import et.common.property.XMLProperties;
import et.common.security.UnixCrypt;
import et.common.vo.sys.SystemAccountVO;

import java.util.Vector;

public class SystemAccountDMO{
    /**
     * Loaded once when the class is loaded and shared by every method, so a write from one call is
     * seen by all later reads.
     */
    private static XMLProperties properties = new XMLProperties("common_config.xml");

    public static void setSystemPassword(String value){
        // The crypted value is written to the file and also handed to SystemAccountVO, so both
        // hold the same string.
        String cryptedPassword = UnixCrypt.crypt(value);
        properties.setProperty("root.user_password",cryptedPassword);
        properties.saveProperties();
        SystemAccountVO.setSystemPasswoed(cryptedPassword);
    }

    public static SystemAccountVO findByPrimaryKey(String name){
        SystemAccountVO vo = null;
        // An account exists only if "<name>.name" is present. Otherwise the method returns null.
        if(properties.getProperty(name + ".name") != null){
            vo = new SystemAccountVO(name);
            vo.setSystemname(properties.getProperty(name + ".name"));
            vo.setDatabaseType(properties.getProperty(name + ".database.defaultProvider.databaseType"));
            vo.setHost(properties.getProperty(name + ".database.defaultProvider.host"));
            vo.setDatabaseName(properties.getProperty(name + ".database.defaultProvider.databaseName"));
            vo.setDatabasePort(properties.getProperty(name + ".database.defaultProvider.databasePort"));
            vo.setDatabaseUser(properties.getProperty(name + ".database.defaultProvider.username"));
            vo.setDatabasePassword(properties.getProperty(name + ".database.defaultProvider.password"));
        }
        return vo;
    }

    public static void update(SystemAccountVO vo){
        // Nothing is written when the key is null.
        if(vo.getPrimaryKey() != null){
            properties.setProperty(vo.getPrimaryKey() + ".name",vo.getSystemname() == null?"":vo.getSystemname());
            properties.setProperty(vo.getPrimaryKey() + ".database.defaultProvider.databaseType",vo.getDatabaseType() == null?"":vo.getDatabaseType());
            properties.setProperty(vo.getPrimaryKey() + ".database.defaultProvider.host",vo.getHost() == null?"":vo.getHost());
            properties.setProperty(vo.getPrimaryKey() + ".database.defaultProvider.databaseName",vo.getDatabaseName() == null?"":vo.getDatabaseName());
            properties.setProperty(vo.getPrimaryKey() + ".database.defaultProvider.databasePort",vo.getDatabasePort() == null?"":vo.getDatabasePort());
            properties.setProperty(vo.getPrimaryKey() + ".database.defaultProvider.username",vo.getDatabaseUser() == null?"":vo.getDatabaseUser());
            // Null fields are stored as empty strings, but a null or empty password is stored as a
            // single space.
            properties.setProperty(vo.getPrimaryKey() + ".database.defaultProvider.password",vo.getDatabasePassword() == null || vo.getDatabasePassword().equals("")?" ":vo.getDatabasePassword());
            if("SQLSERVER".equals(vo.getDatabaseType())){
                properties.setProperty(vo.getPrimaryKey() + ".database.defaultProvider.driver","com.newatlanta.jturbo.driver.Driver");
                properties.setProperty(vo.getPrimaryKey() + ".database.defaultProvider.serverURL","jdbc:JTurbo://" + vo.getHost() + "/" + vo.getDatabaseName() + "/charset=GBK");
            }else if("Oracle".equals(vo.getDatabaseType())){
                properties.setProperty(vo.getPrimaryKey() + ".database.defaultProvider.driver","oracle.jdbc.OracleDriver");
                properties.setProperty(vo.getPrimaryKey() + ".database.defaultProvider.serverURL","jdbc:oracle:thin:@" + vo.getHost() + ":" + vo.getDatabasePort() + ":" + vo.getDatabaseName());
            }
            // Pool settings are reset to these fixed values on every update.
            properties.setProperty(vo.getPrimaryKey() + ".database.defaultProvider.minConnections","20");
            properties.setProperty(vo.getPrimaryKey() + ".database.defaultProvider.maxConnections","150");
            properties.setProperty(vo.getPrimaryKey() + ".database.defaultProvider.connectionTimeout","1000");
            properties.saveProperties();
        }
    }

    public static void delete(String systemName){
        // Removes the systemName entry from the in-memory properties. There is no saveProperties
        // call here.
        properties.deleteProperty(systemName);
    }
    
    public static SystemAccountVO[] queryAll(){
    	SystemAccountVO[] vos = null;
    	Vector v = new Vector();
    	
    	// account entries start after the first seven top-level items
    	String[] allitems = properties.getChildrenProperties("");
    	// With fewer than eight top-level items the loop does not run and the result is empty. For
    	// example, with 10 items it reads items 7, 8 and 9.
    	for (int i = 0; i < allitems.length-7; i++){
    		String primaryKey = allitems[i+7];
    		// Entries whose key ends in "report" are skipped.
    		if (primaryKey.endsWith("report"))
    			continue;
    		// findByPrimaryKey can return null for an entry without a ".name" key, so the result
    		// may hold nulls.
    		SystemAccountVO vo = findByPrimaryKey(primaryKey);
    		v.addElement(vo);
    	}
    	
    	// Returns an empty array rather than null when no account is found.
    	vos = new SystemAccountVO[v.size()];
    	if(v.size() > 0){
    		v.copyInto(vos);
    	}
    	return vos;
    }

    /**
     * Prints every account, skipping null slots. It then writes an "sm" account as SQLSERVER and
     * saves the file, with its unset port stored as an empty string.
     */
    public static void main(String[] args){
        SystemAccountVO[] vos = queryAll();
        for(int i=0; i<vos.length; i++){
        	SystemAccountVO vo = vos[i];
        	if (vo == null) continue;
        	System.out.println(vo.getPrimaryKey());
        	System.out.println(vo.getSystemname()); 
        	System.out.println(vo.getDatabaseType()); 
        	System.out.println(vo.getHost());  
        	System.out.println(vo.getDatabaseName()); 
        	System.out.println(vo.getDatabasePort()); 
        	System.out.println(vo.getDatabaseUser()); 
        	System.out.println(vo.getDatabasePassword());  
        }
        
        //测试添加资料
        SystemAccountVO ivo = new SystemAccountVO("sm");
        ivo.setSystemname("test");
        ivo.setDatabaseType("SQLSERVER");
        ivo.setHost("dbhost.example");
        ivo.setDatabaseName("sm");
        ivo.setDatabaseUser("sa");
        update(ivo);
    }
}
