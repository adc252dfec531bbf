package org.fourthline.cling.controlpoint;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;

/** Stand-in for cling's ActionCallback: a jUPnP ActionCallback that reports in cling's types. */
public abstract class ActionCallback extends org.jupnp.controlpoint.ActionCallback {
    protected ActionCallback(ActionInvocation actionInvocation) {
        super(actionInvocation);
    }

    public void success(ActionInvocation invocation) {
    }

    /** As jUPnP's does: calls the three-argument failure with a default message. */
    protected void failure(ActionInvocation invocation, UpnpResponse operation) {
        failure(invocation, operation, createDefaultFailureMessage(invocation, null));
    }

    public abstract void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg);

    @Override
    public void success(org.jupnp.model.action.ActionInvocation invocation) {
        success((ActionInvocation) invocation);
    }

    @Override
    public void failure(org.jupnp.model.action.ActionInvocation invocation,
            org.jupnp.model.message.UpnpResponse operation, String defaultMsg) {
        // Replaces the received response with an empty UpnpResponse, so unlike cling no status
        // code reaches the plug-in.
        failure((ActionInvocation) invocation, new UpnpResponse(), defaultMsg);
    }
}
