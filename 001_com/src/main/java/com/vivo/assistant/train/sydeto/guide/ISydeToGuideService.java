package com.vivo.assistant.train.sydeto.guide;

import com.vivo.assistant.train.sydeto.init.ISydeToService;

/**
 * Guide (binding prompt) service of the railway SDK, registered under this interface.
 */
public interface ISydeToGuideService extends ISydeToService {
}
