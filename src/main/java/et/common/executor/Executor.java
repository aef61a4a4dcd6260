/*
 * Runs one configured interface call through a fixed sequence and turns the outcome into a reply
 * string. execute creates a new Executorlog bound to defVO and times the run. It then calls
 * beforeRun, run and afterRun in that order and logs a summary; on any Exception it also writes
 * that summary to a separate error log. Finally retMsgAgent builds the reply from the result and
 * the caught exception. Subclasses share defVO, the per-run log, the argument array os and the
 * XStream instance behind toXML and fromXML. The FTP helpers rely on log, which only execute
 * assigns, so they belong inside the run hooks.
 */
package et.common.executor;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

import et.common.datetime.CExcuteTimerUtil;
import et.common.datetime.DateUtility;
import et.common.executor.util.Executorlog;
import et.common.file.FTPUtility;
import et.common.file.FileInsert;
import et.common.file.FileSearch;
import et.common.property.PojoMapConverter;
import et.common.vo.base.BusinessException;
import et.common.vo.itf.FTPDefVO;
import et.common.vo.itf.InterfaceDefVO;
import et.common.web.ParamInit;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * <p>
 * 线程安全性：非线程安全
 * </p>
 * 
 */
public abstract class Executor implements Serializable
{

	private static final long serialVersionUID = 7613673058853336950L;
	
	/**
	 * 接口定义
	 */
	protected InterfaceDefVO defVO;
	
	/**
	 * 日志共用
	 */
	protected Executorlog log;
	
	/**
	 * XStream 对象
	 */
	protected XStream xs;
	
	/**
	 * Arguments of the current execute call; the hooks take no parameters, so this is how
	 * beforeRun and afterRun can see them.
	 */
	protected Object [] os;

	/**
	 * Leaves defVO and xs unset, so toXML and fromXML only work on instances built with the defVO
	 * constructor.
	 */
	public Executor()
	{
		super();
	}
	
	public Executor(InterfaceDefVO defVO)
	{
		this.defVO = defVO;
		xs = new XStream(new DomDriver());
		xs.registerConverter(new PojoMapConverter());
	}
	
	
	
	/**
	 * 取值 defVO
	 * @return the defVO
	 */
	public InterfaceDefVO getDefVO()
	{
		return defVO;
	}

	
	/**
	 * 赋值 defVO
	 * @param defVO the defVO to set
	 */
	public void setDefVO(InterfaceDefVO defVO)
	{
		this.defVO = defVO;
	}
	
	/**
	 * 将对象转换为XML
	 * @param o
	 * @return
	 */
	protected String toXML(Object o)
	{
		String xmlContent = xs.toXML(o);
		// XStream output carries no XML declaration, so a UTF-8 one is prepended; it only labels
		// the text and does not change its encoding.
		xmlContent = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"+xmlContent;
		return xmlContent;
	}
	
	/**
	 * XML转换为对象
	 * @param xml
	 * @return
	 */
	protected Object fromXML(String xml)
	{
		return xs.fromXML(xml);
	}
	
	/**
	 * 下载文件
	 * @param pre 文件名前缀
	 * @param extension 文件扩展名（.dat,.xml）
	 * @param isDel 是否删除下载后的文件
	 * @return 成功下载的文件列表
	 * @throws Exception
	 */
	protected ArrayList<String> downloadFile(String pre, String extension, boolean isDel) throws Exception
	{
		
		// Missing FTP settings fail fast with BusinessException.
		FTPDefVO fvo = defVO.getFtpDefVO();
		if (fvo == null)
			throw new BusinessException("未配置FTP!");
		
		ArrayList<String> successFiles = new ArrayList<String>();
		FTPUtility ft = new FTPUtility();
		try
		{
			// A non-numeric port throws NumberFormatException; a null connect result skips all
			// transfers and an empty list is returned.
			if (ft.connect(fvo.getHostaddr(), Integer.parseInt(fvo.getPort()), fvo.getUserid(),
					fvo.getPasswd()) != null)
			{
				// 将ftp工作目录设定为配置的接口文件下载目录
				ft.setPath("./" + fvo.getServeroutpath());
				ArrayList<String> filelist = ft.getNameList(pre, extension);
				// A null name list counts as empty, and a file whose download fails is skipped
				// instead of ending the loop.
				for (int i = 0; filelist != null && i < filelist.size(); i++)
				{
					String filename = filelist.get(i);
					if (ft.downloadFile(fvo.getClientinpath(), filename))
					{
						// Returned entries are local paths, e.g. clientinpath "in" and file
						// "a.dat" give "in/a.dat" on Unix.
						successFiles.add(new File(fvo.getClientinpath(), filename).getPath());
						log.info("下载文件<" + filename + ">成功");
						
						// The remote copy is deleted only after its own download succeeded and
						// only if it still exists.
						if(isDel && ft.isExist(filename)){
							ft.deleteFile(filename);
							log.info("删除FTP文件<" + filename + ">成功");
						}
						
					}
				}
			}
		}
		finally
		{
			// stop is reached even when connecting, listing or a transfer throws, before the
			// exception propagates.
			ft.stop();
		}
		
		return successFiles;
	}

	/**
	 * 上传文件
	 * @param pre 文件名前缀
	 * @param extension 文件扩展名（.dat,.xml）
	 * @param isDel 是否删除上传后的文件
	 * @return 成功上传的文件列表
	 * @throws Exception
	 */
	protected ArrayList<String> uploadFile(String pre, String extension, boolean isDel) throws Exception
	{
		
		FTPDefVO fvo = defVO.getFtpDefVO();
		if (fvo == null)
			throw new BusinessException("未配置FTP!");
		
		ArrayList<String> successFiles = new ArrayList<String>();
		FTPUtility ft = new FTPUtility();
		try
		{
			if (ft.connect(fvo.getHostaddr(), Integer.parseInt(fvo.getPort()), fvo.getUserid(),
					fvo.getPasswd()) != null)
			{
				// 将ftp工作目录设定为配置的接口文件上传目录
				ft.setPath("./" + fvo.getServerinpath());

				File file = new File(fvo.getClientoutpath());
				// listFiles returns null when clientoutpath is not a readable directory; the loop
				// guard then yields an empty result.
				File[] files = file.listFiles(new FileSearch(pre, extension));
				for (int i = 0; files != null && i < files.length; i++)
				{
					String filename = files[i].getName();
					if (ft.uploadFile(fvo.getClientoutpath(), filename))
					{
						successFiles.add(new File(fvo.getClientoutpath(), filename).getPath());
						log.info("上传文件<" + filename + ">成功");
						
						if(isDel && files[i].exists()){
							files[i].delete();
							log.info("删除本地文件<" + filename + ">成功");
						}
						
					}
				}
			}
		}
		finally
		{
			ft.stop();
		}
		
		return successFiles;
	}
	
	/**
	 * 运行初始化
	 * @throws Exception
	 */
	protected abstract void beforeRun() throws Exception;
	
	/**
	 * 执行
	 * @throws Exception
	 */
	protected abstract String run(Object [] os) throws Exception;
	
	/**
	 * 运行完成善后工作
	 * @throws Exception
	 */
	protected abstract void afterRun() throws Exception;
	
	protected abstract String retMsgAgent(String ret,Exception e);
	
	/**
	 * The URL stays on the shared defVO for later calls; RealCallExecutor reads it as its
	 * endpoint.
	 */
	public final String executeByUrl(Object [] os,String url)
	{
		defVO.setCallurl(url);
		return execute(os);
	}

	/**
	 * 运行入口方法
	 */
	public final String execute(Object [] os)
	{
		this.os = os;
		String ret = null;
		// 用于判断运行时间
		CExcuteTimerUtil time = new CExcuteTimerUtil();
		String runedMsg = "";
		Exception ex = null;
				

		// 初始化日志
		log = new Executorlog(defVO);

		// 获取开始时间
		time.timerBegin();

		log.info("运行开始***");
		// 处理开始
		try
		{
			// 运行初始化-解析入参
			beforeRun();
			
			// Only the first argument is logged; a null array or null first element skips the log
			// line.
			if(os != null && os[0] != null)
				log.info("报文内容:"+ParamInit.getFieldString(os[0]));

			// If beforeRun throws, run and afterRun are skipped; if run throws, ret stays null and
			// afterRun is skipped.
			ret = run(os);

			afterRun();

			runedMsg = "运行成功";

		}
		catch (Exception e)
		{
			runedMsg = "出现异常运行失败";
			ex = e;
		}
		finally
		{
			// 获取结束时间
			time.timerEnded();

			String msg = "运行结果:" + runedMsg + "***,开始时间:"
			+ DateUtility.getTimeStampStringM(time.getTime_Begin()) + ",结束时间:"
					+ DateUtility.getTimeStampStringM(time.getTime_Ended()) + ",执行耗时:"
					+ time;

			log.info(msg);

			log.closeLog();

			if (ex != null)
			{
				executedFailure(msg, ex);
			}
			
		}
		
		// Reached on success and failure alike: after a failure ret is null and ex is set, so
		// subclasses pick the reply code from ex, and an Exception from the hooks never leaves
		// execute.
		return retMsgAgent(ret,ex);
	}

	/**
	 * 将运行失败信息写入错误日志文件
	 * @param msg
	 * @param e
	 */
	private final void executedFailure(String msg, Exception e)
	{
		// A separate Executorlog redirected to ERRLOGFILE and closed here, so the run log closed
		// just before is not reused.
		Executorlog errlog = new Executorlog(defVO);
		errlog.setFi(new FileInsert(Executorlog.ERRLOGFILE));
		errlog.error(msg, e);
		errlog.closeLog();
	}

	
	
}
