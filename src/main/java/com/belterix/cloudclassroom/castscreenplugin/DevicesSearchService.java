/*
 * Runs UPnP discovery as a plugin service: it builds the discovery manager with DeviceManager's
 * listener on create, restarts the search on every start command, and shuts discovery down on
 * destroy.
 */
package com.belterix.cloudclassroom.castscreenplugin;

import android.content.Intent;

import com.talvadex.dynamicload.DLBasePluginService;
import com.talvadex.utils.DeviceManager;
import com.talvadex.utils.LOG;

public class DevicesSearchService extends DLBasePluginService {

    private UPNPContextManager upnpContextManager;

    @Override
    public void onCreate() {
        super.onCreate();
        LOG.e("JF","Oncreate");
        upnpContextManager = new UPNPContextManager(DeviceManager.getDeviceListener());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start clears the known devices and searches again.
        if (upnpContextManager != null) {
            upnpContextManager.refreshDeviceList();
        }
        LOG.e("JF","Onstart");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        upnpContextManager.shutdown();
        super.onDestroy();
    }

}
