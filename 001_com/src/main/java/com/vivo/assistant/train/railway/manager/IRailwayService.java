/*
 * Empty marker interface that the auth, state, guide, storage and UI interfaces extend.
 */
package com.vivo.assistant.train.railway.manager;

public interface IRailwayService {
}
