package com.talvadex.dynamicload;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Stand-in for the dynamic-load framework's plug-in service base: a plain Android Service. */
public class DLBasePluginService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
