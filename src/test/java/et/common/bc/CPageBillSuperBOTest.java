/*
 * Tests bill saving and bill-code rules through `LoggedInPage`. The class first creates the head
 * and body tables once. Each test then registers bill types and code-rule rows for a company
 * before calling the business object by class name. The first test saves a new bill and checks the
 * generated code, maker, state and body rows, then reads the body back by head key. The second
 * checks that cached rule lookups keep one sequence per company and continue after the
 * `billcoderule` cache is emptied. The third checks that a code supplied on the head is kept.
 */
package et.common.bc;

import static et.common.testsupport.LoggedInPage.sql;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import et.common.bc.bill.BillCodeBO;
import et.common.bc.ehcache.ETCacheManager;
import et.common.testsupport.LoggedInPage;
import et.common.vo.lang.UFDate;

import java.util.Date;
import java.util.UUID;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * 单据保存（新增时按 bd_billtype / bd_billcode_rule 给单据号）经 WebPageSubmitAction。
 */
public class CPageBillSuperBOTest {

	/**
	 * The business object, head VO and body VO are passed to `LoggedInPage.bill` as class-name
	 * strings. The reply carries the saved head and body under the simple names `SampleBillVO` and
	 * `SampleBillBVO`.
	 */
	private static final String BO = SampleBillBO.class.getName();
	private static final String H = SampleBillVO.class.getName();
	private static final String B = SampleBillBVO.class.getName();

	@BeforeClass
	public static void tables() throws Exception {
		// `IF NOT EXISTS` lets the class run again against a database that already holds these
		// tables. `tst_bill` is the name the first test's bill type gives as `tablename_h`.
		sql("CREATE TABLE IF NOT EXISTS tst_bill (bill_id VARCHAR2(50) PRIMARY KEY, billcode VARCHAR2(200), billstate INTEGER, maker_id VARCHAR2(50), make_date VARCHAR2(19), corp_id VARCHAR2(50), ts CHAR(19))");
		sql("CREATE TABLE IF NOT EXISTS tst_bill_b (bill_b_id VARCHAR2(50) PRIMARY KEY, bill_id VARCHAR2(50), goods VARCHAR2(200), billstate INTEGER, corp_id VARCHAR2(50), ts CHAR(19))");
	}

	/**
	 * `status` 2 is the value the save tests give to rows being added. The body lookup later sends
	 * 0.
	 */
	private static JSONObject head() {
		JSONObject h = new JSONObject();
		h.put("status", 2);
		return h;
	}

	/**
	 * Each goods name becomes its own body row with status 2. So `body("鞋", "帽")` yields the two
	 * rows the first test counts after saving and after reading back.
	 */
	private static JSONArray body(String... goods) {
		JSONArray a = new JSONArray();
		for (String g : goods) {
			JSONObject o = new JSONObject();
			o.put("goods", g);
			o.put("status", 2);
			a.add(o);
		}
		return a;
	}

	@Test
	public void newBillGetsCodeFromRuleAndBodyRows() throws Exception {
		LoggedInPage page = new LoggedInPage();
		// A random bill type id keeps this run's rule rows apart from earlier runs in the same
		// database.
		String type = UUID.randomUUID().toString();
		sql("insert into bd_billtype (billtype_id, billtype_code, tablename_h, corp_id) values (?,?,?,?)", type, "XS", "tst_bill", page.corp.getPrimaryKey());
		// Item `03` with value `XS` is the fixed-value item. It is the only item for this type, so
		// the whole prefix of the code comes from it.
		sql("insert into bd_billcode_rule (rule_id, billtype_id, item_id, item_name, item_value, forbid_flag, order_no) values (?,?,?,?,?,?,?)",
				UUID.randomUUID().toString(), type, "03", "固定值", "XS", 0, 1);
		// 同公司其他单据类型的规则不混入
		String other = UUID.randomUUID().toString();
		// This second type has the same company but table `tst_other`. Its `01` item must not show
		// up in codes built for `tst_bill`.
		sql("insert into bd_billtype (billtype_id, billtype_code, tablename_h, corp_id) values (?,?,?,?)", other, "CG", "tst_other", page.corp.getPrimaryKey());
		sql("insert into bd_billcode_rule (rule_id, billtype_id, item_id, item_name, item_value, forbid_flag, order_no) values (?,?,?,?,?,?,?)",
				UUID.randomUUID().toString(), other, "01", "公司", "$getCurrCorp.getUnitcode", 0, 1);

		JSONObject got = page.bill(BO, "onSave", H, B, head(), body("鞋", "帽"), null);
		// The whole reply is the failure message, so a rejected save shows what the server
		// answered.
		assertEquals(got.toString(), "true", got.getString("DD_Server_RetTF"));
		JSONObject h = got.getJSONObject("SampleBillVO");
		// 固定值 + yyyyMMddHHmmss + 6 位随机数字
		assertTrue(h.getString("billcode"), h.getString("billcode").matches("XS\\d{20}"));
		// The maker is the logged-in user of the page, and a newly saved bill is expected to have
		// state 0.
		assertEquals(page.user.getPrimaryKey(), h.getString("maker_id"));
		assertEquals(0, h.getInt("billstate"));
		assertEquals(2, got.getJSONArray("SampleBillBVO").size());

		// 按表头主键取表体
		JSONObject card = new JSONObject();
		card.put("bill_id", h.getString("bill_id"));
		card.put("status", 0);
		// Only the head key is sent, with no body array, and both body rows saved above are
		// expected back.
		JSONObject rows = page.bill(BO, "findBodyVosByHpk", H, B, card, null, null);
		assertEquals(2, rows.getJSONArray("SampleBillBVO").size());
	}

	@Test
	public void cachedRuleLookupKeepsCorpsApartAndCountsOnAfterEviction() throws Exception {
		// A random table name makes the two bill types registered below the only ones for this
		// table.
		String table = "tst_" + UUID.randomUUID().toString().substring(0, 8);
		LoggedInPage a = new LoggedInPage();
		LoggedInPage b = new LoggedInPage();
		rule(a, table, "AA");
		rule(b, table, "BB");
		UFDate today = new UFDate(new Date());
		// The lookup takes no company argument. The company comes from whichever page last called
		// `web()`, which is why the test switches pages before each call.
		a.web();
		// The serial item has width 3. The first code for company a is `AA001` and the next is
		// `AA002`, while company b starts at its own `BB001`.
		assertEquals("AA001", BillCodeBO.getBillCodeRuleByTransactionOld(table, today));
		assertEquals("AA002", BillCodeBO.getBillCodeRuleByTransactionOld(table, today));
		b.web();
		assertEquals("BB001", BillCodeBO.getBillCodeRuleByTransactionOld(table, today));
		// 缓存清空后接着数据库里的最大号往下编
		new ETCacheManager("billcoderule").removeAll();
		a.web();
		// `AA003` rather than `AA001` shows that company a's count survived the eviction. Company
		// b's code in between did not advance it.
		assertEquals("AA003", BillCodeBO.getBillCodeRuleByTransactionOld(table, today));
	}

	/** 本公司在该表上的单据类型：固定值 prefix 加 3 位流水号 */
	private static void rule(LoggedInPage page, String table, String prefix) throws Exception {
		// Each call adds a new bill type for the page's company on the given table, using the
		// prefix as its type code.
		String type = UUID.randomUUID().toString();
		sql("insert into bd_billtype (billtype_id, billtype_code, tablename_h, billtype_treecode, corp_id) values (?,?,?,?,?)", type, prefix, table, type, page.corp.getPrimaryKey());
		sql("insert into bd_billcode_rule (rule_id, billtype_id, item_id, item_name, item_value, forbid_flag, order_no) values (?,?,?,?,?,?,?)",
				UUID.randomUUID().toString(), type, "03", "固定值", prefix, 0, 1);
		// `order_no` 2 puts the serial item after the fixed value. Its value `3` is the digit
		// count, so the first code is prefix plus `001`.
		sql("insert into bd_billcode_rule (rule_id, billtype_id, item_id, item_name, item_value, forbid_flag, order_no) values (?,?,?,?,?,?,?)",
				UUID.randomUUID().toString(), type, "05", "流水号", "3", 0, 2);
	}

	@Test
	public void givenBillCodeIsKept() throws Exception {
		JSONObject h = head();
		// A code already present on the head must come back unchanged instead of being replaced by
		// a generated one.
		h.put("billcode", "MY-001");
		JSONObject got = new LoggedInPage().bill(BO, "onSave", H, B, h, body("袜"), null);
		assertEquals("MY-001", got.getJSONObject("SampleBillVO").getString("billcode"));
	}
}
