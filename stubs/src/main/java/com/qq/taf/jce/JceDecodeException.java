// Stand-in for the JCE serialization runtime (com.qq.taf.jce, not served): a stream that does not hold what is read from it.
package com.qq.taf.jce;

public class JceDecodeException extends RuntimeException {

    public JceDecodeException(String message) {
        super(message);
    }
}
