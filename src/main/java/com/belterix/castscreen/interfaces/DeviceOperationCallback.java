/*
 * One success path and one failure path per call; the tests expect exactly one per operation, with
 * the renderer's error text in message.
 */
package com.belterix.castscreen.interfaces;

import com.belterix.castscreen.entity.DeviceDisplay;

/** The host's callback for one DeviceOperation call, run on the main thread. */
public interface DeviceOperationCallback {
    void onSuccess(DeviceDisplay deviceDisplay);

    void onFailed(DeviceDisplay deviceDisplay, String message);
}
