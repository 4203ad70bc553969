package crypto.aead;

import androidx.lifecycle.H_2;

import cryptocore.AeadPrimitive;
import cryptocore.KeyEntry;
import cryptocore.PrefixFormat;

import keysets.PrimitiveCollection;

import monitoring.Annotations;

import registry.MonitoringClient;
import registry.MonitoringRegistry;
import registry.MonitoringSupport;

import util.Bytes;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.logging.Logger;

/**
 * Encrypts with the primary key and prepends its identifier. Decrypts by trying keys whose prefix
 * matches, then raw keys.
 */
public final class AeadPrimitiveWrapper implements AeadPrimitive {
    public final PrimitiveCollection keyset;

    public final H_2 encryptMonitor;
    public final H_2 decryptMonitor;

    public AeadPrimitiveWrapper(PrimitiveCollection keysetWrapper) {
        this.keyset = keysetWrapper;
        boolean empty = ((Annotations) keysetWrapper.annotations).entries.isEmpty();
        H_2 noopMonitor = MonitoringSupport.NOOP_MONITOR;
        if (!empty) {
            MonitoringClient client = (MonitoringClient) MonitoringRegistry.GLOBAL.clientRef.get();
            if (client == null) {
                client = MonitoringRegistry.DEFAULT_CLIENT;
            }
            MonitoringSupport.keysetInfo(keysetWrapper);

            client.getClass();

        }
        this.encryptMonitor = noopMonitor;
        this.decryptMonitor = noopMonitor;
    }

    

    @Override
    public final byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
        H_2 monitor = this.encryptMonitor;
        PrimitiveCollection keyset = this.keyset;
        try {
            KeyEntry primary = (KeyEntry) keyset.primary;
            byte[] identifier = primary.identifier;
            // The output is the identifier followed by the inner ciphertext. For example, a 5-byte
            // identifier and 28 inner bytes give 33 bytes.
            byte[] ciphertext = Bytes.concat(identifier == null ? null : Arrays.copyOf(identifier, identifier.length),
                    ((AeadPrimitive) primary.primitive).encrypt(plaintext, associatedData));
            int keyId = primary.keyId;
            int length = plaintext.length;
            monitor.getClass();
            return ciphertext;
        } catch (GeneralSecurityException e) {
            
            monitor.getClass();
            throw e;
        }
    }

    @Override
    public final byte[] decrypt(byte[] ciphertext, byte[] associatedData) {
        try {
            byte[] plaintext;
            PrimitiveCollection keyset = this.keyset;
            H_2 monitor = this.decryptMonitor;
            // The first five bytes may name the key that produced the ciphertext.
            if (ciphertext.length > 5) {
                
                // The test is strictly greater than 5, so a 5-byte ciphertext skips the prefix
                // lookup and is tried only against raw keys.
                byte[] prefix = Arrays.copyOf(ciphertext, 5);

                byte[] payload = Arrays.copyOfRange(ciphertext, 5, ciphertext.length);

                // A matching key that fails is logged and the next match is tried. If all fail,
                // the raw keys are tried with the full ciphertext.
                Iterator it = keyset.getByPrefix(prefix).iterator();
                while (it.hasNext()) {
                    KeyEntry entry = (KeyEntry) it.next();
                    try {
                        plaintext = ((AeadPrimitive) entry.primitive).decrypt(payload, associatedData);
                        monitor.getClass();
                        
                        return plaintext;
                    } catch (GeneralSecurityException e) {
                        Logger logger = AeadWrapperFactory.logger;
                        
                        logger.info("ciphertext prefix matches a key, but cannot decrypt: " + e);
                    }
                }
            }
            // Raw keys receive the whole ciphertext, since they add no prefix. Their failures are
            // dropped without logging.
            Iterator it2 = keyset.getByPrefix(PrefixFormat.RAW_PREFIX).iterator();
            while (it2.hasNext()) {
                KeyEntry entry2 = (KeyEntry) it2.next();
                try {
                    plaintext = ((AeadPrimitive) entry2.primitive).decrypt(ciphertext, associatedData);
                    monitor.getClass();
                    
                    return plaintext;
                } catch (GeneralSecurityException unused) {
                }
            }
            monitor.getClass();
            // Reached only when neither a prefix-matched key nor a raw key decrypts.
            throw new GeneralSecurityException("decryption failed");
        } catch (Throwable thrown) {

            // Checked exceptions, including the one above, pass through although decrypt declares
            // none.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // With erasure, the cast is not checked at runtime, so the original throwable propagates
        // unchanged.
        throw (T) thrown;
    }

}
