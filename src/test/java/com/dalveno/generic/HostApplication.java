package com.dalveno.generic;

/**
 * The app as the host starts it for each test: each test's app is a new process, which on a device starts with
 * none of the app's singletons, so those that earlier tests built are let go before the app starts.
 */
public class HostApplication extends DalveNoApplication {
    @Override
    public void onCreate() {
        TestBackend.startProcess();
        super.onCreate();
    }
}
