package cylalix.config;

public abstract class CylaLixConfig {

    /** Turns OmLog's messages on; off by default (errors with an exception are always logged). */
    public static boolean logEnabled = false;
}
