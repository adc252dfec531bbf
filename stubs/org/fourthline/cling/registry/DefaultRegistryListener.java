package org.fourthline.cling.registry;

import org.fourthline.cling.model.meta.Device;

/** Stand-in for cling's DefaultRegistryListener: passes jUPnP's device events on in cling's types. */
public class DefaultRegistryListener extends org.jupnp.registry.DefaultRegistryListener {
    public void deviceAdded(Registry registry, Device device) {
    }

    public void deviceRemoved(Registry registry, Device device) {
    }

    @Override
    public void deviceAdded(org.jupnp.registry.Registry registry, org.jupnp.model.meta.Device device) {
        deviceAdded(new Registry(registry), new Device(device));
    }

    @Override
    public void deviceRemoved(org.jupnp.registry.Registry registry, org.jupnp.model.meta.Device device) {
        deviceRemoved(new Registry(registry), new Device(device));
    }
}
