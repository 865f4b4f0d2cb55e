/*
 * Immutable pair of a user id and name, kept exactly as passed.
 */
package app.telemetry;

/**
 * The user's id and name; either may be null or empty.
 */
public final class UserIdentity {
    public final String userId;
    public final String userName;

    public UserIdentity(String userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }
}
