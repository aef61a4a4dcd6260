/*
 * Keeps one InterBOSS log record per thread, created on first access with the configured system
 * name. setDbLog and setQueryLog append items to the record, and remove discards it so the next
 * get builds a new one.
 */
package et.common.bc.lms;

import et.common.config.CommonConfig;
import et.common.vo.realcalls.LMS0001.InterBOSS;
import et.common.vo.realcalls.LMS0001.QueryItem;
import et.common.vo.realcalls.LMS0001.QueryList;
import et.common.vo.realcalls.LMS0001.SQLItem;
import et.common.vo.realcalls.LMS0001.SQLList;

/**
 * 当前线程的操作日志记录
 */
public class LogRecord {

	private static ThreadLocal<InterBOSS> tl = new ThreadLocal<InterBOSS>();

	private static void set(InterBOSS vo) {
		tl.set(vo);
	}

	/**
	 * 取当前线程的日志，不存在时创建
	 * @return
	 */
	public static InterBOSS get() {
		// Because of this lazy creation, get never returns null, and the record lasts until remove
		// is called.
		if(tl.get()==null){
			InterBOSS vo = new InterBOSS();
			vo.setSystem(CommonConfig.getValue("common.systemName"));
			set(vo);
		}
		return tl.get();
	}

	/**
	 * 设置DBlog
	 * @param sqlType
	 * @param sqlCount
	 * @param resultSet
	 * @param runTime
	 */
	public static void setDbLog(Integer sqlType, Integer sqlCount,
			Integer resultSet, Integer runTime) {
		// 只使用一个sql标签

		SQLItem sqlItem = new SQLItem();
		sqlItem.setSQLType(sqlType);
		sqlItem.setResultSet(resultSet);
		sqlItem.setDuration(runTime);
		sqlItem.setSQLCount(sqlCount);
		// The first SQLList is created on demand. Every SQL item goes into the list at index 0,
		// which the cast below requires to be an SQLList.
		if (get().getSqlList().size() == 0) {
			get().addItem(new SQLList());
		}
		((SQLList) get().getSqlList().get(0)).addItem(sqlItem);
	}

	/**
	 * 设置查询log
	 * @param key
	 * @param value
	 * @param type
	 */
	public static void setQueryLog(String key, String value, String type) {
		// 只使用一个query标签

		QueryItem qitem = new QueryItem();
		qitem.setKey(key);
		qitem.setValue(value);
		qitem.setType(type);

		// QueryItems follow the same rule: the first call adds a QueryList, and every item is
		// appended to the list at index 0.
		if (get().getQueryList().size() == 0) {
			get().addItem(new QueryList());
		}
		((QueryList) get().getQueryList().get(0)).addItem(qitem);
	}

	/**
	 * 清除
	 */
	public static void remove(){
		tl.remove();
	}
}
