/*
 * Builds DeleteNotificationsUseCase objects around a NotificationsResource. get asks the stored
 * provider for the resource each time and passes it to newInstance, which constructs a fresh use
 * case; create is the static entry that wraps a provider in a new factory.
 */
package co.mirafen.morning.data.usecase.notifications;

import co.mirafen.morning.data.network.NotificationsResource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteNotificationsUseCase_Factory implements Factory<DeleteNotificationsUseCase> {
  private final Provider<NotificationsResource> notificationResourceProvider;

  public DeleteNotificationsUseCase_Factory(
      Provider<NotificationsResource> notificationResourceProvider) {
    this.notificationResourceProvider = notificationResourceProvider;
  }

  @Override
  public DeleteNotificationsUseCase get() {
    // A null provider fails here with a NullPointerException, since the constructor stores it
    // without a check.
    return newInstance(notificationResourceProvider.get());
  }

  public static DeleteNotificationsUseCase_Factory create(
      Provider<NotificationsResource> notificationResourceProvider) {
    return new DeleteNotificationsUseCase_Factory(notificationResourceProvider);
  }

  public static DeleteNotificationsUseCase newInstance(
      NotificationsResource notificationResource) {
    return new DeleteNotificationsUseCase(notificationResource);
  }
}
