/*
 * Collects the fields of an event record in untyped slots and turns them into an EventRecord once
 * the required ones are set. addMetadata writes into the map held in autoMetadata, so that map
 * must be assigned before it is called. build first gathers the name of every unset required slot
 * into one message, then casts each slot to the type the EventRecord constructor expects.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import app.transport.EventPayload;
import app.transport.EventRecord;

import java.util.HashMap;

public final class EventBuilderBinding implements ViewBinding {
  public Object extraName;
  public Object extraBytes;
  public Object additionalBytes;
  // Holds the transport name, or the root layout when this object is used as a view binding.
  public Object transportName;
  public Object code;
  public Object encodedPayload;
  public Object eventMillis;
  public Object uptimeMillis;
  public Object autoMetadata;
  public Object extraCode;
  // The replay screen's views when this object is used as a view binding (KaraokePlayerFragment).
  public Object eventCode;
  public Object frameContainer;
  public Object payloadBytes;
  public Object productId;

  /**
   * autoMetadata is cast to HashMap before the null check, so a non-map value there fails with
   * ClassCastException. Putting a key that is already present replaces its earlier value.
   */
  public void addMetadata(String key, String value) {
    HashMap metadata = (HashMap) this.autoMetadata;
    if (metadata == null) {
      throw new IllegalStateException("Property \"autoMetadata\" has not been set");
    }
    metadata.put(key, value);
  }

  public EventRecord build() {
    // Each missing required name is appended with a leading space. For example, with transportName
    // and eventMillis unset the message reads "Missing required properties: transportName
    // eventMillis", so one call reports every gap.
    String missing;
    if (transportName == null) {
      missing = " transportName";
    } else {
      missing = "";
    }
    if (encodedPayload == null) {
      missing = missing.concat(" encodedPayload");
    }
    if (eventMillis == null) {
      missing = missing.concat(" eventMillis");
    }
    if (uptimeMillis == null) {
      missing = missing.concat(" uptimeMillis");
    }
    if (autoMetadata == null) {
      missing = missing.concat(" autoMetadata");
    }
    if (!missing.isEmpty()) {
      throw new IllegalStateException("Missing required properties:".concat(missing));
    }
    // code, extraCode, extraName and the two byte arrays are not checked and may pass through as
    // null. Each cast throws ClassCastException if its slot holds another type, for example
    // eventMillis set to an Integer instead of a Long.
    return new EventRecord((String) transportName, (Integer) code, (EventPayload) encodedPayload,
        (Long) eventMillis, (Long) uptimeMillis, (HashMap) autoMetadata, (Integer) extraCode,
        (String) extraName, (byte[]) extraBytes, (byte[]) additionalBytes);
  }

  @Override
  public View getRoot() {
    return (ConstraintLayout) transportName;
  }
}
