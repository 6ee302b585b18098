package com.jalsaren.qiye.sear;

import android.util.Log;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Dns;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DohDnsResolver implements Dns {
    private final OkHttpClient okHttpClient;
    /**
     * Tried in array order, so the order sets priority; getProviderName has to match each host for
     * the logs to name it.
     */
    private static final String[] DOH_URLS = {
        "https://doh.pub/resolve", // 腾讯
        "https://dns.alidns.com/resolve", // 阿里
        "https://doh.360.cn/resolve" // 360
    };
    /**
     * Seconds, applied separately to connect, read and write, so a single endpoint can take more
     * than two seconds in total before the next one is tried.
     */
    private static final long TIMEOUT = 2; // 2秒超时

    public DohDnsResolver() {
        this.okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
                .build();
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        // 尝试每个DoH服务器
        for (String dohUrl : DOH_URLS) {
            // An empty answer throws UnknownHostException, which is an IOException, so it is
            // caught below as well and the loop moves on.
            try {
                List<InetAddress> addresses = resolveWithDoh(dohUrl, hostname);
                
                // 检查是否被封锁
                if (!isBlocked(addresses)) {
                    // 成功解析且未被封锁
                    logResolution(dohUrl, hostname, addresses);
                    return addresses;
                } else {
                    // 被封锁，记录警告并尝试下一个服务器
                    Log.d("CustomDns", "Blocked resolution for " + hostname + 
                        " from " + getProviderName(dohUrl) + ": " + addressesToString(addresses));
                }
            } catch (IOException e) {
                // 记录错误并尝试下一个服务器
                Log.d("CustomDns", "Failed to resolve " + hostname + 
                    " with " + getProviderName(dohUrl) + ": " + e.getMessage());
            }
        }
        
        // 所有DoH服务器都失败，使用系统DNS作为最后手段
        Log.d("CustomDns", "All DoH servers failed for " + hostname + ", using system DNS");
        // Reached only when every endpoint threw or returned a blocked answer; any
        // UnknownHostException thrown here goes straight to OkHttp.
        return Dns.SYSTEM.lookup(hostname);
    }

    private List<InetAddress> resolveWithDoh(String dohUrl, String hostname) throws IOException {
        // Example: hostname example.org with the first endpoint gives
        // .../resolve?name=example.org&type=A, and addQueryParameter percent-encodes the value.
        HttpUrl url = HttpUrl.get(dohUrl).newBuilder()
                .addQueryParameter("name", hostname)
                .addQueryParameter("type", "A")
                .build();

        Request request = new Request.Builder()
                .url(url)
                .header("Accept", "application/dns-json")
                .build();

        // Try-with-resources closes the response on every path, including when a non-2xx code
        // throws below.
        try (Response response = okHttpClient.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("Unexpected response code: " + response.code());
            }

            String responseBody = response.body().string();
            return parseDohResponse(responseBody);
        }
    }

    private List<InetAddress> parseDohResponse(String responseBody) throws UnknownHostException {
        List<InetAddress> addresses = new ArrayList<>();
        
        // 简单解析，查找所有 A 记录（"type":1）中 "data":"x.x.x.x" 的 IP 地址，别名记录的主机名不取
        int start = responseBody.indexOf("\"Answer\":[");
        if (start != -1) {
            int end = responseBody.indexOf("]", start);
            // start + 9 keeps the opening bracket in the slice; the bracket ends up in the first
            // piece of the split, which has no data field and so is skipped. The end is the first
            // ] after start.
            String answerSection = responseBody.substring(start + 9, end);
            
            String[] entries = answerSection.split("\\{");
            for (String entry : entries) {
                if (entry.contains("\"data\":") && entry.matches("(?s).*\"type\":\\s*1\\b.*")) {
                    int dataStart = entry.indexOf("\"data\":");
                    int dataEnd = entry.indexOf("\"", dataStart + 8);
                    String ip = entry.substring(dataStart + 7, dataEnd).replace("\"", "");
                    // For a dotted IP literal, getByName parses the text without a network lookup.
                    addresses.add(InetAddress.getByName(ip));
                }
            }
        }
        
        if (addresses.isEmpty()) {
            throw new UnknownHostException("No address in the DoH answer");
        }
        
        return addresses;
    }
    
    /**
     * A single loopback or all-zero address marks the whole answer as blocked, even when the other
     * addresses look normal.
     */
    private boolean isBlocked(List<InetAddress> addresses) {
        for (InetAddress addr : addresses) {
            String ip = addr.getHostAddress();
            if ("127.0.0.1".equals(ip) || "0.0.0.0".equals(ip)) {
                return true;
            }
        }
        return false;
    }
    
    private void logResolution(String dohUrl, String hostname, List<InetAddress> addresses) {
        String providerName = getProviderName(dohUrl);
        Log.d("CustomDns", "Resolved " + hostname + " by " + providerName + ": " + addressesToString(addresses));
    }
    
    private String getProviderName(String dohUrl) {
        if (dohUrl.contains("doh.pub")) {
            return "Tencent DoH";
        } else if (dohUrl.contains("dns.alidns.com")) {
            return "Ali DoH";
        } else if (dohUrl.contains("doh.360.cn")) {
            return "360 DoH";
        } else {
            return "Unknown DoH";
        }
    }
    
    private String addressesToString(List<InetAddress> addresses) {
        StringBuilder sb = new StringBuilder();
        for (InetAddress addr : addresses) {
            sb.append(addr.getHostAddress()).append(", ");
        }
        if (sb.length() > 0) {
            sb.setLength(sb.length() - 2); // 移除最后的","
        }
        return sb.toString();
    }
}
