// Stand-in for net.posprinter.posprinterface.UiExecute (POS printer SDK, a vendor jar not served here): the
// outcome of one printer call, told on the main thread.
package net.posprinter.posprinterface;

public interface UiExecute {

    void onsucess();

    void onfailed();
}
