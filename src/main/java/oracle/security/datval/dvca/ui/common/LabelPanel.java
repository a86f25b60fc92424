package oracle.security.datval.dvca.ui.common;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.JPanel;

/**
 * Panel of label and field rows: a label in column 0, its field in column 1.
 */
public class LabelPanel extends JPanel
{
    /**
     * constructor.
     * 
     * @param rows number of rows; the space below them stays empty
     */
    public LabelPanel(int rows)
    {
        super(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.gridy = rows;
        c.weighty = 1;
        super.add(Box.createGlue(), c);
    }

    /**
     * Adds a component at the column and row.
     */
    public void add(Component component, int column, int row)
    {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = column;
        c.gridy = row;
        c.anchor = GridBagConstraints.WEST;
        if (column > 0)
        {
            // the fields take the width that the labels leave
            c.weightx = 1;
            c.fill = GridBagConstraints.HORIZONTAL;
        }
        c.insets = new Insets(5, 5, 5, 5);
        super.add(component, c);
    }
}
