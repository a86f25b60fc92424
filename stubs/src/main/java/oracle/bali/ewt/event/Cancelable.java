// Stand-in for the wizard toolkit, which no registry serves: only the members this program calls, in Swing.
package oracle.bali.ewt.event;

/** An event whose default outcome a listener can cancel. */
public interface Cancelable
{
    void cancel();
}
