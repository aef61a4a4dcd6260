/*
 * A Swing dialog with no child components. Only the no-argument constructor calls initialize,
 * which sets the name, dispose-on-close, a 426 by 240 size, and an empty null-layout content pane.
 * main shows it modally and exits the JVM when the window closes.
 */
package et.common.codeseed;

/**
 * <B>概述: </B>
 * <BR>
 * 　　命名规则对话框
 */
public class NamingRuldDlg extends javax.swing.JDialog{
	private javax.swing.JPanel ivjJDialogContentPane = null;
/**
 * The other constructors skip initialize, so they keep JDialog's default content pane and size.
 */
public NamingRuldDlg() {
	super();
	initialize();
}
public NamingRuldDlg(java.awt.Dialog owner) {
	super(owner);
}
public NamingRuldDlg(java.awt.Dialog owner, java.lang.String title) {
	super(owner, title);
}
public NamingRuldDlg(java.awt.Dialog owner, java.lang.String title, boolean modal) {
	super(owner, title, modal);
}
public NamingRuldDlg(java.awt.Dialog owner, boolean modal) {
	super(owner, modal);
}
public NamingRuldDlg(java.awt.Frame owner) {
	super(owner);
}
public NamingRuldDlg(java.awt.Frame owner, java.lang.String title) {
	super(owner, title);
}
public NamingRuldDlg(java.awt.Frame owner, java.lang.String title, boolean modal) {
	super(owner, title, modal);
}
public NamingRuldDlg(java.awt.Frame owner, boolean modal) {
	super(owner, modal);
}
/**
 * Built once and reused; with a null layout, any child added later needs explicit bounds.
 */
private javax.swing.JPanel getJDialogContentPane() {
	if (ivjJDialogContentPane == null) {
		try {
			ivjJDialogContentPane = new javax.swing.JPanel();
			ivjJDialogContentPane.setName("JDialogContentPane");

			ivjJDialogContentPane.setLayout(null);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJDialogContentPane;
}
/**
 * Empty, so exceptions caught during setup are silently discarded.
 */
private void handleException(java.lang.Throwable exception) {
}
/**
 * Initializes the dialog.
 */
private void initialize() {
	try {
		setName("NamingRuldDlg");
		setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
		setSize(426, 240);
		setContentPane(getJDialogContentPane());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		NamingRuldDlg aNamingRuldDlg;
		aNamingRuldDlg = new NamingRuldDlg();
		aNamingRuldDlg.setModal(true);
		aNamingRuldDlg.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) { 
				System.exit(0); 
			};
		});
		// On a modal dialog show blocks, so the inset resize below runs only after the dialog is
		// hidden without closing.
		aNamingRuldDlg.show();
		java.awt.Insets insets = aNamingRuldDlg.getInsets();
		aNamingRuldDlg.setSize(aNamingRuldDlg.getWidth() + insets.left + insets.right, aNamingRuldDlg.getHeight() + insets.top + insets.bottom);
		aNamingRuldDlg.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("javax.swing.JDialog 的 main() 中发生异常");
		exception.printStackTrace(System.out);
	}
}
}
