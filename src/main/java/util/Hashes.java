package util;

public final class Hashes {

  private Hashes() {}

  /** Combines the hash code of the object (0 for null) with an accumulated hash. */
  public static int hash(Object object, int accumulator) {
    return accumulator * 31 + (object == null ? 0 : object.hashCode());
  }
}
