package com.vivo.vipc.databus.request;

import vipc.VipcServerBase;

/**
 * A data-bus server of the SDK: the app's servers derive from it and answer requests for their schema.
 */
public abstract class Server extends VipcServerBase {
}
