package net.obderia;

/**
 * Operations for sending a print job in parts, each taking its own callback.
 */
public interface MessageHandler {
    void sendStart(PrinterCallback printerCallback);

    void sendBytes(byte[] bArr, PrinterCallback printerCallback);

    void sendChunks(PrinterCallback printerCallback, ChunkProvider chunkProvider);

    void sendEnd(PrinterCallback printerCallback);

    void sendText(String str, PrinterCallback printerCallback);
}
