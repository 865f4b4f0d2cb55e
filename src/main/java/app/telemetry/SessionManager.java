/*
 * Lazily creates one shared SessionManager; the synchronized getter keeps two threads from
 * creating two.
 */
package app.telemetry;

/**
 * The one session manager; EventRouter makes sure it exists before sending session info.
 */
public final class SessionManager {
    private static SessionManager instance;

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }
}
