/*
 * Checks a reply against the XSD file at the configured path by calling ValidateXML.
 */
package et.common.webservice.helper;

import et.common.config.Constants;
import et.common.executor.util.ValidateXML;
import et.common.logging.Log;
import et.common.logging.LogFactory;
import et.common.vo.base.BusinessException;
import et.common.webservice.interfaces.IXMLValidator;

public class StandardXSDValidator implements IXMLValidator {

	String xsdFilePath;

	public StandardXSDValidator(String xsdFilePath) {
		this.xsdFilePath = xsdFilePath;
	}

	@Override
	public boolean validateXml(String content) throws BusinessException {


		Log log = LogFactory.getLog(Constants.COMMON_CONFIGKEY, this.getClass());

		// Null or empty content throws BusinessException rather than returning false, so it skips
		// the log below. Content that fails the schema is logged under 1001 and yields false.
		if (content != null && !content.equals("")) {
			try {
				ValidateXML.validateXMLByXSD(content, xsdFilePath);
				return true;
			} catch (Exception e) {
				log.error("1001", e);
				return false;
			}
		} else {
			throw new BusinessException("XML流为空!");
		}
	}

}
