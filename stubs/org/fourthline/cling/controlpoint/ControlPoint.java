package org.fourthline.cling.controlpoint;

/** Stand-in for cling's ControlPoint: hands on to jUPnP's. */
public class ControlPoint {
    private final org.jupnp.controlpoint.ControlPoint controlPoint;

    public ControlPoint(org.jupnp.controlpoint.ControlPoint controlPoint) {
        this.controlPoint = controlPoint;
    }

    public void search() {
        controlPoint.search();
    }

    /**
     * Returns nothing here; cling's execute returns a Future.
     */
    public void execute(ActionCallback callback) {
        controlPoint.execute(callback);
    }
}
