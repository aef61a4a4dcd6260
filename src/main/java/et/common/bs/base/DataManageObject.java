/*
 * Abstract base for generated data-access classes: each constructor forwards to the matching
 * DBAgent constructor, and the class adds primary-key generation from random UUIDs.
 */
package et.common.bs.base;

import et.common.database.DBAgent;

import java.sql.Connection;
import java.util.UUID;

/**
 * 代码生成器（codeseed/SeedForDMO）生成的DMO类及 DMOOneness 的父类：
 * 六个构造子与生成的构造子一一对应，params、execute、getQueryResult、getOption、close 来自 DBAgent。
 */
public abstract class DataManageObject extends DBAgent {

	public DataManageObject() {
		super();
	}

	public DataManageObject(boolean isAutoCommit) {
		super(isAutoCommit);
	}

	public DataManageObject(Connection conn, boolean isAutoCommit) {
		super(conn, isAutoCommit);
	}

	public DataManageObject(String configKey) {
		super(configKey);
	}

	public DataManageObject(String configKey, boolean isAutoCommit) {
		super(configKey, isAutoCommit);
	}

	public DataManageObject(String configKey, Connection conn, boolean isAutoCommit) {
		super(configKey, conn, isAutoCommit);
	}

	/**
	 * 新记录的主键
	 */
	public String getOID() {
		// A random UUID in its 36-character hyphenated form, so no database round trip is needed
		// for a key.
		return UUID.randomUUID().toString();
	}

	/**
	 * 批量新增时每条记录一个主键
	 */
	public String[] getOIDs(int amount) {
		// Zero yields an empty array; a negative amount throws NegativeArraySizeException.
		String[] newOids = new String[amount];
		for (int i = 0; i < amount; i++) {
			newOids[i] = UUID.randomUUID().toString();
		}
		return newOids;
	}
}
