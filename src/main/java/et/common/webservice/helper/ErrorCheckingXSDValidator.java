package et.common.webservice.helper;

import et.common.webservice.interfaces.IXMLValidator;

/**
 * Replies with RspCode 0000 use the normal schema, all others the error schema.
 */
public class ErrorCheckingXSDValidator extends DoubleXSDValidator {

	public ErrorCheckingXSDValidator(IXMLValidator normalXsdFileValidator, IXMLValidator alternativeXsdFileValidator) {
		super(normalXsdFileValidator, alternativeXsdFileValidator);
	}

	@Override
	public boolean isNormalXml(String content) {
		if (content.contains("<RspCode>0000</RspCode>")) {
			return true;
		}
		return false;
	}

}
