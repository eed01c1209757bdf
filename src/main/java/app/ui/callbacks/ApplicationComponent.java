/*
 * The root component that implements the application injector and entry-point interfaces; its only
 * state is a reference to itself.
 */
package app.ui.callbacks;

import appinjection.ApplicationEntryPoint;
import entrypoints.SingletonEntryPoint;
import markers.GeneratedComponentMarker;

public final class ApplicationComponent implements AppInjector, ApplicationEntryPoint, SingletonEntryPoint, GeneratedComponentMarker {

    public final ApplicationComponent self = this;

    public ApplicationComponent() {
    }
}
