/*
 * Console tool that asks for the folder holding xet_license.dat, decrypts it with License.decrypt
 * and prints its fields in a 50-column box of asterisks. The result of License.check is shown as
 * the status line, with the exception message in place of the valid text when validation fails.
 * Any other failure, such as a file that cannot be read or decrypted, prints EXP-0002.
 */
package et.common.lic;

import et.common.vo.base.BusinessException;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

public class LicenseView {
    /**
     * Null fields print as blank so the box still lines up.
     */
    private static String getFieldString(Object value) {
        if (value == null)
            return "";
        return value.toString().trim();
    }

    /**
     * Pads to 50 bytes in the platform default charset and closes with an asterisk; e.g. a 20-byte
     * line gets 29 spaces then *, totalling 50. A line of 49 bytes or more gets no padding.
     * Counting bytes rather than chars matters for the Chinese labels, which take more than one
     * byte each in multibyte charsets.
     */
    private static String getEndFlag(String pre) throws Exception {
        int alllen = 50;

        int preLen = pre.getBytes().length;
        int leftLen = alllen - preLen - 1;
        for (int i = 0; i < leftLen; i++) {
            pre = pre + " ";
        }
        return pre + "*";

    }
    /**
     * 功能描述: 读取授权许可文件路径
     * @throws IOException
     */
    private static String getFileName(BufferedReader in) throws IOException {
        System.out.print("授权许可文件xet_license.dat路径: C: >");
        String filePath = in.readLine().trim();
        // Unlike LicenseGen, this prompts again until the license file itself exists, not just its
        // folder.
        if (filePath.equals(""))
            filePath = "c:";
        String fileName = filePath + File.separator + "xet_license.dat";
        File fileNameF = new File(fileName);
        if (fileNameF.exists())
            return fileName;
        else {
            System.out.println("\nEXP-0001: " + fileName + " 文件不存在");
            return getFileName(in);
        }
    }

    public static void main(String[] args) {
        try {
            System.out.println(
                "\nAcmeSIMS产品授权许可信息查看器，注意保密使用.");
            System.out.println("\nLicenseView: Release 1.0.");
            System.out.println(
                "\nCopyright (c) 2002, 2007, Acme Corporation.  All rights reserved.\n");
            BufferedReader in =
                new BufferedReader(new InputStreamReader(System.in));
            System.out.print("\n");
            License lic = License.decrypt(getFileName(in));
            
            String checkInfo = "有效";
            // check is caught here so an invalid or expired license is still displayed.
            try {
                     lic.check();
                 } catch (BusinessException e) {
                     checkInfo = e.getMessage();
                 }
            System.out.println(
                "\n**************************************************");
            System.out.println("*                SIMS产品授权许可                *");

            String s = "* 所有者：" + getFieldString(lic.getCustName());
            System.out.println(getEndFlag(s));

            s = "* 并发用户数：" + getFieldString(lic.getLicensesNum());
            System.out.println(getEndFlag(s));

            s = "* 服务器网卡MAC地址：" + getFieldString(lic.getMacAddress());
            System.out.println(getEndFlag(s));

            s = "* 产品类型：" + getFieldString(lic.getProduceType());
            System.out.println(getEndFlag(s));

            s = "* 版本号：" + getFieldString(lic.getVer());
            System.out.println(getEndFlag(s));

            s = "* 产品序列号：" + getFieldString(lic.getSeriesNum());
            System.out.println(getEndFlag(s));

            s = "* 授权许可生效日期 ：" + getFieldString(lic.getStartDate());
            System.out.println(getEndFlag(s));

            s = "* 授权许可失效日期 ：" + getFieldString(lic.getEndDate());
            System.out.println(getEndFlag(s));
            System.out.println(
                "*                                                *");
            
            // Trial status depends only on the customer name matching the trial default that
            // LicenseGen uses.
            s = "* 许可类型："+ (lic.getCustName().equals("试用者")?"试用许可":"正式许可");
            System.out.println(getEndFlag(s));
            
            s = "* 许可状态："+ checkInfo;
            System.out.println(getEndFlag(s));
            System.out.println(
                "**************************************************");

        } catch (Exception e) {
            System.out.println("\nEXP-0002: 无效的授权许可文件");
        }
    }

}
