package org.fourthline.cling;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.registry.Registry;
import org.jupnp.UpnpServiceConfiguration;

/** Stand-in for cling's UpnpServiceImpl: starts a jUPnP service, which does the work. */
public class UpnpServiceImpl implements UpnpService {
    private final org.jupnp.UpnpServiceImpl upnpService;

    public UpnpServiceImpl(UpnpServiceConfiguration configuration) {
        upnpService = new org.jupnp.UpnpServiceImpl(configuration);
        upnpService.startup();
    }

    @Override
    public Registry getRegistry() {
        // Each call makes a new wrapper over the one jUPnP registry; cling returns the same object
        // every time.
        return new Registry(upnpService.getRegistry());
    }

    @Override
    public ControlPoint getControlPoint() {
        return new ControlPoint(upnpService.getControlPoint());
    }

    @Override
    public void shutdown() {
        upnpService.shutdown();
    }
}
