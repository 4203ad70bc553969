package crypto.aead;

/**
 * The base AeadBase extends: Tink's CryptoFormat (the output prefixes) is final, so it stands here
 * as an empty type of this package.
 */
public abstract class PrefixFormat {
}
