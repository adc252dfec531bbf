/*
 * A Robolectric test that acts as the plug-in's host: it starts the renderers, registers itself
 * with DeviceManager as the DeviceListener, starts DevicesSearchService, and then runs a script of
 * commands from system properties against every device found. deviceAdd and deviceRemoved keep a
 * live map by device name and an event log, both of which DevicesSearchServiceTest reads. await
 * turns an asynchronous DeviceOperation call into a string by pumping the main looper until a
 * callback fires. startPlugin must run before any command, because only it starts the renderers
 * and the service.
 */
package com.belterix.cloudclassroom.castscreenplugin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belterix.castscreen.entity.DeviceDisplay;
import com.belterix.castscreen.interfaces.DeviceListener;
import com.belterix.castscreen.interfaces.DeviceOperation;
import com.belterix.castscreen.interfaces.DeviceOperationCallback;
import com.talvadex.utils.DeviceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import standin.Renderers;

/** The example host, the host's part only; README.md tells how to run it. */
@RunWith(RobolectricTestRunner.class)
public class CastScreenExample implements DeviceListener {
    /**
     * Default renderer list in Renderers.start's UDN=friendly-name form. It holds two AVTransport
     * renderers and one named Speaker, which FOUND in DevicesSearchServiceTest expects the plug-in
     * not to report.
     */
    static final String RENDERERS = "Device_AVTransport-1=android-dmr_AVTransport_10.23.0.1-7878-0,"
            + "Device_AVTransport-2=android-dmr_AVTransport_10.23.0.1-7879,Speaker-1=android-dmr_Speaker_10.23.0.1-7880-0";
    /**
     * Keyed by device name: deviceAdd puts and deviceRemoved deletes, so a renderer that leaves
     * and returns ends up with its newest DeviceDisplay. A concurrent map lets run() iterate it
     * without ConcurrentModificationException if a callback changes it meanwhile.
     */
    final Map<String, DeviceDisplay> devices = new ConcurrentHashMap<>();
    /**
     * Every callback in arrival order as "event name host port". The tests slice this list by
     * position, so its order and length matter.
     */
    final List<String> events = new CopyOnWriteArrayList<>();

    @Override
    public void deviceAdd(DeviceDisplay deviceDisplay) {
        report("deviceAdd", deviceDisplay);
        devices.put(deviceDisplay.getDeviceName(), deviceDisplay);
    }

    @Override
    public void deviceRemoved(DeviceDisplay deviceDisplay) {
        report("deviceRemoved", deviceDisplay);
        devices.remove(deviceDisplay.getDeviceName());
    }

    private void report(String event, DeviceDisplay deviceDisplay) {
        String line = event + " " + deviceDisplay.getDeviceName() + " " + deviceDisplay.getDeviceHost() + " "
                + deviceDisplay.getDevicePort();
        events.add(line);
        System.out.println(line);
    }

    /** Starts the renderers and the plug-in with this host's listener, and waits for the devices. */
    ServiceController<DevicesSearchService> startPlugin(String renderers) throws Exception {
        // After the first call in a JVM Renderers.start returns at once, so a later call keeps the
        // first renderer list.
        Renderers.start(renderers);
        // The listener is set before the service starts. DevicesSearchServiceTest expects a
        // service started with no listener to report nothing, even after a listener is set.
        DeviceManager.setDeviceListener(this);
        // create() and then startCommand(0, 1) run onCreate and then onStartCommand with flags 0
        // and start id 1.
        ServiceController<DevicesSearchService> service = Robolectric.buildService(DevicesSearchService.class)
                .create().startCommand(0, 1);
        // Discovery runs in the background, and this fixed two-second pause is the only wait
        // before callers read devices.
        Thread.sleep(2000);
        return service;
    }

    /** Runs one operation and idles the main looper until its callbacks arrive (10 s at most, then 0.1 s). */
    static String await(Consumer<DeviceOperationCallback> operation) throws InterruptedException {
        // A plain ArrayList is enough because the callbacks run on the main looper, which here
        // runs only inside idle() on this thread.
        List<String> result = new ArrayList<>();
        operation.accept(new DeviceOperationCallback() {
            @Override
            public void onSuccess(DeviceDisplay deviceDisplay) {
                result.add("onSuccess " + deviceDisplay.getDeviceName());
            }

            @Override
            public void onFailed(DeviceDisplay deviceDisplay, String message) {
                result.add("onFailed " + deviceDisplay.getDeviceName() + " " + message);
            }
        });
        // Up to 1000 rounds of idle plus a 10 ms sleep, about 10 s, stopping at the first
        // callback. A call that never reports falls through with an empty list and returns "".
        for (int i = 0; result.isEmpty() && i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A further 0.1 s and one more idle collect any second callback, so a double report shows
        // up as two entries joined by "; ".
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println(result);
        return String.join("; ", result);
    }

    @Test
    public void run() throws Exception {
        // The renderers and commands system properties let a run be scripted from the command
        // line; without them the run uses RENDERERS and a single refresh.
        ServiceController<DevicesSearchService> service = startPlugin(System.getProperty("renderers", RENDERERS));
        for (String command : System.getProperty("commands", "refresh").split(";")) {
            // Leading spaces are dropped, and then the command splits into at most four words. The
            // fourth word keeps any further spaces, so open's metadata may contain spaces while
            // its uri may not.
            String[] word = command.stripLeading().split(" ", 4);
            if (word[0].equals("refresh")) {
                // Sends a new start command to the running service; DevicesSearchServiceTest
                // expects every device to be reported removed and then added again.
                service.startCommand(0, 1);
                Thread.sleep(2000);
            }
            // Each command other than refresh runs once per known device, in map order. A word
            // that matches no case, refresh included, does nothing here.
            for (DeviceDisplay device : devices.values()) {
                DeviceOperation operation = device.getDeviceOperation();
                switch (word[0]) {
                    // open needs all four words, or word[3] is out of bounds, and its id must
                    // parse as a long.
                    case "open" -> await(callback -> operation.openOrCloseDevice(Long.parseLong(word[1]), word[2], word[3], callback));
                    case "cast" -> await(callback -> operation.castScreen(word[1], callback));
                    case "play" -> await(operation::videoPlay);
                    case "pause" -> await(operation::videoPause);
                    case "stop" -> await(operation::videoStop);
                }
            }
        }
    }
}
