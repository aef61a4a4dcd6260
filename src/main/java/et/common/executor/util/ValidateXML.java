/*
 * Checks an XML document against an XSD schema and throws BusinessException with the collected
 * errors when it does not conform. The file variant reads the file as UTF-8 into one string and
 * hands it to the string variant. That variant parses the text with dom4j, with external entities
 * and external DTD loading turned off, then replays the document through a validating SAX parser
 * bound to the schema file.
 */
package et.common.executor.util;

import et.common.util.FilePath;
import et.common.vo.base.BusinessException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.StringReader;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.SAXValidator;
import org.dom4j.util.XMLErrorHandler;

public class ValidateXML {
/**
 * 验证xml文件是否符合Xsd文档规则
 * @param xmlFile
 * @param xsdFilePath
 * @throws Exception
 */
  public static void validateXMLFileByXSD(File xmlFile, String xsdFilePath)
      throws Exception  {
	  FileInputStream in = null;
	  BufferedReader reader = null;
	try {
		    in = new FileInputStream(xmlFile);
		    reader = new BufferedReader(new InputStreamReader(in,"UTF-8"));
		    StringBuffer stringXML = new StringBuffer();
		    String aline = "";
		    // readLine drops line breaks, so lines are joined with nothing between them, and text
		    // split across lines ends up run together.
		    while ((aline = reader.readLine()) != null) {
		    	stringXML.append(aline);
		    }
			validateXMLByXSD(stringXML.toString(), xsdFilePath);
	} catch (DocumentException e) {
		throw e;
	}finally{
		if(reader != null){
			reader.close();
		}
		if(in != null){
			in.close();
		}
	}

  }
  /**
   * 验证 xml文档是否符合Xsd文档规则
   * @param stringXML
   * @param xsdFilePath
   */
  public static void validateXMLByXSD(String stringXML, String xsdFilePath)
  		throws Exception {
	  String regEx="<?xml version=\"1.0\" encoding=\"utf-8\"?>";
	  String xmlFileName = stringXML.replaceAll(regEx, "");
  	// The resolved schema file name is later passed to the parser as a file: URL.
  	String xsdFileName = FilePath.getFileByURL(xsdFilePath);
  	try {
  		//如果Xml文档出现XML错误的话，错误报告
		XMLErrorHandler errorHandler = new XMLErrorHandler();
		// 得到验证工厂实例
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// 设置要验证xml
		factory.setValidating(true);
		// 指明可以识别命名空间
		factory.setNamespaceAware(true);

		// The parser is created before its schema properties are set; it is used only as the event
		// source for the validator.
		SAXParser parser = factory.newSAXParser();
		// 解析报文时不加载外部实体及外部DTD
		SAXReader xmlReader = new SAXReader();
		xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
		xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		xmlReader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		Document xmlDocument = xmlReader.read(new StringReader(xmlFileName));

		// These JAXP properties switch validation from DTD to W3C XML Schema and point it at the
		// given XSD.
		parser.setProperty(
				"http://java.sun.com/xml/jaxp/properties/schemaLanguage",
				"http://www.w3.org/2001/XMLSchema");
		parser.setProperty(
				"http://java.sun.com/xml/jaxp/properties/schemaSource",
				"file:" + xsdFileName);
		//"file:UserName.xsd"就是对xml档中被视作XML schema文档的引用

		SAXValidator validator = new SAXValidator(parser.getXMLReader());
		validator.setErrorHandler(errorHandler);

		// Validation problems go to errorHandler instead of being thrown, so the check below
		// decides the outcome.
		validator.validate(xmlDocument);

		OutputFormat format = OutputFormat.createPrettyPrint();
		format.setEncoding("GBK");

		// Any recorded error fails the whole check; the message holds the full XML text, the
		// schema file name and the handler's error report.
		if (errorHandler.getErrors().hasContent()) {
			String xmlerror = errorHandler.getErrors().asXML();
			throw new BusinessException("XML文件: " + xmlFileName + "\n 通过XSD文件:"
					+ xsdFileName + "检验失败。\n错误原因为：" + xmlerror);
		}
	} catch (Exception e) {
		throw e;
	}
  }
	/**
	 * @param args
	 */
	public static void main(String[] args) throws Exception {
		// Both paths are relative, so this only works when run from the project root.
		File file = new File("WebContent/interface/xml/MCS00001.xml");
		ValidateXML.validateXMLFileByXSD(file, "interface/xsd/MCS00001.xsd");
	}

}
