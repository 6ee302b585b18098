/*
 * Sends every hostname OkHttp asks for to the one address given at construction. If that address
 * cannot be resolved, the stack trace is printed and the requested hostname goes to the system
 * resolver instead.
 */
package com.jalsaren.qiye.sear;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;

public class HttpDns2 implements Dns {
    private final String address;

    public HttpDns2(String address) {
        this.address = address;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        try {
            List<InetAddress> ip = new ArrayList<>();
            ip.add(InetAddress.getByName(address));
            return ip;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Dns.SYSTEM.lookup(hostname);
    }
}
