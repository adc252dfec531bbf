package org.fourthline.cling.registry;

/** Stand-in for cling's Registry: hands on to jUPnP's. */
public class Registry {
    private final org.jupnp.registry.Registry registry;

    public Registry(org.jupnp.registry.Registry registry) {
        this.registry = registry;
    }

    /**
     * Takes only a DefaultRegistryListener, where cling accepts any RegistryListener.
     */
    public void addListener(DefaultRegistryListener listener) {
        registry.addListener(listener);
    }

    public void removeAllRemoteDevices() {
        registry.removeAllRemoteDevices();
    }

    public void removeAllLocalDevices() {
        registry.removeAllLocalDevices();
    }
}
