package et.common.webservice.helper;

import et.common.webservice.interfaces.IXMLValidator;

/**
 * Replies containing "0000" use the normal schema, all others the error schema.
 */
public class ErrorCheckingXSDValidator extends DoubleXSDValidator {

	public ErrorCheckingXSDValidator(IXMLValidator normalXsdFileValidator, IXMLValidator alternativeXsdFileValidator) {
		super(normalXsdFileValidator, alternativeXsdFileValidator);
	}

	@Override
	public boolean isNormalXml(String content) {
		if (content.contains("0000")) {
			return true;
		}
		return false;
	}

}
