/*
 * Identifiers are their own canonical form, so identifier() returns this.
 */
package lanbetor.identity;

public abstract class Identifier extends AbstractIdentifiable {
    /**
     * {@inheritDoc}
     */
    @Override
    public Identifier canonical() {
        return this;
    }
}
