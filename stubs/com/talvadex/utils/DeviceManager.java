package com.talvadex.utils;

import com.belterix.castscreen.interfaces.DeviceListener;

/** Stand-in for the host framework's DeviceManager: holds the listener that the host sets. */
public class DeviceManager {
    private static DeviceListener deviceListener;

    public static DeviceListener getDeviceListener() {
        return deviceListener;
    }

    public static void setDeviceListener(DeviceListener listener) {
        deviceListener = listener;
    }
}
