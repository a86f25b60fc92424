/*
 * Builds a two-page wizard dialog that shares one session between its panels. The first page is an
 * options page that chooses post-create, enable or disable, and the second is a connection page
 * backed by AccountsPanel. Validating the options page shows the account manager rows only for
 * post-create. Finishing on the second page validates and stores the connection data, runs the
 * backend action for the chosen option, and reports either success or the session's error text.
 * Cancelling, or finishing anywhere else, ends the process.
 */
package oracle.security.datval.dvca.ui;

import java.awt.Cursor;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import oracle.bali.ewt.event.Cancelable;
import oracle.bali.ewt.graphics.ImageUtils;
import oracle.bali.ewt.help.HelpUtils;
import oracle.bali.ewt.wizard.ImageWizardPage;
import oracle.bali.ewt.wizard.Wizard;
import oracle.bali.ewt.wizard.WizardDialog;
import oracle.bali.ewt.wizard.WizardEvent;
import oracle.bali.ewt.wizard.WizardListener;
import oracle.bali.ewt.wizard.WizardPage;
import oracle.bali.ewt.wizard.WizardValidateListener;
import oracle.security.datval.dvca.DvcaSession;
import oracle.security.datval.dvca.backend.DisableProtectionsAction;
import oracle.security.datval.dvca.backend.EnableProtectionsAction;
import oracle.security.datval.dvca.backend.PostCreateDatabaseAction;
import oracle.security.datval.dvca.util.StringUtil;

/**
 * Main window of the DVCA Wizard GUI.
 */
public class MainFrame extends WizardDialog implements ActionListener,
        WizardListener, WizardValidateListener
{
    /** session */
    private DvcaSession       m_session;

    /** dvca icon image */
    private Image             m_image;

    /** options panel */
    private OptionsPanel      m_panelOpt;

    /** connect panel */
    private AccountsPanel     m_panelLogin;

    /** options wizard page */
    private WizardPage        m_pageOpt;

    /** connect wizard page */
    private WizardPage        m_pageLogin;

    /**
     * Holds both pages, added in jbInit with the options page first and the connection page
     * second.
     */
    private Wizard            m_wizard;

    /**
     * constructor
     */
    public MainFrame(DvcaSession session)
    {
        // The session must be set before jbInit, because both panels receive it through getSession
        // there.
        setSession(session);
        try
        {
            jbInit();
        }
        catch (Exception e)
        {
            // Any construction error only prints a stack trace, and the constructor still returns
            // with whatever jbInit finished before the failure.
            e.printStackTrace();
        }
    }

    /**
     * Construct the wizard panes
     * 
     * @exception Exception exception
     */
    private void jbInit() throws Exception
    {
        setTitle(StringUtil.getLabel("MAIN_TITLE"));
        // The icon is loaded relative to MainFrame's class.
        m_image = ImageUtils.getImageResource(MainFrame.class, "generic.gif");

        CompListener compListener = new CompListener(this);

        // Define Wizard 

        m_wizard = new Wizard();
       
        // help provider and help set of the wizard
        HelpUtils.setHelpProvider(m_wizard, new DvcaHelpProvider("wizard"));
        HelpUtils.setHelpSet(m_wizard, "wizard help set");
        // This frame receives the wizard's finish, cancel, apply and selection events.
        m_wizard.addWizardListener(this);
        this.setWizard(m_wizard);

        // Options Page
        m_panelOpt = new OptionsPanel(getSession());
        HelpUtils.setHelpID(m_panelOpt, "option");
        m_pageOpt = new ImageWizardPage(m_panelOpt, m_image, StringUtil
                .getLabel("MAIN_SELECT_OPTION"));
        // Both panels must be initialized before the wizard is shown, since their fields and
        // buttons are created only in initComponents.
        m_panelOpt.initComponents();

        // Connection Page
        m_panelLogin = new AccountsPanel(getSession());
        m_panelLogin.initComponents();

        HelpUtils.setHelpID(m_panelLogin, "connect");
        m_pageLogin = new ImageWizardPage(m_panelLogin, m_image, StringUtil
                .getLabel("CONNECT_TITLE"));

        // Add pages
        m_wizard.addPage(m_pageOpt);
        m_wizard.addPage(m_pageLogin);

        // Components listener
        m_pageOpt.getContent().addComponentListener(compListener);
        m_pageLogin.getContent().addComponentListener(compListener);

        // Accessibility
        m_pageOpt.setAccessibleDescription(StringUtil
                .getLabel("MAIN_ACCESS_OPTION"));
        m_pageLogin.setAccessibleDescription(StringUtil
                .getLabel("MAIN_ACCESS_CONNECT"));

        // validate the options page before moving on
        m_pageOpt.addWizardValidateListener(this);

        // Help function
        m_wizard.setHelpAvailable(false);
    }

    public void startWizard()
    {
        // Called from runDialog before the base dialog runs. updateComponentTreeUI then asks every
        // component in the wizard to refresh its look-and-feel.
        m_wizard.setCurrentPageIndex(1);
        m_wizard.restart();
        SwingUtilities.updateComponentTreeUI(m_wizard);
    }

    /**
     * actionPerformed.
     * @param e action event
     */
    public void actionPerformed(ActionEvent e)
    {

    }

    /**
     * wizardValidatePage.
     * @param e wizard event
     */
    public void wizardValidatePage(WizardEvent e)
    {
        // This index is kept by OptionsPanel's item listener, which updates it as the selected
        // radio button changes.
        int optionIndex = m_panelOpt.getOptionIndex();

        // if not post create, change so no account manager
        // fields are needed

        m_panelLogin.toggleAccountManagerFields(optionIndex == OptionsPanel.OPTION_POST_CREATE);
    }

    public void wizardSelectionChanged(WizardEvent event)
    {

    }

    public void wizardApplyState(WizardEvent event)
    {
        System.out.println("wizardApplyState: ");
    }

    public void wizardCanceled(WizardEvent event)
    {
        System.out.println("wizardCanceled: ");
        // Cancelling ends the whole process with status 0, without asking for confirmation.
        System.exit(0);     
    }

    /**
     * wizardFinished.
     * 
     * @param e wizard event
     */
    public void wizardFinished(WizardEvent e)
    {
        System.out.println("wizardFinished: ");
        // Only a finish event whose page has index 1 runs an action. Any other finish, including
        // one with no page, ends the process.
        if (e.getPage() != null && e.getPage().getIndex() == 1)
        {
            // If validation fails, the else branch cancels the finish event and AccountsPanel has
            // already shown the reason.
            if (m_panelLogin.isPageDataValid(m_panelOpt.getOptionIndex()))
            {
                // The current cursor is saved so that both the success paths and the failure path
                // can restore it after the action.
                Cursor cursor = m_panelLogin.getCursor();
                m_panelLogin.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

                // This key starts as the post-create title and is replaced in each branch before
                // its action runs, so an exception from enable or disable is reported under that
                // option's title.
                String titleKey = "POST_CREATE_TITLE";
                try
                {
                    // An index outside 0 to 2 matches no branch, so no action runs and no message
                    // is shown.
                    if (m_panelOpt.getOptionIndex() == OptionsPanel.OPTION_POST_CREATE)
                    {
                        new PostCreateDatabaseAction(getSession()).execute();

                        // clear cursor

                        m_panelLogin.setCursor(cursor);

                        // print completion status

                        JOptionPane
                                .showMessageDialog(
                                        m_panelLogin,
                                        StringUtil
                                                .getLabel("POST_CREATE_SUCCESS"),
                                        StringUtil.getLabel(titleKey),
                                        JOptionPane.PLAIN_MESSAGE);
                    }
                    else if (m_panelOpt.getOptionIndex() == OptionsPanel.OPTION_ENABLE)
                    {
                        titleKey = "POST_ENABLE_TITLE";
                        new EnableProtectionsAction(getSession()).execute();

                        // clear cursor

                        m_panelLogin.setCursor(cursor);

                        // print completion status

                        JOptionPane
                                .showMessageDialog(
                                        m_panelLogin,
                                        StringUtil
                                                .getLabel("POST_ENABLE_SUCCESS"),
                                        StringUtil.getLabel(titleKey),
                                        JOptionPane.PLAIN_MESSAGE);
                    }
                    else if (m_panelOpt.getOptionIndex() == OptionsPanel.OPTION_DISABLE)
                    {
                        titleKey = "POST_DISABLE_TITLE";
                        new DisableProtectionsAction(getSession()).execute();
                        // clear cursor
                        m_panelLogin.setCursor(cursor);

                        // print completion status

                        JOptionPane
                                .showMessageDialog(
                                        m_panelLogin,
                                        StringUtil
                                                .getLabel("POST_DISABLE_SUCCESS"),
                                        StringUtil.getLabel(titleKey),
                                        JOptionPane.PLAIN_MESSAGE);
                    }

                }
                catch (Exception ex)
                {
                    m_panelLogin.setCursor(cursor);

                    // print the error details
                    Toolkit.getDefaultToolkit().beep();

                    // The dialog text comes from the session's collected errors rather than from
                    // the caught exception, and it is logged through the session before the dialog
                    // opens.
                    String errors = getSession().getArgs().getErrorsAsString();
                    getSession().err(errors);
                    JOptionPane.showMessageDialog(m_panelLogin, errors, StringUtil
                            .getLabel(titleKey), JOptionPane.ERROR_MESSAGE);

                    ((Cancelable) e).cancel();

                }
            }
            else
            {
                ((Cancelable) e).cancel();
            }

        }
        else
        {
            System.exit(0);
        }
    }

    public boolean runDialog()
    {
        startWizard();
        // The pages are prepared by startWizard first, and then the base dialog's result is
        // returned.
        return super.runDialog();
    }

    public void setSession(DvcaSession session)
    {
        m_session = session;
    }

    public DvcaSession getSession()
    {
        return m_session;
    }

    /**
     * Inner Listener Class
     */
    private static class CompListener extends ComponentAdapter
    {
        /**
         * reference to main frame
         */
        private final MainFrame mainFrame;

        /**
         * constructor
         * 
         * @param frame frame
         */
        private CompListener(MainFrame frame)
        {
            mainFrame = frame;
        }

        /**
         * handle component shown
         * 
         * @param e component event
         */
        public void componentShown(ComponentEvent e)
        {
            e.getComponent();
        }
    }
}
