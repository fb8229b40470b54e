/*
 * Supplies CheckCounterUseCase objects over a NotificationsResource: create or the constructor
 * captures the resource provider, and each get resolves it and passes the resource to newInstance,
 * which builds the use case.
 */
package co.mirafen.morning.data.usecase.notifications;

import co.mirafen.morning.data.network.NotificationsResource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckCounterUseCase_Factory implements Factory<CheckCounterUseCase> {
  private final Provider<NotificationsResource> notificationsResourceProvider;

  public CheckCounterUseCase_Factory(
      Provider<NotificationsResource> notificationsResourceProvider) {
    this.notificationsResourceProvider = notificationsResourceProvider;
  }

  @Override
  public CheckCounterUseCase get() {
    // Resolution happens here rather than in the constructor, so the resource is not requested
    // until a use case is.
    return newInstance(notificationsResourceProvider.get());
  }

  public static CheckCounterUseCase_Factory create(
      Provider<NotificationsResource> notificationsResourceProvider) {
    return new CheckCounterUseCase_Factory(notificationsResourceProvider);
  }

  public static CheckCounterUseCase newInstance(NotificationsResource notificationsResource) {
    return new CheckCounterUseCase(notificationsResource);
  }
}
