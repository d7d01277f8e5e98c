package com.vivo.assistant.train.sydeto.init;

/**
 * Base of the services the railway (12306) SDK looks up in its ServiceRegistry by interface.
 */
public interface ISydeToService {
}
