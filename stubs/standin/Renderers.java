package standin;

import java.io.IOException;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jupnp.DefaultUpnpServiceConfiguration;
import org.jupnp.UpnpServiceImpl;
import org.jupnp.binding.annotations.AnnotationLocalServiceBinder;
import org.jupnp.binding.annotations.UpnpAction;
import org.jupnp.binding.annotations.UpnpInputArgument;
import org.jupnp.binding.annotations.UpnpService;
import org.jupnp.binding.annotations.UpnpServiceId;
import org.jupnp.binding.annotations.UpnpServiceType;
import org.jupnp.binding.annotations.UpnpStateVariable;
import org.jupnp.model.DefaultServiceManager;
import org.jupnp.model.NetworkAddress;
import org.jupnp.model.action.ActionException;
import org.jupnp.model.meta.DeviceDetails;
import org.jupnp.model.meta.DeviceIdentity;
import org.jupnp.model.meta.LocalDevice;
import org.jupnp.model.meta.LocalService;
import org.jupnp.model.types.ErrorCode;
import org.jupnp.model.types.UDADeviceType;
import org.jupnp.model.types.UDN;
import org.jupnp.model.types.UnsignedIntegerFourBytes;
import org.jupnp.support.avtransport.AVTransportErrorCode;
import org.jupnp.support.avtransport.AVTransportException;

/**
 * Stand-in for renderers on the LAN: a jUPnP service on a fixed stream port that hosts the devices
 * given as "UDN=friendly name,...", each with an AVTransport:1 service that prints each action it
 * receives, keeps it in received, and refuses what a renderer would.
 */
public class Renderers {
    public static final List<String> received = new CopyOnWriteArrayList<>();
    private static UpnpServiceImpl upnpService;

    /** Once a JVM, before any other jUPnP service (the first holds the only servlet); returns once serving. */
    public static synchronized void start(String renderers) throws Exception {
        if (upnpService != null) {
            return;
        }
        upnpService = new UpnpServiceImpl(new DefaultUpnpServiceConfiguration(8890, 0, false) {
        });
        upnpService.startup();
        NetworkAddress http = upnpService.getRouter().getActiveStreamServers(null).get(0);
        while (true) {
            try (Socket socket = new Socket(http.getAddress(), http.getPort())) {
                break;
            } catch (IOException e) {
                Thread.sleep(50);
            }
        }
        for (String renderer : renderers.split(",")) {
            String[] device = renderer.split("=", 2);
            LocalService<AVTransport> service = new AnnotationLocalServiceBinder().read(AVTransport.class);
            service.setManager(new DefaultServiceManager<>(service) {
                @Override
                protected AVTransport createServiceInstance() {
                    return new AVTransport(device[0]);
                }
            });
            upnpService.getRegistry().addDevice(new LocalDevice(new DeviceIdentity(new UDN(device[0])),
                    new UDADeviceType("MediaRenderer"), new DeviceDetails(device[1]), service));
        }
    }

    @UpnpService(serviceId = @UpnpServiceId("AVTransport"), serviceType = @UpnpServiceType("AVTransport"))
    public static class AVTransport {
        private final String udn;
        @UpnpStateVariable(sendEvents = false)
        private UnsignedIntegerFourBytes instanceID;
        @UpnpStateVariable(sendEvents = false)
        private String currentURI, currentURIMetaData, speed, action;
        @UpnpStateVariable(name = "IP", sendEvents = false)
        private String ip;

        AVTransport(String udn) {
            this.udn = udn;
        }

        private void receive(String action) {
            System.out.println(udn + " received " + action);
            received.add(udn + " " + action);
        }

        private static void refuseEmpty(String name, String value) throws ActionException {
            if (value == null) { // jUPnP reads an empty argument as null
                throw new ActionException(ErrorCode.ARGUMENT_VALUE_INVALID, name + " is empty");
            }
        }

        @UpnpAction
        public void setAVTransportURI(@UpnpInputArgument(name = "InstanceID") UnsignedIntegerFourBytes instanceId,
                @UpnpInputArgument(name = "CurrentURI") String currentURI,
                @UpnpInputArgument(name = "CurrentURIMetaData") String metaData) throws ActionException {
            receive("SetAVTransportURI " + instanceId + " " + currentURI + " " + metaData);
            refuseEmpty("CurrentURI", currentURI);
            this.currentURI = currentURI;
        }

        @UpnpAction
        public void play(@UpnpInputArgument(name = "InstanceID") UnsignedIntegerFourBytes instanceId,
                @UpnpInputArgument(name = "Speed") String speed) throws ActionException {
            receive("Play " + instanceId + " " + speed);
            if (currentURI == null) {
                throw new AVTransportException(AVTransportErrorCode.TRANSITION_NOT_AVAILABLE, "No URI is set");
            }
        }

        /**
         * Pause and Stop always succeed in this stub, whatever the state or InstanceID; the
         * AVTransport standard lets a renderer refuse a transition that is not available or an
         * InstanceID it does not know.
         */
        @UpnpAction
        public void pause(@UpnpInputArgument(name = "InstanceID") UnsignedIntegerFourBytes instanceId) {
            receive("Pause " + instanceId);
        }

        @UpnpAction
        public void stop(@UpnpInputArgument(name = "InstanceID") UnsignedIntegerFourBytes instanceId) {
            receive("Stop " + instanceId);
        }

        @UpnpAction
        public void startStopScreenShoot(@UpnpInputArgument(name = "InstanceID") UnsignedIntegerFourBytes instanceId,
                @UpnpInputArgument(name = "Action") String action,
                @UpnpInputArgument(name = "IP") String ip) throws ActionException {
            receive("StartStopScreenShoot " + instanceId + " " + action + " " + ip);
            refuseEmpty("Action", action);
        }
    }
}
