package org.fourthline.cling.android;

import org.jupnp.DefaultUpnpServiceConfiguration;

/** Stand-in for cling's Android configuration: jUPnP's, with ephemeral ports, on Android too. */
public class AndroidUpnpServiceConfiguration extends DefaultUpnpServiceConfiguration {
    public AndroidUpnpServiceConfiguration() {
        super(0, 0, false);
    }
}
