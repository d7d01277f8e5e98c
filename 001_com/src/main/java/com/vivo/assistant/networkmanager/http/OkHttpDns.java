/*
 * Resolves host names for OkHttp by asking the HTTP DNS service for IP strings and converting each
 * one to addresses. When the service returns nothing usable, it falls back to the system resolver.
 * One shared instance lives in a nested holder class and is created when the holder is first
 * loaded.
 */
package com.vivo.assistant.networkmanager.http;

import com.vivo.httpdns.HttpDnsService;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.log3.JoviLog;

import okhttp3.Dns;

public class OkHttpDns implements Dns {

    private static final String TAG = "OkHttpDns";

    public static OkHttpDns getInstance() {
        return OkHttpDns.OkHttpDnsHolder.getInstance();
    }

    public static final class OkHttpDnsHolder {

        public static final OkHttpDns instance = new OkHttpDns();

        public static OkHttpDns getInstance() {
            return instance;
        }
    }

    @Override
    public List<InetAddress> lookup(String hostname) {
        JoviLog.info(TAG, "OkHttpDns hostname:" + hostname);
        String[] ips = HttpDnsService.getIpsByHostSync(hostname);
        JoviLog.info(TAG, "OkHttpDns ips:" + String.valueOf(ips));
        List<InetAddress> networkNodes = new ArrayList<>();
        try {
            // A null or empty array, or conversions that produce no addresses, fall through to the
            // system lookup.
            if (ips != null && ips.length > 0) {
                List<InetAddress> list =  new ArrayList<>();
                for (String ip : ips) {
                    // Given a literal IP, getAllByName only parses it and does no network lookup.
                    List<InetAddress> tempList = Arrays.asList(InetAddress.getAllByName(ip));
                    list.addAll(tempList);
                }
                if(!list.isEmpty()){
                    return list;
                }
            }
            return Dns.SYSTEM.lookup(hostname);
        } catch (UnknownHostException e) {
            JoviLog.error(TAG, "OkHttpDns UnknownHostException:" + e.getMessage());
        }
        // If converting an IP or the system lookup throws UnknownHostException, an empty list is
        // returned instead of the exception.
        return networkNodes;
    }
}
