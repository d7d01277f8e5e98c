/*
 * Plain holder for a resource's tag, name, path and bytes; the constructor keeps the caller's
 * array reference, not a copy.
 */
package com.baidu.mapcomnaplatform.comapi.map;

public class ResourceEntry {
    public String tag;
    public String name;
    public String path;
    public byte[] data;

    public ResourceEntry(String tag, String name, String path, byte[] data) {
        this.tag = tag;
        this.name = name;
        this.data = data;
        this.path = path;
    }
}
