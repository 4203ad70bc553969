package crypto.aead;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.Registry;
import com.google.crypto.tink.aead.AesCtrHmacAeadKeyManager;
import com.google.crypto.tink.aead.AesEaxKeyManager;
import com.google.crypto.tink.aead.AesGcmKeyManager;
import com.google.crypto.tink.aead.AesGcmSivKeyManager;
import com.google.crypto.tink.aead.ChaCha20Poly1305KeyManager;
import com.google.crypto.tink.aead.KmsAeadKeyManager;
import com.google.crypto.tink.aead.KmsEnvelopeAeadKeyManager;
import com.google.crypto.tink.aead.XChaCha20Poly1305KeyManager;
import com.google.crypto.tink.config.internal.TinkFipsUtil;
import com.google.crypto.tink.mac.MacConfig;

import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

/**
 * Registers the AEAD wrapper, key managers and serialization in global registries when the class
 * is initialized.
 */
public abstract class AeadRegistration {

    static {
        // Each block builds the same single-factory set as one key manager below, with ids 2, 5,
        // 6, 4, 8, 9, 7 and 10.
        PrimitiveFactory[] factories = {new PrimitiveFactory(Aead.class, 2)};
        HashMap hashMap = new HashMap();
        for (int i = 0; i < 1; i++) {
            PrimitiveFactory factory = factories[i];
            // With one factory per map, the duplicate check cannot fire unless more factories are
            // added to an array.
            boolean containsKey = hashMap.containsKey(factory.primitiveClass);
            Class cls = factory.primitiveClass;
            if (containsKey) {
                // An unchecked exception here aborts class initialization and surfaces as
                // ExceptionInInitializerError.
                throw new IllegalArgumentException("KeyTypeManager constructed with duplicate factories for primitive ".concat(cls.getCanonicalName()));
            }
            hashMap.put(cls, factory);
        }
        Collections.unmodifiableMap(hashMap);


        PrimitiveFactory[] factories2 = {new PrimitiveFactory(Aead.class, 5)};
        HashMap hashMap2 = new HashMap();
        PrimitiveFactory factory2 = factories2[0];
        boolean containsKey2 = hashMap2.containsKey(factory2.primitiveClass);
        Class cls3 = factory2.primitiveClass;
        if (containsKey2) {
            throw new IllegalArgumentException("KeyTypeManager constructed with duplicate factories for primitive ".concat(cls3.getCanonicalName()));
        }
        hashMap2.put(cls3, factory2);
        Collections.unmodifiableMap(hashMap2);


        PrimitiveFactory[] factories3 = {new PrimitiveFactory(Aead.class, 6)};
        HashMap hashMap3 = new HashMap();
        PrimitiveFactory factory3 = factories3[0];
        boolean containsKey3 = hashMap3.containsKey(factory3.primitiveClass);
        Class cls5 = factory3.primitiveClass;
        if (containsKey3) {
            throw new IllegalArgumentException("KeyTypeManager constructed with duplicate factories for primitive ".concat(cls5.getCanonicalName()));
        }
        hashMap3.put(cls5, factory3);
        Collections.unmodifiableMap(hashMap3);


        PrimitiveFactory[] factories4 = {new PrimitiveFactory(Aead.class, 4)};
        HashMap hashMap4 = new HashMap();
        PrimitiveFactory factory4 = factories4[0];
        boolean containsKey4 = hashMap4.containsKey(factory4.primitiveClass);
        Class cls7 = factory4.primitiveClass;
        if (containsKey4) {
            throw new IllegalArgumentException("KeyTypeManager constructed with duplicate factories for primitive ".concat(cls7.getCanonicalName()));
        }
        hashMap4.put(cls7, factory4);
        Collections.unmodifiableMap(hashMap4);


        PrimitiveFactory[] factories5 = {new PrimitiveFactory(Aead.class, 8)};
        HashMap hashMap5 = new HashMap();
        PrimitiveFactory factory5 = factories5[0];
        boolean containsKey5 = hashMap5.containsKey(factory5.primitiveClass);
        Class cls9 = factory5.primitiveClass;
        if (containsKey5) {
            throw new IllegalArgumentException("KeyTypeManager constructed with duplicate factories for primitive ".concat(cls9.getCanonicalName()));
        }
        hashMap5.put(cls9, factory5);
        Collections.unmodifiableMap(hashMap5);


        PrimitiveFactory[] factories6 = {new PrimitiveFactory(Aead.class, 9)};
        HashMap hashMap6 = new HashMap();
        PrimitiveFactory factory6 = factories6[0];
        boolean containsKey6 = hashMap6.containsKey(factory6.primitiveClass);
        Class cls11 = factory6.primitiveClass;
        if (containsKey6) {
            throw new IllegalArgumentException("KeyTypeManager constructed with duplicate factories for primitive ".concat(cls11.getCanonicalName()));
        }
        hashMap6.put(cls11, factory6);
        Collections.unmodifiableMap(hashMap6);


        PrimitiveFactory[] factories7 = {new PrimitiveFactory(Aead.class, 7)};
        HashMap hashMap7 = new HashMap();
        PrimitiveFactory factory7 = factories7[0];
        boolean containsKey7 = hashMap7.containsKey(factory7.primitiveClass);
        Class cls13 = factory7.primitiveClass;
        if (containsKey7) {
            throw new IllegalArgumentException("KeyTypeManager constructed with duplicate factories for primitive ".concat(cls13.getCanonicalName()));
        }
        hashMap7.put(cls13, factory7);
        Collections.unmodifiableMap(hashMap7);


        PrimitiveFactory[] factories8 = {new PrimitiveFactory(Aead.class, 10)};
        HashMap hashMap8 = new HashMap();
        PrimitiveFactory factory8 = factories8[0];
        boolean containsKey8 = hashMap8.containsKey(factory8.primitiveClass);
        Class cls15 = factory8.primitiveClass;
        if (containsKey8) {
            throw new IllegalArgumentException("KeyTypeManager constructed with duplicate factories for primitive ".concat(cls15.getCanonicalName()));
        }
        hashMap8.put(cls15, factory8);
        Collections.unmodifiableMap(hashMap8);


        // A registration failure makes the class unloadable, and any later use of the class gets
        // NoClassDefFoundError.
        try {
            registerKeyManagers();
        } catch (GeneralSecurityException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public static void registerKeyManagers() throws GeneralSecurityException {
        // The wrapper and its dependencies are registered before any key manager.
        Registry.registerPrimitiveWrapper(AeadWrapperFactory.instance);
        MacConfig.register();

        // AesCtrHmacAeadKey and AesGcmKey are registered even in restricted mode.
        AesCtrHmacAeadKeyManager.register(true);

        AesGcmKeyManager.register(true);

        // AesCtrHmacAeadKey has its serialization registered; AesGcmKey gets none in this method.
        // Its serializers and parsers are registered into the global registry by the key manager's register(true) above.
        // In restricted mode only the key types above are registered.
        if (TinkFipsUtil.useOnlyFips()) {
            return;
        }
        // From here on, nothing runs in restricted mode: EAX, GCM-SIV, ChaCha, KmsAeadKey,
        // envelope and XChaCha key types stay unregistered.

        AesEaxKeyManager.register(true);

        // Its serializers and parsers are registered into the global registry by the key manager's register(true) above.

        // GCM-SIV is registered only when the installed providers support it.
        boolean gcmSivAvailable = true;
        try {
            // The Cipher is discarded. This only probes whether some installed provider offers the
            // transformation.
            Cipher.getInstance("AES/GCM-SIV/NoPadding");
        } catch (NoSuchAlgorithmException | NoSuchPaddingException unused) {
            gcmSivAvailable = false;
        }
        // If the probe fails, AesGcmSivKey gets neither a manager nor serialization, and the
        // remaining types still register.
        if (gcmSivAvailable) {
            AesGcmSivKeyManager.register(true);

            // Its serializers and parsers are registered into the global registry by the key manager's register(true) above.
        }

        ChaCha20Poly1305KeyManager.register(true);

        // Its serializers and parsers are registered into the global registry by the key manager's register(true) above.

        // No parsers or serializers are registered here for KmsAeadKey or KmsEnvelopeAeadKey, only
        // key managers.
        KmsAeadKeyManager.register(true);

        KmsEnvelopeAeadKeyManager.register(true);

        XChaCha20Poly1305KeyManager.register(true);

        // Its serializers and parsers are registered into the global registry by the key manager's register(true) above.
    }

}
