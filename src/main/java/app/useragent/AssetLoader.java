package app.useragent;

/** A source of the user-agent text. */
public interface AssetLoader {
  String getUserAgent();
}
