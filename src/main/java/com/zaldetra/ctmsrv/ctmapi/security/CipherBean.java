package com.zaldetra.ctmsrv.ctmapi.security;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Hex;

/** 
 * Provides symmetrical encryption service using DES algorithm with length of key equal to 64 bits.
 * The DES key is derived from the SHA digest of <code>key</code>.
 * 
 */
public class CipherBean {

    /**
     * Key algorithm.
     */
    public static final String KEY_ALGORITHM = "DES";
       
    /**
     * Cipher algorithm.
     */
    public static final String CIPHER_ALGORITHM = "DES";
    
    /**
     * Digest algorithm name.
     */
    private static final String MESSAGE_DIGEST_ALGORITHM = "SHA";

    /**
     * Key length.
     */
    private static final int KEY_LENGTH = 8;
    
    /**
     * Key.
     */
    private byte[] key;
    
    /**
     * Used to encode text.
     */
    private Hex hex = new Hex();
    
    /**
     * Charset name.
     */
    private static final String CHARSET_NAME = "ASCII";

    /**
     * Charset of the clear text, the same for encryption and decryption.
     */
    private static final String TEXT_CHARSET_NAME = "UTF-8";
    
    /**
     * Creates new instance of cipher bean.
     */
    public CipherBean() {
    }
    
    /**
     * Creates new instance of cipher bean. 
     * @param key key
     */
    public CipherBean(byte[] key) {
        this.key = key;
    }

    /**
     * Returns key.
     * @return key used for encryption/decryption
     */
    public byte[] getKey() {
        return key;
    }

    /**
     * Sets key.
     * @param key key for encryption/decryption
     */
    public void setKey(byte[] key) {
        this.key = key;
    }
    
    /**
     * Symmetrical DES encryption algorithm.
     * @param clearText text to be encrypted
     * @return encrypted text
     * @throws Exception on error
     */
    public String encrypt(char[] clearText) throws Exception {
        return encrypt(new String(clearText));
    }
    
    /**
     * Symmetrical DES encryption algorithm.
     * @param clearText text to be encrypted
     * @return encrypted text
     * @throws Exception on error
     */
    public String encrypt(String clearText) throws Exception {
        // Clear text is UTF-8 both ways, so decrypt(String) returns the same string that was
        // encrypted.
        return encrypt(clearText.getBytes(TEXT_CHARSET_NAME));
    }
    
    /**
     * Symmetrical DES encryption algorithm.
     * @param clearText text to be encrypted
     * @return encrypted text
     * @throws Exception on error
     */
    public String encrypt(byte[] clearText) throws Exception {
        // Hex gives two ASCII characters per cipher byte; with block padding, 5 bytes of text
        // become 8 cipher bytes and then 16 characters.
        return new String(hex.encode(execute(Cipher.ENCRYPT_MODE, clearText)), CHARSET_NAME);
    }
    
    /**
     * Decryption algorithm.
     * @param cipherText cipher text to be decrypted
     * @return decrypted text
     * @throws Exception on error
     */
    public String decrypt(char[] cipherText) throws Exception {
        return decrypt(new String(cipherText));
    }
    
    /**
     * Decryption algorithm.
     * @param cipherText cipher text to be decrypted
     * @return decrypted text
     * @throws Exception on error
     */
    public String decrypt(String cipherText) throws Exception {
        
        // Hex text holds only ASCII digits and letters, so the platform default charset yields the
        // same bytes here.
        return new String(decrypt(cipherText.getBytes()), TEXT_CHARSET_NAME);
    }
    
    /**
     * Decryption algorithm.
     * @param cipherText cipher text to be decrypted
     * @return decrypted text
     * @throws Exception on error
     */
    public byte[] decrypt(byte[] cipherText) throws Exception {
        return execute(Cipher.DECRYPT_MODE, hex.decode(cipherText));
    }
    
    /**
     * Execute DES operation.
     * @param cipherMode mode, decryption or encryption
     * @param text text to be decrypted/encrypted
     * @return result of decryption/encryption
     * @throws Exception on error
     */
    private byte[] execute(int cipherMode, byte[] text) throws Exception {

        // The key is hashed on every call, so a key changed through setKey applies to the next
        // call, and a key must be set before any call.
        byte[] bytes = digest(key);
        SecretKeySpec secretKey = new SecretKeySpec(bytes, KEY_ALGORITHM);
        // "DES" alone leaves mode and padding to the provider's defaults, so both sides must run
        // with the same provider settings to read each other's output.
        Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
        cipher.init(cipherMode, secretKey);
        
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        CipherOutputStream cipherOutputStream = new CipherOutputStream(
                byteArrayOutputStream, cipher);
        
        cipherOutputStream.write(text);

        // Closing the cipher stream finishes the cipher and writes the last padded block; reading
        // the buffer before this would lose the tail.
        cipherOutputStream.close();
        byteArrayOutputStream.close();
        
        return byteArrayOutputStream.toByteArray();
    }
    
    /**
     * Computes digest.
     * @param input input data
     * @return digest
     * @throws NoSuchAlgorithmException no such algorithm
     */
    private static byte[] digest(byte[] input) throws NoSuchAlgorithmException
    {     
        MessageDigest md = null;
        md = MessageDigest.getInstance(MESSAGE_DIGEST_ALGORITHM);
        md.update(input);
        byte[] digest = md.digest();
        // Only the first KEY_LENGTH bytes of the digest are kept, because a DES key is 8 bytes; a
        // 20-byte SHA digest gives its first 8 bytes, and a shorter digest would be kept whole.
        int resultLength = digest.length > KEY_LENGTH ?
                KEY_LENGTH : digest.length;
        byte[] result = new byte[resultLength];
        System.arraycopy(digest, 0, result, 0, resultLength);
        return result;
    }
}
