package com.melsazo.hereone.timbre.react;

import com.facebook.react.bridge.JavaScriptModule;

/**
 * The engine's script, as the app calls into it. The script bundle is not in the tree, so no
 * call is declared.
 */
public interface SuggestionEngineJsWrapper extends JavaScriptModule {
}
