/*
 * Test business object that binds head class SampleBillVO to body class SampleBillBVO.
 */
package et.common.bc;

/** 测试用单据 BO */
public class SampleBillBO extends CPageBillSuperBO {
	public SampleBillBO() {
		hvoClass = SampleBillVO.class;
		bvoClass = SampleBillBVO.class;
	}
}
