/*
 * Prepares the app model off the main thread and reports success as a Boolean. The background load
 * stamps the model with a host identifier built from the device's Build fields and sets the
 * demo-device flag from the internal-build setting. It then registers the device provider and only
 * after that calls initialize() on the model.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.support.v4.content.AsyncTaskLoader;

import com.melsazo.here.HostIdentifier;
import com.melsazo.here.ble.HereOneDeviceProvider;
import com.melsazo.here.model.interfaces.IAppModel;
import com.melsazo.hereone.HereOneApp;
import com.melsazo.hereone.HereOneBuildConfig;

public class AppModelLoader extends AsyncTaskLoader {

    public AppModelLoader(Context context) {
        super(context);
    }

    @Override
    protected void onStartLoading() {
        // Starting the loader always triggers a new background load, without checking for an
        // earlier result.
        forceLoad();
    }

    @Override
    public Object loadInBackground() {
        return initialize();
    }

    public Boolean initialize() {
        try {
            IAppModel iAppModel = HereOneApp.getInstance()
                    .getModelComponent().getAppModel();

            HostIdentifier hostIdentifier = new HostIdentifier("android",
                    Integer.toString(Build.VERSION.SDK_INT), Build.MANUFACTURER, Build.MODEL,
                    Build.DEVICE);
            iAppModel.setHostIdentifier(hostIdentifier);

            HereOneDeviceProvider.sDangerousAllowDemoBud = HereOneBuildConfig.isInternalBuild();

            iAppModel.registerDeviceProvider(HereOneApp.getInstance().
                    getModelComponent().getHereOneDeviceProvider());
            iAppModel.initialize();

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
