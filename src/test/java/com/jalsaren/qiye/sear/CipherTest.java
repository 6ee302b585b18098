package com.jalsaren.qiye.sear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CipherTest {

    @Test
    public void aesAndAessEncryptToUpperHexAndDecryptBack() {
        String text = "星际 Interstellar";
        String aes = new Aes().encrypt(text);
        String aess = new Aess().encrypt(text);
        assertTrue(aes.matches("[0-9A-F]+"));
        assertTrue(aess.matches("[0-9A-F]+"));
        assertTrue(!aes.equals(aess));
        assertEquals(text, new Aes().decrypt(aes));
        assertEquals(text, new Aess().decrypt(aess));
    }
}
