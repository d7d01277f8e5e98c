/*
 * Processor roles; PROCESSOR_BOTH's 0x03 equals PROCESSOR_SENDER | PROCESSOR_RECEIVER.
 */
package com.vivo.assistant.datasync.processor;

public interface ProcessorType {
    int PROCESSOR_SENDER = 0x01;
    int PROCESSOR_RECEIVER = 0x02;
    int PROCESSOR_BOTH = 0x03;
}
