package com.melsazo.hereone.livemix;

import static com.melsazo.hereone.TestApp.idle;
import static com.melsazo.hereone.TestApp.open;
import static com.melsazo.hereone.TestApp.shown;
import static com.melsazo.hereone.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;

import com.melsazo.here.ble.HereOneDevice;
import com.melsazo.here.model.interfaces.IAppModel;
import com.melsazo.hereone.HereOneApp;
import com.melsazo.hereone.R;
import com.melsazo.hereone.TestApp;
import com.melsazo.hereone.widget.EqualizerWidget;
import com.melsazo.hereone.widget.chart.ChartEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.buds.SimulatedBuds;

/**
 * Live mix on the simulated buds.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveMixTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private SimulatedBuds buds;
    private IAppModel model;
    private HereOneDevice device;

    @Before
    public void setUp() throws Exception {
        TestApp.start();
        buds = SimulatedBuds.install(app);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        model = HereOneApp.getInstance().getModelComponent().getAppModel();
        HereOneDevice pair = new HereOneDevice(SimulatedBuds.LEFT_ADDRESS, SimulatedBuds.RIGHT_ADDRESS, "");
        HereOneApp.getInstance().getModelComponent().getHereOneDeviceProvider().upsertKnownDevice(pair);
        model.onStart();
        model.connectToDevice(pair.getId());
        waitUntil("usable buds", 30, () -> model.getUsableOrDemoDevice() instanceof HereOneDevice);
        device = (HereOneDevice) model.getUsableOrDemoDevice();
    }

    @Test
    public void draggingAnEqPointSendsTheReducedEqToTheBuds() throws Exception {
        LiveMixActivity liveMix = open(LiveMixActivity.class, LiveMixActivity.getNavigationIntent(app));
        LiveEQFragment eq = (LiveEQFragment) shown(liveMix, R.id.root_live_eq);
        EqualizerWidget widget = (EqualizerWidget) eq.getView().findViewById(R.id.live_eq_view);
        widget.draw(new Canvas(Bitmap.createBitmap(Math.max(1, widget.getWidth()), Math.max(1, widget.getHeight()), Bitmap.Config.ARGB_8888)));
        ChartEntry point = widget.getData().get(0).getEntry(2);
        buds.left.biquads.clear();

        long t = SystemClock.uptimeMillis();
        widget.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, point.getX(), point.getY(), 0));
        for (int i = 1; i <= 4; i++) {
            widget.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * i, MotionEvent.ACTION_MOVE, point.getX(), point.getY() - 10 * i, 0));
        }
        widget.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, point.getX(), point.getY() - 40, 0));
        idle();

        assertTrue(device.getEqualizerConfig().getBands().get(2).getGain() > 0);
        waitUntil("the EQ on the buds", 10, () -> buds.left.biquads.size() >= 4 && buds.right.biquads.size() >= 4);
    }
}
