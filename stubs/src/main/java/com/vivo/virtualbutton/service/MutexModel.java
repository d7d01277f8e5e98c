// Stand-in for com.vivo.virtualbutton.service.MutexModel: the phone maker's virtual-button service model (com.vivo.virtualbutton, not served).
// Where the virtual button sits (area, position, height), which a floating window keeps clear of.
package com.vivo.virtualbutton.service;

public class MutexModel {

    public int area;
    public int enable;
    public int position;
    public int height;

    @Override
    public String toString() {
        return "MutexModel{area=" + area + ", enable=" + enable + ", position=" + position + ", height=" + height + "}";
    }
}
