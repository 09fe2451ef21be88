package com.evdazo.f3.android.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAUtils {

	/**
	 * Encrypts data with a Base64 X.509 public key, in blocks of the key size less the 11 bytes of
	 * PKCS#1 padding.
	 */
	public static byte[] encryptByPublicKey(byte[] data, String publicKey) throws Exception {
		X509EncodedKeySpec spec = new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT));
		RSAPublicKey key = (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(spec);
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.ENCRYPT_MODE, key);
		int block = key.getModulus().bitLength() / 8 - 11;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int offset = 0; offset < data.length; offset += block) {
			out.write(cipher.doFinal(data, offset, Math.min(block, data.length - offset)));
		}
		return out.toByteArray();
	}
}
