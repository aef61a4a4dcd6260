/*
 * Returns the reply string unchanged as the call's result, with no parsing.
 */
package et.common.webservice.helper;

import et.common.webservice.interfaces.IReturningMessageHandler;

public class KMessageHandler implements IReturningMessageHandler {

	@Override
	public Object handleReturningMessage(String content) throws Exception {
		return content;
	}
}
