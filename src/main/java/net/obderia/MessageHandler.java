/*
 * Sending contract with start, raw bytes, chunked bytes, text and end operations, each reporting
 * through a UiExecute callback.
 */
package net.obderia;

import net.posprinter.posprinterface.UiExecute;

public interface MessageHandler {
    void sendStart(UiExecute printerCallback);

    void sendBytes(byte[] bArr, UiExecute printerCallback);

    void sendChunks(UiExecute printerCallback, ChunkProvider chunkProvider);

    void sendEnd(UiExecute printerCallback);

    void sendText(String str, UiExecute printerCallback);
}
