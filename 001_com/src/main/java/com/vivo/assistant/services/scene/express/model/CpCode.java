package com.vivo.assistant.services.scene.express.model;

/**
 * Has no fields or methods.
 */
public class CpCode {
}
