package com.jalsaren.qiye.sear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DnsTest {

    @Test
    public void fixedResolversAnswerTheirAddress() throws Exception {
        // Each fixed resolver is expected to give its own single address whatever name is asked;
        // HttpDns2 gives the address passed to it.
        assertEquals("127.0.0.1", new HttpDns2("127.0.0.1").lookup("abcdefg.baidu.com").get(0).getHostAddress());
        assertEquals("203.0.113.20", new HttpDns3().lookup("any.example").get(0).getHostAddress());
        assertEquals("203.0.113.30", new HttpDnsbing().lookup("any.example").get(0).getHostAddress());
    }

    @Test
    public void dohPassesOverFailuresAndBlockedAnswersThenFallsBackToSystem() throws Exception {
        // Serves the DoH answers from stubs/zone.tsv on 127.0.0.1. It starts once per JVM, so
        // repeat calls return at once.
        StubServer.start();
        DohDnsResolver resolver = new DohDnsResolver();

        // doh.pub cannot be reached here; dns.alidns.com answers from the zone
        assertEquals("198.51.100.7", resolver.lookup("magnet.example").get(0).getHostAddress());
        // Log lines are matched by prefix under the tag "CustomDns", so changing their wording
        // breaks these checks.
        assertTrue(logged("Failed to resolve magnet.example with Tencent DoH"));
        assertTrue(logged("Resolved magnet.example by Ali DoH: 198.51.100.7"));

        // an alias record in the answer is passed over: the address is the A record that follows it
        assertEquals("198.51.100.7", resolver.lookup("www.magnet.example").get(0).getHostAddress());
        assertTrue(logged("Resolved www.magnet.example by Ali DoH: 198.51.100.7"));

        // 0.0.0.0 from every server that answers: the system resolver (the hosts file) decides
        assertEquals("127.0.0.1", resolver.lookup("btsow.pics").get(0).getHostAddress());
        // One blocked answer is logged and does not end the lookup.
        assertTrue(logged("Blocked resolution for btsow.pics from 360 DoH: 0.0.0.0"));

        // no answer at all is a failure too, not an empty address list
        assertEquals("127.0.0.1", resolver.lookup("www.sokk61.buzz").get(0).getHostAddress());
    }

    /**
     * Any line of the tag logged earlier in the same test counts, so order between checks does not
     * matter.
     */
    private static boolean logged(String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("CustomDns")) {
            if (item.msg.startsWith(message)) {
                return true;
            }
        }
        return false;
    }
}
