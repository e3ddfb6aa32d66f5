/*
 * Receives engine bus events and turns them into callbacks for the engine observer and for
 * per-action circumstance listeners. Start and stop responses update a lock-guarded status field,
 * and awaitStarted blocks on that field. Place-candidate, circumstance and debug messages carry a
 * native pointer. The handler reads an error code, JSON text or Thrift-encoded circumstance bytes
 * through EngineNative using that pointer. Decoded circumstances are routed through the
 * ActionRegistry by action id. The observer is optional and is set after construction, so every
 * notification to it is skipped while it is null.
 */
package unnamed;

import com.dalnelin.engine.ActionRegistry;
import com.dalnelin.engine.EngineNative;
import com.dalnelin.engine.EngineObserver;
import com.dalnelin.engine.EngineStatus;
import com.dalnelin.engine.api.CircumstanceInitiator;
import com.dalnelin.engine.api.EngineInfo;
import com.dalnelin.engine.api.FactualCircumstance;
import com.dalnelin.engine.api.FactualCircumstanceListener;
import com.dalnelin.engine.api.FactualEngineError;
import com.dalnelin.engine.api.FactualPlacesListener;
import com.dalnelin.engine.configuration.android.v2_16_0.Circumstance;
import com.dalnelin.engine.configuration.android.v2_16_0.Initiator;
import com.dalnelin.engine.error.EngineError;
import com.dalnelin.engine.event.EventController;
import com.dalnelin.engine.event.EventListener;
import com.dalnelin.engine.event.EventMessage;
import com.dalnelin.engine.event.EventType;
import com.dalnelin.engine.event.NativeMessage;

import org.apache.thrift.TDeserializer;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles bus events and translates these events into observer notifications. Also
 * translates engine responses/API messages into model objects.
 */
class CircumstanceEventHandler implements EventListener {
  private final int unsetValue = -1;
  private EngineObserver listener;
  private ActionRegistry actionRegistry;
  /**
   * Written only by setState and read only by awaitState, both while holding lock.
   */
  private EngineStatus state = EngineStatus.STOPPED;
  private Object lock = new Object();

  /**
   * Subscribes to exactly the seven event types that the dispatch in onMessage() handles.
   */
  public CircumstanceEventHandler(EventController eventController, ActionRegistry actionRegistry) {
    eventController.registerTypedHandler(EventType.ENGINE_START_API_RESPONSE, this);
    eventController.registerTypedHandler(EventType.ENGINE_STOP_API_RESPONSE, this);
    eventController.registerTypedHandler(EventType.API_PLACE_CANDIDATES_RESPONSE, this);
    eventController.registerTypedHandler(EventType.API_CIRCUMSTANCE_OCCURRED, this);
    eventController.registerTypedHandler(EventType.API_CIRCUMSTANCE_DEBUG, this);
    eventController.registerTypedHandler(EventType.NO_SEND_LIMITED_AD_TRACKING_INFO, this);
    eventController.registerTypedHandler(EventType.NO_WRITE_LIMITED_AD_TRACKING_INFO, this);
    this.actionRegistry = actionRegistry;
  }

  private void reportError(EngineError error) {
    if (listener != null) {
      listener.onEngineError(error, error.toString());
    }
  }

  private void notifyInfo(String message) {
    if (listener != null) listener.onEngineInfo(new EngineInfo(message));
  }

  /**
   * notifyAll wakes every thread blocked in awaitState, whatever state it is waiting for.
   */
  private void setState(EngineStatus state) {
    synchronized (lock) {
      this.state = state;
      lock.notifyAll();
    }
  }

  /**
   * Waits at most once and returns without saying whether the state was reached. It can return on
   * timeout, or on any state change. For example, awaitState(STARTED, 500) returns at once if
   * already STARTED; otherwise it returns after about 500 ms or on the next setState. A timeout of
   * 0 waits with no time limit, as Object.wait defines.
   */
  private void awaitState(EngineStatus state, int timeoutMillis) {
    synchronized (lock) {
      if (this.state != state) {
        try {
          lock.wait(timeoutMillis);
        } catch (InterruptedException interruptedException) {
        }
      }
    }
  }

  public void awaitStarted(int timeoutMillis) {
    awaitState(EngineStatus.STARTED, timeoutMillis);
  }

  /**
   * Throws JSONException when the native response text is not a JSON object, and callers turn that
   * into API_RESPONSE_FORMAT_ERROR.
   */
  private JSONObject fetchCandidatesJson(long messagePointer) throws JSONException {
    String response = EngineNative.getCandidatesResponse(messagePointer);
    return new JSONObject(response);
  }

  private JSONObject fetchCircumstanceReport(long messagePointer) throws JSONException {
    String response = EngineNative.getCircumstanceReport(messagePointer);
    return new JSONObject(response);
  }

  /**
   * Any initiator other than ARRIVING or DEPARTING, and none (an on-demand circumstance), maps to
   * null.
   */
  private CircumstanceInitiator toCircumstanceInitiator(Initiator initiator) {
    CircumstanceInitiator result = null;
    if (initiator == null) {
      return result;
    }
    switch (initiator) {
      case ARRIVING:
        result = CircumstanceInitiator.ARRIVING;
        break;
      case DEPARTING:
        result = CircumstanceInitiator.DEPARTING;
        break;
    }
    return result;
  }

  /**
   * The bytes are decoded with the Thrift binary protocol into a fresh Circumstance; any
   * TException yields null rather than a partly filled object.
   */
  private static Circumstance deserializeCircumstance(byte[] serializedCircumstance) {
    Circumstance circumstance = null;
    try {
      circumstance = new Circumstance();
      final TDeserializer deserializer = new TDeserializer(new TBinaryProtocol.Factory());
      deserializer.deserialize(circumstance, serializedCircumstance);
    } catch (TException error) {
      circumstance = null;
    }
    return circumstance;
  }

  /**
   * Returns null when the native message has no circumstance bytes or they fail to decode.
   * Otherwise it copies the id, expression, mapped initiator and action id.
   */
  private FactualCircumstance buildFactualCircumstance(long messagePointer) {
    FactualCircumstance result = null;
    final Circumstance circumstance = decodeCircumstance(messagePointer);
    if (circumstance != null) {
      result = new FactualCircumstance(
        circumstance.getId(),
        circumstance.getExpression(),
        toCircumstanceInitiator(circumstance.getInitiator()),
        circumstance.getActionId()
      );
    }
    return result;
  }

  /**
   * Error code 0 means success. In that case the JSON response goes to the places listener, and a
   * parse failure becomes API_RESPONSE_FORMAT_ERROR. A nonzero code is wrapped in
   * FactualEngineError and sent to the same listener.
   */
  private void handlePlaceCandidates(NativeMessage message) {
    long messagePointer = message.getNativePointer();

    final FactualPlacesListener listener = EngineNative.getPlacesListener(messagePointer);
    final int errorCode = EngineNative.getMessageErrorCode(messagePointer);

    if (errorCode == 0) {
      try {
        final JSONObject response = fetchCandidatesJson(messagePointer);
        listener.onPlacesResponse(response);
      } catch (JSONException error) {
        final FactualEngineError engineError =
            new FactualEngineError(EngineError.API_RESPONSE_FORMAT_ERROR);
        listener.onPlacesError(engineError);
      }
    } else {
      final FactualEngineError engineError = new FactualEngineError(errorCode);
      listener.onPlacesError(engineError);
    }
  }

  /**
   * The circumstance is decoded before the error code is checked, so a registered listener
   * receives the circumstance even in the error case.
   */
  private void handleCircumstanceOccurred(NativeMessage message) {
    long messagePointer = message.getNativePointer();

    final FactualCircumstance factualCircumstance = buildFactualCircumstance(messagePointer);
    // A circumstance that cannot be decoded has no action id to route by, so it goes to the
    // observer with EngineError.NONE.
    if (factualCircumstance == null) {
      reportError(EngineError.NONE);
    } else if (actionRegistry.isRegistered(factualCircumstance.getActionId())) {
      final FactualCircumstanceListener listener =
          actionRegistry.getListener(factualCircumstance.getActionId());
      final int errorCode = EngineNative.getMessageErrorCode(messagePointer);
      if (errorCode == 0) {
        listener.onCircumstanceOccurrence(factualCircumstance);
      } else {
        listener.onCircumstanceError(
            factualCircumstance,
            new FactualEngineError(errorCode)
        );
      }
    } else {
      // A decoded circumstance whose action id has no registered listener is reported only to the
      // observer.
      reportError(EngineError.ACTION_NOT_REGISTERED_ERROR);
    }
  }

  private Circumstance decodeCircumstance(long messagePointer) {
    final byte[] serializedCircumstance =
        EngineNative.getCircumstanceBytesFromMessage(messagePointer);
    return serializedCircumstance != null ? deserializeCircumstance(serializedCircumstance) : null;
  }

  /**
   * Follows the same routing as handleCircumstanceOccurred, but it sends the JSON debug report
   * instead of an occurrence. It does not check the message error code. A malformed report reaches
   * the action's listener as API_RESPONSE_FORMAT_ERROR.
   */
  private void handleCircumstanceDebug(NativeMessage message) {
    long messagePointer = message.getNativePointer();

    final FactualCircumstance factualCircumstance = buildFactualCircumstance(messagePointer);
    if (factualCircumstance == null) {
      reportError(EngineError.NONE);
    } else if (actionRegistry.isRegistered(factualCircumstance.getActionId())) {
      final FactualCircumstanceListener listener =
          actionRegistry.getListener(factualCircumstance.getActionId());
      try {
        final JSONObject report = fetchCircumstanceReport(messagePointer);
        listener.onCircumstanceDebugReport(factualCircumstance, report);
      } catch (JSONException error) {
        final FactualEngineError factualEngineError =
            new FactualEngineError(EngineError.API_RESPONSE_FORMAT_ERROR);
        listener.onCircumstanceError(factualCircumstance, factualEngineError);
      }
    } else {
      reportError(EngineError.ACTION_NOT_REGISTERED_ERROR);
    }
  }

  private void logAdTrackingNotSent() {
    notifyInfo("Ad tracking is limited, so no telemetry was sent");
  }

  private void logAdTrackingNotRecorded() {
    notifyInfo("Ad tracking is limited, so no telemetry was recorded");
  }

  /**
   * The three API cases cast to NativeMessage; the other cases carry no payload.
   */
  @Override
  public void onMessage(EventMessage message) {
    // Start and stop responses only change the status and wake any waiters. The two ad-tracking
    // cases send a fixed info text to the observer.
    switch (message.getType()) {
      case ENGINE_START_API_RESPONSE:
        setState(EngineStatus.STARTED);
        break;
      case ENGINE_STOP_API_RESPONSE:
        setState(EngineStatus.STOPPED);
        break;
      case API_PLACE_CANDIDATES_RESPONSE:
        handlePlaceCandidates((NativeMessage) message);
        break;
      case API_CIRCUMSTANCE_OCCURRED:
        handleCircumstanceOccurred((NativeMessage) message);
        break;
      case API_CIRCUMSTANCE_DEBUG:
        handleCircumstanceDebug((NativeMessage) message);
        break;
      case NO_SEND_LIMITED_AD_TRACKING_INFO:
        logAdTrackingNotSent();
        break;
      case NO_WRITE_LIMITED_AD_TRACKING_INFO:
        logAdTrackingNotRecorded();
        break;
    }
  }

  /**
   * Passing null turns off all observer notifications; per-action listeners still receive their
   * callbacks.
   */
  void setListener(EngineObserver listener) {
    this.listener = listener;
  }
}
