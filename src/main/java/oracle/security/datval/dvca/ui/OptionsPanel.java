package oracle.security.datval.dvca.ui;

import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import oracle.bali.ewt.help.HelpUtils;
import oracle.security.datval.dvca.DvcaSession;
import oracle.security.datval.dvca.util.StringUtil;

/**
 * Panel that gathers information about what the user wants to do.
 */
public class OptionsPanel extends JPanel implements ItemListener
{
    /** Option: Post Create (post created database, configured for use) */
    public static final int OPTION_POST_CREATE = 0;

    /** Option: Enable, (harden, lock down, and protect database) */
    public static final int OPTION_ENABLE      = 1;

    /** Option: Disable, (unharden, set to previous state) */
    public static final int OPTION_DISABLE     = 2;

    /**
     * unharden radio button
     */
    private JRadioButton    m_unharden;

    /**
     * harden radio button
     */
    private JRadioButton    m_harden;

    /** Post create radio button */
    private JRadioButton    m_postCreate;

    /** session */
    private DvcaSession     m_session;

    /** option index as shown above */
    private int             m_optionIndex;

    /**
     * constructor.
     * 
     * @param session session
     */

    public OptionsPanel(DvcaSession session)
    {
        // Starts at OPTION_POST_CREATE to match the post-create button, which is created selected.
        m_optionIndex = OPTION_POST_CREATE;
        setSession(session);
    }

    /**
     * Initializes the display components.
     */
    public void initComponents()
    {
        try
        {
            // Four rows for three buttons. GridLayout keeps one column and leaves the last row
            // empty.
            setLayout(new GridLayout(4, 1, 5, 5));

            // Add a group of radio buttons
            ButtonGroup group = new ButtonGroup();

            // Post creation option

            m_postCreate = new JRadioButton(StringUtil
                    .getLabel("OPTION_CREATE_LABEL"), true);
            HelpUtils.setHelpID(m_postCreate, StringUtil
                    .getLabel("OPTION_CREATE_DESC"));
            m_postCreate.setMnemonic('p');
            // The group allows only one selected button at a time.
            group.add(m_postCreate);
            add(m_postCreate);
            m_postCreate.addItemListener(this);

            // harden option group
            m_harden = new JRadioButton(StringUtil
                    .getLabel("OPTION_ENABLE_LABEL"), false);
            m_harden.setMnemonic('e');
            HelpUtils.setHelpID(m_harden, StringUtil
                    .getLabel("OPTION_ENABLE_DESC"));
            group.add(m_harden);
            add(m_harden);
            m_harden.addItemListener(this);

            // unharden option group

            m_unharden = new JRadioButton(StringUtil
                    .getLabel("OPTION_DISABLE_LABEL"), false);
            m_unharden.setMnemonic('d');
            HelpUtils.setHelpID(m_unharden, StringUtil
                    .getLabel("OPTION_DISABLE_DESC"));
            group.add(m_unharden);
            add(m_unharden);
            m_unharden.addItemListener(this);

            validate();
        }
        catch (Exception e)
        {
            System.err.println("OptionsPanel.initializeComponents() error:"
                    + e.getMessage());
        }
    }

    /**
     * Listener method for selection events. This method is called when the
     * selected state changes.
     * 
     * @param e ItemEvent
     */
    public void itemStateChanged(ItemEvent e)
    {
        // This also fires on deselection, and the state change is not checked. The index still
        // ends on the new choice because ButtonGroup deselects the old button before the new one
        // reports selection. Only the three option buttons register this listener, which keeps the
        // cast below valid.
        Object source = e.getItem();
        if (source == null)
        {
            return;
        }

        // the item is one of the option radio buttons
        JRadioButton button = (JRadioButton) source;

        if (button.equals(m_harden))
        {
            m_optionIndex = OPTION_ENABLE;
        }
        else if (button.equals(m_unharden))
        {
            m_optionIndex = OPTION_DISABLE;
        }
        else if (button.equals(m_postCreate))
        {
            m_optionIndex = OPTION_POST_CREATE;
        }
        else
        {
            m_session.err("OptionsPanel.itemStateChanged(), invalid option "
                    + button.getText());

        }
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
     * setOptionIndex.
     * 
     * @param index option index
     */

    public void setOptionIndex(int index)
    {
        // Only the stored index changes. The radio selection stays as it is, and the next item
        // event overwrites this value.
        m_optionIndex = index;
    }

    /**
     * getOptionIndex.
     * 
     * @return int option index
     */

    public int getOptionIndex()
    {
        return m_optionIndex;
    }
}
