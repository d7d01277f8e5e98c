package account.crypto.model;

/**
 * An account id after encryption. Either the cipher data with the key it was made with (data and
 * key set), or, when the key stays in the system key store, only the encoded text (encoded set).
 */
public final class EncryptedId {

    private final byte[] data;
    private final byte[] key;
    private final String encoded;

    public EncryptedId(byte[] data, byte[] key) {
        this.data = data;
        this.key = key;
        this.encoded = null;
    }

    public EncryptedId(String encoded) {
        this.data = null;
        this.key = null;
        this.encoded = encoded;
    }

    public byte[] getData() {
        return data;
    }

    public byte[] getKey() {
        return key;
    }

    public String getEncoded() {
        return encoded;
    }
}
