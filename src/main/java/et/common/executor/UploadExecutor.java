/*
 * Adapts the generic parameter-array executor to one that handles a single uploaded File and
 * builds its result message.
 */
package et.common.executor;

import et.common.vo.itf.InterfaceDefVO;

import java.io.File;

public abstract class UploadExecutor extends Executor {

	public UploadExecutor(InterfaceDefVO defVO) {
		super(defVO);
	}

	abstract protected String run(File upfile) throws Exception;

	/**
	 * Only params[0] is used, cast to File; subclasses implement run(File).
	 */
	@Override
	final protected String run(Object[] params) throws Exception {
		return run((File) params[0]);
	}

	@Override
	protected String retMsgAgent(String original, Exception e) {
		String ret = "执行成功";
		if(original!=null){
			ret += original.trim();
		}
		if (e != null) 
			ret = e.getMessage();
		return ret; 
	}

}
