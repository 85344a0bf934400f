package listeners;

/**
 * Tells which position of a list was picked.
 */
public interface IndexListener {

    void onIndexSelected(int position);
}
