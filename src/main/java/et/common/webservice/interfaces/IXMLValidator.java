/*
 * Reports whether a reply passes a check, or throws BusinessException instead.
 */
package et.common.webservice.interfaces;

import et.common.vo.base.BusinessException;

public interface IXMLValidator {

	boolean validateXml(String content) throws BusinessException;

}
