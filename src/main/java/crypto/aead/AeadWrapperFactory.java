/*
 * The PrimitiveWrapper that registerKeyManagers registers for AEAD. It turns a PrimitiveSet of
 * Aead primitives into one AeadPrimitiveWrapper and reports Aead as both its input and output
 * class.
 */
package crypto.aead;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.PrimitiveSet;
import com.google.crypto.tink.PrimitiveWrapper;

import java.util.logging.Logger;

public final class AeadWrapperFactory implements PrimitiveWrapper {
    /**
     * AeadPrimitiveWrapper uses this logger to record a prefix match that still fails to decrypt.
     */
    public static final Logger logger = Logger.getLogger(AeadWrapperFactory.class.getName());

    /**
     * A single shared instance is kept here because the wrapper holds no state of its own.
     */
    public static final AeadWrapperFactory instance = new AeadWrapperFactory();

    @Override
    public final Object wrap(PrimitiveSet keyset) {
        return new AeadPrimitiveWrapper(keyset);
    }

    @Override
    public final Class getPrimitiveClass() {
        return Aead.class;
    }

    @Override
    public final Class getInputPrimitiveClass() {
        return Aead.class;
    }
    
}
