/*
 * Provides the same RC4 cipher and hex helpers as Rc4, built on its own fixed key string, so text
 * encrypted by one class does not decrypt with the other. The key schedule runs once per instance.
 * After that, sBox, counter and sumIndex change with every byte processed, so encrypt and decrypt
 * calls on one instance share a single running keystream, and round-tripping needs a second, fresh
 * instance.
 */
package com.jalsaren.qiye.sear;

public class Rc4Alt {
	byte[] keyBytes = "o0o0ooo0o0oo0o0o0o0ooo0o0o0o0o0oo0o0o".getBytes();
	private final byte[] sBox = new byte[256];
	private int counter;
	private int sumIndex;

	public Rc4Alt() {
		for (int n = 0; n < 256; ++n)
			sBox[n] = (byte) n;

		int n = 0;
		for (int a = 0; a < 256; ++a) {
			int temp = (sBox[a] & 0x00FF);
			// The key repeats cyclically: a % keyBytes.length wraps the key over all 256 schedule
			// steps.
			n = (n + temp + (keyBytes[a % keyBytes.length] & 0x00FF)) & 0x00FF;
			sBox[a] = sBox[n];
			sBox[n] = (byte) temp;
		}
	}

	public int encrypt(byte[] aInBytes, int inOfs, byte[] aOutBytes, int outOfs, int aLength) {
		int n1 = counter;
		int n2 = sumIndex;
		int n3 = 0;
		int n4 = 0;

		// aBuf is another reference to sBox, so the swaps below change the instance's state for
		// later calls.
		byte[] aBuf = sBox;

		for (int n = 0; n < aLength; ++n) {
			n1 = (n1 + 1) & 0x00FF;
			n3 = aBuf[n1];
			n2 = (n2 + (n3 & 0x00FF)) & 0x00FF;

			aBuf[n1] = aBuf[n2];
			aBuf[n2] = (byte) n3;

			n4 = aBuf[((aBuf[n1] & 0x00FF) + (n3 & 0x00FF)) & 0x00FF] ^ (aInBytes[inOfs + n] & 0x00FF);
			aOutBytes[outOfs + n] = (byte) n4;
		}
		counter = n1;
		sumIndex = n2;
		return 0;
	}

	/**
	 * Identical to encrypt, because XOR with the same keystream undoes itself; the stream position
	 * still moves forward.
	 */
	public int decrypt(byte[] aInBytes, int inOfs, byte[] aOutBytes, int outOfs, int aLength) {
		return encrypt(aInBytes, inOfs, aOutBytes, outOfs, aLength);
	}

	public String encrypt(String s) {
		byte[] orgin = s.getBytes();
		byte[] encrypted = new byte[orgin.length];
		this.encrypt(orgin, 0, encrypted, 0, orgin.length);
		return Rc4Alt.bytesToHex(encrypted);
	}

	/**
	 * hexToBytes returns null for empty, null or odd-length input, so this needs valid even-length
	 * hex.
	 */
	public String decrypt(String s) {
		byte[] crypted = hexToBytes(s);
		byte[] decrypt = new byte[crypted.length];
		this.decrypt(crypted, 0, decrypt, 0, crypted.length);
		return new String(decrypt);
	}

	public static String bytesToHex(byte[] buf) {
		String result = "";
		for (int i = 0; i < buf.length; i++) {
			String s = Integer.toHexString(buf[i] & 0x00FF);
			if (s.length() == 1) {
				s = "0" + s;
			}
			result += s.toUpperCase();
		}
		return result;
	}

	private static byte hexValue(char c) {
		return (byte) "0123456789ABCDEF".indexOf(c);
	}

	public static byte[] hexToBytes(String s) {
		if (s == null || s.equals("")) {
			return null;
		}
		if (s.length() % 2 != 0) {
			return null;
		}
		s = s.toUpperCase();
		byte[] buf = new byte[s.length() / 2];
		char[] chars = s.toCharArray();
		for (int i = 0; i < buf.length; i++) {
			// Example: "0a" is upper-cased to "0A", giving 0<<4 | 10 = 10. A character outside
			// 0-9A-F makes hexValue return -1.
			buf[i] = (byte) (hexValue(chars[i * 2]) << 4 | hexValue(chars[i * 2 + 1]));
		}
		return buf;
	}

}
