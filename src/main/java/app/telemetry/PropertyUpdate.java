/*
 * Immutable frame holding a user id and user name, both set once in the constructor.
 */
package app.telemetry;

/**
 * The frame for a user's id and name.
 */
public final class PropertyUpdate {
    public final String userId;
    public final String userName;

    public PropertyUpdate(String userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }
}
