package com.vivo.aiarch.easyipc;

/**
 * Gives the object that remote calls of one registered interface run on, in the serving process.
 */
public interface IObjectFactory<T> {
    T getInstance();
}
