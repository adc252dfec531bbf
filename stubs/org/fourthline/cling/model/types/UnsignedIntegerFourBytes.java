package org.fourthline.cling.model.types;

/** Stand-in for cling's UnsignedIntegerFourBytes: holds jUPnP's, which checks the range. */
public class UnsignedIntegerFourBytes {
    private final org.jupnp.model.types.UnsignedIntegerFourBytes value;

    public UnsignedIntegerFourBytes(long value) {
        this.value = new org.jupnp.model.types.UnsignedIntegerFourBytes(value);
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
