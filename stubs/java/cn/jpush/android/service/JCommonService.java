// Stand-in for the JPush push service SDK (cn.jpush.android, not served by any registry):
// the service the app subclasses and declares in its manifest; it offers no binding.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
