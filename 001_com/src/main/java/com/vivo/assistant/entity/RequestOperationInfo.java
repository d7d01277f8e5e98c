/*
 * Adds a country code and a last query time to the research request.
 */
package com.vivo.assistant.entity;

public class RequestOperationInfo extends RequestResearchInfo {
    public String countryCode;
    public String lastQueryTime;
}
