package lanbetor.identity;

/**
 * equals is final and defers to matches() on the other object's identifier. Subclasses customise
 * equality only through matches().
 */
public abstract class IdentifierMatcher extends Identifier {
    /**
     * Objects are equal when the other object's identifier matches this one.
     *
     * @param obj Some object
     * @return <code>true</code> if its identities are the same
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else {
            // Null fails instanceof, so equals(null) is false. Non-Identifiable objects never
            // match.
            if (obj instanceof Identifiable) {
                Identifier t = ((Identifiable)obj).identifier();
                return matches(t);
            } else {
                return false;
            }
        }
    }

    /**
     * Function determines if two identifiers match
     *
     * @param t Some identifier
     * @return <code>true</code> if two identifiers match
     */
    public abstract boolean matches(Identifier t);
}
