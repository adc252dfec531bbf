/*
 * Robolectric tests of DevicesSearchService and the DeviceOperation objects it hands out, with
 * CastScreenExample as the host and Renderers as the devices on the network. Each test checks two
 * sides: what the host receives through its listener or callbacks, and what the renderer recorded
 * in Renderers.received. operationOf clears received after discovery, so the action lists compared
 * at the end hold only that test's calls.
 */
package com.belterix.cloudclassroom.castscreenplugin;

import static com.belterix.cloudclassroom.castscreenplugin.CastScreenExample.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.belterix.castscreen.interfaces.DeviceOperation;
import com.talvadex.utils.DeviceManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import standin.Renderers;

@RunWith(RobolectricTestRunner.class)
public class DevicesSearchServiceTest {
    /**
     * Friendly names of the two AVTransport renderers in RENDERERS; the host keys its devices by
     * these.
     */
    private static final String FIRST = "android-dmr_AVTransport_10.23.0.1-7878-0";
    private static final String SECOND = "android-dmr_AVTransport_10.23.0.1-7879";
    /**
     * Expected "name host port" lines in sorted order. Host and port are the values written in
     * each name (7878 and 7879), and Speaker-1 never appears.
     */
    private static final List<String> FOUND = List.of(FIRST + " 10.23.0.1 7878", SECOND + " 10.23.0.1 7879");
    /**
     * Expected start of onFailed for a refused empty argument; the renderer's own text follows,
     * e.g. "CurrentURI is empty.".
     */
    private static final String EMPTY = "The argument value is invalid. ";
    private final CastScreenExample host = new CastScreenExample();

    /**
     * Strips the event word and sorts, so the comparison ignores the order in which devices were
     * reported. A line for a different event keeps its prefix and fails the comparison.
     */
    private static List<String> sorted(String event, List<String> events) {
        return events.stream().map(line -> line.replace(event + " ", "")).sorted().toList();
    }

    private DeviceOperation operationOf(String device) throws Exception {
        // Sets this test's host as the static listener; Renderers itself starts only once per JVM.
        host.startPlugin(CastScreenExample.RENDERERS);
        // Cleared after discovery so that received holds only the actions this test sends.
        Renderers.received.clear();
        // Throws NullPointerException if the named device was not reported within startPlugin's
        // two seconds.
        return host.devices.get(device).getDeviceOperation();
    }

    @Test
    public void reportsRenderersOnlyThenTheirRemovalAndReturnOnAFurtherStart() throws Exception {
        ServiceController<DevicesSearchService> service = host.startPlugin(CastScreenExample.RENDERERS);
        assertEquals(FOUND, sorted("deviceAdd", host.events));
        host.devices.values().forEach(device -> assertNotNull(device.getDeviceOperation()));
        // Start id 2 on the running service. The test then expects two removals followed by two
        // additions, six events in all.
        service.startCommand(0, 2);
        Thread.sleep(2000);
        // Entries 0 and 1 are the first discovery, 2 and 3 the removals, and 4 and 5 the
        // re-additions.
        assertEquals(FOUND, sorted("deviceRemoved", host.events.subList(2, 4)));
        assertEquals(FOUND, sorted("deviceAdd", host.events.subList(4, 6)));
        assertEquals(6, host.events.size());
    }

    @Test
    public void aServiceStartedBeforeTheHostSetItsListenerReportsNothingAndStopsWhenDestroyed() throws Exception {
        Renderers.start(CastScreenExample.RENDERERS);
        // Counted after Renderers is up, so the renderer server's threads are not held against the
        // service.
        int threads = Thread.activeCount();
        // There is no listener while the service is created and started.
        DeviceManager.setDeviceListener(null);
        ServiceController<DevicesSearchService> service = Robolectric.buildService(DevicesSearchService.class).create().startCommand(0, 1);
        // Set only after startCommand has returned; the test still expects nothing to be reported.
        DeviceManager.setDeviceListener(host);
        Thread.sleep(2000);
        assertEquals(List.of(), host.events);
        service.destroy();
        Thread.sleep(1000);
        // After destroy and a one-second pause the thread count may not exceed the earlier count,
        // so the test requires the service to end every thread it started.
        assertTrue(Thread.activeCount() <= threads);
    }

    @Test
    public void openSetsTheUriOrReportsTheRenderersRefusal() throws Exception {
        DeviceOperation operation = operationOf(FIRST);
        // Id 5 reaches the renderer as InstanceID 5, as the received list shows.
        assertEquals("onSuccess " + FIRST, await(callback -> operation.openOrCloseDevice(5, "http://m/a.mp4", "meta", callback)));
        assertEquals("onFailed " + FIRST + " " + EMPTY + "CurrentURI is empty.",
                await(callback -> operation.openOrCloseDevice(6, "", "meta", callback)));
        assertEquals(List.of("Device_AVTransport-1 SetAVTransportURI 5 http://m/a.mp4 meta",
                "Device_AVTransport-1 SetAVTransportURI 6 null meta"), Renderers.received);
    }

    @Test
    public void castScreenSendsTheActionWithTheHostAsIp() throws Exception {
        DeviceOperation operation = operationOf(FIRST);
        assertEquals("onSuccess " + FIRST, await(callback -> operation.castScreen("start", callback)));
        assertEquals("onFailed " + FIRST + " " + EMPTY + "Action is empty.", await(callback -> operation.castScreen("", callback)));
        assertEquals(List.of("Device_AVTransport-1 StartStopScreenShoot 0 start 10.23.0.1",
                "Device_AVTransport-1 StartStopScreenShoot 0 null 10.23.0.1"), Renderers.received);
    }

    @Test
    public void playPauseAndStopReachTheRendererOncePlayHasAUri() throws Exception {
        DeviceOperation operation = operationOf(SECOND);
        // SECOND has no URI yet, so its Play is refused; the message is the
        // TRANSITION_NOT_AVAILABLE description plus the renderer's text.
        assertEquals("onFailed " + SECOND + " The immediate transition from current to desired state not supported. "
                + "No URI is set.", await(operation::videoPlay));
        // The result is not checked; this call only gives the renderer a URI. The empty metadata
        // arrives as null.
        await(callback -> operation.openOrCloseDevice(0, "http://m/a.mp4", "", callback));
        assertEquals("onSuccess " + SECOND, await(operation::videoPlay));
        assertEquals("onSuccess " + SECOND, await(operation::videoPause));
        assertEquals("onSuccess " + SECOND, await(operation::videoStop));
        // The refused Play is still recorded because the renderer logs before it checks. Play
        // always carries speed 1, and every call here carries InstanceID 0.
        assertEquals(List.of("Device_AVTransport-2 Play 0 1", "Device_AVTransport-2 SetAVTransportURI 0 http://m/a.mp4 null",
                "Device_AVTransport-2 Play 0 1", "Device_AVTransport-2 Pause 0", "Device_AVTransport-2 Stop 0"),
                Renderers.received);
    }
}
