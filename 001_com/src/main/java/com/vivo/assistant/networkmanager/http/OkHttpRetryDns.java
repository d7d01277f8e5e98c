/*
 * Resolves host names through the HTTP DNS service and switches to the service's retry lookup for
 * hosts marked for retry. hostDnsMap holds those hosts with a count: setRetryHost adds a host at
 * 1, each retry lookup increments it, canRetry compares it with maxDnsCount, and removeRetryHost
 * clears it. dnsIps keeps the IPs from the last lookup and is passed to the next retry lookup.
 * Whenever no IPs are obtained, the system resolver is used.
 */
package com.vivo.assistant.networkmanager.http;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vivo.httpdns.DnsResult;
import com.vivo.httpdns.HttpDnsService;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import app.log3.JoviLog;

import okhttp3.Dns;

public class OkHttpRetryDns implements Dns {

    private static final int MAX_DNS_COUNT = 2;
    private static final String TAG = "Vhs_HttpDns_OkHttpDns";
    /**
     * An empty array stands for "no HTTP DNS result"; dnsIps is reset to it before each system
     * fallback.
     */
    private static final String[] DEFAULT_IPS = new String[]{};
    private static final Object LOCK = new Object();
    /**
     * Every lookup overwrites this field whatever the host, so a retry lookup is given the IPs
     * from the most recent lookup.
     */
    private String[] dnsIps;

    private final ConcurrentHashMap<String, Integer> hostDnsMap = new ConcurrentHashMap<>();
    /**
     * Defaults to 2. setRetryHost starts a host at 1, so canRetry is true at first and becomes
     * false once one retry lookup raises the count to 2.
     */
    private int maxDnsCount = 2;

    public void setMaxDnsCount(int maxDnsCount) {
        this.maxDnsCount = maxDnsCount;
    }

    @NonNull
    @Override
    public List<InetAddress> lookup(@NonNull String hostname) throws UnknownHostException {
        String[] ips;
        JoviLog.info(TAG, "[DNS] start: " + hostname);
        ips = DEFAULT_IPS;
        // An unmarked host gets a plain HTTP DNS query.
        if (!hostDnsMap.containsKey(hostname)) {
            ips = HttpDnsService.getIpsByHostSync(hostname);
            if (ips != null) {
                JoviLog.info(TAG, "[DNS] HTTPDNS ips: " + Arrays.toString(ips));
            }
        } else {
            // The retry query receives the IPs from the previous lookup.
            DnsResult result = HttpDnsService.getResultRetrySync(hostname, dnsIps);
            if (null != result) {
                ips = result.getIps();
                JoviLog.info(TAG, "[DNS] HTTPDNS retry: " + Arrays.toString(ips));
            }
            Integer count = hostDnsMap.get(hostname);
            count = count == null ? 0 : count;
            // The count rises even when the retry query returned no result.
            hostDnsMap.put(hostname, ++count);
            JoviLog.info(TAG, "[DNS] : Resolution count" + hostname + " => " + count);
        }
        // Falling back clears dnsIps, so the next retry lookup has no previous IPs.
        if (ips == null || ips.length <= 0) {
            dnsIps = DEFAULT_IPS;
            return Dns.SYSTEM.lookup(hostname);
        }
        // A copy is stored, so later changes to the returned array do not alter it.
        dnsIps = Arrays.copyOf(ips, ips.length);
        try {
            List<InetAddress> networkNodes = new ArrayList<>();
            for (String ip : ips) {

                // Each entry is a literal IP, so getAllByName only parses it.
                InetAddress[] inetAddress = InetAddress.getAllByName(ip);
                JoviLog.info(TAG, "[DNS] IP trans: " + ip + " => " + Arrays.toString(inetAddress));
                networkNodes.addAll(Arrays.asList(inetAddress));
            }
            JoviLog.info(TAG, "[DNS] networkNodes: " + networkNodes);
            if (!networkNodes.isEmpty()) {
                return networkNodes;
            }
        } catch (Exception e) {
            JoviLog.error(TAG, "OkHttpDns Exception: " + e);
        }

        // This line is reached after any conversion error or an empty result; the system lookup
        // may throw UnknownHostException back to OkHttp.
        return Dns.SYSTEM.lookup(hostname);
    }

    /**
     * 是否可以重试
     */
    public boolean canRetry(String host) {
        // A null or empty host never qualifies for retry.
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        Integer temp = hostDnsMap.get(host);
        return temp == null || temp < maxDnsCount;
    }

    public void setRetryHost(String host) {
        // A host that is already marked keeps its count, so repeat calls do not reset it.
        if (!hostDnsMap.containsKey(host)) {
            hostDnsMap.put(host, 1);
        }
    }

    public void removeRetryHost(String host) {
        // Once removed, the host's next lookup is a plain HTTP DNS query again.
        if (!TextUtils.isEmpty(host)) {
            hostDnsMap.remove(host);
        }
    }

}
