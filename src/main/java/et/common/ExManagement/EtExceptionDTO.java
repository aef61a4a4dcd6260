/*
 * Serializable carrier between business code and EtExceptionHandler: row number and index-prefix
 * map go in, the user-facing text comes back in errorCode.
 */
package et.common.ExManagement;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 异常信息传递对象: BO 设置出错行号和唯一索引名(前缀)与字段名称的对照, 处理器填写返回给前台的错误信息。
 */
public class EtExceptionDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 出错行号(从1开始), 0 表示不指明行 */
	private int row_num = 0;

	/** 唯一索引名或其前缀 -> 字段名称, 如 "IDX_" -> "编码" */
	private HashMap<String, String> contrainMap_info = new HashMap<String, String>();

	/** 返回给前台的错误信息 */
	private String errorCode;

	public int getRow_num() {
		return row_num;
	}

	public void setRow_num(int row_num) {
		this.row_num = row_num;
	}

	/**
	 * Returns the live map, so callers can add prefix entries to it directly;
	 * EtExceptionHandlerFactory shares this same instance between DTOs.
	 */
	public HashMap<String, String> getContrainMap_info() {
		return contrainMap_info;
	}

	/**
	 * A null map is tolerated by EtExceptionHandler, which then reports the bare index name.
	 */
	public void setContrainMap_info(HashMap<String, String> contrainMap_info) {
		this.contrainMap_info = contrainMap_info;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}
}
