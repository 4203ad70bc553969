package crypto.aead;

/**
 * A key manager's factory for one primitive class, as AeadRegistration builds them; Tink's own
 * (KeyTypeManager.PrimitiveFactory) is abstract. [id] names the key type it belongs to.
 */
public final class PrimitiveFactory {
    public final Class primitiveClass;
    public final int id;

    /**
     * Both fields are final, so a factory is fixed once built.
     */
    public PrimitiveFactory(Class primitiveClass, int id) {
        this.primitiveClass = primitiveClass;
        this.id = id;
    }
}
