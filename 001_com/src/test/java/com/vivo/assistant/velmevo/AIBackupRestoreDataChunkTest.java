package com.vivo.assistant.velmevo;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Phone-to-phone restore: each chunk the transfer hands over is written to the received archive as it came. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AIBackupRestoreDataChunkTest {

    @Test
    public void writesOnlyTheChunkItWasGiven() {
        AIBackupRestoreDataChunk chunk = new AIBackupRestoreDataChunk();
        ByteArrayOutputStream archive = new ByteArrayOutputStream();
        chunk.outputStream = archive;
        // the transfer reuses one buffer: the second chunk is shorter and lies after an offset
        byte[] buffer = "PK-head".getBytes(StandardCharsets.US_ASCII);
        chunk.onWrite(buffer, 0, buffer.length);
        buffer = "xxtailyyy".getBytes(StandardCharsets.US_ASCII);
        chunk.onWrite(buffer, 2, 4);

        assertEquals("PK-headtail", new String(archive.toByteArray(), StandardCharsets.US_ASCII));
    }
}
