/*
 * Holds public and private keys as byte arrays; the constructor takes the public key first.
 */
package app.db;

public final class KeyPair {
    public final byte[] privateKey;
    public final byte[] publicKey;

    public KeyPair(byte[] publicKey, byte[] privateKey) {
        this.publicKey = publicKey;
        this.privateKey = privateKey;
    }
}
