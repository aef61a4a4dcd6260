/*
 * Timer job that checks the transaction and database connection traces on each run. Each query
 * returns a list: element 1 is a status flag and element 0 an array of trace records. A flag of
 * false raises BusinessException, which execute catches and records as a failed run. Every record
 * with ERROR status is logged and handed to the matching RunTimeTraceHandler method.
 */
package et.common.executor;

import et.common.database.ETDBConnTraceVO;
import et.common.runtime.RunTimeTraceHandler;
import et.common.transaction.CETTxTraceBO;
import et.common.transaction.ETTxTraceVO;
import et.common.vo.base.BusinessException;
import et.common.vo.itf.InterfaceDefVO;

import java.util.ArrayList;

/**
 * 实时状态跟踪检测：定时检查事务和数据库连接状态，异常时交由故障处理
 * 
 * 线程安全性：非线程安全
 * 
 * 
 */

public class RunTimeTraceTimer extends TimerExecutor
{
	
	
	public RunTimeTraceTimer(InterfaceDefVO defVO)
	{
		super(defVO);
		
	}
	
	@Override
	public void run() throws Exception
	{
		
		try
		{   
			//调用事务查询BO
			CETTxTraceBO bo = new CETTxTraceBO();
			ArrayList ret = bo.onQueryTx(null,null);
			String flag = (String)ret.get(1);
			//查询返回失败
			if(flag.equals("false"))
			{
				// A failed transaction query ends the run here, so connections are not checked on
				// that tick.
				throw new BusinessException("事务监控失败");
			}
			else //查询正常返回状态为异常的事务跟踪信息
			{
				ETTxTraceVO[] txvos = (ETTxTraceVO[])ret.get(0);
				//遍历查询结果
				for(int i=0;i<txvos.length;i++)
				{   //判断是否超过异常值
					if(txvos[i].getTxStatus()==ETTxTraceVO.ERROR)
					{
					  String errorMsg = "ID:"+txvos[i].getId()+",超时(秒):"+txvos[i].getTimeout()+",事务开始时间："+txvos[i].getBegintimeStr()+",调用者信息"+txvos[i].getCallerInfo();
					  log.error(errorMsg);
					  //执行事务超时故障处理
					  RunTimeTraceHandler.txHandler(errorMsg);
					}
				}
			}
			//调用联接查询BO
			ret = bo.onQueryConn(null,null);
			flag = (String)ret.get(1);
			//查询返回失败
			if(flag.equals("false"))
			{
				throw new BusinessException("数据库连接监控失败");
			}
			else //查询正常返回状态为异常的连接跟踪信息
			{
				ETDBConnTraceVO[] ctvos = (ETDBConnTraceVO[])ret.get(0);
				//遍历查询结果
				for(int i=0;i<ctvos.length;i++)
				{   //判断是否超过异常值
					if(ctvos[i].getConnStatus()==ETTxTraceVO.ERROR)
					{
					  String errorMsg = "ID:"+ctvos[i].getId()+",连接创建时间："+ctvos[i].getBegintimeStr()+",调用者信息"+ctvos[i].getCallerInfo();
					  log.error(errorMsg);
					  //执行连接故障处理
					  RunTimeTraceHandler.connHandler(errorMsg);
					}
				}
			}
		}
		catch (Exception e)
		{
			throw e;
		}
		
	}
	@Override
	protected void afterRun() throws Exception {
		
	}
	@Override
	protected void beforeRun() throws Exception {
		
	}
	@Override
	protected String retMsgAgent(String original, Exception e) {
		
		// Passes the run result through unchanged; TimerExecutor's run always returns null, so
		// this is null.
		return original;
	}
}
