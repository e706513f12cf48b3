// Stand-in for the transport runtime's backend-discovery service (outside code); only its meta-data is read.
package com.google.android.datatransport.runtime.backends;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class TransportBackendDiscovery extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        // The service carries meta-data only and accepts no binding.
        return null;
    }
}
