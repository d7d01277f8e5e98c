package com.calrorix.sdk.parser;

/**
 * Retrieves config values by key.
 */
public abstract class DataManagerConfig {
	/**
	 *  get config value from config module
	 *  
	 * @param key resource name
	 * @return the value of the key config resource
	 */
    public abstract String get(String key);
}
