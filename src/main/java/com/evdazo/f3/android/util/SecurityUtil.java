package com.evdazo.f3.android.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class SecurityUtil {

	/** Decrypts Base64 DES text; the key is the first 8 bytes of the key string. */
	public static String desDecrypt(String text, String key) throws Exception {
		DESKeySpec spec = new DESKeySpec(key.getBytes(StandardCharsets.UTF_8));
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(spec));
		return new String(cipher.doFinal(Base64.decode(text, Base64.DEFAULT)), StandardCharsets.UTF_8);
	}
}
