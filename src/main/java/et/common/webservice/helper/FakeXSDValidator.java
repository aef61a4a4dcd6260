/*
 * Accepts every reply, including null or empty ones, without inspecting it.
 */
package et.common.webservice.helper;

import et.common.vo.base.BusinessException;
import et.common.webservice.interfaces.IXMLValidator;

public class FakeXSDValidator implements IXMLValidator {

	@Override
	public boolean validateXml(String content) throws BusinessException {
		return true;
	}
}
