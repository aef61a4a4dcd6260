/*
 * Shows a fixed help dialog with usage instructions for a tool that generates code from database
 * tables. The no-argument constructor calls initialize, which sets the window properties and
 * installs a content pane. Each component is built lazily by its getter and cached in a field, so
 * the first call creates it and later calls return the same instance. Components are placed by
 * absolute coordinates, and any Throwable during construction goes to an empty handler and is
 * discarded.
 */
package et.common.codeseed;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class HelpDlg extends JDialog {
	private JPanel ivjJDialogContentPane = null;
	private JLabel ivjJLabel1 = null;
	private JScrollPane ivjJScrollPane1 = null;
	private JTextArea ivjJTextArea1 = null;
/**
 * Only this constructor calls initialize; the owner and title variants below pass their arguments
 * to JDialog and set up no content.
 */
public HelpDlg() {
	super();
	initialize();
}
public HelpDlg(Dialog owner) {
	super(owner);
}
public HelpDlg(Dialog owner, String title) {
	super(owner, title);
}
public HelpDlg(Dialog owner, String title, boolean modal) {
	super(owner, title, modal);
}
public HelpDlg(Dialog owner, boolean modal) {
	super(owner, modal);
}
public HelpDlg(Frame owner) {
	super(owner);
}
public HelpDlg(Frame owner, String title) {
	super(owner, title);
}
public HelpDlg(Frame owner, String title, boolean modal) {
	super(owner, title, modal);
}
public HelpDlg(Frame owner, boolean modal) {
	super(owner, modal);
}

/**
 * The field is assigned before the recursive getJDialogContentPane calls, so those calls return
 * the new panel instead of recursing again.
 */
private JPanel getJDialogContentPane() {
	if (ivjJDialogContentPane == null) {
		try {
			ivjJDialogContentPane = new JPanel();
			ivjJDialogContentPane.setName("JDialogContentPane");
			// With a null layout the panel ignores preferred sizes, so each child must carry its
			// own bounds, as the label and scroll pane getters set.
			ivjJDialogContentPane.setLayout(null);
			getJDialogContentPane().add(getJScrollPane1(), getJScrollPane1().getName());
			getJDialogContentPane().add(getJLabel1(), getJLabel1().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJDialogContentPane;
}
private JLabel getJLabel1() {
	if (ivjJLabel1 == null) {
		try {
			ivjJLabel1 = new JLabel();
			ivjJLabel1.setName("JLabel1");
			ivjJLabel1.setText("CodeSeed Helper");
			// With width 109 starting at x 167, the label spans x 167 to 276 within the
			// 470-pixel-wide dialog.
			ivjJLabel1.setBounds(167, 12, 109, 16);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel1;
}
private JScrollPane getJScrollPane1() {
	if (ivjJScrollPane1 == null) {
		try {
			ivjJScrollPane1 = new JScrollPane();
			ivjJScrollPane1.setName("JScrollPane1");
			// The pane spans x 2 to 463 and y 32 to 286, below the label, and fills most of the
			// 470 by 312 window.
			ivjJScrollPane1.setBounds(2, 32, 461, 254);
			getJScrollPane1().setViewportView(getJTextArea1());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJScrollPane1;
}
/**
 * The text is read-only and scrolls inside JScrollPane1, which is the only place it is added.
 */
private JTextArea getJTextArea1() {
	if (ivjJTextArea1 == null) {
		try {
			ivjJTextArea1 = new JTextArea();
			ivjJTextArea1.setName("JTextArea1");
			ivjJTextArea1.setText("1. 概要介绍\n" +
"            (1) 这是一个为NC的实现阶段定制的自动代码生成工具。它能为您指定的每\n" +
"个数据库表生成VO、DMO、BO类。如果你使用WebSphere测试环境，它还可以为\n" +
"你生成home、remote接口和Client端代理。\n" +
"            (2) 本工具的输入现在只支持ODBC数据源。在使用本工具前，请您先在数据\n" +
"库中创建数据库表，并建立ODBC数据源。\n" +
"\n" +
"2. 使用步骤\n" +
"            (0)启动\n" +
"                  用右键单击一个包，在弹出菜单中选择“工具C EJB开发工具集数据库生\n" +
"成代码”，即可启动本工具程序。\n" +
"            (1) 连接数据库\n" +
"                  在本界面左上角的TextField内输入ODBC数据源名称、用户名、密码，\n" +
"按下“列表”按钮，即可连接到数据库。连接到数据库后，在“表信息”页面上的\n" +
"“数据源内的表”中，将列出数据源内的所有数据库表名称。\n" +
"            (2) 过滤列表\n" +
"                  选中“表前缀过滤”这个CheckBox，并在TextField内输入您希望保留的表\n" +
"的前缀(如：sm、fi、scm等)，然后按下“列表”按钮，这时界面上只列出具有您指定\n" +
"的表前缀的数据库表。\n" +
"            (3) 选择准备生成代码的表\n" +
"                 在“表信息”页面上，在“数据源内的表”ListBox中选择您要处理的表，用\n" +
"“=>”按钮将它加入“需要处理的表”ListBox中。对误选的表，可用“<=”将它去掉。\n" +
"            (4) 设置字段（可选步骤）\n" +
"                  选择“字段信息”页面，从ComboBox中选择一个您准备浏览的表，该表\n" +
"的所有字段将列在“表中的所有字段”和“VO需要的字段”两个ListBox中。对您不需\n" +
"要的字段， 可以用“<=”按钮将它从“VO需要的字段”中去掉，去掉一个字段后，\n" +
"它将不会出现在生成的代码中。\n" +
"                  默认情况下，所有字段都出现在生成的代码中。\n" +
"            (5) 浏览字段信息（可选步骤）\n" +
"                  在“VO需要的字段”ListBox中选择一个字段，该子段的部分信息将显示在\n" +
"下方的CheckBox和TextField中。\n" +
"            (6) 指定生成代码的信息\n" +
"                  在“目标文件目录”中输入或选择准备保存生成文件的目录、在“用户名”中，\n" +
"输入您的姓名。\n" +
"            (7) 是否导入进工作区\n" +
"                  如果选择导入进工作区，则生成的代码将直接导入Visual Age工作区\n" +
"的相应包内。\n" +
"            (8) 生成代码文件\n" +
"                  在“处理此表”ComboBox中选择一个数据库表，按下“为当前表生成文件”\n" +
"按钮，您就可在指定的目录下发现生成的文件了。生成的文件可以直接导入到\n" +
"Visual Age3.5中使用。\n" +
"            (9) 定制生成的代码\n" +
"                  你可以界面的右下方对你的代码进行定制，并可用\"概况\"页面上的按\n" +
"钮保存你的配置。");
			ivjJTextArea1.setBackground(SystemColor.info);
			ivjJTextArea1.setBounds(0, 0, 160, 120);
			ivjJTextArea1.setEditable(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJTextArea1;
}
/**
 * The body is empty, so any Throwable passed in is dropped and the calling getter returns its
 * field as it stood.
 */
private void handleException(Throwable ivjExc) {
}
private void initialize() {
	try {
		setName("HelpDlg");
		// DISPOSE_ON_CLOSE releases the dialog's native resources when the user closes it, instead
		// of only hiding it.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setSize(470, 312);
		setTitle("使用帮助");
		setContentPane(getJDialogContentPane());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Runs the dialog on its own as a modal window and exits the JVM when its window is closed.
 */
public static void main(String[] args) {
	try {
		HelpDlg aHelpDlg;
		aHelpDlg = new HelpDlg();
		aHelpDlg.setModal(true);
		aHelpDlg.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			};
		});
		aHelpDlg.show();
		Insets insets = aHelpDlg.getInsets();
		// Adds the frame insets to the size, so the content area stays near the designed 470 by
		// 312; for example, insets of 4 on each side give 478 by 320.
		aHelpDlg.setSize(aHelpDlg.getWidth() + insets.left + insets.right, aHelpDlg.getHeight() + insets.top + insets.bottom);
		aHelpDlg.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("javax.swing.JDialog 的 main() 中发生异常");
		exception.printStackTrace(System.out);
	}
}
/**
 * hide leaves the dialog undisposed, so it can be shown again, and a modal show call returns to
 * its caller.
 */
public void onExitButtonClicked() {
	hide();
	
}
}
