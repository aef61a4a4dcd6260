/*
 * Turns an exception into the message shown to the user and stores it in the DTO's errorCode.
 * handleException first scans the cause chain for a unique-constraint violation; if one is found,
 * the index name without its schema is mapped to a field name through the DTO's prefix map and
 * formatted from the language pack, naming the row when row_num is positive. Otherwise it unwraps
 * ETBaseException and InvocationTargetException layers and reports the first BusinessException
 * further down, or else the unwrapped exception itself.
 */
package et.common.ExManagement;

import java.lang.reflect.InvocationTargetException;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import et.common.language.LanguageUtil;
import et.common.vo.base.BusinessException;

/**
 * 将异常转为返回前台的错误信息。
 * 唯一约束冲突(H2: Unique index or primary key violation, Oracle: ORA-00001)时按索引名在 dto 的对照表中找字段名称(最长前缀匹配),
 * 信息取自平台语言包: DB_002 "{0}" 重复, DB_003 第{0}行 "{1}" 重复; 其它异常取业务异常或原异常的信息。
 */
public class EtExceptionHandler {

	/** H2: Unique index or primary key violation: "ET.IDX_X ON ET.T(C ...)" */
	private static final Pattern H2_INDEX = Pattern.compile("Unique index or primary key violation: \"([^\" ]+)");

	/** Oracle: ORA-00001: unique constraint (ET.IDX_X) violated */
	private static final Pattern ORA_INDEX = Pattern.compile("ORA-00001:[^(]*\\(([^)]+)\\)");

	private Exception ex;

	private EtExceptionDTO dto;

	public EtExceptionHandler(Exception ex, EtExceptionDTO dto) {
		this.ex = ex;
		this.dto = dto;
	}

	/**
	 * Requires a non-null dto; EtExceptionHandlerFactory supplies a new one when its caller passes
	 * null.
	 */
	public EtExceptionDTO handleException() {
		String index = findUniqueIndex();
		if (index != null) {
			String field = fieldName(index);
			if (dto.getRow_num() > 0) {
				dto.setErrorCode(sysMsg("DB_003", "第{0}行\"{1}\"重复", dto.getRow_num(), field));
			} else {
				dto.setErrorCode(sysMsg("DB_002", "\"{0}\"重复", field));
			}
		} else {
			Throwable t = original();
			// A null message falls back to toString(), so the exception class still shows; the
			// text is empty only when there is no exception at all.
			dto.setErrorCode(t == null ? "" : t.getMessage() != null ? t.getMessage() : t.toString());
		}
		return dto;
	}

	/**
	 * 在异常链中找唯一约束冲突, 返回不带模式名的索引名(大写), 没有时返回 null
	 */
	private String findUniqueIndex() {
		for (Throwable t = ex; t != null; t = t.getCause()) {
			String msg = t.getMessage();
			if (msg == null) {
				continue;
			}
			// The Oracle pattern is tried on every throwable in the chain; the H2 pattern only on
			// SQLException instances.
			Matcher m = ORA_INDEX.matcher(msg);
			boolean found = m.find();
			// DBAgent 逐条执行失败时抛出只带信息的 SQLException, 故按信息识别
			if (!found && t instanceof SQLException) {
				m = H2_INDEX.matcher(msg);
				found = m.find();
			}
			if (found) {
				String name = m.group(1);
				// Strips the schema and upper-cases, e.g. ET.idx_code becomes IDX_CODE; a name
				// with no dot is kept whole, since lastIndexOf returns -1.
				return name.substring(name.lastIndexOf('.') + 1).toUpperCase();
			}
		}
		return null;
	}

	/**
	 * 对照表中与索引名前缀匹配最长的字段名称, 没有时用索引名
	 */
	private String fieldName(String index) {
		String field = index;
		int len = -1;
		Map<String, String> map = dto.getContrainMap_info();
		if (map != null) {
			for (Map.Entry<String, String> e : map.entrySet()) {
				String key = e.getKey().toUpperCase();
				// Keys are upper-cased before comparing and the longest prefix wins: with keys
				// IDX_ and IDX_CODE, index IDX_CODE_2 takes the IDX_CODE value.
				if (index.startsWith(key) && key.length() > len) {
					len = key.length();
					field = e.getValue();
				}
			}
		}
		return field;
	}

	/**
	 * 业务异常或被包装的原异常
	 */
	private Throwable original() {
		Throwable t = ex;
		// Only wrappers that have a cause are peeled, so a bare ETBaseException is reported
		// itself.
		while ((t instanceof ETBaseException || t instanceof InvocationTargetException) && t.getCause() != null) {
			t = t.getCause();
		}
		// The search starts at the unwrapped exception, so a BusinessException is found even under
		// other causes.
		for (Throwable c = t; c != null; c = c.getCause()) {
			if (c instanceof BusinessException) {
				return c;
			}
		}
		return t;
	}

	/**
	 * 平台语言包中的信息, 语言包或代码缺失时用默认文字
	 */
	private static String sysMsg(String code, String defaultText, Object... args) {
		try {
			return LanguageUtil.getSysMsg(code, args);
		} catch (RuntimeException e) {
			// Any runtime failure in the lookup yields the code plus the default text, e.g. DB_002
			// : "Code"重复 for field Code.
			return code + " : " + MessageFormat.format(defaultText, args);
		}
	}
}
