/*
 * Decrypts Base64 text by XOR-ing each decoded byte with the key bytes from CipherKeyProvider,
 * repeated in a cycle, and reads the result as UTF-8. Null or empty input, or any failure while
 * decoding, gives null.
 */
package com.jalrora.irverb.d;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class XorCipher {

	/**
	 * Field initializers run before the constructor body, so the key is already set when it is
	 * converted to bytes.
	 */
	private String key = CipherKeyProvider.getKey();
	private byte[] keyBytes;


	public static XorCipher getInstance() {
		return XorCipherHolder.instance;
	}

	XorCipher() {
		try {
			keyBytes = key.getBytes("UTF8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}


	public String decrypt(String encoded) {
		String response = null;
		if (encoded != null && encoded.length() != 0) {
			try {
				byte[] encryptedBytes = Base64.decode(encoded, Base64.DEFAULT);
				byte[] decryptedBytes = new byte[encryptedBytes.length];
				for (int i = 0; i < encryptedBytes.length; i++) {
					// The key repeats: with a 3-byte key, byte 4 uses key byte 1.
					decryptedBytes[i] = (byte) (encryptedBytes[i] ^ keyBytes[i % keyBytes.length]);
				}
				response = new String(decryptedBytes, "UTF8");
			} catch (Exception e) {
			    e.printStackTrace();
			}
		}
		return response;
	}
}
