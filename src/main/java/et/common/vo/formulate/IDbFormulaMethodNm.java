/*
 * Formula method names that transForeignTableFormula matches ignoring case, selecting plain,
 * aliased-append or join-type handling.
 */
package et.common.vo.formulate;

import java.io.Serializable;

public interface IDbFormulaMethodNm extends Serializable{
	
	public static final String FORMULA_M_GetColValueBack = "getColValueBack";
	
	public static final String FORMULA_M_GetColValueBackAppend = "getColValueBackAppend";
	
	public static final String FORMULA_M_GetColValueByJoinType = "getColValueByJoinType";

}
