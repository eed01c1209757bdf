/*
 * A Gson TypeAdapter with two modes, chosen by which constructor runs. With a Gson, a delegate and
 * a Type it is kind 0: reads go to the delegate, and writes choose between the delegate and Gson's
 * adapter for the value's runtime class. With a Class it is kind 1: it reads the fields given by
 * EnumFieldsAction once and builds three maps that honour SerializedName and its alternates. After
 * that it reads names as constants and writes constants as names. The three Object fields mean
 * different things per mode, so every access casts by kind.
 */
package app.json.adapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.MalformedJsonException;

import annotations.SerializedName;
import reflect.TypeToken;
import stream.JsonReader;
import stream.JsonToken;
import stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.security.AccessController;
import java.util.HashMap;

/**
 * Adapter with two roles selected by {@code kind}:
 * 0 wraps a delegate adapter and picks an adapter for the runtime type when writing,
 * 1 maps enum constants to and from their serialized names.
 */
public final class EnumTypeAdapter extends TypeAdapter {
    /**
     * Any value other than 0 falls into the default branch of both switches, which is the enum
     * mode.
     */
    public final int kind;
    // kind 0: the Gson instance; kind 1: serialized name to constant
    public final Object nameToConstant;
    // kind 0: the delegate adapter; kind 1: toString() value to constant
    public final Object toStringToConstant;
    // kind 0: the declared type; kind 1: constant to serialized name
    public final Object constantToName;

    public EnumTypeAdapter(Gson gson, TypeAdapter delegate, Type type) {
        kind = 0;
        nameToConstant = gson;
        toStringToConstant = delegate;
        constantToName = type;
    }

    public EnumTypeAdapter(Class classOfT) {
        kind = 1;
        // Initialize maps
        nameToConstant = new HashMap<>();
        toStringToConstant = new HashMap<>();
        constantToName = new HashMap<>();

        // Access fields using privileged action
        Field[] enumFields = (Field[]) AccessController.doPrivileged(new EnumFieldsAction(classOfT));

        // Process fields and populate maps
        try {
            // field.get(null) reads a static field's value, and each value is cast to Enum.
            for (Field field : enumFields) {
                Enum constant = (Enum) field.get(null);
                String name = constant.name();
                String toStringName = constant.toString();
                SerializedName serializedName = field.getAnnotation(SerializedName.class);

                if (serializedName != null) {
                    // The annotation value replaces name() both as the read key and as the written
                    // name.
                    name = serializedName.value();
                    // Alternates only serve reads, since constantToName keeps the primary name.
                    // For a constant with name "a" and alternate "b", both strings read as it, but
                    // it is written as "a".
                    for (String alternate : serializedName.alternate()) {
                        ((HashMap) nameToConstant).put(alternate, constant);
                    }
                }

                ((HashMap) nameToConstant).put(name, constant);
                ((HashMap) toStringToConstant).put(toStringName, constant);
                ((HashMap) constantToName).put(constant, name);
            }
        } catch (IllegalAccessException e) {
            // An access failure is rethrown as an AssertionError, so the constructor declares no
            // checked exception.
            throw new AssertionError(e);
        }
    }

    @Override
    public final Object read(JsonReader in) throws MalformedJsonException, MalformedURLException, UnknownHostException {
        switch (kind) {
            case 0:
                // Mode 0 reads ignore the runtime type and always use the delegate.
                return ((TypeAdapter) toStringToConstant).read(in);
            default:
                {
                    // Handle null value
                    if (in.peek() == JsonToken.NULL) {
                        // The null token is consumed so the reader moves past it before returning.
                        in.nextNull();
                        return null;
                    }

                    // Read name from input and fetch corresponding constant
                    String name = in.nextString();
                    Enum constant = (Enum) ((HashMap) nameToConstant).get(name);

                    // If constant not found, try toString representation
                    if (constant == null) {
                        // Falls back to the toString() map when no serialized name or alternate
                        // matches. A constant serialized as "RED" whose toString() returns "Red"
                        // reads from either string.
                        constant = (Enum) ((HashMap) toStringToConstant).get(name);
                    }

                    // A string that matches neither map returns null rather than throwing.
                    return constant;
                }
        }
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        switch (kind) {
            case 0:
                {
                    Type declaredType = (Type) this.constantToName;
                    Type runtimeType;
                    // The runtime class is used only for a non-null value whose declared type is a
                    // raw Class or a type variable. Any other declared type, or a null value,
                    // keeps the declared type.
                    if (value != null && (declaredType instanceof Class || declaredType instanceof TypeVariable)) {
                        runtimeType = value.getClass();
                    } else {
                        runtimeType = declaredType;
                    }
                    TypeAdapter chosen = (TypeAdapter) this.toStringToConstant;
                    // This is an identity check, so when the value's class is the declared Class
                    // itself no second adapter is looked up.
                    if (runtimeType != declaredType) {
                        TypeToken token = new TypeToken<>(runtimeType);
                        TypeAdapter runtimeAdapter = ((Gson) nameToConstant).getAdapter(token);
                        if (runtimeAdapter instanceof ReflectiveAdapter) {
                            // Prefer the declared adapter unless it is itself reflective
                            TypeAdapter delegate;
                            TypeAdapter next;
                            // Unwraps a chain of DelegatingAdapter to its innermost adapter. The
                            // self check stops a delegate that returns itself from looping
                            // forever.
                            for (delegate = chosen; delegate instanceof DelegatingAdapter; delegate = next) {
                                next = ((DelegatingAdapter) delegate).getDelegate();
                                if (next == delegate) {
                                    break;
                                }
                            }
                            // A reflective runtime adapter replaces the declared one only when the
                            // declared chain also ends in a reflective adapter. For example, a
                            // declared type with its own adapter keeps that adapter for a subclass
                            // value that has none.
                            if (delegate instanceof ReflectiveAdapter) {
                                chosen = runtimeAdapter;
                            }
                        } else {
                            // A runtime adapter that is not reflective always takes precedence
                            // over the declared one.
                            chosen = runtimeAdapter;
                        }
                    }
                    chosen.write(out, value);
                    return;
                }
            default:
                {
                    Enum constant = (Enum) value;
                    // A null constant, or one missing from constantToName, passes null to
                    // out.value.
                    out.value(constant == null ? null : (String) ((HashMap) constantToName).get(constant));
                    return;
                }
        }
    }

}
