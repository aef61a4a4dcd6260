/*
 * Calls the realtime interfaces MCS0003 and BOS0003 through RealTimerWebService and directly. It
 * checks the response codes and texts, the refusal of an unknown code, and TripleDES decryption
 * when security is on.
 */
package et.common.executor.fasade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import et.common.bc.executor.realtimes.BOS0003;
import et.common.security.TripleDES;
import et.common.vo.itf.InterfaceDefVO;

import org.junit.Test;

/**
 * 实时接口服务: 按接口编码执行 interface.xml 的实时接口并经回调返回结果
 */
public class RealTimerWebServiceTest {

	/**
	 * Two CorpList entries, so BOS0003 reports that it handled 2 companies.
	 */
	private static final String BOS0003_XML = "<InterBOSS><CallSys>BOS</CallSys><SvcCont><OprNumb>B1</OprNumb><SettleDate>202401</SettleDate>"
			+ "<CorpList><CustCode>c1</CustCode><Quantity>5</Quantity><Concurrency>2</Concurrency><CorpState>0</CorpState><CostState>0</CostState></CorpList>"
			+ "<CorpList><CustCode>c2</CustCode><Quantity>9</Quantity><Concurrency>1</Concurrency><CorpState>1</CorpState><CostState>1</CostState></CorpList>"
			+ "</SvcCont></InterBOSS>";

	@Test
	public void mcs0003ReachesSendSMSCallBack() {
		String ret = new RealTimerWebService().service("<InterBOSS><CallSys>MCS</CallSys><SvcCont><OprNumb>N1</OprNumb>"
				+ "<Result>0</Result><SendCount>3</SendCount><SucCount>2</SucCount></SvcCont></InterBOSS>", "MCS0003");
		// The summary joins OprNumb with the counts: SucCount 2 of SendCount 3 gives 成功2/3.
		assertTrue(ret, ret.contains("<RspCode>0000</RspCode>") && ret.contains("N1:成功,成功2/3;"));
	}

	@Test
	public void unknownInterfaceIsRefused() {
		// A code with no enabled interface is refused with a fixed text instead of a response
		// document.
		assertEquals("接口不存在或者未启用!", new RealTimerWebService().service(BOS0003_XML, "BOS9999"));
	}

	@Test
	public void securityOnDecryptsWithTripleDES() throws Exception {
		// The definition is built by hand with security true instead of being read from the
		// config.
		InterfaceDefVO def = new InterfaceDefVO();
		def.setFacetype(InterfaceDefVO.REALTIMES);
		def.setFacecode("BOS0003");
		def.setSecurity("true");
		String ret = new BOS0003(def).execute(new Object[] { TripleDES.Encrypt(BOS0003_XML), "BOS0003" });
		assertTrue(ret, ret.contains("<RspCode>0000</RspCode>") && ret.contains("B1:已处理2个企业;"));
		// The same plain XML is rejected with 2998 once security is on.
		ret = new BOS0003(def).execute(new Object[] { BOS0003_XML, "BOS0003" });
		assertTrue(ret, ret.contains("<RspCode>2998</RspCode>"));
	}
}
