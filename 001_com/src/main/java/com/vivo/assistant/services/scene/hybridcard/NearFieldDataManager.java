/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.vivo.assistant.services.scene.hybridcard;

public class NearFieldDataManager {
}
