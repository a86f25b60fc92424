// Stand-in for the wizard toolkit, which no registry serves: only the members this program calls, in Swing.
package oracle.bali.ewt.wizard;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;

import oracle.bali.ewt.help.HelpUnavailableException;
import oracle.bali.ewt.help.HelpUtils;

/** Pages shown one at a time, in order, with Back, Next, Finish, Cancel and Help buttons. */
public class Wizard extends JPanel
{
    private final List<WizardPage> m_pages = new ArrayList<>();
    private final List<WizardListener> m_listeners = new ArrayList<>();
    private final CardLayout m_cards = new CardLayout();
    private final JPanel m_deck = new JPanel(m_cards);
    private final JButton m_back = new JButton("< Back");
    private final JButton m_next = new JButton("Next >");
    private final JButton m_finish = new JButton("Finish");
    private final JButton m_cancel = new JButton("Cancel");
    private final JButton m_help = new JButton("Help");
    private int m_index;

    public Wizard()
    {
        super(new BorderLayout());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(m_help);
        buttons.add(m_back);
        buttons.add(m_next);
        buttons.add(m_finish);
        buttons.add(m_cancel);
        add(m_deck, BorderLayout.CENTER);
        add(buttons, BorderLayout.SOUTH);

        m_back.addActionListener(e -> setCurrentPageIndex(m_index - 1));
        m_next.addActionListener(e -> next());
        m_finish.addActionListener(e -> fire(true));
        m_cancel.addActionListener(e -> fire(false));
        m_help.addActionListener(e -> {
            try
            {
                HelpUtils.getHelpProvider(this).showHelp(m_pages.get(m_index).getContent());
            }
            catch (HelpUnavailableException ex)
            {
            }
        });
    }

    public void addPage(WizardPage page)
    {
        page.setIndex(m_pages.size());
        m_pages.add(page);
        m_deck.add(page, String.valueOf(page.getIndex()));
        setCurrentPageIndex(m_index);
    }

    public void addWizardListener(WizardListener listener)
    {
        m_listeners.add(listener);
    }

    public void setCurrentPageIndex(int index)
    {
        m_index = index;
        m_cards.show(m_deck, String.valueOf(index));
        m_back.setEnabled(index > 0);
        m_next.setEnabled(index < m_pages.size() - 1);
        m_finish.setEnabled(index == m_pages.size() - 1);
    }

    /** Goes back to the first page. */
    public void restart()
    {
        setCurrentPageIndex(0);
    }

    /** The Help button shows only while help is available. */
    public void setHelpAvailable(boolean available)
    {
        m_help.setVisible(available);
    }

    private void fire(boolean finished)
    {
        WizardEvent event = new WizardEvent(this, m_pages.get(m_index));
        for (WizardListener listener : m_listeners)
        {
            if (finished)
                listener.wizardFinished(event);
            else
                listener.wizardCanceled(event);
        }
    }

    private void next()
    {
        WizardPage page = m_pages.get(m_index);
        page.validatePage(new WizardEvent(this, page));
        setCurrentPageIndex(m_index + 1);
    }
}
