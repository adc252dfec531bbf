/*
 * Listener the host implements to follow the plug-in's renderer list; an arrival and a departure
 * each carry one DeviceDisplay.
 */
package com.belterix.castscreen.interfaces;

import com.belterix.castscreen.entity.DeviceDisplay;

/** Set by the host in DeviceManager; told of each renderer found and each renderer gone. */
public interface DeviceListener {
    void deviceAdd(DeviceDisplay deviceDisplay);

    void deviceRemoved(DeviceDisplay deviceDisplay);
}
