/*
 * Presents a Tink PrimitiveSet of AEAD keys as one Aead. Encryption always uses the primary entry
 * and writes that key's identifier prefix in front of the ciphertext. Decryption first reads the
 * first five bytes as a prefix, tries each entry with that identifier on the rest, then tries
 * every raw entry on the whole input, and returns the first plaintext that succeeds. If all of
 * them fail, it throws GeneralSecurityException.
 */
package crypto.aead;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.PrimitiveSet;
import com.google.crypto.tink.internal.MonitoringUtil;
import com.google.crypto.tink.internal.MutableMonitoringRegistry;
import com.google.crypto.tink.monitoring.MonitoringClient;
import com.google.crypto.tink.subtle.Bytes;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.logging.Logger;

public final class AeadPrimitiveWrapper implements Aead {
    public final PrimitiveSet keyset;

    public final MonitoringClient.Logger encryptMonitor;
    public final MonitoringClient.Logger decryptMonitor;

    /**
     * The keyset passed in is kept and used by every encrypt and decrypt call; the annotations
     * only decide whether a monitoring client is looked up.
     */
    public AeadPrimitiveWrapper(PrimitiveSet keysetWrapper) {
        this.keyset = keysetWrapper;
        boolean empty = keysetWrapper.getAnnotations().toMap().isEmpty();
        MonitoringClient.Logger noopMonitor = MonitoringUtil.DO_NOTHING_LOGGER;
        if (!empty) {
            MonitoringClient client = MutableMonitoringRegistry.globalInstance().getMonitoringClient();
            if (client == null) {
                client = new MutableMonitoringRegistry().getMonitoringClient();
            }
            MonitoringUtil.getMonitoringKeysetInfo(keysetWrapper);

            client.getClass();

        }
        this.encryptMonitor = noopMonitor;
        this.decryptMonitor = noopMonitor;
    }

    

    @Override
    public final byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
        MonitoringClient.Logger monitor = this.encryptMonitor;
        PrimitiveSet keyset = this.keyset;
        try {
            PrimitiveSet.Entry primary = keyset.getPrimary();
            byte[] identifier = primary.getIdentifier();
            // For example, a 5-byte identifier followed by 32 bytes from the primary key gives 37
            // bytes. A raw primary has an empty identifier, so the output is just its ciphertext.
            byte[] ciphertext = Bytes.concat(identifier == null ? null : Arrays.copyOf(identifier, identifier.length),
                    ((Aead) primary.getPrimitive()).encrypt(plaintext, associatedData));
            int keyId = primary.getKeyId();
            int length = plaintext.length;
            monitor.getClass();
            return ciphertext;
        } catch (GeneralSecurityException e) {
            
            monitor.getClass();
            // The primary's failure is passed on unchanged; no other key is tried for encryption.
            throw e;
        }
    }

    @Override
    public final byte[] decrypt(byte[] ciphertext, byte[] associatedData) {
        try {
            byte[] plaintext;
            PrimitiveSet keyset = this.keyset;
            MonitoringClient.Logger monitor = this.decryptMonitor;
            // The first five bytes may name the key that produced the ciphertext.
            if (ciphertext.length > 5) {
                
                // Only inputs longer than five bytes reach this split, so a 5-byte input is tried
                // against raw keys alone. For example, a 37-byte input splits into a 5-byte prefix
                // and a 32-byte payload.
                byte[] prefix = Arrays.copyOf(ciphertext, 5);

                byte[] payload = Arrays.copyOfRange(ciphertext, 5, ciphertext.length);

                // Several entries can share one prefix. They are tried in order, and the first one
                // that decrypts wins.
                Iterator it = keyset.getPrimitive(prefix).iterator();
                while (it.hasNext()) {
                    PrimitiveSet.Entry entry = (PrimitiveSet.Entry) it.next();
                    try {
                        plaintext = ((Aead) entry.getPrimitive()).decrypt(payload, associatedData);
                        monitor.getClass();
                        
                        return plaintext;
                    } catch (GeneralSecurityException e) {
                        Logger logger = AeadWrapperFactory.logger;
                        
                        // A failure here is logged and not thrown, so the loop moves on to the
                        // next entry and then to the raw keys.
                        logger.info("ciphertext prefix matches a key, but cannot decrypt: " + e);
                    }
                }
            }
            // Raw keys add no prefix, so they get the full input, first five bytes included. This
            // path is also reached when every prefixed match fails.
            Iterator it2 = keyset.getRawPrimitives().iterator();
            while (it2.hasNext()) {
                PrimitiveSet.Entry entry2 = (PrimitiveSet.Entry) it2.next();
                try {
                    plaintext = ((Aead) entry2.getPrimitive()).decrypt(ciphertext, associatedData);
                    monitor.getClass();
                    
                    return plaintext;
                } catch (GeneralSecurityException unused) {
                }
            }
            monitor.getClass();
            // Reached only when no candidate decrypted, including when the keyset has neither a
            // matching prefix nor any raw entries.
            throw new GeneralSecurityException("decryption failed");
        } catch (Throwable thrown) {

            // Callers see the original exception; a GeneralSecurityException escapes even though
            // this method declares no checked exceptions, and callers using the Aead interface can
            // still catch it.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
