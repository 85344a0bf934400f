/*
 * Callback that receives a position reported as selected.
 */
package listeners;

public interface IndexListener {
    void onIndexSelected(int position);
}
