/*
 * Validates a reply against one of two delegate validators, chosen per reply by the subclass's
 * isNormalXml test.
 */
package et.common.webservice.helper;

import et.common.config.Constants;
import et.common.logging.Log;
import et.common.logging.LogFactory;
import et.common.vo.base.BusinessException;
import et.common.webservice.interfaces.IXMLValidator;

public abstract class DoubleXSDValidator implements IXMLValidator {

	private IXMLValidator alternativeXMLValidator;
	private IXMLValidator normalXMLValidator;

	Log log = LogFactory.getLog(Constants.COMMON_CONFIGKEY, IXMLValidator.class);

	DoubleXSDValidator(IXMLValidator normalXsdFileValidator, IXMLValidator alternativeXsdFileValidator) {
		this.normalXMLValidator = normalXsdFileValidator;
		this.alternativeXMLValidator = alternativeXsdFileValidator;
	}

	/**
	 * True selects the normal validator; false selects the alternative one.
	 */
	public abstract boolean isNormalXml(String content);

	@Override
	public boolean validateXml(String content) throws BusinessException {
		try {
			if (isNormalXml(content)) {
				normalXMLValidator.validateXml(content);
			} else {
				alternativeXMLValidator.validateXml(content);
			}
			return true;
		} catch (Exception e) {
			log.error("1001", e);
			return false;
		}
	}
}
