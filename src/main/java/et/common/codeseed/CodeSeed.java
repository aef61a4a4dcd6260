/*
 * Builds a Swing panel that lists database tables, lets the user pick tables to process, at most
 * one child table per picked table and the fields to keep, and then hands one chosen table to a
 * JavaFileManager to write Java source files. Each widget is built lazily by its own getter and
 * cached in an ivj field; initialize lays them out, initConnections registers the single
 * IvjEventHandler on them, and readConfig then restores saved options. The handler sends every
 * event through a connEtoC wrapper, which prints any Throwable, on to an on...Clicked or
 * ..._ActionPerformed method. Table state lives in the TableManager. The picked-table list and
 * both table combo boxes are kept in the same sorted order, so one index addresses all three.
 * Options are saved to and read back from CodeSeed.ini in the JVM temp directory in a fixed line
 * order.
 */
package et.common.codeseed;

import et.common.vo.base.BusinessException;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * 代码生成器主类。
 */
public class CodeSeed extends javax.swing.JPanel
{
	/**
	 * Help dialog shown by the Helper button. The constructor sets it to null, getHelpDlg builds
	 * it on first use, and later clicks show the same instance again.
	 */
	private HelpDlg helper;
	
	/**
	 * Data type dialog shown by the 数据类型 button. Like helper, it stays null until getDataType
	 * first creates it and is reused afterwards.
	 */
	private DataTypeDlg dataType;
	
	/**
	 * Holds the source table names read from the data source and the map of picked tables keyed by
	 * table name. Almost every table and field handler reads or updates this one instance, so its
	 * map must stay in step with the visible table list.
	 */
	private TableManager tableMan;
	
	/**
	 * Receives the generation switches from setConfigForFileMan and the hasBO/server handlers,
	 * then writes the files for one Table when onBudOneButtonClicked calls toFiles.
	 */
	private JavaFileManager fileMan;
	
	/**
	 * This and every other ivj component field starts as null and is filled by its matching getter
	 * on the first call. Code should always reach a widget through its getter, because reading the
	 * field directly before that first call yields null.
	 */
	private javax.swing.JButton ivjJButton1 = null;

	private javax.swing.JTextField ivjDsn = null;

	private javax.swing.JLabel ivjJLabel1 = null;

	private javax.swing.JLabel ivjJLabel2 = null;

	private javax.swing.JLabel ivjJLabel3 = null;

	private javax.swing.JPanel ivjJPanel1 = null;

	private javax.swing.JPanel ivjJPanel2 = null;

	private javax.swing.JLabel ivjJLabel4 = null;

	private javax.swing.JLabel ivjJLabel5 = null;

	private javax.swing.ButtonGroup ivjButtonGroup1 = null;

	private javax.swing.JTextField ivjFileName = null;

	private javax.swing.JButton ivjJButton5 = null;

	private javax.swing.JFileChooser ivjJFileChooser1 = null;

	private javax.swing.JList ivjSourceTableList = null;

	private javax.swing.JScrollPane ivjJScrollPane1 = null;

	private javax.swing.JScrollPane ivjJScrollPane2 = null;

	private javax.swing.JLabel ivjJLabel6 = null;

	private javax.swing.JLabel ivjJLabel7 = null;

	private javax.swing.JScrollPane ivjJScrollPane3 = null;

	private javax.swing.JScrollPane ivjJScrollPane4 = null;

	private javax.swing.JLabel ivjJLabel10 = null;

	private javax.swing.JLabel ivjJLabel8 = null;

	private javax.swing.JLabel ivjJLabel9 = null;

	private javax.swing.JScrollPane ivjJScrollPane5 = null;

	private javax.swing.JTabbedPane ivjJTabbedPane1 = null;

	private javax.swing.JLabel ivjJLabel11 = null;

	private javax.swing.JLabel ivjJLabel12 = null;

	private javax.swing.JPasswordField ivjPassword = null;

	private javax.swing.JTextField ivjUserName = null;

	private javax.swing.JTextField ivjTableFilter = null;

	private javax.swing.JCheckBox ivjTableFilterSwitch = null;

	private javax.swing.JRadioButton ivjODBCSource = null;

	private javax.swing.JRadioButton ivjPDSource = null;

	private javax.swing.JButton ivjAddChildTableButton = null;

	private javax.swing.JButton ivjAddTableButton = null;

	private javax.swing.JButton ivjRemoveChildTableButton = null;

	private javax.swing.JButton ivjRemoveTableButton = null;

	private javax.swing.JList ivjChildTableList = null;

	private javax.swing.JList ivjTableList = null;

	private javax.swing.JButton ivjAddFieldButton = null;

	private javax.swing.JTextField ivjDefaultValueTextField = null;

	private javax.swing.JList ivjFieldList = null;

	private javax.swing.JCheckBox ivjIsNullAdmittedCheckBox = null;

	private javax.swing.JTextField ivjPrimaryKeyTextField = null;

	private javax.swing.JButton ivjRemoveFieldButton = null;

	private javax.swing.JButton ivjSetNamingRuleButton = null;

	private javax.swing.JList ivjSourceFieldList = null;

	private javax.swing.JComboBox ivjTableComboBox = null;

	private javax.swing.JPanel ivjFieldPage = null;

	private javax.swing.JPanel ivjTablePage = null;

	private javax.swing.JLabel ivjJLabel13 = null;

	private javax.swing.JLabel ivjJLabel14 = null;

	private javax.swing.JPanel ivjJPanel3 = null;

	private javax.swing.JLabel ivjJLabel151 = null;

	private javax.swing.JLabel ivjJLabel16 = null;

	private javax.swing.JLabel ivjJLabel161 = null;

	private javax.swing.JLabel ivjJLabel162 = null;

	private javax.swing.JLabel ivjJLabel17 = null;

	private javax.swing.JButton ivjBudOneButton = null;

	private javax.swing.JTextField ivjDestDirTextField = null;

	private javax.swing.JTextField ivjPackageNameTextField = null;

	private javax.swing.JComboBox ivjPreviewTableComboBox = null;

	private javax.swing.JButton ivjSelectDestDirButton = null;

	private javax.swing.JTextField ivjUIPackageNameTextField = null;

	private javax.swing.JTextField ivjVOPackageNameTextField = null;

	private javax.swing.JLabel ivjJLabel18 = null;

	private javax.swing.JTextField ivjUserNameTextField = null;

	private javax.swing.JButton ivjJButton2 = null;

	private javax.swing.JPanel ivjJPanel4 = null;



	/**
	 * The one listener object registered on every interactive widget by initConnections. It works
	 * out the widget from the event source.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	private javax.swing.JButton ivjHelperButton = null;

	private javax.swing.ButtonGroup ivjButtonGroup2 = null;

	private javax.swing.JRadioButton ivjUfsoftServer = null;

	private javax.swing.JRadioButton ivjWebLogicServer = null;

	private javax.swing.JRadioButton ivjWebSphereServer = null;

	private javax.swing.JLabel ivjJLabel19 = null;

	private javax.swing.JTextArea ivjServerNote = null;

	private javax.swing.JPanel ivjBSPane = null;

	private javax.swing.JPanel ivjOverViewPane = null;

	private javax.swing.JTabbedPane ivjTabbedPane = null;

	private javax.swing.JPanel ivjUIPane = null;

	private javax.swing.JPanel ivjVOPane = null;

	private javax.swing.JCheckBox ivjIsVOCircularlyAccessible = null;

	private javax.swing.JCheckBox ivjIsVOHasClone = null;

	private javax.swing.JCheckBox ivjIsVOHasFieldObject = null;

	private javax.swing.JTextArea ivjBONote = null;

	private javax.swing.JCheckBox ivjhasBO = null;

	private javax.swing.JScrollPane ivjJScrollPane6 = null;

	private javax.swing.JTextArea ivjJTextArea1 = null;

	private javax.swing.JButton ivjSaveConfigButton = null;

	private javax.swing.JCheckBox ivjBSHasFindByPK = null;

	private javax.swing.JCheckBox ivjBSHasInsertArray = null;

	private javax.swing.JCheckBox ivjBSHasQueryAll = null;

	private javax.swing.JCheckBox ivjBSHasQueryByVO = null;

	private javax.swing.JCheckBox ivjImportToWorkspace = null;

	private javax.swing.JCheckBox ivjHasDMO = null;

	private javax.swing.JButton ivjDataTypeButton = null;

	private javax.swing.JButton ivjChildTableInfoButton = null;

	private javax.swing.JButton ivjNamingRuleButton = null;

	private javax.swing.ButtonGroup ivjButtonGroup3 = null;

	private javax.swing.JRadioButton ivjFieldNameRuleRadioButton1 = null;

	private javax.swing.JRadioButton ivjFieldNameRuleRadioButton2 = null;

	private javax.swing.JRadioButton ivjFieldNameRuleRadioButton3 = null;

	private javax.swing.JLabel ivjJLabel15 = null;

	private javax.swing.JLabel ivjJLabel20 = null;

	private javax.swing.JLabel ivjJLabel201 = null;




/**
 * Creates the two managers before initialize runs, because initialize wires up handlers that use
 * them and ends with readConfig. The two dialogs stay null until first requested.
 */
public CodeSeed()
{
	super();
	tableMan=new TableManager();
	fileMan=new JavaFileManager();
	helper=null;
	dataType=null;
	
	initialize();
}




/**
 * Single dispatcher for action, component, item, caret and list-selection events. Each method
 * compares the event source with the cached widgets and forwards a match to its connEtoC wrapper.
 */
class IvjEventHandler implements java.awt.event.ActionListener, java.awt.event.ComponentListener, java.awt.event.ItemListener, javax.swing.event.CaretListener, javax.swing.event.ListSelectionListener {
	public void actionPerformed(java.awt.event.ActionEvent e) {



		// Each test is a separate if rather than else-if, so every source is compared with every
		// button. Identity comparison works because each getter returns the same cached instance
		// every time. A source that matches nothing is ignored.
		if (e.getSource() == CodeSeed.this.getJButton1())
			connEtoC1(e);

		if (e.getSource() == CodeSeed.this.getJButton5())
			connEtoC2(e);

		if (e.getSource() == CodeSeed.this.getTableFilterSwitch())
			connEtoC3(e);

		if (e.getSource() == CodeSeed.this.getAddTableButton())
			connEtoC4(e);

		if (e.getSource() == CodeSeed.this.getRemoveTableButton())
			connEtoC5(e);

		if (e.getSource() == CodeSeed.this.getAddFieldButton())
			connEtoC10(e);

		if (e.getSource() == CodeSeed.this.getRemoveFieldButton())
			connEtoC11(e);

		if (e.getSource() == CodeSeed.this.getSelectDestDirButton())
			connEtoC13(e);

		if (e.getSource() == CodeSeed.this.getBudOneButton())
			connEtoC15(e);

		if (e.getSource() == CodeSeed.this.getHelperButton())
			connEtoC16(e);

		if (e.getSource() == CodeSeed.this.getUfsoftServer())
			connEtoC17(e);

		if (e.getSource() == CodeSeed.this.getWebSphereServer())
			connEtoC18(e);

		if (e.getSource() == CodeSeed.this.gethasBO())
			connEtoC22(e);

		if (e.getSource() == CodeSeed.this.getSaveConfigButton())
			connEtoC27(e);

		if (e.getSource() == CodeSeed.this.getDataTypeButton())
			connEtoC12(e);

		if (e.getSource() == CodeSeed.this.getAddChildTableButton())
			connEtoC19(e);

		if (e.getSource() == CodeSeed.this.getRemoveChildTableButton())
			connEtoC20(e);

		if (e.getSource() == CodeSeed.this.getChildTableInfoButton())
			connEtoC21(e);

		if (e.getSource() == CodeSeed.this.getNamingRuleButton())
			connEtoC23(e);

		if (e.getSource() == CodeSeed.this.getFieldNameRuleRadioButton1())
			connEtoC24(e);

		if (e.getSource() == CodeSeed.this.getFieldNameRuleRadioButton2())
			connEtoC25(e);

		if (e.getSource() == CodeSeed.this.getFieldNameRuleRadioButton3())
			connEtoC26(e);
	};

	/**
	 * Fires on every caret move in the BS package field, including each typed character. The VO
	 * and UI package names are therefore recomputed continuously while the user edits.
	 */
	public void caretUpdate(javax.swing.event.CaretEvent e) {



		if (e.getSource() == CodeSeed.this.getPackageNameTextField())
			connEtoC14();
	};

	public void componentHidden(java.awt.event.ComponentEvent e) {};

	public void componentMoved(java.awt.event.ComponentEvent e) {};

	public void componentResized(java.awt.event.ComponentEvent e) {};

	/**
	 * The field page is a tab of JTabbedPane1, so this fires each time the user switches to that
	 * tab. The page is then reset to an empty state.
	 */
	public void componentShown(java.awt.event.ComponentEvent e) {
		if (e.getSource() == CodeSeed.this.getFieldPage())
			connEtoC6(e);
	};

	/**
	 * JComboBox sends an item event both when an item is deselected and when one is selected.
	 * tableComboBox_ItemStateChanged acts only on the SELECTED one.
	 */
	public void itemStateChanged(java.awt.event.ItemEvent e) {
		if (e.getSource() == CodeSeed.this.getTableComboBox())
			connEtoC7(e);
	};

	public void valueChanged(javax.swing.event.ListSelectionEvent e) {

		// Only events sent while the selection is still adjusting (mouse pressed or dragging)
		// reach the field-detail update. The final event with getValueIsAdjusting false is not
		// forwarded.
		if (e.getSource() == CodeSeed.this.getFieldList())
			if (e.getValueIsAdjusting() == true)
			{
				connEtoC9();
			}

		// Unlike the field list, every selection event of the table list is forwarded, adjusting
		// or not. The child-table display may therefore be rebuilt more than once per click, which
		// is harmless because it is rebuilt from scratch.
		if (e.getSource() == CodeSeed.this.getTableList())
			connEtoC8(e);
	};
};




/**
 * Each connEtoC wrapper catches Throwable and passes it to handleException. A failing handler
 * therefore prints a stack trace to standard output instead of letting the error reach the Swing
 * event thread, and the user sees no dialog.
 */
private void connEtoC1(java.awt.event.ActionEvent arg1) {
	try {
		this.onSelectFileClicked();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
};




private void connEtoC10(java.awt.event.ActionEvent arg1) {
	try {
		this.onAddFieldButtonClicked();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
};




private void connEtoC11(java.awt.event.ActionEvent arg1) {
	try {
		this.onRemoveFieldButtonClicked();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
};




private void connEtoC12(java.awt.event.ActionEvent arg1) {
	try {
		this.onDataTypeButtonClicked();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
};




private void connEtoC13(java.awt.event.ActionEvent arg1) {
	try {
		this.onSelectDestDirButtonClicked();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
};




/**
 * Takes no event argument because the caret dispatcher passes none. Any BusinessException from the
 * package-name update is caught here.
 */
private void connEtoC14() {
	try {
		this.packageNameTextField_CaretEvents();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
};




private void connEtoC15(java.awt.event.ActionEvent arg1) {
	try {
		this.onBudOneButtonClicked();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
};




private void connEtoC16(java.awt.event.ActionEvent arg1) {
	try {
		this.onHelperButtonClicked();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
};




private void connEtoC17(java.awt.event.ActionEvent arg1) {
	try {
		this.ufsoftServer_ActionPerformed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
};




private void connEtoC18(java.awt.event.ActionEvent arg1) {
	try {
		this.webSphereServer_ActionPerformed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
};




private void connEtoC19(java.awt.event.ActionEvent arg1) {
	try {
		this.onAddChildTableButtonClicked();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
};




private void connEtoC2(java.awt.event.ActionEvent arg1) {
	try {
		this.onListTableClicked();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
};




private void connEtoC20(java.awt.event.ActionEvent arg1) {
	try {
		this.onRemoveChildTableButtonClicked();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
};




private void connEtoC21(java.awt.event.ActionEvent arg1) {
	try {
		this.onChildTableInfoButtonClicked();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
};




private void connEtoC22(java.awt.event.ActionEvent arg1) {
	try {
		this.hasBO_ActionPerformed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
};




private void connEtoC23(java.awt.event.ActionEvent arg1) {
	try {
		this.onNamingRuleButtonClicked();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
};




private void connEtoC27(java.awt.event.ActionEvent arg1) {
	try {
		this.onSaveConfigButtonClicked();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
};




/**
 * The only wrapper that passes its ActionEvent on, but onTableFileterSwitchClicked ignores it and
 * reads the checkbox state instead.
 */
private void connEtoC3(java.awt.event.ActionEvent arg1) {
	try {
		this.onTableFileterSwitchClicked(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
};




private void connEtoC4(java.awt.event.ActionEvent arg1) {
	try {
		this.onAddTableButtonClicked();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
};




private void connEtoC5(java.awt.event.ActionEvent arg1) {
	try {
		this.onRemoveTableButtonClicked();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
};




private void connEtoC6(java.awt.event.ComponentEvent arg1) {
	try {
		this.fieldPage_ComponentShown();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
};




/**
 * Passes the ItemEvent through so the handler can tell select events from deselect events.
 */
private void connEtoC7(java.awt.event.ItemEvent arg1) {
	try {
		this.tableComboBox_ItemStateChanged(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
};




private void connEtoC8(javax.swing.event.ListSelectionEvent arg1) {
	try {
		this.tableList_ValueChanged();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
};




/**
 * Reached only for adjusting selection events on the field list (see valueChanged). Failures in
 * the lookup chain, such as no table selected, end up here.
 */
private void connEtoC9() {
	try {
		this.onFieldList_ListSelectionEvents();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
};




/**
 * Clears the table choice, the primary key and default value fields, and both field lists. The
 * user must pick a table again in the combo box to refill them.
 */
public void fieldPage_ComponentShown()
{
	// Setting index -1 removes the selection and sends only a DESELECTED item event, which
	// tableComboBox_ItemStateChanged ignores. The lists are therefore cleared by hand below.
	this.getTableComboBox().setSelectedIndex(-1);
	this.getPrimaryKeyTextField().setText(null);
	this.getDefaultValueTextField().setText(null);
	try
	{
		// The cast fails with ClassCastException while the list still has the model that the JList
		// constructor installed. A DefaultListModel only appears after
		// tableComboBox_ItemStateChanged has run. In that case there is nothing to clear, so the
		// exception is swallowed.
		DefaultListModel listModel=(DefaultListModel)this.getSourceFieldList().getModel();
		listModel.clear();
	}
	catch(Exception ex)
	{
		//没有绑定数据时的异常: not an error
	}
	try
	{
		DefaultListModel listModel=(DefaultListModel)this.getFieldList().getModel();
		listModel.clear();
	}
	catch(Exception ex)
	{
		//没有绑定数据时的异常: not an error
	}
}




/**
 * 返回 AddChildTableButton 特征值。
 * @return javax.swing.JButton
 */
private javax.swing.JButton getAddChildTableButton() {
	// Every widget getter follows this pattern: build once when the field is null, set name, text
	// and absolute bounds, and return the cached object afterwards. An exception during building
	// is only printed, which can leave a partly configured widget in the field.
	if (ivjAddChildTableButton == null) {
		try {
			ivjAddChildTableButton = new javax.swing.JButton();
			ivjAddChildTableButton.setName("AddChildTableButton");
			ivjAddChildTableButton.setToolTipText("为当前选择的需处理的表增加子表。");
			ivjAddChildTableButton.setText("=>");
			ivjAddChildTableButton.setBounds(127, 165, 50, 27);
			ivjAddChildTableButton.setEnabled(true);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjAddChildTableButton;
}




/**
 * 返回 AddFieldButton特征值。
 * @return javax.swing.JButton
 */
private javax.swing.JButton getAddFieldButton() {
	if (ivjAddFieldButton == null) {
		try {
			ivjAddFieldButton = new javax.swing.JButton();
			ivjAddFieldButton.setName("AddFieldButton");
			ivjAddFieldButton.setText("=>");
			ivjAddFieldButton.setBounds(115, 64, 50, 27);
			// Created disabled. Its handler onAddFieldButtonClicked has an empty body, so even an
			// enabled button would change nothing.
			ivjAddFieldButton.setEnabled(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjAddFieldButton;
}




/**
 * 返回 AddTableButton特征值。
 * @return javax.swing.JButton
 */
private javax.swing.JButton getAddTableButton() {
	if (ivjAddTableButton == null) {
		try {
			ivjAddTableButton = new javax.swing.JButton();
			ivjAddTableButton.setName("AddTableButton");
			ivjAddTableButton.setToolTipText("增加准备处理的表。");
			ivjAddTableButton.setText("=>");
			ivjAddTableButton.setBounds(125, 34, 50, 27);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjAddTableButton;
}




/**
 * 返回 BONote 特征值。
 * @return javax.swing.JTextArea
 */
private javax.swing.JTextArea getBONote() {
	if (ivjBONote == null) {
		try {
			ivjBONote = new javax.swing.JTextArea();
			ivjBONote.setName("BONote");
			ivjBONote.setText("\n        默认情况下不生成BO类。");
			ivjBONote.setBackground(java.awt.SystemColor.info);
			ivjBONote.setBounds(0, 0, 432, 88);
			ivjBONote.setEditable(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjBONote;
}




/**
 * 返回 BSHasFindByPK 特征值。
 * @return javax.swing.JCheckBox
 */
private javax.swing.JCheckBox getBSHasFindByPK() {
	if (ivjBSHasFindByPK == null) {
		try {
			ivjBSHasFindByPK = new javax.swing.JCheckBox();
			ivjBSHasFindByPK.setName("BSHasFindByPK");
			ivjBSHasFindByPK.setText("生成findByPrimaryKey()方法");
			// Selected and disabled, so the user cannot untick it. Only readConfig, through
			// setSelected, can change its state.
			ivjBSHasFindByPK.setSelected(true);
			ivjBSHasFindByPK.setBounds(16, 56, 190, 24);
			ivjBSHasFindByPK.setEnabled(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjBSHasFindByPK;
}




/**
 * 返回 BSHasInsertArray 特征值。
 * @return javax.swing.JCheckBox
 */
private javax.swing.JCheckBox getBSHasInsertArray() {
	if (ivjBSHasInsertArray == null) {
		try {
			ivjBSHasInsertArray = new javax.swing.JCheckBox();
			ivjBSHasInsertArray.setName("BSHasInsertArray");
			ivjBSHasInsertArray.setSelected(true);
			ivjBSHasInsertArray.setText("生成insertArray()方法");
			ivjBSHasInsertArray.setBounds(238, 57, 188, 24);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjBSHasInsertArray;
}




/**
 * 返回 BSHasQueryAll 特征值。
 * @return javax.swing.JCheckBox
 */
private javax.swing.JCheckBox getBSHasQueryAll() {
	if (ivjBSHasQueryAll == null) {
		try {
			ivjBSHasQueryAll = new javax.swing.JCheckBox();
			ivjBSHasQueryAll.setName("BSHasQueryAll");
			ivjBSHasQueryAll.setSelected(true);
			ivjBSHasQueryAll.setText("生成QueryAll()方法");
			ivjBSHasQueryAll.setBounds(16, 92, 183, 24);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjBSHasQueryAll;
}




/**
 * 返回 BSHasQueryByVO 特征值。
 * @return javax.swing.JCheckBox
 */
private javax.swing.JCheckBox getBSHasQueryByVO() {
	if (ivjBSHasQueryByVO == null) {
		try {
			ivjBSHasQueryByVO = new javax.swing.JCheckBox();
			ivjBSHasQueryByVO.setName("BSHasQueryByVO");
			ivjBSHasQueryByVO.setText("生成QueryByVO方法");
			ivjBSHasQueryByVO.setSelected(true);
			ivjBSHasQueryByVO.setBounds(238, 91, 166, 24);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjBSHasQueryByVO;
}




/**
 * 返回 BSPane 特征值。
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getBSPane() {
	if (ivjBSPane == null) {
		try {
			ivjBSPane = new javax.swing.JPanel();
			ivjBSPane.setName("BSPane");
			ivjBSPane.setLayout(null);
			// Calling getBSPane() inside its own builder does not recurse, because ivjBSPane was
			// assigned above and the null check now fails. Each child is added under its component
			// name.
			getBSPane().add(getBSHasFindByPK(), getBSHasFindByPK().getName());
			getBSPane().add(getBSHasQueryAll(), getBSHasQueryAll().getName());
			getBSPane().add(getBSHasInsertArray(), getBSHasInsertArray().getName());
			getBSPane().add(getBSHasQueryByVO(), getBSHasQueryByVO().getName());
			getBSPane().add(getHasDMO(), getHasDMO().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjBSPane;
}




/**
 * 返回 BudOneButton 特征值。
 * @return javax.swing.JButton
 */
private javax.swing.JButton getBudOneButton() {
	if (ivjBudOneButton == null) {
		try {
			ivjBudOneButton = new javax.swing.JButton();
			ivjBudOneButton.setName("BudOneButton");
			ivjBudOneButton.setText("为当前表生成文件");
			ivjBudOneButton.setBounds(304, 123, 149, 27);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjBudOneButton;
}




/**
 * 返回 ButtonGroup1 特征值。
 * @return javax.swing.ButtonGroup
 */
private javax.swing.ButtonGroup getButtonGroup1() {
	if (ivjButtonGroup1 == null) {
		try {
			// Groups the data-source radio buttons so that at most one is selected. The
			// PowerDesigner option is created disabled, so the ODBC option, selected by default,
			// is the one normally in effect.
			ivjButtonGroup1 = new javax.swing.ButtonGroup();
			ivjButtonGroup1.add(getODBCSource());
			ivjButtonGroup1.add(getPDSource());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjButtonGroup1;
}




/**
 * 返回 ButtonGroup2 特征值。
 * @return javax.swing.ButtonGroup
 */
private javax.swing.ButtonGroup getButtonGroup2() {
	if (ivjButtonGroup2 == null) {
		try {
			// Makes the three server options mutually exclusive. Because of this, only one of the
			// three ifs in setConfigForFileMan sets the server type.
			ivjButtonGroup2 = new javax.swing.ButtonGroup();
			ivjButtonGroup2.add(getUfsoftServer());
			ivjButtonGroup2.add(getWebSphereServer());
			ivjButtonGroup2.add(getWebLogicServer());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjButtonGroup2;
}




/**
 * 返回 ButtonGroup3 特征值。
 * @return javax.swing.ButtonGroup
 */
private javax.swing.ButtonGroup getButtonGroup3() {
	if (ivjButtonGroup3 == null) {
		try {
			// Groups the three field naming rule buttons and selects the first, matching the
			// default set in getFieldNameRuleRadioButton1.
			ivjButtonGroup3 = new javax.swing.ButtonGroup();
			ivjButtonGroup3.add(getFieldNameRuleRadioButton1());
			ivjButtonGroup3.add(getFieldNameRuleRadioButton2());
			ivjButtonGroup3.add(getFieldNameRuleRadioButton3());
			getFieldNameRuleRadioButton1().setSelected(true);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjButtonGroup3;
}




/**
 * 返回 ChildTableInfoButton 特征值。
 * @return javax.swing.JButton
 */
private javax.swing.JButton getChildTableInfoButton() {
	if (ivjChildTableInfoButton == null) {
		try {
			ivjChildTableInfoButton = new javax.swing.JButton();
			ivjChildTableInfoButton.setName("ChildTableInfoButton");
			ivjChildTableInfoButton.setToolTipText("设置表的命名规则");
			ivjChildTableInfoButton.setText("...");
			ivjChildTableInfoButton.setBounds(127, 192, 50, 27);
			ivjChildTableInfoButton.setEnabled(true);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjChildTableInfoButton;
}




/**
 * 返回 ChildTableList 特征值。
 * @return javax.swing.JList
 */
private javax.swing.JList getChildTableList() {
	if (ivjChildTableList == null) {
		try {
			ivjChildTableList = new javax.swing.JList();
			ivjChildTableList.setName("ChildTableList");
			ivjChildTableList.setToolTipText("当前选择的需处理的表的子表。");
			ivjChildTableList.setBounds(0, 0, 108, 71);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjChildTableList;
}



/**
 * 提供数据类型对话框。
 * @return DataTypeDlg 数据类型对话框。
 */
DataTypeDlg getDataType()
{
	// Builds the dialog on first request only. Later calls return the same DataTypeDlg, so its
	// state is kept between showings.
	if(dataType==null)
		dataType=new DataTypeDlg();
	
	return dataType;
}




/**
 * 返回 DataTypeButton 特征值。
 * @return javax.swing.JButton
 */
private javax.swing.JButton getDataTypeButton() {
	if (ivjDataTypeButton == null) {
		try {
			ivjDataTypeButton = new javax.swing.JButton();
			ivjDataTypeButton.setName("DataTypeButton");
			ivjDataTypeButton.setText("数据类型");
			ivjDataTypeButton.setBounds(304, 92, 98, 27);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjDataTypeButton;
}




/**
 * 返回 DefaultValueTextField 特征值。
 * @return javax.swing.JTextField
 */
private javax.swing.JTextField getDefaultValueTextField() {
	if (ivjDefaultValueTextField == null) {
		try {
			ivjDefaultValueTextField = new javax.swing.JTextField();
			ivjDefaultValueTextField.setName("DefaultValueTextField");
			ivjDefaultValueTextField.setToolTipText("对不允许Null的字段必须指定默认值。");
			ivjDefaultValueTextField.setBounds(169, 218, 115, 20);
			ivjDefaultValueTextField.setEnabled(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjDefaultValueTextField;
}




/**
 * 返回 DestDirTextField 特征值。
 * @return javax.swing.JTextField
 */
private javax.swing.JTextField getDestDirTextField() {
	if (ivjDestDirTextField == null) {
		try {
			ivjDestDirTextField = new javax.swing.JTextField();
			ivjDestDirTextField.setName("DestDirTextField");
			ivjDestDirTextField.setText("");
			ivjDestDirTextField.setBounds(134, 27, 258, 20);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjDestDirTextField;
}




/**
 * 返回 Dsn 特征值。
 * @return javax.swing.JTextField
 */
private javax.swing.JTextField getDsn() {
	if (ivjDsn == null) {
		try {
			ivjDsn = new javax.swing.JTextField();
			ivjDsn.setName("Dsn");
			// Default text handed to TableManager.setDataSourceName when the list button is
			// pressed with the ODBC source selected.
			ivjDsn.setText("codeseed");
			ivjDsn.setBounds(171, 77, 121, 20);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjDsn;
}




/**
 * 返回 FieldList 特征值。
 * @return javax.swing.JList
 */
private javax.swing.JList getFieldList() {
	if (ivjFieldList == null) {
		try {
			ivjFieldList = new javax.swing.JList();
			ivjFieldList.setName("FieldList");
			ivjFieldList.setBounds(0, 0, 160, 120);
			// Allows one contiguous run of rows to be selected. onRemoveFieldButtonClicked
			// iterates over all selected values, so several adjacent fields can be removed at
			// once.
			ivjFieldList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_INTERVAL_SELECTION);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjFieldList;
}




/**
 * 返回 FieldNameRuleRadioButton1 特征值。
 * @return javax.swing.JRadioButton
 */
private javax.swing.JRadioButton getFieldNameRuleRadioButton1() {
	if (ivjFieldNameRuleRadioButton1 == null) {
		try {
			ivjFieldNameRuleRadioButton1 = new javax.swing.JRadioButton();
			ivjFieldNameRuleRadioButton1.setName("FieldNameRuleRadioButton1");
			ivjFieldNameRuleRadioButton1.setSelected(true);
			ivjFieldNameRuleRadioButton1.setText("一一对应：直接把数据库中的字段名作为VO中的字段名。");
			ivjFieldNameRuleRadioButton1.setBounds(19, 140, 415, 24);
			// Selected but disabled, so by default the one-to-one rule stays chosen unless
			// readConfig restores a different rule.
			ivjFieldNameRuleRadioButton1.setEnabled(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjFieldNameRuleRadioButton1;
}




/**
 * 返回 FieldNameRuleRadioButton2 特征值。
 * @return javax.swing.JRadioButton
 */
private javax.swing.JRadioButton getFieldNameRuleRadioButton2() {
	if (ivjFieldNameRuleRadioButton2 == null) {
		try {
			ivjFieldNameRuleRadioButton2 = new javax.swing.JRadioButton();
			ivjFieldNameRuleRadioButton2.setName("FieldNameRuleRadioButton2");
			ivjFieldNameRuleRadioButton2.setText("增加“m_”：在数据库字段名前加上“m_”作为VO字段名。");
			ivjFieldNameRuleRadioButton2.setBounds(19, 163, 393, 24);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjFieldNameRuleRadioButton2;
}




/**
 * 返回 FieldNameRuleRadioButton3 特征值。
 * @return javax.swing.JRadioButton
 */
private javax.swing.JRadioButton getFieldNameRuleRadioButton3() {
	if (ivjFieldNameRuleRadioButton3 == null) {
		try {
			ivjFieldNameRuleRadioButton3 = new javax.swing.JRadioButton();
			ivjFieldNameRuleRadioButton3.setName("FieldNameRuleRadioButton3");
			ivjFieldNameRuleRadioButton3.setText("Java标准名：将数据库中的字段名按一定规则进行转换。");
			ivjFieldNameRuleRadioButton3.setBounds(19, 203, 396, 24);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjFieldNameRuleRadioButton3;
}




/**
 * 返回 FieldPage 特征值。
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getFieldPage() {
	if (ivjFieldPage == null) {
		try {
			ivjFieldPage = new javax.swing.JPanel();
			ivjFieldPage.setName("FieldPage");
			ivjFieldPage.setLayout(null);
			// The field page uses absolute layout (null), so each child's setBounds call decides
			// where it appears.
			getFieldPage().add(getJScrollPane3(), getJScrollPane3().getName());
			getFieldPage().add(getTableComboBox(), getTableComboBox().getName());
			getFieldPage().add(getJLabel6(), getJLabel6().getName());
			getFieldPage().add(getJLabel8(), getJLabel8().getName());
			getFieldPage().add(getJLabel9(), getJLabel9().getName());
			getFieldPage().add(getJScrollPane5(), getJScrollPane5().getName());
			getFieldPage().add(getAddFieldButton(), getAddFieldButton().getName());
			getFieldPage().add(getRemoveFieldButton(), getRemoveFieldButton().getName());
			getFieldPage().add(getPrimaryKeyTextField(), getPrimaryKeyTextField().getName());
			getFieldPage().add(getIsNullAdmittedCheckBox(), getIsNullAdmittedCheckBox().getName());
			getFieldPage().add(getJLabel10(), getJLabel10().getName());
			getFieldPage().add(getDefaultValueTextField(), getDefaultValueTextField().getName());
			getFieldPage().add(getSetNamingRuleButton(), getSetNamingRuleButton().getName());
			getFieldPage().add(getJLabel13(), getJLabel13().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjFieldPage;
}




/**
 * 返回 FileName 特征值。
 * @return javax.swing.JTextField
 */
private javax.swing.JTextField getFileName() {
	if (ivjFileName == null) {
		try {
			ivjFileName = new javax.swing.JTextField();
			ivjFileName.setName("FileName");
			ivjFileName.setBounds(171, 53, 80, 20);
			// Disabled so that it only shows a path chosen through onSelectFileClicked and cannot
			// be typed into.
			ivjFileName.setEnabled(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjFileName;
}




/**
 * 返回 hasBO 特征值。
 * @return javax.swing.JCheckBox
 */
private javax.swing.JCheckBox gethasBO() {
	if (ivjhasBO == null) {
		try {
			ivjhasBO = new javax.swing.JCheckBox();
			ivjhasBO.setName("hasBO");
			ivjhasBO.setSelected(false);
			ivjhasBO.setText("为本表生成一个BO类");
			ivjhasBO.setBounds(16, 18, 198, 24);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjhasBO;
}




/**
 * 返回 HasDMO 特征值。
 * @return javax.swing.JCheckBox
 */
private javax.swing.JCheckBox getHasDMO() {
	if (ivjHasDMO == null) {
		try {
			ivjHasDMO = new javax.swing.JCheckBox();
			ivjHasDMO.setName("HasDMO");
			ivjHasDMO.setSelected(true);
			ivjHasDMO.setText("为本表生成一个DMO类");
			ivjHasDMO.setBounds(238, 18, 175, 24);
			ivjHasDMO.setEnabled(true);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjHasDMO;
}



/**
 * 提供帮助对话框。
 * @return HelpDlg CodeSeed的帮助对话框。
 */
public HelpDlg getHelpDlg()
{
	// Lazily creates the help dialog once. onHelperButtonClicked shows whatever this returns.
	if(helper==null)
	{
		helper=new HelpDlg();
	}
	
	return helper;
}




/**
 * 返回 HelperButton 特征值。
 * @return javax.swing.JButton
 */
private javax.swing.JButton getHelperButton() {
	if (ivjHelperButton == null) {
		try {
			ivjHelperButton = new javax.swing.JButton();
			ivjHelperButton.setName("HelperButton");
			ivjHelperButton.setText("Helper");
			ivjHelperButton.setBounds(407, 92, 46, 27);
			ivjHelperButton.setEnabled(true);
			ivjHelperButton.setActionCommand("");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjHelperButton;
}




/**
 * 返回 ImportToWorkspace 特征值。
 * @return javax.swing.JCheckBox
 */
private javax.swing.JCheckBox getImportToWorkspace() {
	if (ivjImportToWorkspace == null) {
		try {
			ivjImportToWorkspace = new javax.swing.JCheckBox();
			ivjImportToWorkspace.setName("ImportToWorkspace");
			ivjImportToWorkspace.setSelected(false);
			ivjImportToWorkspace.setText("将生成的文件直接导入进工作区");
			ivjImportToWorkspace.setBounds(36, 4, 221, 21);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjImportToWorkspace;
}




/**
 * 返回 IsNullAdmittedCheckBox 特征值。
 * @return javax.swing.JCheckBox
 */
private javax.swing.JCheckBox getIsNullAdmittedCheckBox() {
	if (ivjIsNullAdmittedCheckBox == null) {
		try {
			ivjIsNullAdmittedCheckBox = new javax.swing.JCheckBox();
			ivjIsNullAdmittedCheckBox.setName("IsNullAdmittedCheckBox");
			ivjIsNullAdmittedCheckBox.setSelected(true);
			ivjIsNullAdmittedCheckBox.setText("字段允许为NULL");
			ivjIsNullAdmittedCheckBox.setBounds(169, 166, 119, 24);
			ivjIsNullAdmittedCheckBox.setEnabled(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjIsNullAdmittedCheckBox;
}




/**
 * 返回 IsVOCircularlyAccessible 特征值。
 * @return javax.swing.JCheckBox
 */
private javax.swing.JCheckBox getIsVOCircularlyAccessible() {
	if (ivjIsVOCircularlyAccessible == null) {
		try {
			ivjIsVOCircularlyAccessible = new javax.swing.JCheckBox();
			ivjIsVOCircularlyAccessible.setName("IsVOCircularlyAccessible");
			ivjIsVOCircularlyAccessible.setText("继承SuperVO");
			ivjIsVOCircularlyAccessible.setBounds(17, 89, 238, 24);
			ivjIsVOCircularlyAccessible.setSelected(true);
			ivjIsVOCircularlyAccessible.setEnabled(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjIsVOCircularlyAccessible;
}




/**
 * 返回 IsVOHasClone 特征值。
 * @return javax.swing.JCheckBox
 */
private javax.swing.JCheckBox getIsVOHasClone() {
	if (ivjIsVOHasClone == null) {
		try {
			ivjIsVOHasClone = new javax.swing.JCheckBox();
			ivjIsVOHasClone.setName("IsVOHasClone");
			ivjIsVOHasClone.setSelected(true);
			ivjIsVOHasClone.setText("生成clone方法");
			ivjIsVOHasClone.setBounds(17, 17, 233, 24);
			ivjIsVOHasClone.setEnabled(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjIsVOHasClone;
}




/**
 * 返回 IsVOHasFieldObject 特征值。
 * @return javax.swing.JCheckBox
 */
private javax.swing.JCheckBox getIsVOHasFieldObject() {
	if (ivjIsVOHasFieldObject == null) {
		try {
			ivjIsVOHasFieldObject = new javax.swing.JCheckBox();
			ivjIsVOHasFieldObject.setName("IsVOHasFieldObject");
			ivjIsVOHasFieldObject.setSelected(false);
			ivjIsVOHasFieldObject.setText("为每个属性增加静态的FieldObject属性和getFields()方法。");
			ivjIsVOHasFieldObject.setBounds(17, 54, 388, 24);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjIsVOHasFieldObject;
}




/**
 * 返回 JButton1 特征值。
 * @return javax.swing.JButton
 */
private javax.swing.JButton getJButton1() {
	if (ivjJButton1 == null) {
		try {
			ivjJButton1 = new javax.swing.JButton();
			ivjJButton1.setName("JButton1");
			ivjJButton1.setToolTipText("选择PowerDesigner的导出文件。");
			ivjJButton1.setText("...");
			ivjJButton1.setBounds(264, 53, 28, 20);
			// Disabled together with the PowerDesigner source option, so its onSelectFileClicked
			// handler is not normally reachable.
			ivjJButton1.setEnabled(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJButton1;
}




/**
 * 返回 JButton5 特征值。
 * @return javax.swing.JButton
 */
private javax.swing.JButton getJButton5() {
	if (ivjJButton5 == null) {
		try {
			ivjJButton5 = new javax.swing.JButton();
			ivjJButton5.setName("JButton5");
			ivjJButton5.setToolTipText("从数据源读入所有的表信息并显示。");
			ivjJButton5.setText("列表");
			ivjJButton5.setBounds(229, 126, 63, 27);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJButton5;
}




/**
 * 返回 JFileChooser1 特征值。
 * @return javax.swing.JFileChooser
 */
private javax.swing.JFileChooser getJFileChooser1() {
	if (ivjJFileChooser1 == null) {
		try {
			ivjJFileChooser1 = new javax.swing.JFileChooser();
			ivjJFileChooser1.setName("JFileChooser1");
			// One chooser is shared by the file and directory pickers. Each handler therefore sets
			// the selection mode right before showing it.
			ivjJFileChooser1.setBounds(33, 675, 500, 300);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJFileChooser1;
}




/**
 * 返回 JLabel1 特征值。
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getJLabel1() {
	if (ivjJLabel1 == null) {
		try {
			ivjJLabel1 = new javax.swing.JLabel();
			ivjJLabel1.setName("JLabel1");
			ivjJLabel1.setText("数据源管理区");
			ivjJLabel1.setBounds(97, 3, 96, 22);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel1;
}




/**
 * 返回 JLabel10 特征值。
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getJLabel10() {
	if (ivjJLabel10 == null) {
		try {
			ivjJLabel10 = new javax.swing.JLabel();
			ivjJLabel10.setName("JLabel10");
			ivjJLabel10.setText("字段的默认值：");
			ivjJLabel10.setBounds(169, 196, 115, 16);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel10;
}




/**
 * 返回 JLabel11 特征值。
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getJLabel11() {
	if (ivjJLabel11 == null) {
		try {
			ivjJLabel11 = new javax.swing.JLabel();
			ivjJLabel11.setName("JLabel11");
			ivjJLabel11.setText("用户名：");
			ivjJLabel11.setBounds(7, 104, 58, 16);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel11;
}




/**
 * 返回 JLabel12 特征值。
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getJLabel12() {
	if (ivjJLabel12 == null) {
		try {
			ivjJLabel12 = new javax.swing.JLabel();
			ivjJLabel12.setName("JLabel12");
			ivjJLabel12.setText("密码：");
			ivjJLabel12.setBounds(172, 104, 52, 16);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel12;
}




/**
 * 返回 JLabel13 特征值。
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getJLabel13() {
	if (ivjJLabel13 == null) {
		try {
			ivjJLabel13 = new javax.swing.JLabel();
			ivjJLabel13.setName("JLabel13");
			ivjJLabel13.setText("主键字段：");
			ivjJLabel13.setBounds(5, 196, 105, 16);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel13;
}




/**
 * 返回 JLabel14 特征值。
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getJLabel14() {
	if (ivjJLabel14 == null) {
		try {
			ivjJLabel14 = new javax.swing.JLabel();
			ivjJLabel14.setName("JLabel14");
			ivjJLabel14.setText("目标文件管理区");
			ivjJLabel14.setBounds(480, 6, 144, 16);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel14;
}




/**
 * 返回 JLabel15 特征值。
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getJLabel15() {
	if (ivjJLabel15 == null) {
		try {
			ivjJLabel15 = new javax.swing.JLabel();
			ivjJLabel15.setName("JLabel15");
			ivjJLabel15.setText("生成字段的命名规则：");
			ivjJLabel15.setBounds(18, 123, 165, 16);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel15;
}




/**
 * 返回 JLabel151 特征值。
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getJLabel151() {
	if (ivjJLabel151 == null) {
		try {
			ivjJLabel151 = new javax.swing.JLabel();
			ivjJLabel151.setName("JLabel151");
			ivjJLabel151.setText("目标文件目录：");
			ivjJLabel151.setBounds(35, 29, 98, 16);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel151;
}




/**
 * 返回 JLabel16 特征值。
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getJLabel16() {
	if (ivjJLabel16 == null) {
		try {
			ivjJLabel16 = new javax.swing.JLabel();
			ivjJLabel16.setName("JLabel16");
			ivjJLabel16.setText("BS层的包名：");
			ivjJLabel16.setBounds(35, 53, 90, 16);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel16;
}




/**
 * 返回 JLabel161 特征值。
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getJLabel161() {
	if (ivjJLabel161 == null) {
		try {
			ivjJLabel161 = new javax.swing.JLabel();
			ivjJLabel161.setName("JLabel161");
			ivjJLabel161.setText("VO层的包名：");
			ivjJLabel161.setBounds(35, 77, 90, 16);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel161;
}




/**
 * 返回 JLabel162 特征值。
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getJLabel162() {
	if (ivjJLabel162 == null) {
		try {
			ivjJLabel162 = new javax.swing.JLabel();
			ivjJLabel162.setName("JLabel162");
			ivjJLabel162.setText("UI层的包名：");
			ivjJLabel162.setBounds(35, 101, 90, 16);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel162;
}




/**
 * 返回 JLabel17 特征值。
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getJLabel17() {
	if (ivjJLabel17 == null) {
		try {
			ivjJLabel17 = new javax.swing.JLabel();
			ivjJLabel17.setName("JLabel17");
			ivjJLabel17.setText("处理此表：");
			ivjJLabel17.setBounds(36, 129, 88, 16);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel17;
}




/**
 * 返回 JLabel18 特征值。
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getJLabel18() {
	if (ivjJLabel18 == null) {
		try {
			ivjJLabel18 = new javax.swing.JLabel();
			ivjJLabel18.setName("JLabel18");
			ivjJLabel18.setText("用户名：");
			ivjJLabel18.setBounds(305, 68, 61, 16);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel18;
}




/**
 * 返回 JLabel19 特征值。
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getJLabel19() {
	if (ivjJLabel19 == null) {
		try {
			ivjJLabel19 = new javax.swing.JLabel();
			ivjJLabel19.setName("JLabel19");
			ivjJLabel19.setText("说明：");
			ivjJLabel19.setBounds(22, 136, 103, 16);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel19;
}




/**
 * 返回 JLabel2 特征值。
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getJLabel2() {
	if (ivjJLabel2 == null) {
		try {
			ivjJLabel2 = new javax.swing.JLabel();
			ivjJLabel2.setName("JLabel2");
			ivjJLabel2.setText("账套编码：");
			ivjJLabel2.setBounds(7, 78, 135, 16);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel2;
}




/**
 * 返回 JLabel20 特征值。
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getJLabel20() {
	if (ivjJLabel20 == null) {
		try {
			ivjJLabel20 = new javax.swing.JLabel();
			ivjJLabel20.setName("JLabel20");
			ivjJLabel20.setText("例如：bill_name、billname分别映射为m_bill_name、m_billname");
			ivjJLabel20.setBounds(35, 186, 394, 16);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel20;
}




/**
 * 返回 JLabel201 特征值。
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getJLabel201() {
	if (ivjJLabel201 == null) {
		try {
			ivjJLabel201 = new javax.swing.JLabel();
			ivjJLabel201.setName("JLabel201");
			ivjJLabel201.setText("例如：bill_name、billname分别映射为billName、billname");
			ivjJLabel201.setBounds(35, 225, 394, 16);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel201;
}




/**
 * 返回 JLabel3 特征值。
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getJLabel3() {
	if (ivjJLabel3 == null) {
		try {
			ivjJLabel3 = new javax.swing.JLabel();
			ivjJLabel3.setName("JLabel3");
			ivjJLabel3.setText("PowerDesigner导出文件：");
			ivjJLabel3.setBackground(new java.awt.Color(204,204,204));
			ivjJLabel3.setBounds(7, 55, 166, 16);
			ivjJLabel3.setForeground(new java.awt.Color(102,102,153));
			ivjJLabel3.setEnabled(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel3;
}




/**
 * 返回 JLabel4 特征值。
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getJLabel4() {
	if (ivjJLabel4 == null) {
		try {
			ivjJLabel4 = new javax.swing.JLabel();
			ivjJLabel4.setName("JLabel4");
			ivjJLabel4.setText("数据源内的表：");
			ivjJLabel4.setBounds(6, 6, 105, 16);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel4;
}




/**
 * 返回 JLabel5 特征值。
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getJLabel5() {
	if (ivjJLabel5 == null) {
		try {
			ivjJLabel5 = new javax.swing.JLabel();
			ivjJLabel5.setName("JLabel5");
			ivjJLabel5.setText("需处理的表：");
			ivjJLabel5.setBounds(180, 5, 102, 16);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel5;
}




/**
 * 返回 JLabel6 特征值。
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getJLabel6() {
	if (ivjJLabel6 == null) {
		try {
			ivjJLabel6 = new javax.swing.JLabel();
			ivjJLabel6.setName("JLabel6");
			ivjJLabel6.setText("浏览此表的字段：");
			ivjJLabel6.setBounds(5, 12, 127, 16);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel6;
}




/**
 * 返回 JLabel7 特征值。
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getJLabel7() {
	if (ivjJLabel7 == null) {
		try {
			ivjJLabel7 = new javax.swing.JLabel();
			ivjJLabel7.setName("JLabel7");
			ivjJLabel7.setText("所选表的子表：");
			ivjJLabel7.setBounds(180, 152, 102, 16);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel7;
}




/**
 * 返回 JLabel8 特征值。
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getJLabel8() {
	if (ivjJLabel8 == null) {
		try {
			ivjJLabel8 = new javax.swing.JLabel();
			ivjJLabel8.setName("JLabel8");
			ivjJLabel8.setText("表中的所有字段：");
			ivjJLabel8.setBounds(5, 40, 113, 16);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel8;
}




/**
 * 返回 JLabel9 特征值。
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getJLabel9() {
	if (ivjJLabel9 == null) {
		try {
			ivjJLabel9 = new javax.swing.JLabel();
			ivjJLabel9.setName("JLabel9");
			ivjJLabel9.setText("VO需要的字段：");
			ivjJLabel9.setBounds(170, 42, 111, 16);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel9;
}




/**
 * 返回 JPanel1 特征值。
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getJPanel1() {
	if (ivjJPanel1 == null) {
		try {
			ivjJPanel1 = new javax.swing.JPanel();
			ivjJPanel1.setName("JPanel1");
			ivjJPanel1.setLayout(null);
			// The root panel uses no layout manager, so every sub-panel needs explicit bounds.
			// This one fills the left side of the 771 by 475 panel.
			ivjJPanel1.setBounds(6, 5, 306, 466);
			getJPanel1().add(getJLabel1(), getJLabel1().getName());
			getJPanel1().add(getJPanel2(), getJPanel2().getName());
			getJPanel1().add(getJTabbedPane1(), getJTabbedPane1().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJPanel1;
}




/**
 * 返回 JPanel2 特征值。
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getJPanel2() {
	if (ivjJPanel2 == null) {
		try {
			ivjJPanel2 = new javax.swing.JPanel();
			ivjJPanel2.setName("JPanel2");
			ivjJPanel2.setLayout(null);
			ivjJPanel2.setBounds(5, 22, 299, 159);
			getJPanel2().add(getDsn(), getDsn().getName());
			getJPanel2().add(getJLabel2(), getJLabel2().getName());
			getJPanel2().add(getODBCSource(), getODBCSource().getName());
			getJPanel2().add(getJButton5(), getJButton5().getName());
			// The table filter checkbox and its text field sit here. Their values are only read
			// when the list button triggers onListTableClicked.
			getJPanel2().add(getTableFilterSwitch(), getTableFilterSwitch().getName());
			getJPanel2().add(getTableFilter(), getTableFilter().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJPanel2;
}




/**
 * 返回 JPanel3 特征值。
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getJPanel3() {
	if (ivjJPanel3 == null) {
		try {
			ivjJPanel3 = new javax.swing.JPanel();
			ivjJPanel3.setName("JPanel3");
			ivjJPanel3.setLayout(null);
			ivjJPanel3.setBounds(311, 27, 459, 158);
			getJPanel3().add(getJLabel151(), getJLabel151().getName());
			getJPanel3().add(getDestDirTextField(), getDestDirTextField().getName());
			getJPanel3().add(getSelectDestDirButton(), getSelectDestDirButton().getName());
			getJPanel3().add(getJLabel16(), getJLabel16().getName());
			getJPanel3().add(getJLabel161(), getJLabel161().getName());
			getJPanel3().add(getPackageNameTextField(), getPackageNameTextField().getName());
			getJPanel3().add(getVOPackageNameTextField(), getVOPackageNameTextField().getName());
			getJPanel3().add(getPreviewTableComboBox(), getPreviewTableComboBox().getName());
			getJPanel3().add(getJLabel17(), getJLabel17().getName());
			getJPanel3().add(getBudOneButton(), getBudOneButton().getName());
			getJPanel3().add(getHelperButton(), getHelperButton().getName());
			getJPanel3().add(getJLabel18(), getJLabel18().getName());
			getJPanel3().add(getUserNameTextField(), getUserNameTextField().getName());
			getJPanel3().add(getDataTypeButton(), getDataTypeButton().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJPanel3;
}




/**
 * 返回 JPanel4 特征值。
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getJPanel4() {
	if (ivjJPanel4 == null) {
		try {
			ivjJPanel4 = new javax.swing.JPanel();
			ivjJPanel4.setName("JPanel4");
			ivjJPanel4.setLayout(null);
			ivjJPanel4.setBounds(313, 187, 456, 284);
			getJPanel4().add(getTabbedPane(), getTabbedPane().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJPanel4;
}




/**
 * 返回 JScrollPane1 特征值。
 * @return javax.swing.JScrollPane
 */
private javax.swing.JScrollPane getJScrollPane1() {
	if (ivjJScrollPane1 == null) {
		try {
			ivjJScrollPane1 = new javax.swing.JScrollPane();
			ivjJScrollPane1.setName("JScrollPane1");
			ivjJScrollPane1.setBounds(6, 25, 119, 220);
			getJScrollPane1().setViewportView(getSourceTableList());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJScrollPane1;
}




/**
 * 返回 JScrollPane2 特征值。
 * @return javax.swing.JScrollPane
 */
private javax.swing.JScrollPane getJScrollPane2() {
	if (ivjJScrollPane2 == null) {
		try {
			ivjJScrollPane2 = new javax.swing.JScrollPane();
			ivjJScrollPane2.setName("JScrollPane2");
			ivjJScrollPane2.setBounds(177, 25, 112, 222);
			getJScrollPane2().setViewportView(getTableList());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJScrollPane2;
}




/**
 * 返回 JScrollPane3 特征值。
 * @return javax.swing.JScrollPane
 */
private javax.swing.JScrollPane getJScrollPane3() {
	if (ivjJScrollPane3 == null) {
		try {
			ivjJScrollPane3 = new javax.swing.JScrollPane();
			ivjJScrollPane3.setName("JScrollPane3");
			ivjJScrollPane3.setBounds(5, 63, 107, 98);
			getJScrollPane3().setViewportView(getSourceFieldList());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJScrollPane3;
}




/**
 * 返回 JScrollPane4 特征值。
 * @return javax.swing.JScrollPane
 */
private javax.swing.JScrollPane getJScrollPane4() {
	if (ivjJScrollPane4 == null) {
		try {
			ivjJScrollPane4 = new javax.swing.JScrollPane();
			ivjJScrollPane4.setName("JScrollPane4");
			ivjJScrollPane4.setBounds(179, 172, 111, 74);
			getJScrollPane4().setViewportView(getChildTableList());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJScrollPane4;
}




/**
 * 返回 JScrollPane5 特征值。
 * @return javax.swing.JScrollPane
 */
private javax.swing.JScrollPane getJScrollPane5() {
	if (ivjJScrollPane5 == null) {
		try {
			ivjJScrollPane5 = new javax.swing.JScrollPane();
			ivjJScrollPane5.setName("JScrollPane5");
			ivjJScrollPane5.setBounds(169, 63, 121, 98);
			getJScrollPane5().setViewportView(getFieldList());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJScrollPane5;
}




/**
 * 返回 JScrollPane6 特征值。
 * @return javax.swing.JScrollPane
 */
private javax.swing.JScrollPane getJScrollPane6() {
	if (ivjJScrollPane6 == null) {
		try {
			ivjJScrollPane6 = new javax.swing.JScrollPane();
			ivjJScrollPane6.setName("JScrollPane6");
			ivjJScrollPane6.setBounds(5, 141, 440, 104);
			getJScrollPane6().setViewportView(getBONote());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJScrollPane6;
}




/**
 * 返回 JTabbedPane1 特征值。
 * @return javax.swing.JTabbedPane
 */
private javax.swing.JTabbedPane getJTabbedPane1() {
	if (ivjJTabbedPane1 == null) {
		try {
			ivjJTabbedPane1 = new javax.swing.JTabbedPane();
			ivjJTabbedPane1.setName("JTabbedPane1");
			ivjJTabbedPane1.setBounds(5, 182, 300, 279);
			ivjJTabbedPane1.insertTab("表信息", null, getTablePage(), null, 0);
			// The field page is tab 1. Switching to it fires the ComponentListener registered in
			// initConnections, which resets the page.
			ivjJTabbedPane1.insertTab("字段信息", null, getFieldPage(), null, 1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJTabbedPane1;
}




/**
 * 返回 JTextArea1 特征值。
 * @return javax.swing.JTextArea
 */
private javax.swing.JTextArea getJTextArea1() {
	if (ivjJTextArea1 == null) {
		try {
			ivjJTextArea1 = new javax.swing.JTextArea();
			ivjJTextArea1.setName("JTextArea1");
			ivjJTextArea1.setText("        此按钮将你在“概况”、\n“业务层选项”、“VO类的选\n项”等页面的配置保存到\nC:\\temp\\CodeSeed.ini文\n件中。下次启动将自动载入\n该配置。");
			ivjJTextArea1.setBackground(new java.awt.Color(204,204,204));
			ivjJTextArea1.setBounds(279, 58, 156, 101);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJTextArea1;
}




/**
 * 返回 NamingRuleButton 特征值。
 * @return javax.swing.JButton
 */
private javax.swing.JButton getNamingRuleButton() {
	if (ivjNamingRuleButton == null) {
		try {
			ivjNamingRuleButton = new javax.swing.JButton();
			ivjNamingRuleButton.setName("NamingRuleButton");
			ivjNamingRuleButton.setToolTipText("设置表的命名规则");
			ivjNamingRuleButton.setText("...");
			ivjNamingRuleButton.setBounds(125, 72, 50, 27);
			ivjNamingRuleButton.setEnabled(true);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjNamingRuleButton;
}




/**
 * 返回 ODBCSource 特征值。
 * @return javax.swing.JRadioButton
 */
private javax.swing.JRadioButton getODBCSource() {
	if (ivjODBCSource == null) {
		try {
			ivjODBCSource = new javax.swing.JRadioButton();
			ivjODBCSource.setName("ODBCSource");
			ivjODBCSource.setSelected(true);
			ivjODBCSource.setText("使用common_config.xml账套配置");
			ivjODBCSource.setBackground(new java.awt.Color(204,204,204));
			ivjODBCSource.setBounds(7, 24, 230, 24);
			ivjODBCSource.setForeground(new java.awt.Color(102,102,153));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjODBCSource;
}




/**
 * 返回 OverViewPane 特征值。
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getOverViewPane() {
	if (ivjOverViewPane == null) {
		try {
			ivjOverViewPane = new javax.swing.JPanel();
			ivjOverViewPane.setName("OverViewPane");
			ivjOverViewPane.setLayout(null);
			getOverViewPane().add(getUfsoftServer(), getUfsoftServer().getName());
			getOverViewPane().add(getServerNote(), getServerNote().getName());
			getOverViewPane().add(getJLabel19(), getJLabel19().getName());
			getOverViewPane().add(getSaveConfigButton(), getSaveConfigButton().getName());
			getOverViewPane().add(getJTextArea1(), getJTextArea1().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjOverViewPane;
}




/**
 * 返回 PackageNameTextField 特征值。
 * @return javax.swing.JTextField
 */
private javax.swing.JTextField getPackageNameTextField() {
	if (ivjPackageNameTextField == null) {
		try {
			ivjPackageNameTextField = new javax.swing.JTextField();
			ivjPackageNameTextField.setName("PackageNameTextField");
			// Default prefix. packageNameTextField_CaretEvents copies it unchanged into the VO and
			// UI fields, because "et." contains no ".bs.".
			ivjPackageNameTextField.setText("et.");
			ivjPackageNameTextField.setBounds(134, 53, 123, 20);
			ivjPackageNameTextField.setEnabled(true);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPackageNameTextField;
}




/**
 * 返回 Password 特征值。
 * @return javax.swing.JPasswordField
 */
private javax.swing.JPasswordField getPassword() {
	if (ivjPassword == null) {
		try {
			ivjPassword = new javax.swing.JPasswordField();
			ivjPassword.setName("Password");
			ivjPassword.setToolTipText("用户密码。");
			// The password is read as a char array and turned into a String in onListTableClicked
			// before being passed to TableManager.
			ivjPassword.setBounds(229, 101, 63, 20);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPassword;
}




/**
 * 返回 PDSource 特征值。
 * @return javax.swing.JRadioButton
 */
private javax.swing.JRadioButton getPDSource() {
	if (ivjPDSource == null) {
		try {
			ivjPDSource = new javax.swing.JRadioButton();
			ivjPDSource.setName("PDSource");
			ivjPDSource.setText("使用PowerDesigner的导出文件");
			ivjPDSource.setBackground(new java.awt.Color(204,204,204));
			ivjPDSource.setBounds(7, 3, 212, 24);
			ivjPDSource.setForeground(new java.awt.Color(102,102,153));
			ivjPDSource.setEnabled(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPDSource;
}




/**
 * 返回 PreviewTableComboBox 特征值。
 * @return javax.swing.JComboBox
 */
private javax.swing.JComboBox getPreviewTableComboBox() {
	if (ivjPreviewTableComboBox == null) {
		try {
			ivjPreviewTableComboBox = new javax.swing.JComboBox();
			ivjPreviewTableComboBox.setName("PreviewTableComboBox");
			ivjPreviewTableComboBox.setBounds(135, 125, 123, 25);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPreviewTableComboBox;
}




/**
 * 返回 PrimaryKeyTextField 特征值。
 * @return javax.swing.JTextField
 */
private javax.swing.JTextField getPrimaryKeyTextField() {
	if (ivjPrimaryKeyTextField == null) {
		try {
			ivjPrimaryKeyTextField = new javax.swing.JTextField();
			ivjPrimaryKeyTextField.setName("PrimaryKeyTextField");
			ivjPrimaryKeyTextField.setToolTipText("ET规范规定所有表都为单主键。");
			ivjPrimaryKeyTextField.setBounds(5, 218, 107, 20);
			ivjPrimaryKeyTextField.setEnabled(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPrimaryKeyTextField;
}




/**
 * 返回 RemoveChildTableButton 特征值。
 * @return javax.swing.JButton
 */
private javax.swing.JButton getRemoveChildTableButton() {
	if (ivjRemoveChildTableButton == null) {
		try {
			ivjRemoveChildTableButton = new javax.swing.JButton();
			ivjRemoveChildTableButton.setName("RemoveChildTableButton");
			ivjRemoveChildTableButton.setToolTipText("为当前选择的需处理的表减少子表。");
			ivjRemoveChildTableButton.setText("<=");
			ivjRemoveChildTableButton.setBounds(127, 219, 50, 27);
			ivjRemoveChildTableButton.setEnabled(true);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjRemoveChildTableButton;
}




/**
 * 返回 RemoveFieldButton 特征值。
 * @return javax.swing.JButton
 */
private javax.swing.JButton getRemoveFieldButton() {
	if (ivjRemoveFieldButton == null) {
		try {
			ivjRemoveFieldButton = new javax.swing.JButton();
			ivjRemoveFieldButton.setName("RemoveFieldButton");
			ivjRemoveFieldButton.setText("<=");
			ivjRemoveFieldButton.setBounds(115, 99, 50, 27);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjRemoveFieldButton;
}




/**
 * 返回 RemoveTableButton 特征值。
 * @return javax.swing.JButton
 */
private javax.swing.JButton getRemoveTableButton() {
	if (ivjRemoveTableButton == null) {
		try {
			ivjRemoveTableButton = new javax.swing.JButton();
			ivjRemoveTableButton.setName("RemoveTableButton");
			ivjRemoveTableButton.setToolTipText("减少准备处理的表。");
			ivjRemoveTableButton.setText("<=");
			ivjRemoveTableButton.setBounds(126, 112, 49, 27);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjRemoveTableButton;
}




/**
 * 返回 SaveConfigButton 特征值。
 * @return javax.swing.JButton
 */
private javax.swing.JButton getSaveConfigButton() {
	if (ivjSaveConfigButton == null) {
		try {
			ivjSaveConfigButton = new javax.swing.JButton();
			ivjSaveConfigButton.setName("SaveConfigButton");
			ivjSaveConfigButton.setText("保 存 配 置");
			ivjSaveConfigButton.setBounds(280, 25, 155, 27);
			ivjSaveConfigButton.setEnabled(true);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSaveConfigButton;
}




/**
 * 返回 SelectDestDirButton 特征值。
 * @return javax.swing.JButton
 */
private javax.swing.JButton getSelectDestDirButton() {
	if (ivjSelectDestDirButton == null) {
		try {
			ivjSelectDestDirButton = new javax.swing.JButton();
			ivjSelectDestDirButton.setName("SelectDestDirButton");
			ivjSelectDestDirButton.setToolTipText("选择文件的目录。");
			ivjSelectDestDirButton.setText("...");
			ivjSelectDestDirButton.setBounds(392, 27, 28, 20);
			ivjSelectDestDirButton.setEnabled(true);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSelectDestDirButton;
}




/**
 * 返回 ServerNote 特征值。
 * @return javax.swing.JTextArea
 */
private javax.swing.JTextArea getServerNote() {
	if (ivjServerNote == null) {
		try {
			ivjServerNote = new javax.swing.JTextArea();
			ivjServerNote.setName("ServerNote");
			ivjServerNote.setText("\n        为星河数据库访问生成代码时的选项。只生成DMO、VO类。");
			ivjServerNote.setBackground(new java.awt.Color(204,204,204));
			ivjServerNote.setBounds(21, 158, 415, 81);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjServerNote;
}



/**
 * 返回 SetNamingRuleButton 特征值。
 * @return javax.swing.JButton
 */
private javax.swing.JButton getSetNamingRuleButton() {
	if (ivjSetNamingRuleButton == null) {
		try {
			ivjSetNamingRuleButton = new javax.swing.JButton();
			ivjSetNamingRuleButton.setName("SetNamingRuleButton");
			ivjSetNamingRuleButton.setToolTipText("设置字段命名规则");
			ivjSetNamingRuleButton.setText("...");
			ivjSetNamingRuleButton.setBounds(115, 134, 50, 27);
			ivjSetNamingRuleButton.setEnabled(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSetNamingRuleButton;
}




/**
 * 返回 SourceFieldList 特征值。
 * @return javax.swing.JList
 */
private javax.swing.JList getSourceFieldList() {
	if (ivjSourceFieldList == null) {
		try {
			ivjSourceFieldList = new javax.swing.JList();
			ivjSourceFieldList.setName("SourceFieldList");
			ivjSourceFieldList.setBounds(0, 0, 160, 120);
			// Single selection only. The source field list is filled from the table's raw field
			// names in tableComboBox_ItemStateChanged.
			ivjSourceFieldList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSourceFieldList;
}




/**
 * 返回 SourceTableList 特征值。
 * @return javax.swing.JList
 */
private javax.swing.JList getSourceTableList() {
	if (ivjSourceTableList == null) {
		try {
			ivjSourceTableList = new javax.swing.JList();
			ivjSourceTableList.setName("SourceTableList");
			ivjSourceTableList.setBounds(0, 0, 116, 218);
			// Single selection, because onAddTableButtonClicked and onAddChildTableButtonClicked
			// each take one name through getSelectedValue.
			ivjSourceTableList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSourceTableList;
}




/**
 * 返回 TabbedPane 特征值。
 * @return javax.swing.JTabbedPane
 */
private javax.swing.JTabbedPane getTabbedPane() {
	if (ivjTabbedPane == null) {
		try {
			ivjTabbedPane = new javax.swing.JTabbedPane();
			ivjTabbedPane.setName("TabbedPane");
			ivjTabbedPane.setBounds(3, 3, 448, 278);
			ivjTabbedPane.insertTab("概况", null, getOverViewPane(), null, 0);
			// Three option pages. Their checkboxes are read by setConfigForFileMan and written to
			// and read from the config file.
			ivjTabbedPane.insertTab("业务层选项", null, getBSPane(), null, 1);
			ivjTabbedPane.insertTab("VO类的选项", null, getVOPane(), null, 2);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTabbedPane;
}




/**
 * 返回 TableComboBox 特征值。
 * @return javax.swing.JComboBox
 */
private javax.swing.JComboBox getTableComboBox() {
	if (ivjTableComboBox == null) {
		try {
			ivjTableComboBox = new javax.swing.JComboBox();
			ivjTableComboBox.setName("TableComboBox");
			ivjTableComboBox.setBounds(142, 6, 148, 25);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTableComboBox;
}




/**
 * 返回 TableFilter 特征值。
 * @return javax.swing.JTextField
 */
private javax.swing.JTextField getTableFilter() {
	if (ivjTableFilter == null) {
		try {
			ivjTableFilter = new javax.swing.JTextField();
			ivjTableFilter.setName("TableFilter");
			ivjTableFilter.setBounds(114, 127, 46, 20);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTableFilter;
}




/**
 * 返回 TableFilterSwitch 特征值。
 * @return javax.swing.JCheckBox
 */
private javax.swing.JCheckBox getTableFilterSwitch() {
	if (ivjTableFilterSwitch == null) {
		try {
			ivjTableFilterSwitch = new javax.swing.JCheckBox();
			ivjTableFilterSwitch.setName("TableFilterSwitch");
			ivjTableFilterSwitch.setToolTipText("只显示表名有特定前缀的表。ET规范规定了每个模块的前缀。");
			ivjTableFilterSwitch.setText("表前缀过滤：");
			// Selected by default, and the filter text field is created enabled, so the two agree
			// before the user touches the switch.
			ivjTableFilterSwitch.setSelected(true);
			ivjTableFilterSwitch.setBounds(7, 126, 103, 24);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTableFilterSwitch;
}




/**
 * 返回 TableList 特征值。
 * @return javax.swing.JList
 */
private javax.swing.JList getTableList() {
	if (ivjTableList == null) {
		try {
			ivjTableList = new javax.swing.JList();
			ivjTableList.setName("TableList");
			ivjTableList.setToolTipText("本程序将为这些表生成Java类。");
			ivjTableList.setBounds(0, 0, 109, 119);
			// Single selection. onRemoveTableButtonClicked uses the selected index to remove the
			// matching entry from both table combo boxes.
			ivjTableList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTableList;
}




/**
 * 返回 TablePage 特征值。
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getTablePage() {
	if (ivjTablePage == null) {
		try {
			ivjTablePage = new javax.swing.JPanel();
			ivjTablePage.setName("TablePage");
			ivjTablePage.setLayout(null);
			getTablePage().add(getJLabel4(), getJLabel4().getName());
			getTablePage().add(getJLabel5(), getJLabel5().getName());
			getTablePage().add(getJScrollPane1(), getJScrollPane1().getName());
			getTablePage().add(getJScrollPane2(), getJScrollPane2().getName());
			getTablePage().add(getAddTableButton(), getAddTableButton().getName());
			getTablePage().add(getRemoveTableButton(), getRemoveTableButton().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTablePage;
}



public String getTitle()
{
	// Returns a fixed title string. main sets its own frame title and does not call this.
	return new String("NC业务层代码自动生成工具");
}




/**
 * 返回 UfsoftServer 特征值。
 * @return javax.swing.JRadioButton
 */
private javax.swing.JRadioButton getUfsoftServer() {
	if (ivjUfsoftServer == null) {
		try {
			ivjUfsoftServer = new javax.swing.JRadioButton();
			ivjUfsoftServer.setName("UfsoftServer");
			ivjUfsoftServer.setToolTipText("为星河中间件生成代码时的选项。");
			ivjUfsoftServer.setSelected(true);
			ivjUfsoftServer.setText("只生成bs、vo代码");
			ivjUfsoftServer.setBounds(17, 18, 257, 24);
			ivjUfsoftServer.setEnabled(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjUfsoftServer;
}




/**
 * 返回 UIPackageNameTextField 特征值。
 * @return javax.swing.JTextField
 */
private javax.swing.JTextField getUIPackageNameTextField() {
	if (ivjUIPackageNameTextField == null) {
		try {
			ivjUIPackageNameTextField = new javax.swing.JTextField();
			ivjUIPackageNameTextField.setName("UIPackageNameTextField");
			ivjUIPackageNameTextField.setText("et.");
			ivjUIPackageNameTextField.setBounds(134, 98, 123, 20);
			// Disabled because its text is derived from the BS package name by
			// packageNameTextField_CaretEvents, or set by main from the start argument.
			ivjUIPackageNameTextField.setEnabled(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjUIPackageNameTextField;
}



/**
 * 返回 UIPane 特征值。
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getUIPane() {
	if (ivjUIPane == null) {
		try {
			ivjUIPane = new javax.swing.JPanel();
			ivjUIPane.setName("UIPane");
			ivjUIPane.setLayout(null);
			ivjUIPane.setEnabled(true);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjUIPane;
}




/**
 * 返回 UserName 特征值。
 * @return javax.swing.JTextField
 */
private javax.swing.JTextField getUserName() {
	if (ivjUserName == null) {
		try {
			ivjUserName = new javax.swing.JTextField();
			ivjUserName.setName("UserName");
			ivjUserName.setToolTipText("数据库的用户名。");
			ivjUserName.setText("sa");
			ivjUserName.setBounds(65, 101, 95, 20);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjUserName;
}




/**
 * 返回 UserNameTextField 特征值。
 * @return javax.swing.JTextField
 */
private javax.swing.JTextField getUserNameTextField() {
	if (ivjUserNameTextField == null) {
		try {
			ivjUserNameTextField = new javax.swing.JTextField();
			ivjUserNameTextField.setName("UserNameTextField");
			ivjUserNameTextField.setToolTipText("请输入您的姓名。");
			ivjUserNameTextField.setBounds(376, 66, 77, 20);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjUserNameTextField;
}




/**
 * 返回 VOPackageNameTextField 特征值。
 * @return javax.swing.JTextField
 */
private javax.swing.JTextField getVOPackageNameTextField() {
	if (ivjVOPackageNameTextField == null) {
		try {
			ivjVOPackageNameTextField = new javax.swing.JTextField();
			ivjVOPackageNameTextField.setName("VOPackageNameTextField");
			ivjVOPackageNameTextField.setText("et.");
			ivjVOPackageNameTextField.setBounds(134, 75, 123, 20);
			// Disabled for the same reason as the UI package field: its value is derived from the
			// BS package name.
			ivjVOPackageNameTextField.setEnabled(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjVOPackageNameTextField;
}




/**
 * 返回 VOPane 特征值。
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getVOPane() {
	if (ivjVOPane == null) {
		try {
			ivjVOPane = new javax.swing.JPanel();
			ivjVOPane.setName("VOPane");
			ivjVOPane.setLayout(null);
			getVOPane().add(getIsVOHasClone(), getIsVOHasClone().getName());
			getVOPane().add(getIsVOCircularlyAccessible(), getIsVOCircularlyAccessible().getName());
			getVOPane().add(getJLabel15(), getJLabel15().getName());
			getVOPane().add(getFieldNameRuleRadioButton1(), getFieldNameRuleRadioButton1().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjVOPane;
}




/**
 * 返回 WebLogicServer 特征值。
 * @return javax.swing.JRadioButton
 */
private javax.swing.JRadioButton getWebLogicServer() {
	if (ivjWebLogicServer == null) {
		try {
			ivjWebLogicServer = new javax.swing.JRadioButton();
			ivjWebLogicServer.setName("WebLogicServer");
			ivjWebLogicServer.setText("为WebLogic生成代码");
			ivjWebLogicServer.setBounds(17, 79, 194, 24);
			ivjWebLogicServer.setEnabled(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjWebLogicServer;
}




/**
 * 返回 WebSphereServer 特征值。
 * @return javax.swing.JRadioButton
 */
private javax.swing.JRadioButton getWebSphereServer() {
	if (ivjWebSphereServer == null) {
		try {
			ivjWebSphereServer = new javax.swing.JRadioButton();
			ivjWebSphereServer.setName("WebSphereServer");
			ivjWebSphereServer.setToolTipText("为WebSphere生成代码时的选项。");
			ivjWebSphereServer.setText("生成bs、vo和WebSphere的客户端");
			ivjWebSphereServer.setBounds(17, 50, 256, 24);
			ivjWebSphereServer.setEnabled(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjWebSphereServer;
}




/**
 * 为出错处理打印异常。
 * @param e Throwable
 */
public void handleException(Throwable e)
{
	// Only prints to standard output, so errors caught by the wrappers and getters are invisible
	// to a user without a console.
	System.out.println("--------- 未捕捉到的异常 ---------");
	e.printStackTrace(System.out);
}




void hasBO_ActionPerformed(java.awt.event.ActionEvent e)
{
	// Shows either the long BO design note or the short default note, and passes the choice to
	// fileMan right away. setConfigForFileMan passes the same flag again before generation.
	if(this.gethasBO().isSelected())
	{
		this.getBONote().setText(
		"       注意： BO类的设计要遵循大粒度(coarse-grained)的原则，即尽量将一项\n"
		+"业务的所有方法放入同一个BO类中。这是设计EJB（尤其是Stateless Session \n"
		+"Bean）的一项原则，它能有效的提高对系统资源的利用。具体到我们的编码\n"
		+"实践中，虽然CodeSeed针对每个DMO类生成了一个BO类，但我们要将相关的\n"
		+"BO类整合成一个BO类。\n"
		+"        BO类中方法的命名应反映该方法的业务含义。虽然CodeSeed生成的代码\n"
		+"中将方法命名为insert()、update()等，但你应将它们更名为addBill()、\n"
		+"auditBill()等具有业务含义的名称。\n");
		
		fileMan.setHasBO(true);
	}
	else
	{
		this.getBONote().setText("\n        默认情况下不生成BO类。");
		
		fileMan.setHasBO(false);
	}
}




public void importToWorkspace_ActionPerformed(java.awt.event.ActionEvent e)
{

}




/**
 * 初始化
 * @exception java.lang.Exception 异常细节。
 */
private void initConnections() throws java.lang.Exception {
	// Must run after the widgets exist. Calling a getter here builds its widget if layout has not
	// already done so. Each widget gets the same shared handler.
	getJButton1().addActionListener(ivjEventHandler);
	getJButton5().addActionListener(ivjEventHandler);
	getTableFilterSwitch().addActionListener(ivjEventHandler);
	getAddTableButton().addActionListener(ivjEventHandler);
	getRemoveTableButton().addActionListener(ivjEventHandler);
	getFieldPage().addComponentListener(ivjEventHandler);
	getTableComboBox().addItemListener(ivjEventHandler);
	getFieldList().addListSelectionListener(ivjEventHandler);
	getAddFieldButton().addActionListener(ivjEventHandler);
	getRemoveFieldButton().addActionListener(ivjEventHandler);
	getSelectDestDirButton().addActionListener(ivjEventHandler);
	getPackageNameTextField().addCaretListener(ivjEventHandler);
	getBudOneButton().addActionListener(ivjEventHandler);
	getHelperButton().addActionListener(ivjEventHandler);
	getUfsoftServer().addActionListener(ivjEventHandler);
	getWebSphereServer().addActionListener(ivjEventHandler);
	gethasBO().addActionListener(ivjEventHandler);
	getSaveConfigButton().addActionListener(ivjEventHandler);
	getDataTypeButton().addActionListener(ivjEventHandler);
	getAddChildTableButton().addActionListener(ivjEventHandler);
	getRemoveChildTableButton().addActionListener(ivjEventHandler);
	getTableList().addListSelectionListener(ivjEventHandler);
	getChildTableInfoButton().addActionListener(ivjEventHandler);
	getNamingRuleButton().addActionListener(ivjEventHandler);
	getFieldNameRuleRadioButton1().addActionListener(ivjEventHandler);
	getFieldNameRuleRadioButton2().addActionListener(ivjEventHandler);
	getFieldNameRuleRadioButton3().addActionListener(ivjEventHandler);
}




/**
 * 本方法实现主窗口的初始化工作，窗口的外观都在这里。
 */
private void initialize() 
{
	try
	{
		// The button groups are built before the panels so the radio buttons are already
		// exclusive, and the default rule selected, when they are laid out.
		getButtonGroup1();
		getButtonGroup2();
		getButtonGroup3();
		
		setName("ETCodeSeed");
		setLayout(null);
		// The panel size set here is later copied by main to the frame, then enlarged by the frame
		// insets.
		setSize(771, 475);
		add(getJPanel1(), getJPanel1().getName());
		add(getJLabel14(), getJLabel14().getName());
		add(getJPanel3(), getJPanel3().getName());
		add(getJPanel4(), getJPanel4().getName());
		// Listeners are attached last inside the try. An exception during layout skips this step,
		// leaving the widgets without handlers.
		initConnections();
	}
	catch (java.lang.Throwable ivjExc)
	{
		handleException(ivjExc);
	}

	// Runs outside the try, so saved options are loaded even if layout failed. It runs last so
	// saved values override the defaults set in the getters. setSelected sends no ActionEvent,
	// which is why readConfig updates the note texts itself.
	readConfig();
}




/**
 * 启动程序执行。
 * @param args java.lang.String[]
 */
public static void main(java.lang.String[] args)
{
	try
	{
		/* 创建框架 */
		JFrame frame =new JFrame();
		// Builds the whole panel, including reading the saved configuration, before the frame is
		// shown.
		CodeSeed aCodeSeed=new CodeSeed();
		frame.setContentPane(aCodeSeed);
		frame.setSize(aCodeSeed.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter()
		{
			public void windowClosing(java.awt.event.WindowEvent e)
			{
				System.exit(0);
			}
		});
		
		frame.setTitle("星河代码生成器");
		// The frame must be shown before getInsets returns real border sizes. Its size is then
		// grown by them, so the content area matches the panel. For example, insets of 30 at the
		// top and 4 on each other side turn 771 by 475 into 779 by 509.
		frame.show();
		Insets ins=frame.getInsets();
		frame.setSize(frame.getWidth() + ins.left + ins.right, frame.getHeight() + ins.top + ins.bottom);
		frame.setVisible(true);
		
		/* 分析程序启动参数，进行自动设置 */
		try
		{
			// Only the second start argument is used. Without it the array access throws, the
			// inner catch swallows the exception, and the package fields keep their defaults.
			String cmd=args[1];
			boolean isBusiness=false;
			String businessCode=null;
			if(cmd.startsWith("et."))
				isBusiness=true;
			if(isBusiness)
			{
				// Drops the first six characters and keeps the rest as the business code. For
				// example "et.bs.pu" gives "pu", and the three fields become et.bs.pu, et.vo.pu
				// and et.ui.pu. An argument shorter than six characters throws, and the exception
				// is swallowed.
				businessCode=cmd.substring(6);
				aCodeSeed.getPackageNameTextField().setText("et.bs."+businessCode);
				aCodeSeed.getVOPackageNameTextField().setText("et.vo."+businessCode);
				aCodeSeed.getUIPackageNameTextField().setText("et.ui."+businessCode);
			}
			else
				System.out.println("请右击合法的包名启动本程序！");
		} catch(Exception ecx)
		{
		}
	} catch(Throwable exception)
	{
		exception.printStackTrace(System.out);
	}
}




public void onAddChildTableButtonClicked()
{
	// The child table is taken from the source table list, and the parent from the picked-table
	// list. Both selections are required, and each missing one gives its own warning.
	String childTableName=(String)this.getSourceTableList().getSelectedValue();
	
	if(childTableName==null)
	{
		//没有选择表
		JOptionPane.showMessageDialog(this, "没有选择子表，不能添加！", "警告", JOptionPane.WARNING_MESSAGE);
		return;
	}
	
	String parentTableName=(String)this.getTableList().getSelectedValue();
	if(parentTableName==null)
	{
		//没有选表
		JOptionPane.showMessageDialog(this, "请先在上面的列表框内选择一个母表！", "警告", JOptionPane.WARNING_MESSAGE);
		return;
	}

	DefaultListModel listModel=null;

	try
	{
		// Casting fails while the list still has the model installed by setListData or by the
		// JList constructor. A DefaultListModel is then created and installed so later adds work.
		listModel=(DefaultListModel)this.getChildTableList().getModel();
	}
	catch(Exception ecx)
	{
		//尚未绑定数据模型
		listModel=new DefaultListModel();
		this.getChildTableList().setModel(listModel);
	}
	// A child table is refused once the list shows one entry. This keeps the rule of at most one
	// child per parent, which tableList_ValueChanged depends on when it shows only the first
	// child.
	int i=listModel.getSize();
	if(i>0)
	{
		JOptionPane.showMessageDialog(this, "本表已有一个子表，现在每个母表只允许一个子表！", "警告", JOptionPane.WARNING_MESSAGE);
		return;
	}
	
	try
	{		
		// If TableManager cannot add the child, the method returns after the warning and the child
		// list is left unchanged, so view and model stay in step.
		tableMan.addChildTable(parentTableName, childTableName);
	}
	catch(Exception ex)
	{		
		JOptionPane.showMessageDialog(this, "读表出现错误，不能添加！", "警告", JOptionPane.WARNING_MESSAGE);
		return;
	}
	
	//显示新添加的表
	listModel.addElement(childTableName);
}




public void onAddFieldButtonClicked()
{
}




public void onAddTableButtonClicked() throws Exception
{
	String tableName=(String)this.getSourceTableList().getSelectedValue();
	
	if(tableName==null)
	{
		//没有选择表
		JOptionPane.showMessageDialog(this, "没有选择表，不能添加！", "警告", JOptionPane.WARNING_MESSAGE);
		return;
	}
	
	// The table is registered in TableManager first. Any exception here passes to connEtoC4,
	// before the list or combo boxes change.
	tableMan.addTable(tableName);
	
	DefaultListModel listModel=null;

	try
	{
		listModel=(DefaultListModel)this.getTableList().getModel();
	}
	catch(Exception ecx)
	{
		//尚未绑定数据模型
		listModel=new DefaultListModel();
		this.getTableList().setModel(listModel);
	}
	// Finds the first listed name greater than the new one and inserts before it. With [a_bill,
	// c_item] and new b_head, i stops at 1 and the result is [a_bill, b_head, c_item]. If no name
	// is greater, i ends at size and the name is appended. A name already listed compares equal,
	// so a second copy goes after it.
	int i=0;
	int size=listModel.getSize();
	boolean isInserted=false;
	
	//将表按字母序插入显示列表和ComboBoxModel中
	while(i<size)
	{
		String theTableName=(String)listModel.get(i);
		if(theTableName.compareTo(tableName)>0)
		{
			listModel.add(i, tableName);
			isInserted=true;
			break;
		}
		i++;
	}
	if(!isInserted)
		listModel.addElement(tableName);
		
	// Using the same i keeps both combo boxes in the same order as the list.
	// onRemoveTableButtonClicked relies on that when it removes by index.
	this.getTableComboBox().insertItemAt(tableName,i);
	this.getPreviewTableComboBox().insertItemAt(tableName,i);
	
	// Refreshes the child-table display for the current selection after the list changed.
	this.tableList_ValueChanged();
}




public void onBudOneButtonClicked()
{
	// Copies every option checkbox into fileMan before generating, so the current screen state
	// applies even if some boxes were changed without a handler.
	setConfigForFileMan();
    
	try
	{
		String tableName=(String)this.getPreviewTableComboBox().getSelectedItem();
		// The table to generate comes from the preview combo box, not from the list selection.
		// With nothing chosen, the lookup key is null.
		Table table=(Table)tableMan.getTables().get(tableName);
    		
		String packageName=this.getPackageNameTextField().getText();
		String destDirectory=this.getDestDirTextField().getText();
		
		
		// An empty target directory stops generation with a warning. The directory chooser adds a
		// trailing separator, but a hand-typed path is passed as written.
		if(destDirectory==null||destDirectory.length()==0)
		{
			//尚未指定输出目录
			JOptionPane.showMessageDialog(this, "请选择目标文件目录", "警告", JOptionPane.WARNING_MESSAGE);
			return;
		}
		
		String userName=this.getUserNameTextField().getText();
		
		// setInfo must be called before toFiles so the files use the current directory, BS package
		// name and author name. Failures are printed, not shown to the user.
		fileMan.setInfo(destDirectory, packageName, userName);
		fileMan.toFiles(table);
	}
	catch(Exception exx)
	{
		exx.printStackTrace(System.out);
	}	
}




public void onChildTableInfoButtonClicked()
{		
	JOptionPane.showMessageDialog(this, "这里将显示子表的字段信息！", "提示", JOptionPane.INFORMATION_MESSAGE);
}




public void onDataTypeButtonClicked()
{
	// Shows the same lazily created DataTypeDlg each time.
	this.getDataType().show();
}




public void onFieldList_ListSelectionEvents()
{
	// Looks up the table chosen in the combo box and the field selected in the field list. A null
	// at either step makes the chain throw, and connEtoC9 prints the exception.
	String tableName=(String)this.getTableComboBox().getSelectedItem();
	
	String fieldName=(String)this.getFieldList().getSelectedValue();

	Table table=(Table)tableMan.getTables().get(tableName);
	
	Field field=(Field)table.getFields().get(fieldName);
	
	// Copies the field's null flag and default value into the two disabled display widgets. The
	// user can see them but not edit them.
	this.getIsNullAdmittedCheckBox().setSelected(field.isNullAdmitted);
	this.getDefaultValueTextField().setText(field.getDefaultValue());
}




public void onHelperButtonClicked()
{
	this.getHelpDlg().show();
}




public void onListTableClicked()
{  
	//先把前一次查询的结果清除
	this.getSourceTableList().removeAll();
	// Both removeAll, which removes child components, and setListData with an empty Vector are
	// called. setListData is the one that empties the displayed items.
	this.getSourceTableList().setListData(new Vector());
	
	this.getTableList().removeAll();
	this.getTableList().setListData(new Vector());
	this.getTableComboBox().removeAllItems();
	this.getPreviewTableComboBox().removeAllItems();
	
	this.getChildTableList().removeAll();
	this.getChildTableList().setListData(new Vector());
	
	// TableManager's names and picked tables are cleared together with the views, so no picked
	// table survives a new listing. Child links disappear with their parent entries.
	tableMan.getSourceTableNames().clear();
	tableMan.getTables().clear();
	
	//设置表名过滤信息
	if(this.getTableFilterSwitch().isSelected())
	{
		tableMan.setIsTableNameFilterValid(true);
		tableMan.setTableNameFilter(this.getTableFilter().getText());
	}
	else
	{
		tableMan.setIsTableNameFilterValid(false);
		tableMan.setTableNameFilter(null);
	}

	try
	{
		// Table names are read only for the ODBC source. With the other source selected, the
		// just-cleared name list stays empty and the 没有符合条件的表 message appears.
		if(this.getODBCSource().isSelected())
		{
			tableMan.setIsODBCSource(true);
			tableMan.setDataSourceName(this.getDsn().getText());
			tableMan.setUserName(this.getUserName().getText());
			tableMan.setPassword(new String(this.getPassword().getPassword()));
			
			//读表的各种信息
			tableMan.readSourceTableNames();
		}
		
		// The source list shows the name list exactly as TableManager returns it; no sorting
		// happens here.
		this.getSourceTableList().setListData(tableMan.getSourceTableNames().toArray());
		
		if(tableMan.getSourceTableNames().size()==0)
			JOptionPane.showMessageDialog(this, "没有符合条件的表！", "提示", JOptionPane.INFORMATION_MESSAGE);
	}
	catch(Exception ecx)
	{
		ecx.printStackTrace();
	}
}




public void onNamingRuleButtonClicked()
{
}




public void onRemoveChildTableButtonClicked()
{
	// The child comes from the child list and the parent from the picked-table list. Both must be
	// selected before any change is made.
	String childTableName=(String)this.getChildTableList().getSelectedValue();
		
	if(childTableName==null)
	{
		//没有选择子表
		JOptionPane.showMessageDialog(this, "没有选择子表，不能删除！", "警告", JOptionPane.WARNING_MESSAGE);
		return;
	}
	
	String parentTableName=(String)this.getTableList().getSelectedValue();
	if(parentTableName==null)
	{
		//没有选表
		JOptionPane.showMessageDialog(this, "请先在上面的列表框内选择一个母表！", "警告", JOptionPane.WARNING_MESSAGE);
		return;
	}

	Table table=(Table)tableMan.getTables().get(parentTableName);
	
	// Clears every child of the parent, not only the selected one. Because at most one child is
	// allowed, this removes exactly that one.
	table.getChildTables().clear();
	
	// Stores the changed table again under the same key. This keeps the map entry current even if
	// getTables returned a copy.
	tableMan.getTables().put(parentTableName, table);
	
	//清空子表显示
	this.getChildTableList().setListData(new Vector());
}




public void onRemoveFieldButtonClicked() throws BusinessException
{

	// The table is taken from the field-page combo box. The removable rows are the ones selected
	// in the field list, which SINGLE_INTERVAL_SELECTION limits to one contiguous run.
	String tableName=(String)this.getTableComboBox().getSelectedItem();
	Table table=(Table)tableMan.getTables().get(tableName);
	
	Object field[]=(Object[])this.getFieldList().getSelectedValues();

	if(field==null||field.length==0)
	{
		//尚未选择字段
		JOptionPane.showMessageDialog(this, "没有选择准备删除的字段");
		return;
	}
		
	String fieldName=null;
	for(int i=0;i<field.length;i++)
	{
		fieldName=(String)field[i];
		// Each selected name is checked on its own. A primary key field shows a message and stays,
		// while the other selected fields are still removed. With [id, name, memo] selected and id
		// the key, one message appears and name and memo are removed.
		if(table.getPkFieldNames().contains(fieldName))
		{
			//准备删除主键字段
			JOptionPane.showMessageDialog(this, "不能删除主键字段！");
		} else
		{
			//准备删除非主键字段
			table.getNpFieldNames().remove(fieldName);

			//更新table
			tableMan.getTables().put(tableName, table);
			
			//更新视图
			DefaultListModel listModel=(DefaultListModel)this.getFieldList().getModel();
			// The row is removed by value, not by index, so removing earlier rows in this loop
			// cannot shift the target.
			listModel.removeElement(field[i]);
		}
	}
}




public void onRemoveTableButtonClicked()
{
	// The map entry is dropped first. The index of the list selection, which is still intact, is
	// then used to remove the same entry from both combo boxes, which share the list's order.
	String tableName=(String)this.getTableList().getSelectedValue();
	
	if(tableName==null)
	{
		//没有选择表
		JOptionPane.showMessageDialog(this, "没有选择表，不能删除！", "警告", JOptionPane.WARNING_MESSAGE);
		return;
	}
	
	tableMan.getTables().remove(tableName);
	
	int index=this.getTableList().getSelectedIndex();
	
	this.getTableComboBox().removeItemAt(index);
	this.getPreviewTableComboBox().removeItemAt(index);
	
	
	try
	{
		DefaultListModel listModel=(DefaultListModel)this.getTableList().getModel();
	
		// The list row is removed last, using the selection index that is still valid. If the
		// model is not a DefaultListModel, only a message is printed.
		listModel.removeElementAt(this.getTableList().getSelectedIndex());
	}
	catch(Exception ecx)
	{
		System.out.println("Exception during removing from table list!");
	}
	
	// Refreshes the child-table list. After the removal there may be no selection, and then it is
	// emptied.
	this.tableList_ValueChanged();
}




/**
 * 写入配置文件。
 */
public void onSaveConfigButtonClicked()
{	
	// Writes to CodeSeed.ini in the JVM temp directory, creating the directory if needed. An
	// existing file is overwritten.
	File tempDir=new File(System.getProperty("java.io.tmpdir"));
	
	tempDir.mkdirs();
	
	BufferedWriter writer=null;
	try
	{
		writer=new BufferedWriter(new FileWriter(new File(tempDir, "CodeSeed.ini")));
	
		// readConfig reads this file by position, not by key. Adding, removing or reordering any
		// line written below, blank lines and dashes included, also requires changing the skip
		// counts in readConfig.
		writer.write("\r\n========================\r\n");
		writer.write("CodeSeed 配置文件(请勿手工修改此文件的格式)\r\n");
		writer.write("========================\r\n");
		writer.write("OverView:\r\n");
		writer.write("----------------------\r\n");
		// Each option line ends with the boolean's text, for example "Ufsoft Server = true".
		// readConfig depends on the value being the last word of the line.
		writer.write("Ufsoft Server = "+this.getUfsoftServer().isSelected()+"\r\n");
		writer.write("WebSphere Server = "+this.getWebSphereServer().isSelected()+"\r\n");
		writer.write("WebLogic Server = "+this.getWebLogicServer().isSelected()+"\r\n");
		writer.write("\r\n----------------------\r\n");
		writer.write("BS Tier Config:\r\n");
		writer.write("----------------------\r\n");
		
		writer.write("Generate BO Class = "+this.gethasBO().isSelected()+"\r\n");
		writer.write("Generate DMO Class = "+this.getHasDMO().isSelected()+"\r\n");
		writer.write("Generate findByPrimaryKey() method = "+this.getBSHasFindByPK().isSelected()+"\r\n");
		writer.write("Generate insertArray() method = "+this.getBSHasInsertArray().isSelected()+"\r\n");
		writer.write("Generate QueryAll() method = "+this.getBSHasQueryAll().isSelected()+"\r\n");
		writer.write("Generate QueryByVO() method = "+this.getBSHasQueryByVO().isSelected()+"\r\n");
		
		writer.write("\r\n----------------------\r\n");
		writer.write("VO Config:\r\n");
		writer.write("----------------------\r\n");
		
		writer.write("Generate clone() method in VO = "+this.getIsVOHasClone().isSelected()+"\r\n");
		writer.write("Generate FieldObjects in VO = "+this.getIsVOHasFieldObject().isSelected()+"\r\n");
		writer.write("VO entends CircularlyAccessibleValueObject = "+this.getIsVOCircularlyAccessible().isSelected()+"\r\n");
		writer.write("Field name use one-one rule = "+this.getFieldNameRuleRadioButton1().isSelected()+"\r\n");
		writer.write("Field name use ms standard rule = "+this.getFieldNameRuleRadioButton2().isSelected()+"\r\n");
		writer.write("Field name use java standard rule = "+this.getFieldNameRuleRadioButton3().isSelected()+"\r\n");
		
		writer.write("\r\n----------------------\r\n");
		writer.write("UI Tier Config:\r\n");
		writer.write("----------------------\r\n");
		
		writer.write("\r\n========================\r\n");
		
		// Flushing pushes the buffered text into the file before the method ends. Any I/O failure
		// is printed to standard error only.
		writer.flush();
	}catch(Exception ecx)
	{
		ecx.printStackTrace();
	}
}




public void onSelectDestDirButtonClicked()
{  
	// Switches the shared chooser to directory mode before showing it. Cancelling leaves the
	// target directory field unchanged.
	this.getJFileChooser1().setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
	
	int returnValue=this.getJFileChooser1().showOpenDialog(this);
	File dir;
	
	if(returnValue==JFileChooser.APPROVE_OPTION)
	{
		dir=this.getJFileChooser1().getSelectedFile();
		// A separator is appended so that file names can be joined onto the directory directly.
		this.getDestDirTextField().setText(dir.getAbsolutePath()+File.separator);
	}
}




public void onSelectFileClicked()
{  
	// Switches the shared chooser back to file mode. Only an approved choice writes the absolute
	// path into the file name field.
	this.getJFileChooser1().setFileSelectionMode(JFileChooser.FILES_ONLY);
	
	int returnValue=this.getJFileChooser1().showOpenDialog(this);
	File xmlFile;
	
	if(returnValue==JFileChooser.APPROVE_OPTION)
	{
		xmlFile=this.getJFileChooser1().getSelectedFile();
		
		//设置记录生成代码的XML文件
		this.getFileName().setText(xmlFile.getAbsolutePath());
	}
}




/**
 * 表名过滤开关控制。
 */
public void onTableFileterSwitchClicked(ActionEvent e)
{
	// Only enables or disables the filter text field. Its value takes effect on the next list
	// button press.
	if(this.getTableFilterSwitch().isSelected())
		this.getTableFilter().setEnabled(true);
	else
		this.getTableFilter().setEnabled(false);
}




/**
 *包名改变后，VO、UI层的包名也相应更改。
 */
public void packageNameTextField_CaretEvents() throws BusinessException
{
	// Derives the other two package names by replacing the ".bs." segment. For example "et.bs.pu"
	// gives "et.vo.pu" and "et.ui.pu". Text without ".bs." is copied unchanged into both fields.
	String voPackageName=this.getPackageNameTextField().getText();

	this.getVOPackageNameTextField().setText(voPackageName.replace(".bs.", ".vo."));
	this.getUIPackageNameTextField().setText(voPackageName.replace(".bs.", ".ui."));
}




/**
 * 从c:\temp\CodeSeed.ini读取上次保存的配置。
 */
private void readConfig()
{
	try
	{
		// Reads the file written by onSaveConfigButtonClicked. A missing file, as on first start,
		// is ignored by the FileNotFoundException catch, and the getter defaults stay in effect.
		BufferedReader reader=new BufferedReader(new FileReader(new File(System.getProperty("java.io.tmpdir"), "CodeSeed.ini")));
		
		// Starting with an empty string makes the scan loop read at least once. It skips header
		// lines until the Ufsoft Server line. If the file ends first, readLine gives null,
		// startsWith throws, and the general catch prints it.
		String line=new String("");
		String subString=null;
		
		//正式读取配置信息
		while(!line.startsWith("Ufsoft Server"))
			line=reader.readLine();
		
		// Takes the last five characters and trims them. "= true" gives " true", trimmed to
		// "true", and "= false" gives "false". new Boolean is true only for "true" in any letter
		// case, so any other text gives false.
		subString=line.substring(line.length()-5).trim();
		this.getUfsoftServer().setSelected(new Boolean(subString).booleanValue());
		
		line=reader.readLine();
		subString=line.substring(line.length()-5).trim();
		this.getWebSphereServer().setSelected(new Boolean(subString).booleanValue());
		
		line=reader.readLine();
		subString=line.substring(line.length()-5).trim();
		this.getWebLogicServer().setSelected(new Boolean(subString).booleanValue());
		
		// Skips the four lines between the server block and the BO line: an empty line, dashes,
		// "BS Tier Config:" and dashes again.
		line=reader.readLine();
		line=reader.readLine();
		
		line=reader.readLine();
		line=reader.readLine();
		
		line=reader.readLine();
		subString=line.substring(line.length()-5).trim();
		this.gethasBO().setSelected(new Boolean(subString).booleanValue());

		line=reader.readLine();
		subString=line.substring(line.length()-5).trim();
		this.getHasDMO().setSelected(new Boolean(subString).booleanValue());
		
		line=reader.readLine();
		subString=line.substring(line.length()-5).trim();
		this.getBSHasFindByPK().setSelected(new Boolean(subString).booleanValue());
		
		line=reader.readLine();
		subString=line.substring(line.length()-5).trim();
		this.getBSHasInsertArray().setSelected(new Boolean(subString).booleanValue());
		
		line=reader.readLine();
		subString=line.substring(line.length()-5).trim();
		this.getBSHasQueryAll().setSelected(new Boolean(subString).booleanValue());
		
		line=reader.readLine();
		subString=line.substring(line.length()-5).trim();
		this.getBSHasQueryByVO().setSelected(new Boolean(subString).booleanValue());
		
		// Skips the four separator lines before the VO block: an empty line, dashes, "VO Config:"
		// and dashes.
		line=reader.readLine();
		line=reader.readLine();
		
		line=reader.readLine();
		line=reader.readLine();
		
		line=reader.readLine();
		subString=line.substring(line.length()-5).trim();
		this.getIsVOHasClone().setSelected(new Boolean(subString).booleanValue());
		
		line=reader.readLine();
		subString=line.substring(line.length()-5).trim();
		this.getIsVOHasFieldObject().setSelected(new Boolean(subString).booleanValue());
		
		line=reader.readLine();
		subString=line.substring(line.length()-5).trim();
		this.getIsVOCircularlyAccessible().setSelected(new Boolean(subString).booleanValue());
		
		line=reader.readLine();
		subString=line.substring(line.length()-5).trim();
		// setSelected changes the radio button but sends no ActionEvent, so Field.javaNamingRule
		// is set only when the user clicks one of the rule buttons.
		this.getFieldNameRuleRadioButton1().setSelected(new Boolean(subString).booleanValue());

		line=reader.readLine();
		subString=line.substring(line.length()-5).trim();
		this.getFieldNameRuleRadioButton2().setSelected(new Boolean(subString).booleanValue());
		
		line=reader.readLine();
		subString=line.substring(line.length()-5).trim();
		this.getFieldNameRuleRadioButton3().setSelected(new Boolean(subString).booleanValue());
		
		// The BO note is set here by hand, because setSelected above did not run
		// hasBO_ActionPerformed. The text matches what that handler shows.
		if(this.gethasBO().isSelected())
		{
			this.getBONote().setText(
			"       注意： BO类的设计要遵循大粒度(coarse-grained)的原则，即尽量将一项\n"
			+"业务的所有方法放入同一个BO类中。这是设计EJB（尤其是Stateless Session \n"
			+"Bean）的一项原则，它能有效的提高对系统资源的利用。具体到我们的编码\n"
			+"实践中，虽然CodeSeed针对每个DMO类生成了一个BO类，但我们要将相关的\n"
			+"BO类整合成一个BO类。\n"
			+"        BO类中方法的命名应反映该方法的业务含义。虽然CodeSeed生成的代码\n"
			+"中将方法命名为insert()、update()等，但你应将它们更名为addBill()、\n"
			+"auditBill()等具有业务含义的名称。\n");
		}
		else
		{
			this.getBONote().setText("\n        默认情况下不生成BO类。");
		}

		// The server note follows the restored server button. These ifs run in order, so the last
		// selected option wins; the button group normally leaves only one selected.
		if(this.getUfsoftServer().isSelected())
			this.getServerNote().setText("\n        为星河数据库访问生成代码时的选项。只生成DMO、VO类。");
		
		if(this.getWebSphereServer().isSelected())
			this.getServerNote().setText(
			"\n        为WebSpherer生成代码时的选项。生成DMO、BO、VO类、\n"
			+"home、remote接口和Client端代理。");
		
		if(this.getWebLogicServer().isSelected())
		{
			this.getServerNote().setText("暂不支持WebLogic");
		}
	}catch(FileNotFoundException fne)
	{
		
	}catch(Exception ecx)
	{
		ecx.printStackTrace();
	}

}




/**
 * Pushes the current widget states into fileMan. Server type codes: 0 for the bs/vo-only option, 1
 * for WebSphere and 2 for WebLogic. If no server button is selected, the type is not set here.
 */
void setConfigForFileMan()
{
	//服务器类型：0 只生成bs、vo，1 WebSphere，2 WebLogic
	if(this.getUfsoftServer().isSelected())
		fileMan.setServerType(0);
	if(this.getWebSphereServer().isSelected())
		fileMan.setServerType(1);
	if(this.getWebLogicServer().isSelected())
		fileMan.setServerType(2);
	
	// BO and DMO flags, the business-layer method switches and the VO switches are copied one to
	// one from their checkboxes.
	fileMan.setHasBO(this.gethasBO().isSelected());
	fileMan.setHasDMO(this.getHasDMO().isSelected());
	
	fileMan.setBSHasFindByPK(this.getBSHasFindByPK().isSelected());
	fileMan.setBSHasInsertArray(this.getBSHasInsertArray().isSelected());
	fileMan.setBSHasQueryAll(this.getBSHasQueryAll().isSelected());
	fileMan.setBSHasQueryByVO(this.getBSHasQueryByVO().isSelected());

	fileMan.setVOHasCloneMethod(this.getIsVOHasClone().isSelected());
	fileMan.setVOHasFieldObjects(this.getIsVOHasFieldObject().isSelected());
	fileMan.setIsVOCircularlyAccessible(this.getIsVOCircularlyAccessible().isSelected());
	
	// The workspace import flag comes from a checkbox whose default is false.
	fileMan.setImportToWorkspace(this.getImportToWorkspace().isSelected());
}




public void tableComboBox_ItemStateChanged(ItemEvent e)
{
	// Deselect events, such as the one from setSelectedIndex(-1), are skipped, so the lists are
	// rebuilt only for a newly chosen table.
	if(e.getStateChange()==ItemEvent.SELECTED)
	{
		String tableName=(String)this.getTableComboBox().getSelectedItem();
		Table table=(Table)tableMan.getTables().get(tableName);
			
		// The source field list gets the table's raw field names, copied into a fresh
		// DefaultListModel. Later handlers cast the model back to DefaultListModel.
		ArrayList fieldNames=new ArrayList();
		Object fieldName=null;

		//设置表的原始字段信息
		fieldNames.addAll(((Table)tableMan.getTables().get(tableName)).getRawFieldNames());
		
		DefaultListModel rawModel=new DefaultListModel();
			
		Iterator fieldIt=fieldNames.iterator();
		while(fieldIt.hasNext())
		{
			fieldName=fieldIt.next();
			
			rawModel.addElement(fieldName);
		}
		this.getSourceFieldList().setModel(rawModel);
			
		//设置表的全部字段信息
		fieldNames=tableMan.getAllFieldNames(tableName);

		// The field list gets the names from TableManager.getAllFieldNames, also in a fresh
		// DefaultListModel. onRemoveFieldButtonClicked removes entries from this model directly.
		DefaultListModel fieldModel=new DefaultListModel();
		
		fieldIt=fieldNames.iterator();
		while(fieldIt.hasNext())
		{
			fieldName=fieldIt.next();
			
			fieldModel.addElement(fieldName);
		}
		this.getFieldList().setModel(fieldModel);

		//设置主键字段信息
		String pkFieldName=null;
		// Shows only the first primary key name, or clears the field when the table has no key.
		if(table.getPkFieldNames().size()>0)
			pkFieldName=(String)table.getPkFieldNames().get(0);
		else
			pkFieldName=null;
		
		this.getPrimaryKeyTextField().setText(pkFieldName);
	}
}




public void tableList_ValueChanged()
{
	// With no picked table selected, the child list is simply emptied.
	String tableName=(String)this.getTableList().getSelectedValue();
	if(tableName==null)
	{
		this.getChildTableList().setListData(new Vector());
		return;
	}
	
	Table table=(Table)tableMan.getTables().get(tableName);
	
	// Only the first child table is shown, which matches the one-child limit enforced in
	// onAddChildTableButtonClicked.
	Iterator it=table.getChildTables().iterator();
	if(it.hasNext())
	{
		DefaultListModel listModel=null;

		try
		{
			// Reuses the DefaultListModel if one is installed, otherwise installs a new one, then
			// clears it so the previous parent's child does not remain.
			listModel=(DefaultListModel)this.getChildTableList().getModel();
		}
		catch(Exception ecx)
		{
			//尚未绑定数据模型
			listModel=new DefaultListModel();
			this.getChildTableList().setModel(listModel);
		}
		
		listModel.clear();
		listModel.addElement(((Table)it.next()).getName());
	}
	else
	{
		this.getChildTableList().setListData(new Vector());
	}
}




public void ufsoftServer_ActionPerformed(java.awt.event.ActionEvent e)
{  
	// Updates the note only when the button is selected. The server type is set to 0 on every
	// click, since clicking a selected radio button keeps it selected.
	if(this.getUfsoftServer().isSelected())
			this.getServerNote().setText("\n        为星河数据库访问生成代码时的选项。只生成DMO、VO类。");
		
	fileMan.setServerType(0);
}




public void webSphereServer_ActionPerformed(java.awt.event.ActionEvent e)
{  
	if(this.getWebSphereServer().isSelected())
			this.getServerNote().setText(
			"\n        为WebSpherer生成代码时的选项。生成DMO、BO、VO类、\n"
			+"home、remote接口和Client端代理。");
		
	// Type 1 is set on every click of the WebSphere button, matching the code used in
	// setConfigForFileMan.
	fileMan.setServerType(1);
}




/**
 * Wrappers for the three naming rule buttons. Each calls its handler without the event, and any
 * failure is printed by handleException.
 */
private void connEtoC24(ActionEvent e)
{
	try
	{
		this.fieldNameRuleRadioButton1_ActionPerformed();
	}
	catch(Throwable ecx)
	{
		handleException(ecx);
	}
}




private void connEtoC25(ActionEvent e)
{
	try
	{
		this.fieldNameRuleRadioButton2_ActionPerformed();
	}
	catch(Throwable ecx)
	{
		handleException(ecx);
	}
}




private void connEtoC26(ActionEvent e)
{
	try
	{
		this.fieldNameRuleRadioButton3_ActionPerformed();
	}
	catch(Throwable ecx)
	{
		handleException(ecx);
	}
}




public void fieldNameRuleRadioButton1_ActionPerformed()
{
	// Sets the static naming rule shared by all Field instances. The buttons map in reverse:
	// button 1 gives 2, button 2 gives 1 and button 3 gives 0. The value changes only on a click,
	// and nothing here reads it back into the buttons.
	if (this.getFieldNameRuleRadioButton1().isSelected())
	{
		//一一对应
		Field.javaNamingRule=2;
	}
}




public void fieldNameRuleRadioButton2_ActionPerformed()
{
	// Rule 1 goes with the button whose label shows bill_name mapped to m_bill_name.
	if (this.getFieldNameRuleRadioButton2().isSelected())
	{
		//增加“m_”前缀
		Field.javaNamingRule=1;
	}
}




public void fieldNameRuleRadioButton3_ActionPerformed()
{
	// Rule 0 goes with the button whose label shows bill_name mapped to billName.
	if (this.getFieldNameRuleRadioButton3().isSelected())
	{
		//Java标准名
		Field.javaNamingRule=0;
	}
}
}
