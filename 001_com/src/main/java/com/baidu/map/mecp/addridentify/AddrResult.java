package com.baidu.map.mecp.addridentify;

/**
 * Addresses recognised in a text: status 0 on success, -1 when the reply was unreadable.
 */
public class AddrResult {

    private int status;
    private String[] addresses;

    public AddrResult() {
    }

    public AddrResult(int status, String[] addresses) {
        this.status = status;
        this.addresses = addresses;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String[] getAddresses() {
        return addresses;
    }

    public void setAddresses(String[] addresses) {
        this.addresses = addresses;
    }
}
