/*
 * Runs on its own thread to deliver one InterBOSS record: it turns the record into XML with
 * XStream and passes it to the LMS0001 realcalls executor. A missing executor or a failed reply
 * raises an exception. run only prints that exception, so no failure reaches the thread that
 * queued the log.
 */
package et.common.bc.lms;

import com.thoughtworks.xstream.XStream;

import et.common.execute.ExecuteException;
import et.common.executor.Executor;
import et.common.executor.factory.ExecutorFactory;
import et.common.vo.base.BusinessException;
import et.common.vo.itf.InterfaceDefVO;
import et.common.vo.realcalls.LMS0001.InterBOSS;
import et.common.vo.realcalls.LMS0001.QueryItem;
import et.common.vo.realcalls.LMS0001.QueryList;
import et.common.vo.realcalls.LMS0001.SQLItem;
import et.common.vo.realcalls.LMS0001.SQLList;

/**
 * 新线程，调用发送LMS
 */
public class LogThread implements Runnable{

	private InterBOSS vo;
	
	protected LogThread(InterBOSS vo){
		this.vo = vo;
	}
	
	@Override
	public void run() {
		try {
			toLMS();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private String toLMS() throws Exception {
		String msg = "";

		Executor executor = null;
		try {
			executor = ExecutorFactory.getExecutor(InterfaceDefVO.REALCALLS,
					"LMS0001");
			if (executor == null)
				throw new BusinessException("接口不存在或者未启用!");
			msg = executor.execute(new Object[] { getXML(), "LMS0001" });
			// A null reply counts as success. Any non-null reply that does not contain the
			// substring "0000" counts as failure.
			if (msg != null && !msg.contains("0000"))
				throw new ExecuteException("LMS0001接口调用失败！");
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

		return msg;
	}
	
	private String getXML() {
		String xml = "";
		XStream xs = new XStream();
		// Implicit collections drop the wrapper elements, so each QueryList, SQLList and item
		// element appears directly under its parent element.
		xs.addImplicitCollection(InterBOSS.class, "queryList");
		xs.addImplicitCollection(InterBOSS.class, "sqlList");
		xs.addImplicitCollection(QueryList.class, "queryItem");
		xs.addImplicitCollection(SQLList.class, "sqlItem");
		xs.alias("InterBOSS", InterBOSS.class);
		xs.alias("QueryList", QueryList.class);
		xs.alias("SQLList", SQLList.class);
		xs.alias("QueryItem", QueryItem.class);
		xs.alias("SQLItem", SQLItem.class);
		xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" + xs.toXML(vo);
		return xml;
	}
}
