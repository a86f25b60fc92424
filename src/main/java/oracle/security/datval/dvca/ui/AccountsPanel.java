/*
 * Collects the SYS password, owner name and password, an optional account manager name and
 * password, and a service name in a six-row labelled form, then checks them before the wizard
 * acts. initComponents creates every field, so it must run before the getters,
 * toggleAccountManagerFields or isPageDataValid are used. isPageDataValid reads the fields and
 * rejects blank required values in a fixed order. It then copies the values into the session's
 * arguments and tries live connections. Whether the account manager rows are checked, and whether
 * an owner login is tried, depends on the option index passed in.
 */
package oracle.security.datval.dvca.ui;

import java.awt.Toolkit;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import oracle.security.datval.dvca.DvcaSession;
import oracle.security.datval.dvca.ui.common.LabelPanel;
import oracle.security.datval.dvca.util.StringUtil;

/**
 * Panel that gathers the connection and account information of the database.
 */
public class AccountsPanel extends LabelPanel
{

	/** Owner Name: OWNER */
    private JTextField              m_owner;

    /** Owner Password: OWNER_PASSWORD */
    private JPasswordField          m_ownerPass;

    /** Account Manager: ACCTMGR */
    private JTextField              m_account;

    /** Account Manager Password: ACCTMGR_PASSWORD */
    private JPasswordField          m_accountPass;

    /** Session */
    private DvcaSession             m_session;

    /** Service */
    private JTextField              m_service;

    /** Service SYS Password */
    private JPasswordField          m_sysPass;

    /** Account Manager Label */
    private JLabel                  m_acctLabel;

    /** Account Manager Password Label */
    private JLabel                  m_acctPassLabel;

    /**
     * constructor.
     * 
     * @param session session
     */

    public AccountsPanel(DvcaSession session)
    {
        // Six is the number of label and field pairs that initComponents adds, with second indexes
        // 0 through 5.
        super(6);
        // The session is only stored here; isPageDataValid is the only method that writes the
        // entered values into its arguments.
        setSession(session);
    }

    /**
     * Initializes the display components.
     */

    public void initComponents()
    {
        // Each label is added with a first index of 0 and its field with 1. setLabelFor makes the
        // label's mnemonic key move focus to that field.
        try
        {
            // This variable is reused for the first four labels; the two account manager labels
            // get their own fields so they can be hidden later.
            JLabel  jlabel;

            // Service:CONNECT_SERVICE

            jlabel = new JLabel(StringUtil.getLabel("CONNECT_SERVICE"));
            jlabel.setDisplayedMnemonic('s');
            add(jlabel, 0, 0);
            m_service = new JTextField(30);
            jlabel.setLabelFor(m_service);
            add(m_service, 1, 0);

            // SYS password:CONNECT_SYS_PASSWORD

            jlabel = new JLabel(StringUtil.getLabel("CONNECT_SYS_PASSWORD"));
            jlabel.setDisplayedMnemonic('y');
            add(jlabel, 0, 1);
            m_sysPass = new JPasswordField(30);
            jlabel.setLabelFor(m_sysPass);
            add(m_sysPass, 1, 1);

            // Owner:CONNECT_OWNER

            jlabel = new JLabel(StringUtil.getLabel("CONNECT_OWNER"));
            jlabel.setDisplayedMnemonic('o');
            add(jlabel, 0, 2);
            m_owner = new JTextField(30);
            jlabel.setLabelFor(m_owner);
            add(m_owner, 1, 2);

            // Owner Password:CONNECT_OWNER_PASSWORD

            jlabel = new JLabel(StringUtil
                    .getLabel("CONNECT_OWNER_PASSWORD"));
            jlabel.setDisplayedMnemonic('p');
            add(jlabel, 0, 3);
            m_ownerPass = new JPasswordField(30);
            jlabel.setLabelFor(m_ownerPass);
            add(m_ownerPass, 1, 3);

            // Account Manager:CONNECT_ACCTMGR

            m_acctLabel = new JLabel(StringUtil.getLabel("CONNECT_ACCTMGR"));
            // Kept in a field, unlike the earlier labels, so toggleAccountManagerFields can hide
            // it together with its text field.
            m_acctLabel.setDisplayedMnemonic('a');
            add(m_acctLabel, 0, 4);
            m_account = new JTextField(30);
            m_acctLabel.setLabelFor(m_account);
            add(m_account, 1, 4);

            // Account Manager Password:CONNECT_ACCTMGR_PASSWORD

            m_acctPassLabel = new JLabel(StringUtil
                    .getLabel("CONNECT_ACCTMGR_PASSWORD"));
            m_acctPassLabel.setDisplayedMnemonic('m');
            add(m_acctPassLabel, 0, 5);
            m_accountPass = new JPasswordField(30);
            m_acctPassLabel.setLabelFor(m_accountPass);
            add(m_accountPass, 1, 5);
        }
        catch (Exception e)
        {
            // The exception is printed and swallowed, so any field not yet created when it was
            // thrown stays null.
            System.err.println("AccountsPanel.initializeComponents() error:"
                    + e.getMessage());
        }
    }

    /**
     * toggleAccountManagerFields.
     * 
     * @param vis visibility
     */

    public void toggleAccountManagerFields(boolean vis)
    {
        // Only visibility changes: text already typed in hidden fields stays, and isPageDataValid
        // still reads it and stores it in the session.
        m_account.setVisible(vis);
        m_accountPass.setVisible(vis);
        m_acctLabel.setVisible(vis);
        m_acctPassLabel.setVisible(vis);
    }

    /**
     * setSession.
     * 
     * @param session session
     */

    public void setSession(DvcaSession session)
    {
        m_session = session;
    }

    /**
     * getSession.
     * 
     * @return DvcaSession session
     */

    public DvcaSession getSession()
    {
        return m_session;
    }

    /**
     * getOwner.
     * 
     * @return JTextField owner
     */

    public JTextField getOwner()
    {
        // Returns the component itself, so callers read whatever text it holds at the time they
        // ask.
        return m_owner;
    }

    /**
     * getOwnerPass.
     * 
     * @return JPasswordField ownerpass
     */

    public JPasswordField getOwnerPass()
    {
        return m_ownerPass;
    }

    /**
     * getAccount.
     * 
     * @return JTextField account;
     */

    public JTextField getAccount()
    {
        return m_account;
    }

    /**
     * getAccountPass.
     * 
     * @return JPasswordField accountPass
     */

    public JPasswordField getAccountPass()
    {
        return m_accountPass;
    }

    /**
     * getService.
     * 
     * @return JTextField service
     */

    public JTextField getService()
    {
        return m_service;
    }

    /**
     * isPageDataValid
     * 
     * @param optionIndex option Index
     * @return boolean
     */
    public boolean isPageDataValid(int optionIndex)
    {
        // Checks run in this order: SYS password, owner, owner password, the account manager pair
        // (post-create only), then service. The first failure beeps, shows a dialog and returns
        // false. The session is not updated until every check passes. Any exception, including one
        // from a connection attempt, shows its message and returns false.
        try
        {
            // get connection parameters

            String sysPass = new String(m_sysPass.getPassword());
            // Values are kept exactly as typed; the checks below trim only to test for blankness,
            // so surrounding spaces still reach the session.
            String owner = m_owner.getText();
            String ownerPass = new String(m_ownerPass.getPassword());
            String acctMgr = m_account.getText();
            String acctMgrPass = null;
            // acctMgrPass stays null only if getPassword returns null. An empty field gives an
            // empty string, which the checks below treat the same as null.
            if (m_accountPass.getPassword() != null)
            {
                acctMgrPass = new String(m_accountPass.getPassword());
            }
            String service = m_service.getText();


            // SYS password must be specified
            if (sysPass == null || sysPass.trim().length() == 0)
            {
                Toolkit.getDefaultToolkit().beep();

                JOptionPane
                        .showMessageDialog(
                                this,
                                StringUtil
                                        .getLabel("CONNECT_MISSING_SYS_PASSWORD"),
                                StringUtil.getLabel("CONNECT_MISSING_TITLE"),
                                JOptionPane.ERROR_MESSAGE);
                return false;
            }

            // owner must be specified
            if (owner == null || owner.trim().length() == 0)
            {
                Toolkit.getDefaultToolkit().beep();

                JOptionPane.showMessageDialog(this, StringUtil
                        .getLabel("CONNECT_MISSING_OWNER"), StringUtil
                        .getLabel("CONNECT_MISSING_TITLE"),
                        JOptionPane.ERROR_MESSAGE);
                return false;
            }

            // A password of only spaces, for example three blanks, trims to length 0 and is
            // rejected. A password with inner spaces passes unchanged.
            if (ownerPass == null || ownerPass.trim().length() == 0)
            {
                Toolkit.getDefaultToolkit().beep();

                JOptionPane.showMessageDialog(this, StringUtil
                        .getLabel("CONNECT_MISSING_OWNER_PASSWORD"),
                        StringUtil.getLabel("CONNECT_MISSING_TITLE"),
                        JOptionPane.ERROR_MESSAGE);
                return false;
            }

            // The account manager checks run for post-create (0) and any index other than enable
            // or disable. For example, index 1 (enable) skips both checks even when only one of
            // the pair was typed.
            if (optionIndex != OptionsPanel.OPTION_ENABLE
                    && optionIndex != OptionsPanel.OPTION_DISABLE)
            {
                // account manager and password must be specified together
                if (acctMgr != null && acctMgr.trim().length() != 0
                        && (acctMgrPass == null || acctMgrPass.trim().length() == 0))
                {
                    // A name without a password; both left empty means no account manager.
                    Toolkit.getDefaultToolkit().beep();

                    JOptionPane.showMessageDialog(this, StringUtil
                            .getLabel("CONNECT_MISSING_ACCTMGR_PASSWORD"),
                            StringUtil.getLabel("CONNECT_MISSING_TITLE"),
                            JOptionPane.ERROR_MESSAGE);
                    return false;
                }

                // A password without a name: a blank or space-only name fails here.
                if (acctMgrPass != null && acctMgrPass.trim().length() != 0
                        && (acctMgr == null || acctMgr.trim().length() == 0))
                {
                    Toolkit.getDefaultToolkit().beep();

                    JOptionPane.showMessageDialog(this, StringUtil
                            .getLabel("CONNECT_MISSING_ACCTMGR"), StringUtil
                            .getLabel("CONNECT_MISSING_TITLE"),
                            JOptionPane.ERROR_MESSAGE);
                    return false;
                }
            }

            // the service must be specified

            if (service == null || service.trim().length() == 0)
            {
                Toolkit.getDefaultToolkit().beep();

                JOptionPane.showMessageDialog(this, StringUtil
                        .getLabel("CONNECT_MISSING_SERVICE"), StringUtil
                        .getLabel("CONNECT_MISSING_TITLE"),
                        JOptionPane.ERROR_MESSAGE);
                return false;
            }

            // update model

            getSession().getArgs().setSysPass(sysPass);
            getSession().getArgs().setOwner(owner);
            getSession().getArgs().setOwnerPass(ownerPass);
            // The account manager pair is written for every option, even when its rows are hidden,
            // so a null or stale value can reach the session for enable and disable.
            getSession().getArgs().setAcctMgr(acctMgr);
            getSession().getArgs().setAcctMgrPass(acctMgrPass);

            // The service text is passed untrimmed; building the JDBC URL from it is left to the
            // session arguments.
            getSession().getArgs().setJdbcUrlFromService(service);

            // Errors are cleared after all arguments are set and before the connection attempts,
            // whose failure text is then read back with getErrorsAsString.
            getSession().getArgs().setAccountParameters();
            getSession().getArgs().clearErrors();

            // verify user can login with SYS privileges

            if (getSession().getArgs().getSysConnection(true) == null)
            {
                Toolkit.getDefaultToolkit().beep();

                // A null connection counts as failure, and the dialog shows the session's
                // collected error text rather than a fixed label.
                JOptionPane.showMessageDialog(this, getSession().getArgs()
                        .getErrorsAsString(), StringUtil
                        .getLabel("CONNECT_INVALID_DATA"),
                        JOptionPane.ERROR_MESSAGE);
                return false;
            }

            // verify user can login with owner privileges
            if (optionIndex == OptionsPanel.OPTION_ENABLE
                    || optionIndex == OptionsPanel.OPTION_DISABLE)
            {
                // An owner login is tried only for enable and disable; post-create checks only the
                // SYS login.
                if (getSession().getArgs().getOwnerConnection(true) == null)
                {
                    Toolkit.getDefaultToolkit().beep();

                    JOptionPane.showMessageDialog(this, getSession()
                            .getArgs().getErrorsAsString(), StringUtil
                            .getLabel("CONNECT_INVALID_DATA"),
                            JOptionPane.ERROR_MESSAGE);

                    return false;
                }
            }
            // Reaching here means every blank check passed, the session holds the new values, and
            // each required connection call returned non-null.
            return true;
        }
        catch (Exception e)
        {
            Toolkit.getDefaultToolkit().beep();

            // toString shows the exception class name as well as its message.
            JOptionPane.showMessageDialog(this, e.toString(), StringUtil
                    .getLabel("CONNECT_INVALID_DATA"),
                    JOptionPane.ERROR_MESSAGE);
            return false;
        }
    }
}
