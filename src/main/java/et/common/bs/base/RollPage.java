/*
 * Computes paging state for an in-memory array of value objects and builds HTML navigation for a
 * servlet page. The constructor captures the request's parameters as a URL-encoded query prefix.
 * rollAction reads the page parameter and works out page count, current page, start offset and the
 * four links, which the getters then expose. Until rollAction runs, the getters return only their
 * defaults.
 */
package et.common.bs.base;

import et.common.config.Constants;
import et.common.logging.Log;
import et.common.logging.LogFactory;
import et.common.vo.base.CircularlyAccessibleValueObject;
import et.common.web.ParamInit;
import et.common.web.URLEncoder;

import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;

/**
 * 翻页类
 */
public class RollPage {
	// 默认每页记录数
	public static final int DEFAULT_PER_PAGE_SIZE = 15;

	private static Log logger = LogFactory.getLog(Constants.COMMON_CONFIGKEY, RollPage.class);

	private HttpServletRequest request = null;

	private String postPage = "";

	private StringBuffer paramStr;

	private String outbarStr = "";

	private Enumeration<?> params = null;

	// 共有多少个匹配的记录
	public int metchCount;

	// 每页的大小
	private int perPageSize;

	// 总共有多少页
	private int pageCount;

	// 当前页的页号
	private int currPage;

	// 上一页的页号
	private int prevPage;

	// 下一页得页号
	private int nextPage;

	// 当前页面的第一个ID
	private int currPageFirstId;

	private String firstPageLink = "#";

	private String lastPageLink = "#";

	private String previousPageLink = "#";

	private String nextPageLink = "#";

	private boolean hasPrevious = false;

	private boolean hasNext = false;

	// 构造方法
	public RollPage(HttpServletRequest request) {
		this.request = request;
		// 获得包含参数的字符串
		paramStr = new StringBuffer();
		params = request.getParameterNames();
		// Each kept pair ends with &, so "page=N" can be appended directly; page is dropped so
		// each link sets its own, and delSites is never carried into the links.
		while (params.hasMoreElements()) {
			String pName = (String) params.nextElement();
			if (pName.equals("page") || pName.equals("delSites")) {
				continue;
			} else {
				paramStr.append(URLEncoder.encode(pName));
				paramStr.append("=");
				paramStr.append(URLEncoder.encode(ParamInit.getString(request, pName)));
				paramStr.append("&");
			}
		}
	}

	/**
	 * 默认每页 15 条记录
	 * 
	 * @param cvos
	 */
	public void rollAction(CircularlyAccessibleValueObject[] cvos) {
		rollAction(cvos, DEFAULT_PER_PAGE_SIZE);
	}

	// 翻页方法
	public void rollAction(CircularlyAccessibleValueObject[] cvos, int setPerPageSize) {
		try {
			// 页号
			if (ParamInit.getString(request, "page").equals("")) {
				// A missing or empty page parameter means page 1; text that is not a number goes
				// to the NumberFormatException handler.
				postPage = "1";
			} else {
				postPage = ParamInit.getString(request, "page");
			}
			// 查询到记录的总数
			metchCount = cvos.length;
			// 设置每页显示个数
			perPageSize = setPerPageSize;
			// 确定总页数
			if (metchCount % perPageSize == 0) {
				pageCount = metchCount / perPageSize;
			} else {
				pageCount = metchCount / perPageSize + 1;
			}
			// 定义当前页页号
			currPage = Integer.parseInt(postPage);
			// currPage is clamped into 1..pageCount, and currPageFirstId is its zero-based offset,
			// so page 3 at 15 per page starts at 30. With no records pageCount is 0, so currPage
			// ends at 0 and the offset at minus perPageSize.
			if (currPage <= 0) {
				currPage = 1;
			}
			if (currPage > pageCount) {
				currPage = pageCount;
			}
			// 定义上一页页号
			prevPage = currPage - 1;
			// 定义下一页页号
			nextPage = currPage + 1;
			// 获得开始ID
			currPageFirstId = (currPage - 1) * perPageSize;
			if (metchCount == 0) {
				outbarStr = "没有查询到相关的记录";
			} else {
				// outbarStr is appended to, never reset, so a second rollAction call on the same
				// instance adds a second bar.
				outbarStr += "第" + currPage + "页 共" + pageCount + "页";
				if (pageCount > 1 || currPage > 1) {
					outbarStr += " | ";
				}
				// 首页和上一页
				if (currPage > 1) {
					hasPrevious = true;
					firstPageLink = request.getRequestURL() + "?" + paramStr.toString() + "page=" + 1;
					previousPageLink = request.getRequestURL() + "?" + paramStr.toString() + "page=" + prevPage;
					outbarStr += "<a href='" + firstPageLink + "'>首页</a> ";
					outbarStr += "<a href='" + previousPageLink + "'>上一页</a> ";
				}
				// 末页和下一页
				if (currPage < pageCount) {
					hasNext = true;
					nextPageLink = request.getRequestURL() + "?" + paramStr.toString() + "page=" + nextPage;
					lastPageLink = request.getRequestURL() + "?" + paramStr.toString() + "page=" + pageCount;
					outbarStr += "<a href='" + nextPageLink + "'>下一页</a> ";
					outbarStr += "<a href='" + lastPageLink + "'>尾页</a> ";
				}
			}
		} catch (NumberFormatException e) {
			// The error text and a back link carrying no page parameter are appended to the bar.
			outbarStr += "<center><p>请在文本框输入数字</p>";
			outbarStr += "<a href='" + request.getRequestURL() + "?" + paramStr.toString()
					+ "'>返回</a></center> ";
		} catch (Exception e) {
			// Other failures, such as a null array or a zero page size, are only logged and leave
			// the fields as set so far.
			logger.error("rollAction error", e);
		}
	}

	// 返回页状态控制栏
	public String getLinkString() {
		return outbarStr;
	}

	// 获取第一个链接
	public String getFirstLink() {
		return firstPageLink;
	}

	// 获取下一页链接
	public String getNextLink() {
		return nextPageLink;
	}

	// 获取上一页链接
	public String getPreviousLink() {
		return previousPageLink;
	}

	// 获取最后链接
	public String getLastLink() {
		return lastPageLink;
	}

	// 返回是否有前页
	public boolean hasPrevious() {
		return hasPrevious;
	}

	// 返回是否有下页
	public boolean hasNext() {
		return hasNext;
	}

	// 返回当前页号
	public int getCurPage() {
		return currPage;
	}

	// 返回当前页的第一个Id
	public int getCurPageFirstId() {
		return currPageFirstId;
	}

	// 得到页数
	public int getPageCount() {
		return pageCount;
	}

	// 得到总记录数
	public int getCounts() {
		return metchCount;
	}
}
