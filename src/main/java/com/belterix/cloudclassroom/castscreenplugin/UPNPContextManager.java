/*
 * Discovers UPnP devices and turns renderer announcements into DeviceDisplay records for a
 * DeviceListener. The constructor starts a cling service and attaches SearchListener to its
 * registry. refreshDeviceList clears the registry and issues a new search, and registry events
 * then reach deviceAdded or deviceRemoved. Only devices whose UDN identifier starts with
 * "Device_AVTransport-" are reported, with host and port parsed from the friendly name. shutdown
 * must be the last call, because the service is never recreated.
 */
package com.belterix.cloudclassroom.castscreenplugin;

import com.belterix.castscreen.entity.DeviceDisplay;
import com.belterix.castscreen.interfaces.DeviceListener;
import com.talvadex.utils.LOG;

import org.fourthline.cling.UpnpService;
import org.fourthline.cling.UpnpServiceImpl;
import org.fourthline.cling.android.AndroidUpnpServiceConfiguration;
import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.registry.DefaultRegistryListener;
import org.fourthline.cling.registry.Registry;

/**
 * Owns its own cling service for discovery. It is separate from the one that DeviceOperationImp
 * creates for control.
 */
public class UPNPContextManager {
    private UpnpService upnpService = null;
    private SearchListener searchListener;

    /**
     * The listener is attached before any search is issued, so it sees the replies to the first
     * refresh.
     */
    public UPNPContextManager(DeviceListener commInterface) {
        upnpService = new UpnpServiceImpl(new AndroidUpnpServiceConfiguration());
        searchListener = new SearchListener(commInterface);
        upnpService.getRegistry().addListener(searchListener);
    }

    public ControlPoint getControlPoint() {
        return upnpService != null ? upnpService.getControlPoint() : null;
    }

    /**
     * Clearing both local and remote devices first means the list is rebuilt from whatever answers
     * this search.
     */
    public void refreshDeviceList() {
        if (upnpService != null) {
            upnpService.getRegistry().removeAllRemoteDevices();
            upnpService.getRegistry().removeAllLocalDevices();
            upnpService.getControlPoint().search();
        }
    }

    public void shutdown() {
        upnpService.shutdown();
    }


    class SearchListener extends DefaultRegistryListener {
        private DeviceListener commInterface;

        public SearchListener(DeviceListener commInterface) {
            this.commInterface = commInterface;
        }

        /**
         * For "tv_hostA-7878-0", the text after the last underscore is "hostA-7878-0", and its
         * second dash-separated field gives 7878. Any parse failure leaves the default 80,
         * including a name with no dash, where index 1 is out of range.
         */
        private int getPort(Device device){
            int port = 80;
            try{
                if(device != null){
                    String name = device.getDetails().getFriendlyName();
                    String subString = name.substring(name.lastIndexOf("_")+1);
                    port = Integer.valueOf(subString.split("-")[1]);
                }
            }
            catch(Exception e){
            }
            return port;
        }

        /**
         * Takes the text between the last underscore and the first dash after it, so
         * "tv_hostA-7878-0" yields "hostA". With no dash, indexOf returns -1, substring throws,
         * and host keeps its initial value.
         */
        private String getHost(Device device){
            String host = "";
            try{
                if(device != null){
                    String name = device.getDetails().getFriendlyName();
                    String subString = name.substring(name.lastIndexOf("_")+1);
                    host = subString.substring(0, subString.indexOf("-"));
                }
            }
            catch(Exception e){
            }
            return host;
        }

        /**
         * Each qualifying device gets a new DeviceDisplay whose DeviceOperationImp wraps this
         * cling Device, so later operations act on it.
         */
        @Override
        public void deviceAdded(Registry registry, Device device) {
            LOG.e("JF","DEVICE ADD===========================" + device.getDetails().getFriendlyName());
//            android-dmr_AVTransport_192.168.1.194-7878-0
            if(device.getIdentity().getUdn().getIdentifierString().startsWith("Device_AVTransport-")&&commInterface != null){
                //说明的是视频接受端
                DeviceDisplay deviceDisplay = new DeviceDisplay();
                deviceDisplay.setDeviceName(device.getDetails().getFriendlyName());
                deviceDisplay.setDeviceHost(getHost(device));
                deviceDisplay.setDevicePort(getPort(device));
                deviceDisplay.setDeviceOperation(new DeviceOperationImp(device,deviceDisplay));
                commInterface.deviceAdd(deviceDisplay);
            }
            super.deviceAdded(registry, device);
        }

        /**
         * The display passed to deviceRemoved is a new object with no DeviceOperation set, not the
         * one given to deviceAdd; only its name, host and port match.
         */
        @Override
        public void deviceRemoved(Registry registry, Device device) {
            LOG.e("JF","DEVICE REMOVE==========================" + device.getDetails().getFriendlyName());
            if(device.getIdentity().getUdn().getIdentifierString().startsWith("Device_AVTransport-")&&commInterface != null){
                //说明的是视频接受端
                DeviceDisplay deviceDisplay = new DeviceDisplay();
                deviceDisplay.setDeviceName(device.getDetails().getFriendlyName());
                deviceDisplay.setDeviceHost(getHost(device));
                deviceDisplay.setDevicePort(getPort(device));
                commInterface.deviceRemoved(deviceDisplay);
            }
            super.deviceRemoved(registry, device);
        }
    }

}
