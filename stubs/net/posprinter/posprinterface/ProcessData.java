// Stand-in for net.posprinter.posprinterface.ProcessData (POS printer SDK, a vendor jar not served here): the
// byte arrays of a print job, asked for when the job is sent.
package net.posprinter.posprinterface;

import java.util.List;

public interface ProcessData {

    List<byte[]> processDataBeforeSend();
}
