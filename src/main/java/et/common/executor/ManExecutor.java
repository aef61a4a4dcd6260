/*
 * Base for executors whose work takes one argument: the final array form of run passes only the
 * first element to the one-argument run.
 */
package et.common.executor;

import et.common.vo.itf.InterfaceDefVO;

/** 
 *  <p> 功能说明：人工运行的组件</p>
 *  线程安全性：               非线程安全 
 *
 */
public  abstract class  ManExecutor extends Executor
{

	
	public ManExecutor(InterfaceDefVO defVO)
	{
		super(defVO);
	}
	
	/**
	 * 执行
	 * @throws Exception
	 */
	protected abstract String run(Object o) throws Exception;

	@Override
	protected final String run(Object[] os) throws Exception
	{
		return run(os[0]);
		
	}
}
