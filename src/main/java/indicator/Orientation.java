package indicator;

/**
 * The axis the indicator's dots are laid out on.
 */
public enum Orientation {
    HORIZONTAL, VERTICAL
}
