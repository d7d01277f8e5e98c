package com.vivo.aisdk.router;

/**
 * Creates and sets up the frame of one SDK module.
 */
public interface IRouter {
    IFrame createFrame();

    void initFrame();

    void releaseFrame();
}
