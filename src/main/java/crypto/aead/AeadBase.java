/*
 * An abstract class with no members; subclasses get only what PrefixFormat provides.
 */
package crypto.aead;

public abstract class AeadBase extends PrefixFormat {
}
