/*
 * Tests `SuperDMO` reads and writes against the configured database. It covers insert, lookup, SQL
 * with parameters, query by example, update and delete, plus nested transactions, all-or-nothing
 * batch insert and paged queries. It also checks the `FastDMO` shortcut query and a seeded
 * `SysinitDMO` value. Rows are tagged with a random company id, so queries filtered on `corp_id`
 * see only this test's data. Most steps use a fresh `SuperDMO`. Where parameters or paging
 * settings matter, they are set on one instance before it runs the query.
 */
package et.common.bs.industry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import et.common.bs.pub.FastDMO;
import et.common.bs.pub.SysinitDMO;
import et.common.transaction.ETTransaction;
import et.common.vo.base.SuperVO;
import et.common.vo.pub.FastVO;
import et.common.vo.pub.FuncregisterVO;
import et.common.vo.pub.FunpowerVO;
import et.common.vo.pub.SysinitVO;
import et.common.vo.pub.TagsVO;
import et.common.vo.pub.UserandcorpVO;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.junit.Test;

/**
 * SuperDMO/DBAgent 在 H2（Oracle 模式）上的读写，数据库为 common_config.xml 中缺省帐套的库，首次连接时按 schema.sql 建表。
 */
public class SuperDMOTest {

	/** 每次运行不同的公司ID，使本测试的数据与库中其他数据分开 */
	private final String corp = UUID.randomUUID().toString();

	/**
	 * Builds an unsaved, open tag for this run's company with no primary key set. `insert` returns
	 * the key it stores, and the tests keep that key for later lookups.
	 */
	private TagsVO tag(String des) {
		TagsVO vo = new TagsVO();
		vo.setTag_des(des);
		vo.setCorp_id(corp);
		vo.setIs_closed(0);
		return vo;
	}

	@Test
	public void insertFindQueryUpdateDelete() throws Exception {
		String pk = new SuperDMO().insert(tag("红色"));
		TagsVO found = (TagsVO) new SuperDMO().findByPrimaryKey(TagsVO.class, pk);
		assertEquals("红色", found.getTag_des());

		// 调用方传入的参数列表（这里是定长的）执行后不被清空
		SuperDMO dmo = new SuperDMO();
		// `Arrays.asList` gives a fixed-size list, so any attempt to clear it would throw. The two
		// asserts below therefore check that the caller's list is left as it was.
		List<Object> params = Arrays.asList((Object) pk);
		dmo.setParams(params);
		// The assertion expects 1 for this select, which matches only the single row just
		// inserted.
		assertEquals(1, dmo.executeSQL("select tag_des from pub_tags where bill_id = ?"));
		assertEquals(pk, params.get(0));

		// The example carries this run's company id and the description `红色`. Only the row
		// inserted above has both, so exactly one result is expected.
		SuperVO[] byVo = new SuperDMO().queryByVO(tag("红色"), true);
		assertEquals(1, byVo.length);
		assertEquals(pk, byVo[0].getPrimaryKey());

		found.setTag_des("蓝色");
		new SuperDMO().update(found);
		assertEquals("蓝色", ((TagsVO) new SuperDMO().findByPrimaryKey(TagsVO.class, pk)).getTag_des());

		new SuperDMO().delete(found);
		// `findByPrimaryKey` is expected to return null once the row is gone, not to throw.
		assertNull(new SuperDMO().findByPrimaryKey(TagsVO.class, pk));
	}

	@Test
	public void outerRollbackUndoesInnerCommit() throws Exception {
		ETTransaction outer = new ETTransaction();
		outer.begin();
		// The inner transaction begins and commits while the outer one is open. Its commit makes
		// the row visible here, but the outer rollback still removes it.
		ETTransaction inner = new ETTransaction();
		inner.begin();
		String pk = new SuperDMO().insert(tag("回滚"));
		inner.commit();
		assertNotNull(new SuperDMO().findByPrimaryKey(TagsVO.class, pk));
		outer.rollback();
		assertNull(new SuperDMO().findByPrimaryKey(TagsVO.class, pk));
	}

	@Test
	public void failedBatchInsertLeavesNothing() throws Exception {
		TagsVO first = tag("甲");
		TagsVO dup = tag("乙");
		first.setPrimaryKey(UUID.randomUUID().toString());
		// Both VOs get the same key, so the second insert breaks the primary key. The check after
		// the catch shows the first row was not kept either.
		dup.setPrimaryKey(first.getPrimaryKey());
		try {
			new SuperDMO().insertArray(new SuperVO[] { first, dup });
			fail("重复主键应失败");
		} catch (Exception expected) {
		}
		assertNull(new SuperDMO().findByPrimaryKey(TagsVO.class, first.getPrimaryKey()));
	}

	@Test
	public void findByPagingPages() throws Exception {
		new SuperDMO().insertArray(new SuperVO[] { tag("1"), tag("2"), tag("3") });
		SuperDMO dmo = new SuperDMO();
		// With 2 rows per page and start index 2, the rows `1`, `2`, `3` sorted by description
		// leave only `3`. That is one row, so the index is a zero-based offset.
		dmo.setRollPage(true);
		dmo.setPerPage(2);
		dmo.setStartIndex(2);
		dmo.setWherePart("pub_tags.corp_id='" + corp + "'");
		dmo.setOrderPart("pub_tags.tag_des");
		SuperVO[] page = dmo.queryBySQL(TagsVO.class);
		// `totalRows` counts every matching row, 3, not just the rows on the returned page.
		assertEquals(3, dmo.totalRows);
		assertEquals(1, page.length);
		assertEquals("3", ((TagsVO) page[0]).getTag_des());
	}

	@Test
	public void fastDmoFindsParentNodesOfPermittedFunctions() throws Exception {
		// The random code keeps these function nodes apart from other runs. The child's code is
		// the parent's code plus `01`.
		String code = "T" + Math.abs(UUID.randomUUID().hashCode());
		FuncregisterVO parent = fun(code, "父节点" + code, 0);
		FuncregisterVO child = fun(code + "01", "子节点" + code, 1);
		SuperDMO dmo = new SuperDMO();
		dmo.insertArray(new SuperVO[] { parent, child });
		UserandcorpVO uc = new UserandcorpVO();
		uc.setUser_id("user-" + corp);
		uc.setCorp_id(corp);
		String ucId = new SuperDMO().insert(uc);
		FunpowerVO power = new FunpowerVO();
		power.setUserandcorp_id(ucId);
		power.setFun_id(child.getFun_id());
		// Permission is granted only on the child, while the shortcut entry is made for the
		// parent.
		new SuperDMO().insert(power);
		FastVO fast = new FastVO();
		fast.setFun_id(parent.getFun_id());
		fast.setFun_name(parent.getFun_name());
		fast.setUserandcorp_id(ucId);
		String fastId = new SuperDMO().insert(fast);

		// The query is expected to return just the parent's shortcut. It should have `temp_int1`
		// set to 1 and carry the shortcut id stored above.
		FastVO[] vos = new FastDMO().findFunfast("user-" + corp, corp, ucId);
		assertEquals(1, vos.length);
		assertEquals(parent.getFun_id(), vos[0].getFun_id());
		assertEquals(Integer.valueOf(1), vos[0].getTemp_int1());
		assertEquals(fastId, vos[0].getFast_id());
	}

	@Test
	public void seededPasswordErrorLimitOfPublicCorp() throws Exception {
		// Reads the seeded row for code `005` of the given company id and expects value `5` with
		// `ref_valuetype` 2.
		SysinitVO vo = new SysinitDMO().findByInitCode("005", "pubcorp-pubcorp-pubcorp-pubcorp-0001");
		assertEquals("5", vo.getInitvalue());
		assertEquals(Integer.valueOf(2), vo.getRef_valuetype());
	}

	/**
	 * Builds an unsaved, enabled function node (`forbid_flag` 0) with the given code, name and
	 * property.
	 */
	private FuncregisterVO fun(String code, String name, int property) {
		FuncregisterVO vo = new FuncregisterVO();
		vo.setFun_code(code);
		vo.setFun_name(name);
		vo.setFun_property(property);
		vo.setForbid_flag(0);
		return vo;
	}
}
