/*
 * Console tool that prompts on standard input for license details and writes an encrypted
 * xet_license.dat through License.encrypt. Each prompt shows its default in its text, and the
 * helper readers prompt again recursively until the answer is acceptable. An empty or default
 * customer name yields a trial license with a fixed user count, a 30-day validity window and no
 * MAC binding. Any other name goes through prompts for count, MAC address, product type, version
 * and serial number, and gets no end date.
 */
package et.common.lic;

import et.common.vo.lang.UFDate;
import et.common.vo.lang.UFDateTime;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Date;

public class LicenseGen {
    /**
     * 功能描述: 读取授权许可文件生成路径
     * @throws IOException
     */
    private static String getFilePath(BufferedReader in) throws IOException {
        // An empty answer selects c:, and a path that does not exist leads to a fresh prompt.
        System.out.print("授权许可文件xet_license.dat保存路径: C: >");
        String filePath = in.readLine().trim();
        if (filePath.equals(""))
            filePath = "c:";
        File filePathF = new File(filePath);
        if (filePathF.exists())
            return filePath;
        else {
            System.out.println(
                "\nEXP-0001: " + filePath + " 文件路径不存在");
            return getFilePath(in);
        }
    }
    /**
     * 功能描述: 读取并发用户数设定值
     * @throws IOException
     */
    private static String getLicensesNum(BufferedReader in) throws IOException {
        System.out.print("并发用户数: 3 >");
        String licensesNum = in.readLine().trim();
        // Any text Integer accepts is returned as typed, e.g. "25"; empty means 3, and anything
        // else, such as "ten", prints EXP-0002 and asks again.
        if (licensesNum.equals(""))
            return "3";
        else
            try {
                new Integer(licensesNum);
                return licensesNum;
            } catch (NumberFormatException e) {
                System.out.println(
                    "\nEXP-0002: " + licensesNum + " 不是有效的数字");
                return getLicensesNum(in);
            }
    }
    /**
     * 功能描述: 读取产品类型并取默认值
     * @throws IOException
     */
    private static String getProduceType(BufferedReader in) throws IOException {
        System.out.print("产品类型 - (1)S(SIMS-Standard)，(2)E(SIMS-Enterprise): (1)S >");
        String produceType = in.readLine().trim();
        // S or an empty answer gives the standard type and E gives the enterprise type, in either
        // case.
        if (produceType.equals("") || produceType.equalsIgnoreCase("s"))
            return "SIMS-Standard";
        else if (produceType.equalsIgnoreCase("e"))
            return "SIMS-Enterprise";
        else {
            System.out.println(
                "\nEXP-0003: " + produceType + " 不是有效的产品类型");
            return getProduceType(in);
        }
    }
    /**
     * 功能描述: 读取产品序列号
     * @throws IOException
     */
    private static String getSeriesNum(BufferedReader in) throws IOException {
        System.out.print("产品序列号:  >");
        String seriesNum = in.readLine().trim();
        // A serial number is required here, while the trial branch in main accepts an empty one.
        if (!seriesNum.equals(""))
            return seriesNum;
        else {
            System.out.println("\nEXP-0004: 正式许可必须填写产品序列号");
            return getSeriesNum(in);
        }
    }

    public static void main(String[] args) {
        try {
            System.out.println(
                "\nAcmeSIMS产品授权许可文件生成器，注意保密使用.");
            System.out.println("\nLicenseGen: Release 2.0.");
            System.out.println(
                "\nCopyright (c) 2003, 2009, Acme Corporation.  All rights reserved.\n");
            BufferedReader in =
                new BufferedReader(new InputStreamReader(System.in));
            // The same current time supplies the trial serial-number default and the start date.
            UFDateTime currTime = new UFDateTime(new Date());
            UFDate currDate = currTime.getDate();
            License lic = new License();
            //新建立授权许可信息
            System.out.print("\n");
            String fileName = getFilePath(in) + File.separator + "xet_license.dat";
            System.out.print("\n客户名称: 试用者 >");
            String custName = in.readLine().trim();
            if (custName.equals(""))
                lic.setCustName("试用者");
            else
                lic.setCustName(custName);
            //如果是试用版本
            if (lic.getCustName().equals("试用者")) {
                lic.setLicensesNum(new Integer(10000));
                System.out.print("\n产品序列号:  >");
                String seriesNum = in.readLine().trim();
                if (seriesNum.equals(""))
                    lic.setSeriesNum(currTime.toString());
                else
                    lic.setSeriesNum(seriesNum);
                lic.setStartDate(currDate.toString());
                // The end date is the date 30 days after today as computed by UFDate.getDateAfter;
                // License.checkEndDate rejects the license only after that day.
                lic.setEndDate(currDate.getDateAfter(30).toString());
            }
            //如果是正式版本
            else {
                System.out.print("\n");
                lic.setLicensesNum(new Integer(getLicensesNum(in)));
                System.out.print("\n绑定服务器网卡MAC地址(00-00-5E-00-53-01): >");
                String macAddress = in.readLine().trim();
                // An empty answer leaves macAddress null, which License.checkMacAddress treats as
                // unbound.
                if (!macAddress.equals(""))
                    lic.setMacAddress(macAddress);
                System.out.print("\n");
                lic.setProduceType(getProduceType(in));
                System.out.print("\n版本号: 2.0 >");
                String ver = in.readLine().trim();
                if (ver.equals(""))
                    lic.setVer("2.0");
                else
                    lic.setVer(ver);
                System.out.print("\n");
                lic.setSeriesNum(getSeriesNum(in));
                // No end date is set, so checkEndDate never expires a full license.
                lic.setStartDate(currDate.toString());
            }
            License.encrypt(lic, fileName);
            System.out.println("\n授权许可文件成功生成到" + fileName + ".");
        } catch (Exception e) {
            System.out.println("\nEXP-0005: 生成授权许可文件时出错");
        }

    }
}
