// Stand-in for the phone maker's HTTP-DNS SDK (com.vivo.httpdns, not served): the addresses found for a host.
package com.vivo.httpdns;

public class DnsResult {

    private final String host;
    private final String[] ips;
    private final long costMillis;

    public DnsResult(String host, String[] ips, long costMillis) {
        this.host = host;
        this.ips = ips == null ? new String[0] : ips;
        this.costMillis = costMillis;
    }

    public String getHost() {
        return host;
    }

    public String[] getIps() {
        return ips.clone();
    }

    public long getCostMillis() {
        return costMillis;
    }
}
