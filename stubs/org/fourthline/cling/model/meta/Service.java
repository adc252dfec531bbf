package org.fourthline.cling.model.meta;

/** Stand-in for cling's Service: hands on to jUPnP's. */
public class Service {
    private final org.jupnp.model.meta.Service service;

    Service(org.jupnp.model.meta.Service service) {
        this.service = service;
    }

    public Action getAction(String name) {
        org.jupnp.model.meta.Action action = service.getAction(name);
        return action == null ? null : new Action(action);
    }
}
