/*
 * Returns SQL text for a reference key. Only "bd_stordoc" builds a query, joining pub_powerctr to
 * bd_terminal for the current user. Any other key returns retSql as left by an earlier call on
 * this instance, or null.
 */
package et.common.bc.pub;

import et.common.bc.client.ClientEnvironment;
import et.common.servlet.ConfigKeyControl;

public class RefSQLBO {
	
	private String retSql;
	

	public String getSQL(String sqlkey){
		ClientEnvironment env = ConfigKeyControl.getEnv();
		if(sqlkey.equalsIgnoreCase("bd_stordoc")){
			retSql = " select 4, user_id, a.stordoc_id, "
					+" 2,null,null,null,null,null "
					+" from pub_powerctr "
					+" join bd_terminal a on "
					+" a.terminal_id=pub_powerctr.dimen_id "
					+" where pub_powerctr.dimen_flag =1  "
					+" and pub_powerctr.user_id = '"+env.getCurrUser().getUser_id()+"'";
		}
		return retSql;
	}
}
