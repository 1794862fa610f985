package com.solsatra.android.ANMP.GloftMBHM.GLUtils;

import android.util.Base64;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Cipher of the values kept in preferences: AES with a fixed key. The text is the random IV
 * followed by the encrypted UTF-8 bytes, in Base64.
 */
public class Encrypter {
	private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
	private static final byte[] KEY = { 0x4d, 0x42, 0x48, 0x4d, 0x2d, 0x47, 0x4c, 0x4c, 0x69, 0x76, 0x65, 0x2d, 0x6b, 0x65, 0x79, 0x31 };
	private static final int IV_LENGTH = 16;

	public static String encrypt(String text) throws Exception {
		byte[] iv = new byte[IV_LENGTH];
		new SecureRandom().nextBytes(iv);
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(iv));
		byte[] data = cipher.doFinal(text.getBytes("UTF-8"));
		byte[] out = new byte[IV_LENGTH + data.length];
		System.arraycopy(iv, 0, out, 0, IV_LENGTH);
		System.arraycopy(data, 0, out, IV_LENGTH, data.length);
		return Base64.encodeToString(out, Base64.NO_WRAP);
	}

	/* Throws when the text is not something encrypt made. */
	public static String decrypt(String text) throws Exception {
		byte[] in = Base64.decode(text, Base64.NO_WRAP);
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(in, 0, IV_LENGTH));
		return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), "UTF-8");
	}
}
