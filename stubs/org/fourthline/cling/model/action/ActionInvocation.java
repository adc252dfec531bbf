package org.fourthline.cling.model.action;

import org.fourthline.cling.model.meta.Action;

/** Stand-in for cling's ActionInvocation: jUPnP's, made from a cling Action. */
public class ActionInvocation extends org.jupnp.model.action.ActionInvocation {
    public ActionInvocation(Action action) {
        super(action.action);
    }
}
