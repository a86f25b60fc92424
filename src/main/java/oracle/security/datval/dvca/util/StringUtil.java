package oracle.security.datval.dvca.util;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Labels of the program, from the DvcaMsg bundle of the default locale.
 */
public class StringUtil
{
    /**
     * The label of the key, or the key itself where no bundle has it.
     */
    public static String getLabel(String key)
    {
        try
        {
            return ResourceBundle.getBundle("oracle.security.datval.dvca.util.DvcaMsg").getString(key);
        }
        catch (MissingResourceException e)
        {
            return key;
        }
    }
}
