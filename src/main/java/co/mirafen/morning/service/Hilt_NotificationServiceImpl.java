/*
 * Injects NotificationServiceImpl's dependencies into the messaging service. onCreate calls
 * inject, which asks componentManager for the service component and hands this instance to
 * NotificationServiceImpl_GeneratedInjector. componentManager creates the ServiceComponentManager
 * on first use. The injected flag and the lazily built manager are the state shared by these
 * calls, and inject must run before super.onCreate.
 */
package co.mirafen.morning.service;

import androidx.annotation.CallSuper;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/** Hilt wrapper for {@link NotificationServiceImpl}. */
public abstract class Hilt_NotificationServiceImpl extends FirebaseMessagingService implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  // Injection runs before the service's own onCreate, so userRepository is set before onNewToken or
  // onMessageReceived can be called.
  @CallSuper
  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    // Double-checked locking: once the manager exists, the volatile read skips the lock, and the
    // second check under the lock stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((NotificationServiceImpl_GeneratedInjector) this.generatedComponent()).injectNotificationServiceImpl(UnsafeCasts.<NotificationServiceImpl>unsafeCast(this));
    }
  }
}
