/*
 * Reports on live transactions and database connections held in the shared static maps
 * ETTransaction.TXMap and DBAgent.DBConnMap. Each query copies the map's entries into an array and
 * stamps each entry with a formatted start time and a normal or overdue status. Overdue entries
 * are appended to txtrace.log or conntrace.log under the common.tracepath directory. The result
 * list holds the array, "true", a message and a count; on failure it holds the input vos, "false"
 * and a message instead.
 */
package et.common.transaction;

import et.common.bc.CPageListSuperBO;
import et.common.database.DBAgent;
import et.common.database.ETDBConnTraceVO;
import et.common.datetime.DateUtility;
import et.common.file.FileInsert;
import et.common.property.XMLProperties;
import et.common.vo.base.BusinessException;
import et.common.vo.base.SuperVO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import net.sf.json.JSONObject;

/**
 * 事务追踪
 * 
 *
 */
public class CETTxTraceBO extends CPageListSuperBO {
	
	//配置文件
	private static XMLProperties properties = new XMLProperties("common_config.xml");

	//数据库连接运行时间限定 （超过5分钟视为超限）
	private static int ConnTimeoutMinutes = 5;
	
	//查询当前事务信息
	public ArrayList<Object> onQueryTx(SuperVO[] vos, JSONObject webInfos){
		ArrayList<Object> rets = new ArrayList<Object>();
		try{
			Map<String, ETTxTraceVO> TXMap = ETTransaction.TXMap;
			ETTxTraceVO[] txvos = new ETTxTraceVO[TXMap.size()];
			Collection<ETTxTraceVO> collection = TXMap.values();
			collection.toArray(txvos);

			// logTxs also fills in the begin-time text and status on each VO, so the returned
			// array carries them.
			logTxs(txvos);
			
			rets.add(txvos);
			rets.add("true");
			rets.add("查询成功");
			rets.add(Integer.valueOf(TXMap.size()));
		}catch(Exception e){
			log.error("查询失败", e);
			// The failure result has three elements, and only a BusinessException's message
			// reaches the caller.
			rets.add(vos);
			rets.add("false");
			if(e instanceof BusinessException){
				rets.add(e.getMessage());
			}else{
				rets.add("查询失败");
			}
		}
		return rets;
	}
	
	//记录事务超时信息，只记录超时的事务
	public void logTx(ETTxTraceVO txvo){
		// Wraps the single transaction so it goes through the same status check; it is written
		// only if overdue.
		ETTxTraceVO[] txvos = new ETTxTraceVO[1];
		txvos[0] = txvo;
		
		logTxs(txvos);
	}
	
	private void logTxs(ETTxTraceVO[] txvos){
		String tracePath = properties.getProperty("common.tracepath");
		FileInsert fi = new FileInsert(tracePath + "/txtrace.log");
		try{
			// A null array writes nothing.
			for(int i = 0; txvos != null && i < txvos.length; i++){
				String id = txvos[i].getId();
				txvos[i].setBegintimeStr(DateUtility.getTimeStampString(txvos[i].getBegintime()));
				calculateTimeState(txvos[i]);
				
				if(txvos[i].getTxStatus() == ETTxTraceVO.ERROR){
					// This local string shadows the logger field only inside the if block.
					String log = DateUtility.getCurrentTimeStampString() + "————事务ID:" + id
							+ "," + "事务超时时长(秒)：" + txvos[i].getTimeout() + ";\r\n"
							+ "\t\t\t\t事务开始时间：" + txvos[i].getBegintimeStr() + ";\r\n"
							+ "\t\t\t\t事务状态描述：" + txvos[i].getTxStatusStr() + ";\r\n"
							+ "\t\t\t\t调用者信息:" + txvos[i].getCallerInfo().replaceAll("<br>", "\r\n\t\t\t\t\t\t");
					fi.addLine(log);
				}
			}
		}catch(Exception e){
			log.error("打印事务日志失败", e);
		}finally{
			// finish runs even if building or writing a line throws.
			fi.finish();
		}
	}
	
	//查询当前连接信息
	   	public ArrayList<Object> onQueryConn(SuperVO[] vos, JSONObject webInfos){
			ArrayList<Object> rets = new ArrayList<Object>();
			String tracePath = properties.getProperty("common.tracepath");
			FileInsert fi = new FileInsert(tracePath + "/conntrace.log");
			try{
				Map<String, ETDBConnTraceVO> DBConnMap = DBAgent.DBConnMap;
				ETDBConnTraceVO[] ctvos = new ETDBConnTraceVO[DBConnMap.size()];
				Set<String> set = DBConnMap.keySet();
				Iterator<String> ite = set.iterator();
				int i = 0;
				while(ite.hasNext()){
					String id = ite.next();
					ctvos[i] = DBConnMap.get(id);
					ctvos[i].setBegintimeStr(DateUtility.getTimeStampString(ctvos[i].getBegintime()));
					calculateTimeState(ctvos[i]);
					
					// Connection status reuses ETTxTraceVO's NORMAL and ERROR constants.
					if(ctvos[i].getConnStatus() == ETTxTraceVO.ERROR){
						String log = DateUtility.getCurrentTimeStampString() + "————连接创建时间："
								+ ctvos[i].getBegintimeStr() + ";\r\n"
								+ "\t\t\t\t连接状态描述：" + ctvos[i].getConnStatusStr() + ";\r\n"
								+ "\t\t\t\t调用者信息:" + ctvos[i].getCallerInfo().replaceAll("<br>", "\r\n\t\t\t\t\t\t");
						fi.addLine(log);
					}
					i++;
				}
				rets.add(ctvos);
				rets.add("true");
				rets.add("查询成功");
				rets.add(Integer.valueOf(DBConnMap.size()));
			}catch(Exception e){
				log.error("查询失败", e);
				rets.add(vos);
				rets.add("false");
				if(e instanceof BusinessException){
					rets.add(e.getMessage());
				}else{
					rets.add("查询失败");
				}
			}finally{
				fi.finish();
			}
			return rets;
		}
	
	//根据规定超过时间计算运行时长
	private void calculateTimeState(ETTxTraceVO txvo){
		// The timeout is in seconds: a begin of 10000 ms with a timeout of 30 gives 40000. At
		// 55000 the transaction is ERROR with 15000 ms overrun; at 25000 it is NORMAL with 15000
		// ms left.
		long shouldEndTime = txvo.getBegintime() + txvo.getTimeout() * 1000;
		long currTime = System.currentTimeMillis();
		
		if(shouldEndTime > currTime){//正常
			txvo.setTxStatus(ETTxTraceVO.NORMAL);
			txvo.setTxStatusStr("还剩余：" + DateUtility.getUsedTime(shouldEndTime - currTime));
		}else{//超时
			txvo.setTxStatus(ETTxTraceVO.ERROR);
			// The status text carries an HTML font tag, so overdue rows render red wherever it is
			// shown as HTML.
			txvo.setTxStatusStr("<font color=red>已超时：" + DateUtility.getUsedTime(currTime - shouldEndTime) + "</font>");
		}
	}
	
	//根据规定超过时间计算运行时长
	private void calculateTimeState(ETDBConnTraceVO ctvo){
		long begintime = ctvo.getBegintime();
		long currTime = System.currentTimeMillis();
		// The limit is a fixed five minutes, or 300000 ms, and both branches report elapsed time.
		// For example, a connection begun 360000 ms ago is ERROR and shows six minutes run.
		long shouldEndTime = begintime + ConnTimeoutMinutes * 60 * 1000;
		
		if(shouldEndTime > currTime){//正常
			ctvo.setConnStatus(ETTxTraceVO.NORMAL);
			ctvo.setConnStatusStr("已运行：" + DateUtility.getUsedTime(currTime - begintime));
		}else{//超时
			ctvo.setConnStatus(ETTxTraceVO.ERROR);
			ctvo.setConnStatusStr("<font color=red>已运行：" + DateUtility.getUsedTime(currTime - begintime) + "</font>");
		}
	}

}
