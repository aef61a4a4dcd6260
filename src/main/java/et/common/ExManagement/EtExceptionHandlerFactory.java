/*
 * Builds an EtExceptionHandler after copying the row number and prefix map from the first
 * ETBaseException in the cause chain that carries a DTO into the caller's DTO, or into a new one
 * when the caller passed null.
 */
package et.common.ExManagement;

/**
 * 取得异常处理器: BO 在 ETBaseException 中带来的异常信息(行号、索引对照)并入调用方的 dto。
 */
public class EtExceptionHandlerFactory {

	private Exception ex;

	private EtExceptionDTO dto;

	public EtExceptionHandlerFactory(Exception ex, EtExceptionDTO dto) {
		this.ex = ex;
		this.dto = dto == null ? new EtExceptionDTO() : dto;
	}

	public EtExceptionHandler getExhandler() {
		for (Throwable t = ex; t != null; t = t.getCause()) {
			if (t instanceof ETBaseException && ((ETBaseException) t).getDto() != null) {
				EtExceptionDTO boDto = ((ETBaseException) t).getDto();
				dto.setRow_num(boDto.getRow_num());
				// The map instance itself is shared, not copied.
				dto.setContrainMap_info(boDto.getContrainMap_info());
				break;
			}
		}
		return new EtExceptionHandler(ex, dto);
	}
}
