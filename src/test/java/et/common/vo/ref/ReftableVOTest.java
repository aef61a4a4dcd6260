/*
 * Checks that validate refuses a ReftableVO without a table name and names m_tablename in the
 * NullFieldException message. It also checks that the same object passes once the name is set.
 */
package et.common.vo.ref;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import et.common.vo.base.NullFieldException;
import et.common.vo.base.ValidationException;

public class ReftableVOTest {

	@Test
	public void validateRefusesMissingRequiredField() throws ValidationException {
		ReftableVO vo = new ReftableVO("0001");
		vo.setRefnodename("部门");
		vo.setPk_corp("corp01");
		try {
			vo.validate();
			fail("缺少表名应校验失败");
		} catch (NullFieldException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("m_tablename"));
		}
		vo.setTablename("bd_dept");
		vo.validate();
	}
}
