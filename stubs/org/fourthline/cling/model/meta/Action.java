package org.fourthline.cling.model.meta;

/** Stand-in for cling's Action: holds jUPnP's. */
public class Action {
    public final org.jupnp.model.meta.Action action;

    Action(org.jupnp.model.meta.Action action) {
        this.action = action;
    }
}
