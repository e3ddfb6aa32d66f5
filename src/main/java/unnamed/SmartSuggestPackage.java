/*
 * React Native package that supplies the native modules, JS module classes and view managers for
 * the smart-suggest bridge. createNativeModules builds standard React modules plus the app's own
 * modules. It keeps the delegate and version modules in fields so other code can reach them
 * through the getters.
 */
package unnamed;

import com.melsazo.hereone.timbre.react.SmartSuggestEngineDelegateModule;
import com.melsazo.hereone.timbre.react.SmartSuggestVersionModule;
import com.melsazo.hereone.timbre.react.SuggestionEngineJsWrapper;
import com.melsazo.hereone.timbre.react.TimbreModelRunner;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.Systrace;
import com.facebook.react.modules.appstate.AppStateModule;
import com.facebook.react.modules.core.JSTimersExecution;
import com.facebook.react.modules.core.RCTNativeAppEventEmitter;
import com.facebook.react.modules.location.LocationModule;
import com.facebook.react.modules.network.NetworkingModule;
import com.facebook.react.modules.storage.AsyncStorageModule;
import com.facebook.react.modules.websocket.WebSocketModule;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SmartSuggestPackage implements ReactPackage {
    /**
     * These two fields stay null until createNativeModules runs.
     */
    private SmartSuggestEngineDelegateModule engineDelegateModule;
    private SmartSuggestVersionModule versionModule;

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext rnContext) {
        // Each call creates new instances and replaces the stored ones, so the getters return the
        // modules from the most recent call.
        engineDelegateModule = new SmartSuggestEngineDelegateModule(rnContext);
        versionModule = new SmartSuggestVersionModule(rnContext);
        // Arrays.asList gives a fixed-size list, so callers cannot add or remove modules from it.
        return Arrays.<NativeModule>asList(
                new AppStateModule(rnContext),
                new AsyncStorageModule(rnContext),
                new LocationModule(rnContext),
                new NetworkingModule(rnContext),
                new WebSocketModule(rnContext),
                new TimbreModelRunner(rnContext),
                engineDelegateModule,
                versionModule
        );
    }

    @Override
    public List<Class<? extends JavaScriptModule>> createJSModules() {
        // Wrapped in an ArrayList, so unlike the native module list this one can be changed by the
        // caller.
        return new ArrayList<>(Arrays.asList(
                JSTimersExecution.class,
                RCTEventEmitter.class,
                RCTNativeAppEventEmitter.class,
                Systrace.class,
                SuggestionEngineJsWrapper.class
        ));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // The package registers no view managers.
        return new ArrayList<>();
    }

    /**
     * Returns null if called before createNativeModules.
     */
    public SmartSuggestEngineDelegateModule getEngineDelegateModule() {
        return engineDelegateModule;
    }

    public SmartSuggestVersionModule getVersionModule() {
        return versionModule;
    }
}
