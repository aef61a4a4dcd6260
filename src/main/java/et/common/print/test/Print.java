/*
 * Standalone program that opens the system print dialog over every available print service, with
 * the default printer preselected. It sends a local image file, declared as a JPEG input stream,
 * to the printer the user picks, and prints nothing if the dialog is cancelled.
 */
package et.common.print.test;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.ServiceUI;
import javax.print.SimpleDoc;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;

public class Print {
	
	  /**
     * 把图片印刷到纸张上
     */
    public static void main(String[] args) throws PrintException,
            FileNotFoundException {
        // Passing null for both the flavor and the attributes lists every print service, without
        // filtering.
        PrintService[] printers = PrintServiceLookup.lookupPrintServices(null,
                null);

        // 图片路径
        String myDocFile =    "G:\\工作资料\\项目\\logo.png";

        // 打印格式
        DocFlavor flavor = DocFlavor.INPUT_STREAM.JPEG;

        PrintService defaultPrinter = PrintServiceLookup
                .lookupDefaultPrintService(); // 默认打印机
        PrintRequestAttributeSet attrs = new HashPrintRequestAttributeSet();
        // The dialog opens at screen position 100,100, writes the user's settings into attrs,
        // which are reused for the job, and returns null on cancel.
        PrintService dps = ServiceUI.printDialog(null, 100, 100, printers,
                defaultPrinter, null, attrs);// 弹出打印机菜单
        // 取消打印对话框时不打印
        if (dps == null) {
            return;
        }

        Doc doc = new SimpleDoc(new FileInputStream(new File(myDocFile)),
                flavor, null);
        DocPrintJob job = dps.createPrintJob();
        job.print(doc, attrs);
    }

}
