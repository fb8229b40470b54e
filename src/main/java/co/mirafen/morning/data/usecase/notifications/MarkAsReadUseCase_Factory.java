/*
 * Produces MarkAsReadUseCase objects that wrap a NotificationsResource: get resolves the stored
 * provider and passes the result to newInstance, which constructs the use case, so each call
 * yields a separate instance.
 */
package co.mirafen.morning.data.usecase.notifications;

import co.mirafen.morning.data.network.NotificationsResource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarkAsReadUseCase_Factory implements Factory<MarkAsReadUseCase> {
  private final Provider<NotificationsResource> notificationResourceProvider;

  public MarkAsReadUseCase_Factory(Provider<NotificationsResource> notificationResourceProvider) {
    this.notificationResourceProvider = notificationResourceProvider;
  }

  @Override
  public MarkAsReadUseCase get() {
    return newInstance(notificationResourceProvider.get());
  }

  /**
   * Returns a new factory per call, wrapping the given provider unchanged.
   */
  public static MarkAsReadUseCase_Factory create(
      Provider<NotificationsResource> notificationResourceProvider) {
    return new MarkAsReadUseCase_Factory(notificationResourceProvider);
  }

  public static MarkAsReadUseCase newInstance(NotificationsResource notificationResource) {
    return new MarkAsReadUseCase(notificationResource);
  }
}
