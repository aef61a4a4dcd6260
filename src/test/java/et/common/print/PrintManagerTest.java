/*
 * Fills the list report template from request-style parameters, then checks both the printed text
 * and the PDF export. PrintManager receives a JSON object of page settings and the template path,
 * and getPrint returns the filled JasperPrint that the test exports.
 */
package et.common.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import et.common.vo.base.BusinessException;

import java.io.File;
import java.io.FileInputStream;

import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.json.JSONObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * 列表打印: 由页面参数的表体记录填充模板 print/PageBillList.jrxml, 导出 PDF
 */
public class PrintManagerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Builds the page parameters shared by both tests; only bodyType varies. Head values and body
	 * records are passed as JSON text, not as nested objects.
	 */
	private static JSONObject webInfos(String bodyType) {
		JSONObject w = new JSONObject();
		w.put("rptRoot", "");
		w.put("reportType", "");
		w.put("paraMap", "{}");
		w.put("type", "A4");
		w.put("billId", "B001");
		w.put("billType", "SO");
		w.put("bodyType", bodyType);
		w.put("headSql", "");
		w.put("dsType", "json");
		w.put("headValues", "{\"billCode\":\"SO-2024-001\",\"billDate\":\"2024-05-01\"}");
		w.put("bodyRecords", "[[\"shirt\",\"2\",\"10.50\"],[\"coat\",\"1\",\"99.00\"]]");
		return w;
	}

	@Test
	public void listPrintFilledFromRowsExportsPdf() throws Exception {
		String jrxml = new File(getClass().getResource("/print/PageBillList.jrxml").toURI()).getPath();
		JasperPrint print = new PrintManager(webInfos("list"), jrxml).getPrint();

		StringBuilder text = new StringBuilder();
		// Text elements of page one are joined with '|' in element order, so the head fields and
		// each row's three cells appear as runs separated by '|'.
		for (Object e : print.getPages().get(0).getElements()) {
			if (e instanceof JRPrintText) {
				text.append(((JRPrintText) e).getFullText()).append('|');
			}
		}
		assertTrue(text.toString(), text.toString().contains("Bill SO-2024-001|2024-05-01|"));
		assertTrue(text.toString(), text.toString().contains("shirt|2|10.50|coat|1|99.00|"));

		File pdf = new File(tmp.getRoot(), "bill.pdf");
		JasperExportManager.exportReportToPdfFile(print, pdf.getPath());
		// A PDF file begins with the five ASCII bytes %PDF-, which are read back here to confirm
		// that the export wrote a PDF.
		byte[] head = new byte[5];
		FileInputStream in = new FileInputStream(pdf);
		in.read(head);
		in.close();
		assertEquals("%PDF-", new String(head, "ISO-8859-1"));
	}

	@Test(expected = BusinessException.class)
	public void unknownBodyTypeIsRefused() throws Exception {
		// With bodyType card, getPrint must throw BusinessException.
		new PrintManager(webInfos("card"), "x.jrxml").getPrint();
	}
}
