/*
 * Checks that Rc4 and Rc4Alt each turn mixed Chinese and Latin text into uppercase hex. It also
 * checks that their outputs for the same text differ, and that each decrypts its own output back
 * to the input.
 */
package com.jalsaren.qiye.sear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CipherTest {

    @Test
    public void rc4AndRc4AltEncryptToUpperHexAndDecryptBack() {
        String text = "星际 Interstellar";
        String rc4 = new Rc4().encrypt(text);
        String rc4Alt = new Rc4Alt().encrypt(text);
        assertTrue(rc4.matches("[0-9A-F]+"));
        assertTrue(rc4Alt.matches("[0-9A-F]+"));
        assertTrue(!rc4.equals(rc4Alt));
        assertEquals(text, new Rc4().decrypt(rc4));
        assertEquals(text, new Rc4Alt().decrypt(rc4Alt));
    }
}
