/*
 * Sends UPnP AVTransport control actions to one discovered renderer and reports each result back
 * on the Android main thread. Every public method looks up the device's AVTransport service, wraps
 * a cling action callback, and hands it to the control point of a lazily created cling service.
 * The call returns at once, before the action finishes, usually with the wrapped DeviceDisplay.
 * Success or failure arrives later from cling and is re-posted through a main-looper Handler to
 * the caller's DeviceOperationCallback, which may be null.
 */
package com.belterix.cloudclassroom.castscreenplugin;

import android.os.Handler;
import android.os.Looper;

import com.belterix.castscreen.entity.DeviceDisplay;
import com.belterix.castscreen.interfaces.DeviceOperation;
import com.belterix.castscreen.interfaces.DeviceOperationCallback;

import org.fourthline.cling.UpnpServiceImpl;
import org.fourthline.cling.android.AndroidUpnpServiceConfiguration;
import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.Action;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.model.types.UDAServiceType;
import org.fourthline.cling.model.types.UnsignedIntegerFourBytes;
import org.fourthline.cling.support.avtransport.callback.Pause;
import org.fourthline.cling.support.avtransport.callback.Play;
import org.fourthline.cling.support.avtransport.callback.SetAVTransportURI;
import org.fourthline.cling.support.avtransport.callback.Stop;

/**
 * 支持upnp协议的设备 行为控制实现对象
 */

public class DeviceOperationImp implements DeviceOperation {
    /**
     * Wraps one discovered device. The cling service, shared by all instances, and the main-thread
     * Handler are created on first use and then reused by every later operation.
     */
    private Device device;
    /**
     * Returned by the operations and passed to every callback; UPNPContextManager builds it so
     * that it holds this instance as its operation.
     */
    private DeviceDisplay deviceDisplay;
    /**
     * Static, so it outlives any single instance; whichever operation runs first creates it just
     * before its execute call.
     */
    private static UpnpServiceImpl upnpService;
    /**
     * Main-looper Handler that moves callback invocations off the thread on which cling delivers
     * results.
     */
    private Handler mHandler;


    /**
     * A null device makes every operation return deviceDisplay without sending anything.
     */
    public DeviceOperationImp(Device device, DeviceDisplay deviceDisplay) {
        this.device = device;
        this.deviceDisplay = deviceDisplay;
    }

    /**
     * Sets the renderer's transport URI: id becomes the AVTransport instance ID, and action is
     * passed in the metadata argument of cling's SetAVTransportURI. Returns deviceDisplay without
     * sending anything when the device or its AVTransport service is missing.
     */
    @Override
    public DeviceDisplay openOrCloseDevice(long id, String uri, String action, final DeviceOperationCallback callback) {
        if(device == null ){
            return deviceDisplay;
        }
        Service avService = device.findService(new UDAServiceType("AVTransport"));
        if( avService == null ){
            return deviceDisplay;
        }
        if(upnpService == null){
            upnpService = new UpnpServiceImpl(new AndroidUpnpServiceConfiguration());
        }
        if(mHandler == null){
            mHandler = new Handler(Looper.getMainLooper());
        }
        // execute runs asynchronously, so the return below happens before success or failure is
        // called.
        upnpService.getControlPoint().execute(new SetAVTransportURI(new UnsignedIntegerFourBytes(id),avService,uri,action){
            @Override
            public void failure(final ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                if(callback != null){
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The message comes from the failure recorded on the invocation, not
                            // from defaultMsg.
                            callback.onFailed(deviceDisplay,invocation.getFailure().getMessage());
                        }
                    });
                }
            }

            @Override
            public void success(final ActionInvocation invocation) {
                if(callback != null){
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(deviceDisplay);
                        }
                    });
                }
                // The caller's onSuccess is only queued above, so it runs on the main thread after
                // this base handler.
                super.success(invocation);
            }
        });
        return deviceDisplay;
    }

    /**
     * Invokes the StartStopScreenShoot action with a fixed instance ID of "0", the given action
     * string, and the device host that UPNPContextManager parsed from the friendly name. Unlike
     * the null-device exit, a missing service or action returns null instead of deviceDisplay.
     */
    @Override
    public DeviceDisplay castScreen(String action, final DeviceOperationCallback callback) {
        if(device == null ){
            return deviceDisplay;
        }
        Service avService = device.findService(new UDAServiceType("AVTransport"));
        if(avService == null){
            return null;
        }
        // getAction returns null when the service description does not declare this action, so
        // such a renderer ends here with null.
        Action sAction = avService.getAction("StartStopScreenShoot");
        if(sAction == null){
            return null;
        }
        ActionInvocation setScreenShootInvocation = new ActionInvocation(sAction);
        if(setScreenShootInvocation == null){
            return null;
        }
        if(mHandler == null){
            mHandler = new Handler(Looper.getMainLooper());
        }
        // InstanceID is fixed at "0" here, while openOrCloseDevice takes it from its id parameter.
        setScreenShootInvocation.setInput("InstanceID", "0");
        setScreenShootInvocation.setInput("Action", action);
        setScreenShootInvocation.setInput("IP", deviceDisplay.getDeviceHost());

        // Cling calls success or failure on this callback once the executed invocation completes.
        final ActionCallback screenShootCallback = new ActionCallback(setScreenShootInvocation) {
            @Override
            public void success(ActionInvocation actionInvocation) {
                if(callback != null){
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(deviceDisplay);
                        }
                    });
                }
            }

            @Override
            public void failure(final ActionInvocation actionInvocation, UpnpResponse operation, String defaultMsg) {
                if(callback != null){
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailed(deviceDisplay,actionInvocation.getFailure().getMessage());
                        }
                    });
                }
            }
        };
        if(upnpService == null){
            upnpService = new UpnpServiceImpl(new AndroidUpnpServiceConfiguration());
        }
        upnpService.getControlPoint().execute(screenShootCallback);
        return deviceDisplay;
    }

    /**
     * Play, Stop and Pause share one flow: create the Handler, look up AVTransport, wrap cling's
     * ready-made callback so its result is posted to the caller, then execute it.
     */
    @Override
    public DeviceDisplay videoPlay(final DeviceOperationCallback callback) {
        if(device == null ){
            return deviceDisplay;
        }
        if(mHandler == null){
            mHandler = new Handler(Looper.getMainLooper());
        }
        Service avService = device.findService(new UDAServiceType("AVTransport"));
        ActionCallback actionCallback = new Play(avService) {
            @Override
            public void failure(final ActionInvocation invocation, UpnpResponse operation, String errorMsg) {
                if(callback != null){
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailed(deviceDisplay,invocation.getFailure().getMessage());
                        }
                    });
                }
            }
            @Override
            public void success(final ActionInvocation invocation) {
                // The base success runs first; the caller's onSuccess is only queued and runs
                // later on the main thread.
                super.success(invocation);
                if(callback != null){
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(deviceDisplay);
                        }
                    });
                }
            }
        };
        if(upnpService == null){
            upnpService = new UpnpServiceImpl(new AndroidUpnpServiceConfiguration());
        }
        // Returns right after the action is queued; the result reaches the caller only through
        // callback.
        upnpService.getControlPoint().execute(actionCallback);
        return deviceDisplay;
    }

    /**
     * Same flow as videoPlay, sending Stop.
     */
    @Override
    public DeviceDisplay videoStop(final DeviceOperationCallback callback) {
        if(device == null ){
            return deviceDisplay;
        }
        if(mHandler == null){
            mHandler = new Handler(Looper.getMainLooper());
        }
        Service avService = device.findService(new UDAServiceType("AVTransport"));
        ActionCallback actionCallback = new Stop(avService) {
            @Override
            public void failure(final ActionInvocation invocation, UpnpResponse operation, String errorMsg) {
                if(callback != null){
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailed(deviceDisplay,invocation.getFailure().getMessage());
                        }
                    });
                }
            }
            @Override
            public void success(final ActionInvocation invocation) {
                super.success(invocation);
                if(callback != null){
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(deviceDisplay);
                        }
                    });
                }
            }
        };
        if(upnpService == null){
            upnpService = new UpnpServiceImpl(new AndroidUpnpServiceConfiguration());
        }
        upnpService.getControlPoint().execute(actionCallback);
        return deviceDisplay;
    }

    /**
     * Same flow as videoPlay, sending Pause.
     */
    @Override
    public DeviceDisplay videoPause(final DeviceOperationCallback callback) {
        if(device == null ){
            return deviceDisplay;
        }
        if(mHandler == null){
            mHandler = new Handler(Looper.getMainLooper());
        }
        Service avService = device.findService(new UDAServiceType("AVTransport"));
        ActionCallback actionCallback = new Pause(avService) {
            @Override
            public void failure(final ActionInvocation invocation, UpnpResponse operation, String errorMsg) {
                if(callback != null){
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailed(deviceDisplay,invocation.getFailure().getMessage());
                        }
                    });
                }
            }
            @Override
            public void success(final ActionInvocation invocation) {
                super.success(invocation);
                if(callback != null){
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(deviceDisplay);
                        }
                    });
                }
            }
        };
        if(upnpService == null){
            upnpService = new UpnpServiceImpl(new AndroidUpnpServiceConfiguration());
        }
        upnpService.getControlPoint().execute(actionCallback);
        return deviceDisplay;
    }
}
