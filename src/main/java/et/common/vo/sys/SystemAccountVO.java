/*
 * Serializable holder of one system's database connection settings, keyed by system id: type,
 * host, database name, port, user and password, all kept as plain strings. A separate class-wide
 * password is shared by every instance. It is read once from common_config.xml when the class
 * initializes and can be replaced at runtime through the static setter.
 */
package et.common.vo.sys;

import et.common.property.XMLProperties;

import java.io.Serializable;

public class SystemAccountVO implements Serializable
{
    /**
     * The value is looked up under the key root.user_password when the class is first loaded.
     * Because the field is static, it is not written during serialization, and a deserialized
     * instance sees this JVM's current value.
     */
    private static String m_system_password = new XMLProperties("common_config.xml").getProperty("root.user_password");
    
    private String m_system_id;
    private String m_system_name;
    private String m_database_type;
    private String m_host;
    private String m_database_name;
    private String m_database_port;
    private String m_database_user;
    private String m_database_password;
    
    public SystemAccountVO()
    {
    }
    
    public SystemAccountVO(String newSystem_id)
    {
        this.m_system_id = newSystem_id;
    }
    
    public static String getSystemPassword()
    {
        return m_system_password;
    }
    
    /**
     * Changes the password returned by getSystemPassword for every instance in this JVM, not just
     * one object.
     */
    public static void setSystemPasswoed(String value)
    {
        m_system_password = value;
    }
    
    /**
     * getPrimaryKey/setPrimaryKey and getSystem_id/setSystem_id share the m_system_id field.
     */
    public String getPrimaryKey()
    {
        return this.m_system_id;
    }

    public void setPrimaryKey(String newSystem_id)
    {
        this.m_system_id = newSystem_id;
    }
    
    public String getSystem_id()
    {
        return this.m_system_id;
    }

    public String getSystemname()
    {
        return this.m_system_name;
    }

    public String getDatabaseType()
    {
        return this.m_database_type;
    }

    public String getHost()
    {
        return this.m_host;
    }

    public String getDatabaseName()
    {
        return this.m_database_name;
    }

    public String getDatabasePort()
    {
        return this.m_database_port;
    }

    public String getDatabaseUser()
    {
        return this.m_database_user;
    }

    public String getDatabasePassword()
    {
        return this.m_database_password;
    }

    public void setSystem_id(String newSystem_id)
    {
        this.m_system_id = newSystem_id;
    }

    public void setSystemname(String newSystemname)
    {
        this.m_system_name = newSystemname;
    }

    public void setDatabaseType(String value)
    {
        this.m_database_type = value;
    }

    public void setHost(String value)
    {
        this.m_host = value;
    }

    public void setDatabaseName(String value)
    {
        this.m_database_name = value;
    }

    public void setDatabasePort(String value)
    {
        this.m_database_port = value;
    }

    public void setDatabaseUser(String value)
    {
        this.m_database_user = value;
    }

    public void setDatabasePassword(String value)
    {
        this.m_database_password = value;
    }
}
