/*
 * Holds relative paths to the reply XSD files of three services and to one shared error-reply
 * schema.
 */
package et.common.webservice;

public interface XsdFilePathConstant {

	public final String BOS0005_RETURN_XSD_PTAH = "interface/xsd/BOS0005.xsd";

	public final String BOS0001_RETURN_XSD_PTAH = "interface/xsd/BOS0001.xsd";

	public final String CAS0001_RETURN_XSD_PATH = "interface/xsd/CAS0001.xsd";

	public final String STANDARD_ERROR_XSD_PATH = "interface/xsd/error.xsd";

}
