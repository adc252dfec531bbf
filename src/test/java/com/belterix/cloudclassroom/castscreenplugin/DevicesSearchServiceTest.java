package com.belterix.cloudclassroom.castscreenplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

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
    private static final String FIRST = "android-dmr_AVTransport_10.23.0.1-7878-0";
    private static final String SECOND = "android-dmr_AVTransport_10.23.0.1-7879";
    private static final List<String> FOUND = List.of(FIRST + " 10.23.0.1 7878", SECOND + " 10.23.0.1 7879");
    private final CastScreenExample host = new CastScreenExample();

    private static List<String> sorted(String event, List<String> events) {
        return events.stream().map(line -> line.replace(event + " ", "")).sorted().toList();
    }

    @Test
    public void reportsRenderersOnlyThenTheirRemovalAndReturnOnAFurtherStart() throws Exception {
        ServiceController<DevicesSearchService> service = host.startPlugin(CastScreenExample.RENDERERS);
        assertEquals(FOUND, sorted("deviceAdd", host.events));
        host.devices.values().forEach(device -> assertNotNull(device.getDeviceOperation()));
        service.startCommand(0, 2);
        Thread.sleep(2000);
        assertEquals(FOUND, sorted("deviceRemoved", host.events.subList(2, 4)));
        assertEquals(FOUND, sorted("deviceAdd", host.events.subList(4, 6)));
        assertEquals(6, host.events.size());
    }

    @Test
    public void aServiceStartedBeforeTheHostSetItsListenerReportsNothing() throws Exception {
        Renderers.start(CastScreenExample.RENDERERS);
        DeviceManager.setDeviceListener(null);
        Robolectric.buildService(DevicesSearchService.class).create().startCommand(0, 1);
        DeviceManager.setDeviceListener(host);
        Thread.sleep(2000);
        assertEquals(List.of(), host.events);
    }
}
