package crypto.aead;

import cryptocore.PrefixFormat;

/**
 * Adds no members; PrefixFormat supplies everything.
 */
public abstract class AeadBase extends PrefixFormat {
}
