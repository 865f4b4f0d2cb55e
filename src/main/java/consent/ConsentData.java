package consent;

/**
 * The user's consent to data collection; EventRouter sends its frame only when there is one.
 */
public final class ConsentData {
}
