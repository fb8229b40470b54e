/*
 * Base application class that owns the singleton component through a manager, and in onCreate
 * injects the application's own fields before the platform's onCreate runs; subclasses and Hilt's
 * runtime reach the graph through generatedComponent().
 */
package co.mirafen.morning;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/** Hilt wrapper for {@link DrinkingMorningApp}. */
public abstract class Hilt_DrinkingMorningApp extends Application implements GeneratedComponentManagerHolder {
  // The singleton component is built on the first generatedComponent() call and kept for the life
  // of the process. Activities, fragments and services reach it through this manager.
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      // The ApplicationContextModule hands this application to the graph as its application
      // Context, available to every child component.
      return DaggerDrinkingMorningApp_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_DrinkingMorningApp.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // This is a known unsafe cast, but is safe in the only correct use case:
    // DrinkingMorningApp extends Hilt_DrinkingMorningApp
    ((DrinkingMorningApp_GeneratedInjector) generatedComponent()).injectDrinkingMorningApp(UnsafeCasts.<DrinkingMorningApp>unsafeCast(this));
    // Injection precedes super.onCreate, so the subclass's fields are filled before control
    // returns to the subclass's onCreate.
    super.onCreate();
  }
}
