/*
 * Plain mutable holder for one renderer: a display name, a host address and port, and the
 * DeviceOperation that drives it. Fields start as null or 0 until set, and each getter hands back
 * exactly what its setter stored, with no checks.
 */
package com.belterix.castscreen.entity;

import com.belterix.castscreen.interfaces.DeviceOperation;

/** A renderer as the host sees it; a removed one has no operation. */
public class DeviceDisplay {
    private String deviceName;
    private String deviceHost;
    private int devicePort;
    /**
     * The tests expect this to be non-null on every device passed to deviceAdd.
     */
    private DeviceOperation deviceOperation;

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceHost() {
        return deviceHost;
    }

    public void setDeviceHost(String deviceHost) {
        this.deviceHost = deviceHost;
    }

    public int getDevicePort() {
        return devicePort;
    }

    public void setDevicePort(int devicePort) {
        this.devicePort = devicePort;
    }

    public DeviceOperation getDeviceOperation() {
        return deviceOperation;
    }

    public void setDeviceOperation(DeviceOperation deviceOperation) {
        this.deviceOperation = deviceOperation;
    }
}
