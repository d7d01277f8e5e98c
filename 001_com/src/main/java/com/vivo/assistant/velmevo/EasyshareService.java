/*
 * Subclasses EasyTransferService without adding members, so all of its behavior is inherited.
 */
package com.vivo.assistant.velmevo;

import com.vivo.easytransfer.service.EasyTransferService;

public class EasyshareService extends EasyTransferService {
}
