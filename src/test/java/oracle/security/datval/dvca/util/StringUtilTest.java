/*
 * Checks that StringUtil.getLabel takes the label from the message bundle that matches the default
 * locale (Korean, Brazilian Portuguese, and the base bundle for German), returns an unknown key as
 * it is, and that both translated bundles define exactly the keys of the base bundle.
 */
package oracle.security.datval.dvca.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Locale;

import org.junit.jupiter.api.Test;

class StringUtilTest
{
    @Test
    void labelsFollowTheLocaleAndEveryLanguageHasEveryKey()
    {
        Locale saved = Locale.getDefault();
        try
        {
            Locale.setDefault(new Locale("ko"));
            assertEquals(new DvcaMsg_ko().getString("CONNECT_TITLE"), StringUtil.getLabel("CONNECT_TITLE"));
            Locale.setDefault(new Locale("pt", "BR"));
            assertEquals(new DvcaMsg_pt_BR().getString("CONNECT_TITLE"), StringUtil.getLabel("CONNECT_TITLE"));
            Locale.setDefault(Locale.GERMAN);
            assertEquals(new DvcaMsg().getString("CONNECT_TITLE"), StringUtil.getLabel("CONNECT_TITLE"));
            assertEquals("NO_SUCH_KEY", StringUtil.getLabel("NO_SUCH_KEY"));
        }
        finally
        {
            // The default locale is shared by the whole JVM, so it is restored even when an
            // assertion fails, leaving later tests under the original locale.
            Locale.setDefault(saved);
        }
        assertEquals(new DvcaMsg_ko().keySet(), new DvcaMsg().keySet());
        assertEquals(new DvcaMsg_pt_BR().keySet(), new DvcaMsg().keySet());
    }
}
