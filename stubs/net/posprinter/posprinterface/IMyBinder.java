// Stand-in for net.posprinter.posprinterface.IMyBinder (POS printer SDK, a vendor jar not served here): what
// the bound printer service offers.
package net.posprinter.posprinterface;

public interface IMyBinder {

    void connectBtPort(String address, UiExecute execute);

    void disconnectCurrentPort(UiExecute execute);

    void write(byte[] data, UiExecute execute);

    void writeDataByYouself(UiExecute execute, ProcessData processData);

    /** Listens to the printer while the link lasts; onfailed is told when the link drops. */
    void acceptdatafromprinter(UiExecute execute);
}
