/*
 * Holds a product license's fields and moves them to and from a file. encrypt joins the eight
 * fields with tabs in a fixed order, encrypts that line with TripleDES and writes it; decrypt
 * reads every line of the file, decrypts the concatenation and reads the fields back in the same
 * order. check validates a loaded license against the host's network adapters and the current
 * date, throwing BusinessException on failure. Null fields are written as the text "null", which
 * convertNullStr turns back into null.
 */
package et.common.lic;

import et.common.file.FileInsert;
import et.common.security.TripleDES;
import et.common.vo.base.BusinessException;
import et.common.vo.lang.UFDate;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Date;
import java.util.StringTokenizer;

public class License {

    public License() {
        super();
    }

    public String getCustName() {
        return custName;
    }

    public String getEndDate() {
        return endDate;
    }

    public Integer getLicensesNum() {
        return licensesNum;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getProduceType() {
        return produceType;
    }

    public String getSeriesNum() {
        return seriesNum;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getVer() {
        return ver;
    }

    public void setCustName(String string) {
        custName = string;
    }

    public void setEndDate(String string) {
        endDate = string;
    }

    public void setLicensesNum(Integer integer) {
        licensesNum = integer;
    }

    public void setMacAddress(String string) {
        macAddress = string;
    }

    public void setProduceType(String string) {
        produceType = string;
    }

    public void setSeriesNum(String string) {
        seriesNum = string;
    }

    public void setStartDate(String string) {
        startDate = string;
    }

    public void setVer(String string) {
        ver = string;
    }

    /**
     * Default customer name for a license built with the constructor and never given another name.
     */
    private String custName = "试用版";
    /**
     * encrypt and decrypt handle these fields in this same declaration order.
     */
    private Integer licensesNum;
    private String macAddress;
    private String produceType;
    private String ver;
    private String seriesNum;
    private String startDate;
    private String endDate;

    /**
     * 功能描述:检查Mac地址
     * @throws IOException
     */
    private boolean checkMacAddress() throws IOException {
        // A null macAddress means the license is not bound and passes; on an OS whose name does
        // not start with Windows it also passes without any lookup.
        boolean isMatch = false;
        if (macAddress == null)
            isMatch = true;
        else {
            String os = System.getProperty("os.name");
            if (os != null && os.startsWith("Windows")) {
                //只在WINDOWS系统查询以太网卡信息
                String command = "cmd.exe /c ipconfig /all";
                java.lang.Process p = Runtime.getRuntime().exec(command);
                BufferedReader br =
                    new BufferedReader(
                        new InputStreamReader(p.getInputStream()));
                String line;
                while ((line = br.readLine()) != null) {
                    // Only lines containing Physical Address after their first character are
                    // examined; the address starts two characters past the first colon, e.g. "
                    // Physical Address. . . : 00-00-5E-00-53-01" yields 00-00-5E-00-53-01,
                    // compared ignoring case.
                    if (line.indexOf("Physical Address") > 0) {
                        int index = line.indexOf(":");
                        index += 2;
                        String address = line.substring(index).trim();
                        if (macAddress.equalsIgnoreCase(address)) {
                            isMatch = true;
                            break;
                        }
                    }
                }
                br.close();
            } else {
                isMatch = true;
            }
        }
        return isMatch;
    }

    /**
     * 功能描述:检查使用期限
     */
    private boolean checkEndDate() {
        // A null endDate means no expiry; otherwise the license is still valid on the end date
        // itself and fails only once today is after it.
        boolean isMatch = false;
        if (endDate == null)
            isMatch = true;
        else {
            UFDate currDate = new UFDate(new Date());
            if (currDate.after(new UFDate(endDate)))
                isMatch = false;
            else
                isMatch = true;
        }
        return isMatch;
    }

	/**
	 * Runs the MAC check before the date check; an IOException from the adapter lookup becomes a
	 * BusinessException, so callers handle one exception type.
	 */
	public void check() throws BusinessException {
		
		try {
			if(!checkMacAddress())
				throw new BusinessException("无效的许可证！");
		} catch (IOException e) {
			throw new BusinessException("校验许可证信息时出错！");
		}
		if(!checkEndDate())
			throw new BusinessException("试用许可已过期,请与供应商联系获得正式许可！");
	}

    /**
     * Maps the literal text null, which encrypt writes for null fields, back to null; surrounding
     * spaces are ignored for this test.
     */
    private static String convertNullStr(String s) {
        if (s == null || s.trim().equals("null"))
            return null;
        else
            return s;
    }

    /**
     * 功能描述: 把一个License对象加密到licFileFullPath文件中
     * @throws Exception
     */
    public static void encrypt(License lic, String licFileFullPath)
        throws Exception {
        // This field order must match the token order read back in decrypt.
        StringBuffer licStrB = new StringBuffer();
        licStrB.append(lic.getCustName() + "\t");
        licStrB.append(lic.getLicensesNum() + "\t");
        licStrB.append(lic.getMacAddress() + "\t");
        licStrB.append(lic.getProduceType() + "\t");
        licStrB.append(lic.getVer() + "\t");
        licStrB.append(lic.getSeriesNum() + "\t");
        licStrB.append(lic.getStartDate() + "\t");
        licStrB.append(lic.getEndDate());

        String licStr = licStrB.toString();
        String cryptByteStr = TripleDES.Encrypt(licStr);
        FileInsert ft = new FileInsert(licFileFullPath);
        ft.addLine(cryptByteStr);
        ft.finish();
    }

    /**
     * 功能描述: 从licFileFullPath文件还原一个License对象
     */
    public static License decrypt(String licFileFullPath) throws Exception {
        License lic = new License();
        BufferedReader in =
            new BufferedReader(
                new InputStreamReader(new FileInputStream(licFileFullPath)));
        // Lines are joined without separators, so an encrypted value spread over several lines is
        // read as one string.
        String line, cryptByteStr = "";
        while ((line = in.readLine()) != null) {
            cryptByteStr += line;
        }
        in.close();

        if (cryptByteStr == null || ((cryptByteStr.trim()).length()) == 0)
            throw new BusinessException("无效的许可证！");
        String licStr = TripleDES.Decrypt(cryptByteStr);
        // Fields are read in encrypt's order; if the text holds fewer tokens, the remaining fields
        // keep their defaults, e.g. custName stays the default name.
        StringTokenizer st = new StringTokenizer(licStr, "\t");
        /*客户名称*/
        if (st.hasMoreTokens())
            lic.setCustName(convertNullStr(st.nextToken()));
        /*并发用户数*/
        if (st.hasMoreTokens()) {
            String licensesNumStr = convertNullStr(st.nextToken());
            // A non-numeric count makes the Integer constructor throw NumberFormatException out of
            // decrypt.
            if (licensesNumStr == null)
                lic.setLicensesNum(null);
            else
                lic.setLicensesNum(new Integer(licensesNumStr));
        }
        /*服务器网卡MAC地址*/
        if (st.hasMoreTokens())
            lic.setMacAddress(convertNullStr(st.nextToken()));
        /*产品类型*/
        if (st.hasMoreTokens())
            lic.setProduceType(convertNullStr(st.nextToken()));
        /*版本号*/
        if (st.hasMoreTokens())
            lic.setVer(convertNullStr(st.nextToken()));
        /*产品序列号*/
        if (st.hasMoreTokens())
            lic.setSeriesNum(convertNullStr(st.nextToken()));
        /*授权许可生效日期*/
        if (st.hasMoreTokens())
            lic.setStartDate(convertNullStr(st.nextToken()));
        /*授权许可失效日期*/
        if (st.hasMoreTokens())
            lic.setEndDate(convertNullStr(st.nextToken()));
        return lic;
    }

}
