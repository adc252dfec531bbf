package org.fourthline.cling.model.meta;

import org.jupnp.model.meta.DeviceDetails;
import org.jupnp.model.meta.DeviceIdentity;
import org.jupnp.model.types.ServiceType;

/** Stand-in for cling's Device: hands on to jUPnP's. */
public class Device {
    private final org.jupnp.model.meta.Device device;

    public Device(org.jupnp.model.meta.Device device) {
        this.device = device;
    }

    public DeviceDetails getDetails() {
        return device.getDetails();
    }

    public DeviceIdentity getIdentity() {
        return device.getIdentity();
    }

    public Service findService(ServiceType serviceType) {
        org.jupnp.model.meta.Service service = device.findService(serviceType);
        // Each call wraps a new Service, while cling returns the device's own object.
        return service == null ? null : new Service(service);
    }
}
