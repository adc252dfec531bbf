package com.belterix.cloudclassroom.castscreenplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DevicesSearchServiceTest {
    private final CastScreenExample host = new CastScreenExample();

    @Test
    public void reportsEachRendererFound() throws Exception {
        host.startPlugin(CastScreenExample.RENDERERS);
        assertEquals(List.of("android-dmr_AVTransport_10.23.0.1-7878-0", "android-dmr_AVTransport_10.23.0.1-7879"),
                host.devices.keySet().stream().sorted().toList());
        host.devices.values().forEach(device -> assertNotNull(device.getDeviceOperation()));
    }
}
