package et.common.database;

import java.sql.Connection;
import java.sql.SQLException;

public interface ConnectionProvider
{
  public void setConfigKey(String configkey);
	//return true - pooled DataSource; otherwise return false
	public boolean isPooled();
	public Connection getConnection() throws SQLException;
  //open/start concrete datasource
	public void start();
  //reopen/restart concrete datasource when staled or abnormal
  public void restart();
	//close Connections provided by the underline DataSource
	public void destroy();
}
