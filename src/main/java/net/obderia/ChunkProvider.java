/*
 * Supplies the list of byte arrays that MessageHandler.sendChunks sends.
 */
package net.obderia;

import java.util.List;

public interface ChunkProvider {
    List<byte[]> getChunks();
}
