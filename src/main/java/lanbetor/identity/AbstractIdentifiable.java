package lanbetor.identity;

/**
 * Subclasses supply only canonical(). identifier() defaults to it.
 */
public abstract class AbstractIdentifiable implements Identifiable {
    @Override
    public Identifier identifier() {
        // Use the canonical representation by default
        return canonical();
    }

    public abstract Identifier canonical();
}
