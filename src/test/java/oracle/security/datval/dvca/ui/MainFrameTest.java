/*
 * Drives the MainFrame wizard on the Swing thread while runDialog blocks on a separate runner
 * thread. A daemon watcher checks every 50 ms on the event thread. It records each showing JDialog
 * that holds a JOptionPane as its title and message, then disposes it so the wizard can continue.
 * Each test picks an option, fills in the connection page and presses Finish, then compares the
 * recorded dialogs and the stub journal.
 */
package oracle.security.datval.dvca.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import oracle.security.datval.dvca.CommandArguments;
import oracle.security.datval.dvca.DvcaSession;
import oracle.security.datval.dvca.StubHome;
import oracle.security.datval.dvca.util.StringUtil;

/** Drives the wizard as a user would; each message dialog it opens is noted ("title: message") and closed. */
class MainFrameTest
{
    @TempDir
    Path dir;

    StubHome oh;
    MainFrame frame;
    Thread runner;
    List<String> dialogs = new CopyOnWriteArrayList<>();
    /**
     * The field is volatile so that the watcher thread sees the stop set by close.
     */
    volatile boolean watching = true;

    @BeforeEach
    void watchDialogs() throws Exception
    {
        oh = new StubHome(dir);
        Thread watcher = new Thread(() -> {
            while (watching)
            {
                try
                {
                    // invokeAndWait runs the scan on the event thread, where Swing components may
                    // be read and disposed.
                    SwingUtilities.invokeAndWait(this::closeMessageDialogs);
                    Thread.sleep(50);
                }
                catch (Exception e)
                {
                    // Any failure ends the watcher, including an interrupt during the sleep.
                    return;
                }
            }
        });
        watcher.setDaemon(true);
        watcher.start();
    }

    @AfterEach
    void close() throws Exception
    {
        // The frame is disposed first and the runner is joined with a ten-second limit. The
        // watcher stops last, so dialogs raised while closing are still dismissed.
        SwingUtilities.invokeAndWait(frame::dispose);
        runner.join(10000);
        watching = false;
    }

    private void closeMessageDialogs()
    {
        for (Window w : Window.getWindows())
        {
            // Only showing dialogs are searched; other windows and hidden dialogs yield an empty
            // list.
            List<JOptionPane> panes = w.isShowing() && w instanceof JDialog ? all(w, JOptionPane.class) : List.of();
            if (!panes.isEmpty())
            {
                // The message of the first pane is taken, written as title, colon and message,
                // which is the form the expected strings use.
                dialogs.add(((JDialog) w).getTitle() + ": " + panes.get(0).getMessage());
                w.dispose();
            }
        }
    }

    /**
     * Searches the component tree depth first, parent before children, so get(0) is the first
     * match in that order.
     */
    private static <T> List<T> all(Container container, Class<T> type)
    {
        List<T> found = new ArrayList<>();
        for (Component c : container.getComponents())
        {
            if (type.isInstance(c))
                found.add(type.cast(c));
            if (c instanceof Container)
                found.addAll(all((Container) c, type));
        }
        return found;
    }

    private void click(String text)
    {
        // Throws NoSuchElementException when no button carries exactly this text.
        all(frame, AbstractButton.class).stream().filter(b -> b.getText().equals(text)).findFirst().get().doClick();
    }

    /** Opens the wizard as the start does, takes the option and goes on to the connection page. */
    private AccountsPanel open(String optionKey) throws Exception
    {
        CommandArguments ca = new CommandArguments();
        ca.processArguments(new String[] { "-oh", oh.home.toString() });
        DvcaSession session = new DvcaSession();
        session.setArgs(ca);
        SwingUtilities.invokeAndWait(() -> frame = new MainFrame(session));
        runner = new Thread(frame::runDialog);
        runner.start();
        // runDialog runs off the event thread, so the test polls until the frame is showing before
        // it clicks anything.
        while (!frame.isShowing())
            Thread.sleep(20);
        SwingUtilities.invokeAndWait(() -> {
            click(StringUtil.getLabel(optionKey));
            click("Next >");
        });
        // The connection page can be found by type right after Next, because the clicks ran to
        // completion on the event thread.
        return all(frame, AccountsPanel.class).get(0);
    }

    private void finish(AccountsPanel panel, String sysPass, String acctMgr, String acctMgrPass) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            panel.getService().setText("orcl");
            // The SYS password field is taken to be the first JPasswordField on the page.
            all(panel, JPasswordField.class).get(0).setText(sysPass);
            panel.getOwner().setText("dvowner");
            panel.getOwnerPass().setText("Owner_1pw");
            panel.getAccount().setText(acctMgr);
            panel.getAccountPass().setText(acctMgrPass);
            click("Finish");
        });
    }

    @Test
    void theWizardFinishesAPostCreate() throws Exception
    {
        finish(open("OPTION_CREATE_LABEL"), StubHome.SYS_PASSWORD, "dvacctmgr", "Acct_1pw");

        runner.join(10000);
        assertFalse(runner.isAlive());
        assertEquals(List.of(StringUtil.getLabel("POST_CREATE_TITLE") + ": " + StringUtil.getLabel("POST_CREATE_SUCCESS")), dialogs);
        assertTrue(oh.journal().contains("SYS: CREATE USER dvacctmgr IDENTIFIED BY \"Acct_1pw\""));
    }

    @Test
    void aPostCreateWithNoAccountManagerLeavesTheAccountsToTheOwner() throws Exception
    {
        finish(open("OPTION_CREATE_LABEL"), StubHome.SYS_PASSWORD, "", "");

        runner.join(10000);
        assertEquals(List.of(StringUtil.getLabel("POST_CREATE_TITLE") + ": " + StringUtil.getLabel("POST_CREATE_SUCCESS")), dialogs);
        assertTrue(oh.journal().contains("DVSYS: GRANT DV_ACCTMGR TO dvowner WITH ADMIN OPTION"));
    }

    @Test
    void theWizardShowsEachErrorAndKeepsThePage() throws Exception
    {
        assertEquals(0, StubHome.dvca(new StringBuilder(), oh.args("create")));
        Files.delete(oh.home.resolve("network/admin/sqlnet.ora"));
        AccountsPanel panel = open("OPTION_ENABLE_LABEL");
        // For enable, the account manager fields are hidden.
        assertFalse(panel.getAccount().isVisible() || panel.getAccountPass().isVisible());

        // Finish with empty fields gives the missing SYS password dialog. A wrong password then
        // gives the login error, and the right one gives the SQL*Net failure caused by the deleted
        // sqlnet.ora, reported under PROTECT_SQLNET.
        SwingUtilities.invokeAndWait(() -> click("Finish"));
        finish(panel, "wrong", "", "");
        finish(panel, StubHome.SYS_PASSWORD, "", "");

        assertEquals(3, dialogs.size(), dialogs::toString);
        assertEquals(StringUtil.getLabel("CONNECT_MISSING_TITLE") + ": " + StringUtil.getLabel("CONNECT_MISSING_SYS_PASSWORD"), dialogs.get(0));
        assertTrue(dialogs.get(1).startsWith(StringUtil.getLabel("CONNECT_INVALID_DATA") + ": " + StringUtil.getLabel("ERROR_SYS_CONN")
            + ": ORA-01017"), dialogs.get(1));
        assertTrue(dialogs.get(2).startsWith(StringUtil.getLabel("POST_ENABLE_TITLE") + ": PROTECT_SQLNET: "
            + StringUtil.getLabel("ERROR_SQLNET_FILE_NOT_FOUND")), dialogs.get(2));
        // The frame is still open after all three errors.
        assertTrue(frame.isShowing());
    }
}
