/*
 * Handles avatar uploads in two steps. A multipart POST is parsed with commons-fileupload into the
 * "/temp" folder. The reply carries the image as Base64 in "msg" and the stored temp file name in
 * "tempName". A later PUT passes that tempName back, and the file is moved into "/avatar" under
 * the current user's id.
 */
package et.common.servlet;

import et.common.bc.client.ClientEnvironment;
import et.common.config.CommonConfig;

import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.disk.DiskFileItem;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.FileCleanerCleanup;
import org.apache.commons.fileupload.servlet.ServletFileUpload;

public class ImageUploadServlet extends HttpServlet {

	private static final long serialVersionUID = -8486436430976887919L;
	/**
	 * A threshold of 0 means commons-fileupload writes every uploaded file part to disk, so
	 * getStoreLocation always has a file.
	 */
	int maxMemorySize = 0; // bytes
	/**
	 * Limit for the whole request in bytes. It can be replaced by "common.avatar.maxSize"; a value
	 * that is not an integer makes the constructor throw.
	 */
	long maxRequestSize = 1048576L; // 1MB
	Base64 base64 = new Base64();

	public ImageUploadServlet() {
		String config = CommonConfig.getValue("common.avatar.maxSize");
		if (config != null) {
			maxRequestSize = Integer.parseInt(config);
		}
	}

	DiskFileItemFactory newFactory(ServletContext context) {
		DiskFileItemFactory factory = new DiskFileItemFactory();
		factory.setSizeThreshold(maxMemorySize);
		// Temp files go to the same "/temp" folder that doPut reads from.
		factory.setRepository(new File(context.getRealPath("/temp")));
		factory.setFileCleaningTracker(FileCleanerCleanup
				.getFileCleaningTracker(context));
		return factory;
	}

	@SuppressWarnings("unchecked")
	List<FileItem> parseFileRequest(HttpServletRequest request)
			throws FileUploadException {
		ServletFileUpload upload = new ServletFileUpload(
				newFactory(request.getSession().getServletContext()));
		// A request larger than the limit, for example 2 MB against the default 1048576, makes
		// parseRequest throw. doPost then replies with success false and the exception message.
		upload.setSizeMax(maxRequestSize);
		return upload.parseRequest(request);
	}

	void processUploadedFile(DiskFileItem item, JSONObject reply) {
		reply.put("success", true);
		reply.put("msg", new String(base64.encode(item.get())));
		// keep the upload under a name the cleaning tracker does not watch
		File stored = item.getStoreLocation();
		File kept = new File(stored.getParentFile(), "kept_" + stored.getName());
		// If the rename fails, the original name is returned instead, so the client always gets a
		// name to send back in the PUT.
		reply.put("tempName", (stored.renameTo(kept) ? kept : stored).getName());
	}

	@Override
	protected void doPut(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		resp.setContentType("text/html; charset=UTF-8");
		req.setCharacterEncoding("UTF-8");
		ClientEnvironment env = ClientEnvironment.getInstance(req);
		// folders
		String tempPath = req.getSession().getServletContext()
				.getRealPath("/temp") + "/";
		String storagePath = req.getSession().getServletContext()
				.getRealPath("/avatar") + "/";

		// only the plain file name inside the temp folder is accepted
		String tempName = req.getParameter("tempName");
		if (tempName != null) {
			// getName strips any directory part. "../x/kept_a.tmp" becomes "kept_a.tmp".
			tempName = new File(tempName).getName();
		}
		File tempFile = new File(tempPath + tempName);
		// The avatar file is named only by the user id, with no extension, so each user has
		// exactly one file.
		File storageFile = new File(storagePath + env.getCurrUser().getUser_id());

		// The old avatar is removed first so the rename below can take its path.
		if (storageFile.exists()) {
			storageFile.delete();
			storageFile = new File(storagePath + env.getCurrUser().getUser_id());
		}

		JSONObject reply = new JSONObject();
		// success reports whether the rename moved the temp file into place.
		reply.put("success", tempFile.renameTo(storageFile));
		resp.getWriter().print(reply);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		resp.setContentType("text/html; charset=UTF-8");
		req.setCharacterEncoding("UTF-8");
		JSONObject reply = new JSONObject();
		if (ServletFileUpload.isMultipartContent(req)) {
			try {
				List<FileItem> items = parseFileRequest(req);
				// Each file part overwrites the same reply keys, so with several files the reply
				// describes the last one. Plain form fields are ignored.
				for (FileItem item : items)
					if (!item.isFormField())
						processUploadedFile((DiskFileItem) item, reply);
			} catch (Exception e) {
				e.printStackTrace();
				reply.put("success", false);
				reply.put("msg", e.getMessage());
			}
			resp.getWriter().print(reply);
		}
	}
}
