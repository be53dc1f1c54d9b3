package lanbetor.identity;

/**
 * Implementations supply the Identifier that IdentifierMatcher.equals compares.
 */
public interface Identifiable {
    /**
     * Obtain the identity of this object.
     *
     * @return The identity of this object
     */
    Identifier identifier();
}
