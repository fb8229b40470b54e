/*
 * Supplies GetNotificationsUseCase objects backed by a NotificationsResource; the factory holds
 * only the resource provider, and get resolves it and hands the value to newInstance, which calls
 * the use case constructor.
 */
package co.mirafen.morning.data.usecase.notifications;

import co.mirafen.morning.data.network.NotificationsResource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetNotificationsUseCase_Factory implements Factory<GetNotificationsUseCase> {
  private final Provider<NotificationsResource> notificationResourceProvider;

  public GetNotificationsUseCase_Factory(Provider<NotificationsResource> notificationResourceProvider) {
    this.notificationResourceProvider = notificationResourceProvider;
  }

  @Override
  public GetNotificationsUseCase get() {
    // Each call constructs a new use case, which shares the resource with others only if the
    // provider returns the same instance.
    return newInstance(notificationResourceProvider.get());
  }

  public static GetNotificationsUseCase_Factory create(
      Provider<NotificationsResource> notificationResourceProvider) {
    return new GetNotificationsUseCase_Factory(notificationResourceProvider);
  }

  public static GetNotificationsUseCase newInstance(NotificationsResource notificationResource) {
    return new GetNotificationsUseCase(notificationResource);
  }
}
