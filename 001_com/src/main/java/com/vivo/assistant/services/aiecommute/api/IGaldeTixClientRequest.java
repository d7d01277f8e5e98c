/*
 * Declares three asynchronous requests for commute data that return nothing.
 */
package com.vivo.assistant.services.aiecommute.api;

public interface IGaldeTixClientRequest {
    void asyncRequestCommuteTypeDataFromAie();

    void asyncRequestDataFromAie();

    void asyncRequestDataFromAieForUserGet();
}
