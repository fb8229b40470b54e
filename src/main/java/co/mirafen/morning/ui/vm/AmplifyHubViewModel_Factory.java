/*
 * Builds an AmplifyHubViewModel from five injected dependencies, either lazily through stored
 * providers or directly through a static method. A container obtains an instance through create,
 * and each call to get then pulls one value from every provider and hands them to newInstance,
 * which calls the view model's constructor. Providers are kept rather than values, so what get
 * receives on each call depends on how each provider is scoped.
 */
package co.mirafen.morning.ui.vm;

import android.content.Context;

import co.mirafen.morning.data.AmplifyAuth;
import co.mirafen.morning.data.holder.UserLocationHolder;
import co.mirafen.morning.data.repository.UserRepository;
import co.mirafen.morning.util.PreferenceStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AmplifyHubViewModel_Factory implements Factory<AmplifyHubViewModel> {
  /**
   * Providers are held unresolved, and nothing is fetched from them until get runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PreferenceStorage> preferenceStorageProvider;

  private final Provider<AmplifyAuth> amplifyAuthProvider;

  private final Provider<UserLocationHolder> userLocationHolderProvider;

  public AmplifyHubViewModel_Factory(Provider<Context> contextProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PreferenceStorage> preferenceStorageProvider,
      Provider<AmplifyAuth> amplifyAuthProvider,
      Provider<UserLocationHolder> userLocationHolderProvider) {
    this.contextProvider = contextProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.preferenceStorageProvider = preferenceStorageProvider;
    this.amplifyAuthProvider = amplifyAuthProvider;
    this.userLocationHolderProvider = userLocationHolderProvider;
  }

  /**
   * Resolves the providers in the constructor's parameter order, context first and location holder
   * last, so a provider that throws stops the later ones from being asked and no view model is
   * built.
   */
  @Override
  public AmplifyHubViewModel get() {
    return newInstance(contextProvider.get(), userRepositoryProvider.get(), preferenceStorageProvider.get(), amplifyAuthProvider.get(), userLocationHolderProvider.get());
  }

  public static AmplifyHubViewModel_Factory create(Provider<Context> contextProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PreferenceStorage> preferenceStorageProvider,
      Provider<AmplifyAuth> amplifyAuthProvider,
      Provider<UserLocationHolder> userLocationHolderProvider) {
    return new AmplifyHubViewModel_Factory(contextProvider, userRepositoryProvider, preferenceStorageProvider, amplifyAuthProvider, userLocationHolderProvider);
  }

  public static AmplifyHubViewModel newInstance(Context context, UserRepository userRepository,
      PreferenceStorage preferenceStorage, AmplifyAuth amplifyAuth,
      UserLocationHolder userLocationHolder) {
    return new AmplifyHubViewModel(context, userRepository, preferenceStorage, amplifyAuth, userLocationHolder);
  }
}
