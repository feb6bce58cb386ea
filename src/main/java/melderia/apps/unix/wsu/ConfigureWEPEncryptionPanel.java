/*
 * A Swing popup page that collects four WEP keys and picks which one (1 to 4) is the default
 * transmit key. The constructor builds the whole layout: the title goes in an outer GridBagLayout,
 * and an inner GroupLayout panel lines up the captions with the text fields and the spinner. Of
 * the four callbacks, only onOk does anything. It copies the field texts and the spinner value
 * into the AdvanceSetupData singleton, so cancelling leaves the stored keys untouched.
 */
package melderia.apps.unix.wsu;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerNumberModel;

import melderia.apps.ui.framework.IPopupPage;
import melderia.apps.ui.framework.PopupDialog;

/**
 * This is the panel which allows user to configure WEP Encryption settings
 *
 *
 */
public class ConfigureWEPEncryptionPanel extends JPanel implements IPopupPage {

    /**
     * jLabel1 is the title, jLabel2 to jLabel5 caption jTextField1 to jTextField4 row by row, and
     * jLabel6 captions jSpinner1.
     */
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JPanel jPanel1;
    private JSpinner jSpinner1;
    private JTextField jTextField1;
    private JTextField jTextField2;
    private JTextField jTextField3;
    private JTextField jTextField4;

    /**
     * Nothing is read back from AdvanceSetupData here, so every new panel starts with empty key
     * fields and the spinner at 1.
     */
    public ConfigureWEPEncryptionPanel() {
        initComponents();
    }

    private void initComponents() {
        jLabel1 = new JLabel();
        jPanel1 = new JPanel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        jTextField1 = new JTextField();
        jTextField2 = new JTextField();
        jTextField3 = new JTextField();
        jTextField4 = new JTextField();
        // The model starts at 1, with bounds 1 to 4 and step 1, so the user can only pick one of
        // the four keys; because it is built from int values, getValue yields an Integer.
        jSpinner1 = new JSpinner(new SpinnerNumberModel(1,1,4,1));

        // Minimum and preferred size are both fixed at 665 by 425 pixels, so the page does not
        // shrink below its designed size.
        setMinimumSize(new Dimension(665, 425));
        setPreferredSize(new Dimension(665, 425));
        setLayout(new GridBagLayout());

        // Setting bit 1 (Font.BOLD) and adding 3 to the point size gives a bold title, for example
        // 12 pt plain becomes 15 pt bold.
        jLabel1.setFont(jLabel1.getFont().deriveFont(jLabel1.getFont().getStyle() | 1,
                jLabel1.getFont().getSize() + 3));
        // Every caption is looked up by key in this bundle; if a key is absent, getString throws
        // MissingResourceException and construction fails.
        ResourceBundle bundle = ResourceBundle.getBundle("melderia/apps/unix/wsu/props/WSU");
        jLabel1.setText(bundle.getString("wsu.ConfigureWEPEncryptionPanel.title")); // NOI18N
        jLabel1.setMaximumSize(new Dimension(1000, 29));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The large bottom and right insets keep the title pinned at the top left of the cell,
        // clear of the key panel below it.
        gridBagConstraints.insets = new Insets(0, 10, 350, 150);
        add(jLabel1, gridBagConstraints);

        jPanel1.setMinimumSize(new Dimension(500, 250));
        jPanel1.setPreferredSize(new Dimension(600, 250));

        // Clearing bit 1 removes any bold style inherited from the look and feel, so the captions
        // render plain.
        jLabel2.setFont(jLabel2.getFont().deriveFont(jLabel2.getFont().getStyle()
                & ~1));
        jLabel2.setText(bundle.getString("wsu.ConfigureWEPEncryptionPanel.key1")); // NOI18N

        jLabel3.setFont(jLabel3.getFont().deriveFont(jLabel3.getFont().getStyle()
                & ~1));
        jLabel3.setText(bundle.getString("wsu.ConfigureWEPEncryptionPanel.key2")); // NOI18N

        jLabel4.setFont(jLabel4.getFont().deriveFont(jLabel4.getFont().getStyle()
                & ~1));
        jLabel4.setText(bundle.getString("wsu.ConfigureWEPEncryptionPanel.key3")); // NOI18N

        jLabel5.setFont(jLabel5.getFont().deriveFont(jLabel5.getFont().getStyle()
                & ~1));
        jLabel5.setText(bundle.getString("wsu.ConfigureWEPEncryptionPanel.key4")); // NOI18N

        jLabel6.setFont(jLabel6.getFont().deriveFont(jLabel6.getFont().getStyle()
                & ~1));
        jLabel6.setText(bundle.getString("wsu.ConfigureWEPEncryptionPanel.defaultkey")); // NOI18N

        // The input fields and the spinner also get bold cleared, matching the captions.
        jTextField1.setFont(jTextField1.getFont().deriveFont(jTextField1.getFont().getStyle()
                & ~1));

        jTextField2.setFont(jTextField2.getFont().deriveFont(jTextField2.getFont().getStyle()
                & ~1));

        jTextField3.setFont(jTextField3.getFont().deriveFont(jTextField3.getFont().getStyle()
                & ~1));

        jTextField4.setFont(jTextField4.getFont().deriveFont(jTextField4.getFont().getStyle()
                & ~1));

        jSpinner1.setFont(jSpinner1.getFont().deriveFont(jSpinner1.getFont().getStyle()
                & ~1));

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Horizontally, the captions form a left column and the inputs a right column. The text
        // fields sit in a non-resizable trailing group whose width comes from jTextField1's fixed
        // 331 pixels, so the other three stretch to that same width.
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addContainerGap().addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jLabel2, GroupLayout.DEFAULT_SIZE, 245, Short.MAX_VALUE).addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 135, GroupLayout.PREFERRED_SIZE).addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, 156, GroupLayout.PREFERRED_SIZE).addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, 145, GroupLayout.PREFERRED_SIZE).addComponent(jLabel6, GroupLayout.DEFAULT_SIZE, 245, Short.MAX_VALUE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jSpinner1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false).addComponent(jTextField2).addComponent(jTextField3).addComponent(jTextField4).addComponent(jTextField1, GroupLayout.PREFERRED_SIZE, 331, GroupLayout.PREFERRED_SIZE)))));
        // Vertically, each caption shares a baseline with its input, a fixed 28-pixel gap sets the
        // default-key row apart, and the container gap below it can grow from 54 pixels.
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addContainerGap().addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jTextField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(jLabel2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jTextField2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(jLabel3)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jTextField3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(jLabel4)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jTextField4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(jLabel5)).addGap(28, 28, 28).addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jSpinner1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(jLabel6, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)).addContainerGap(54, Short.MAX_VALUE)));
        // A fresh constraints object puts the key panel at cell (0,0) with 20 pixels of top inset;
        // the title was added before it with default constraints.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(20, 0, 0, 0);
        add(jPanel1, gridBagConstraints);
    }

    /**
     * Retry, cancel and init need no action on this page; only OK stores anything.
     */
    public void onRetry() {
    }

    public void onCancel() {
    }

    /**
     * Nothing is validated: empty fields are stored as empty strings, and key length or format is
     * not checked.
     */
    public void onOk() {

        // Store the entered WEP keys and the default transmit key
        AdvanceSetupData data = AdvanceSetupData.getInstance();

        data.setWEPKey1(jTextField1.getText());
        data.setWEPKey2(jTextField2.getText());
        data.setWEPKey3(jTextField3.getText());
        data.setWEPKey4(jTextField4.getText());

        // The cast holds because the spinner model holds Integer values kept between 1 and 4.
        Integer transmitKey = (Integer)jSpinner1.getValue();
        data.setDefaultWEPTransmitKey(transmitKey);
    }

    public void onInit(PopupDialog popup) {
    }
}
