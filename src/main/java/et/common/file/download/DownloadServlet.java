/*
 * Streams a file to logged-in users: the "file" request parameter is tried as a filesystem path
 * and, failing that, as a path inside the web application, then handed to DownloadResponse under
 * the "desFile" name. Any IOException goes to errorPage.
 */
package et.common.file.download;

import et.common.servlet.BaseServlet;
import et.common.web.ParamInit;

import java.io.File;
import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class DownloadServlet extends BaseServlet {
	@Override
	public void performTask(HttpServletRequest request,
			HttpServletResponse response) throws IOException, ServletException {
		try {
			// Without a "user" session attribute nothing is written to the response.
			if (request.getSession().getAttribute("user") != null) {
				String file = ParamInit.getString(request, "file");
				if(file == null || file.length() == 0){
					throw new IOException("文件名为空!");
				}
				File f = new File(file);
				if(!f.exists()){
					file = getServletContext().getRealPath(file);
					f  = new File(file);
				}
				String desFile = ParamInit.getString(request, "desFile");
				DownloadResponse down = new DownloadResponse(response);
				down.download(f, desFile);
			}
		} catch (IOException e) {
			errorPage(request, response, e);
		}
	}
	
}
