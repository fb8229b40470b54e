/*
 * Fills the userRepository field of an already constructed NotificationServiceImpl: injectMembers
 * takes a UserRepository from the stored provider and hands it to the static injectUserRepository,
 * which does the assignment.
 */
package co.mirafen.morning.service;

import co.mirafen.morning.data.repository.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NotificationServiceImpl_MembersInjector implements MembersInjector<NotificationServiceImpl> {
  private final Provider<UserRepository> userRepositoryProvider;

  public NotificationServiceImpl_MembersInjector(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<NotificationServiceImpl> create(
      Provider<UserRepository> userRepositoryProvider) {
    return new NotificationServiceImpl_MembersInjector(userRepositoryProvider);
  }

  @Override
  public void injectMembers(NotificationServiceImpl instance) {
    // One provider lookup per call; whether repeated calls see the same repository depends on how
    // the provider is scoped.
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  public static void injectUserRepository(NotificationServiceImpl instance,
      UserRepository userRepository) {
    // Assigns the field directly, so userRepository must stay non-private and visible within this
    // package.
    instance.userRepository = userRepository;
  }
}
