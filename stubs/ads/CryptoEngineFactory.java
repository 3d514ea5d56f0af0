// Stand-in for the crypto engine factory interface of Play-services internals (not served).
package ads;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

public interface CryptoEngineFactory {
    Object getKeyFactory(String algorithm, Provider provider) throws NoSuchAlgorithmException;
}
