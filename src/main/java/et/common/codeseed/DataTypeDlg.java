package et.common.codeseed;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Dialog showing the mapping between NC, SQL Server, java.sql.Types and VO data types.
 */
public class DataTypeDlg extends javax.swing.JDialog {
	private JPanel ivjJDialogContentPane = null;

	private JLabel ivjJLabel1 = null;

	private JScrollPane ivjJScrollPane1 = null;

	private JTextArea ivjJTextArea1 = null;

/**
 * Creates the dialog without an owner; every constructor calls initialize() to build the
 * content pane, label and table text.
 */
public DataTypeDlg() {
	super();
	initialize();
}
/**
 * @param owner java.awt.Dialog
 */
public DataTypeDlg(java.awt.Dialog owner) {
	super(owner);
	initialize();
}
/**
 * @param owner java.awt.Dialog
 * @param title java.lang.String
 */
public DataTypeDlg(java.awt.Dialog owner, String title) {
	super(owner, title);
	initialize();
}
/**
 * @param owner java.awt.Dialog
 * @param title java.lang.String
 * @param modal boolean
 */
public DataTypeDlg(java.awt.Dialog owner, String title, boolean modal) {
	super(owner, title, modal);
	initialize();
}
/**
 * @param owner java.awt.Dialog
 * @param modal boolean
 */
public DataTypeDlg(java.awt.Dialog owner, boolean modal) {
	super(owner, modal);
	initialize();
}
/**
 * @param owner java.awt.Frame
 */
public DataTypeDlg(java.awt.Frame owner) {
	super(owner);
	initialize();
}
/**
 * @param owner java.awt.Frame
 * @param title java.lang.String
 */
public DataTypeDlg(java.awt.Frame owner, String title) {
	super(owner, title);
	initialize();
}
/**
 * @param owner java.awt.Frame
 * @param title java.lang.String
 * @param modal boolean
 */
public DataTypeDlg(java.awt.Frame owner, String title, boolean modal) {
	super(owner, title, modal);
	initialize();
}
/**
 * @param owner java.awt.Frame
 * @param modal boolean
 */
public DataTypeDlg(java.awt.Frame owner, boolean modal) {
	super(owner, modal);
	initialize();
}
/**
 * Return the JDialogContentPane property value.
 * @return javax.swing.JPanel
 */
private JPanel getJDialogContentPane() {
	if (ivjJDialogContentPane == null) {
		try {
			ivjJDialogContentPane = new JPanel();
			ivjJDialogContentPane.setName("JDialogContentPane");
			// Absolute layout: children are placed only by their setBounds values, so the 621x316
			// dialog size and child bounds must be changed together.
			ivjJDialogContentPane.setLayout(null);
			// Adding by getter builds the scroll pane, and with it the text area, on first call;
			// later calls return the same instance.
			getJDialogContentPane().add(getJScrollPane1(), getJScrollPane1().getName());
			getJDialogContentPane().add(getJLabel1(), getJLabel1().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJDialogContentPane;
}
/**
 * Return the JLabel1 property value.
 * @return javax.swing.JLabel
 */
private JLabel getJLabel1() {
	if (ivjJLabel1 == null) {
		try {
			ivjJLabel1 = new JLabel();
			ivjJLabel1.setName("JLabel1");
			ivjJLabel1.setText("数据类型映射关系表");
			// Bounds are absolute pixels inside the content pane, centering the caption roughly
			// over the 605-pixel-wide scroll pane below it.
			ivjJLabel1.setBounds(234, 8, 130, 16);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel1;
}
/**
 * Return the JScrollPane1 property value.
 * @return javax.swing.JScrollPane
 */
private JScrollPane getJScrollPane1() {
	if (ivjJScrollPane1 == null) {
		try {
			ivjJScrollPane1 = new JScrollPane();
			ivjJScrollPane1.setName("JScrollPane1");
			// 605x248 at (2, 30) leaves room above for the label, which ends at y = 24, and fits
			// within the 621x316 dialog.
			ivjJScrollPane1.setBounds(2, 30, 605, 248);
			getJScrollPane1().setViewportView(getJTextArea1());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJScrollPane1;
}
/**
 * Return the JTextArea1 property value.
 * @return javax.swing.JTextArea
 */
private JTextArea getJTextArea1() {
	if (ivjJTextArea1 == null) {
		try {
			ivjJTextArea1 = new JTextArea();
			ivjJTextArea1.setName("JTextArea1");
			// The columns are aligned with spaces only, so alignment depends on the font and on
			// the width of the Chinese characters.
			ivjJTextArea1.setText("\n" + "说明：下表中的若干类型映射关系在新的规范中将会更改：boolean、decimal等。\n" + "" + "\n" + "     NC type                            SQL Server 数据类型         java.sql.Types                              VO中的类型  \n" + "  ----------------------------------------------------------------------------------------------------------------------------\n" + "  字符型(长度固定)                             char                         CHAR                                                     String\n" + "  可变字符型(长度不固定)                 varchar                   VARCHAR,LONGVARCHAR               String\n" + "  16位整型                                             smallint                 SMALLINT,TINYINT,BINRY                Integer\n" + "  32位整型                                              int                          INTEGER,BIGINT                                 Integer\n" + "  精确数值型(ppppp.ss)                         decimal              DECIMAL                                               BigDecimal \n" + "  近似数值型                                           float                      REAL,NEMERIC,FLOAT,DOUBLE    Double   \n" + "  日期型(yyyy-mm-dd)decimal                 char                 CHAR                                                     String\n" + "  日期时间型(yyyy-mm-dd hh_mm_ss)   char               CHAR                                                      String\n" + "  时间戳(System date and time)             date                  DATE,TIMESTAMP                              Timestamp  \n" + "  布尔型(0 or 1)                                       smallint               BIT                                                          Boolean   \n" + "  ------------------------------------------------------------------------------------------------------------------------------\n" + "  注：上表前两列摘自《数据库设计规范》。\n" + "");
			ivjJTextArea1.setBackground(java.awt.SystemColor.info);
			// The viewport sizes the text area to its content, so these bounds do not limit what
			// can be scrolled to.
			ivjJTextArea1.setBounds(0, 0, 160, 120);
			ivjJTextArea1.setEditable(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJTextArea1;
}
/**
 * Exceptions raised while building the UI are ignored.
 * @param exception java.lang.Throwable
 */
private void handleException(Throwable exception) {}
/**
 * Initializes the dialog.
 */
private void initialize() {
	try {
		setName("DataTypeDlg");
		// Closing disposes this dialog without ending the JVM; main adds its own listener to exit.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setSize(621, 316);
		setContentPane(getJDialogContentPane());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Shows the dialog standalone.
 * @param args java.lang.String[]
 */
public static void main(String[] args) {
	try {
		DataTypeDlg aDataTypeDlg;
		aDataTypeDlg = new DataTypeDlg();
		// setModal(true) makes show() block until the dialog is closed.
		aDataTypeDlg.setModal(true);
		aDataTypeDlg.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		aDataTypeDlg.show();
		java.awt.Insets insets = aDataTypeDlg.getInsets();
		// Enlarges the window by its frame insets so the client area keeps the designed size; this
		// runs after show() returns.
		aDataTypeDlg.setSize(aDataTypeDlg.getWidth() + insets.left + insets.right, aDataTypeDlg.getHeight() + insets.top + insets.bottom);
		aDataTypeDlg.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("javax.swing.JDialog 的 main() 中发生异常");
		exception.printStackTrace(System.out);
	}
}
}
