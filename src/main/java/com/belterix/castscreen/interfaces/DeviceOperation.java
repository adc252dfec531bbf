/*
 * Control interface for one renderer: load a media URI, start or stop screen casting, and play,
 * stop or pause. Each method takes the callback for its outcome and also returns a DeviceDisplay.
 */
package com.belterix.castscreen.interfaces;

import com.belterix.castscreen.entity.DeviceDisplay;

/** Drives one renderer; each call returns at once and reports through its callback. */
public interface DeviceOperation {
    DeviceDisplay openOrCloseDevice(long id, String uri, String action, DeviceOperationCallback callback);

    DeviceDisplay castScreen(String action, DeviceOperationCallback callback);

    DeviceDisplay videoPlay(DeviceOperationCallback callback);

    DeviceDisplay videoStop(DeviceOperationCallback callback);

    DeviceDisplay videoPause(DeviceOperationCallback callback);
}
