package com.vivo.iot.sdk.devicescan.upnp;

/**
 * An SSDP M-SEARCH request: sent to the multicast group to ask devices of a search target (ST)
 * to answer within MX seconds.
 */
public class DiscoverMessage {
    private final String host;
    private final int port;
    private final int mx;
    private final String searchTarget;
    private final String userAgent;

    public DiscoverMessage(String host, int port, int mx, String searchTarget, String userAgent) {
        this.host = host;
        this.port = port;
        this.mx = mx;
        this.searchTarget = searchTarget;
        this.userAgent = userAgent;
    }

    /** The request text as it goes on the wire. */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("M-SEARCH * HTTP/1.1\r\n");
        sb.append("HOST: ").append(host).append(':').append(port).append("\r\n");
        sb.append("MAN: \"ssdp:discover\"\r\n");
        sb.append("MX: ").append(mx).append("\r\n");
        sb.append("ST: ").append(searchTarget).append("\r\n");
        if (userAgent != null) {
            sb.append("USER-AGENT: ").append(userAgent).append("\r\n");
        }
        sb.append("\r\n");
        return sb.toString();
    }
}
