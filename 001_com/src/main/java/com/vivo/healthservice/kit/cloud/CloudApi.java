/*
 * Declares no methods; CloudWrapper both implements it and holds one as its delegate.
 */
package com.vivo.healthservice.kit.cloud;

public interface CloudApi {
}
