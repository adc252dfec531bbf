package org.fourthline.cling.model.types;

/** Stand-in for cling's UDAServiceType: jUPnP's. */
public class UDAServiceType extends org.jupnp.model.types.UDAServiceType {
    public UDAServiceType(String type) {
        super(type);
    }
}
