package et.common.bc;

/** 测试用单据 BO */
public class TestBillBO extends CPageBillSuperBO {
	public TestBillBO() {
		hvoClass = TestBillVO.class;
		bvoClass = TestBillBVO.class;
	}
}
