package crypto.aead;

import cryptocore.AeadPrimitive;
import cryptocore.WrapperProvider;

import keysets.PrimitiveCollection;

import java.util.logging.Logger;

public final class AeadWrapperFactory implements WrapperProvider {
    public static final Logger logger = Logger.getLogger(AeadWrapperFactory.class.getName());

    public static final AeadWrapperFactory instance = new AeadWrapperFactory();

    @Override
    public final Object wrap(PrimitiveCollection keyset) {
        return new AeadPrimitiveWrapper(keyset);
    }

    @Override
    public final Class primitiveClass() {
        return AeadPrimitive.class;
    }

    @Override
    public final Class inputPrimitiveClass() {
        return AeadPrimitive.class;
    }
    
}
