/*
 * Creates BrowserViewModel instances. The factory keeps a RedirectUseCase provider, and each get()
 * asks that provider for a value and passes it to the constructor through newInstance.
 */
package co.mirafen.morning.ui.cart;

import co.mirafen.morning.data.usecase.redirect.RedirectUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BrowserViewModel_Factory implements Factory<BrowserViewModel> {
  private final Provider<RedirectUseCase> redirectUseCaseProvider;

  public BrowserViewModel_Factory(Provider<RedirectUseCase> redirectUseCaseProvider) {
    this.redirectUseCaseProvider = redirectUseCaseProvider;
  }

  @Override
  public BrowserViewModel get() {
    return newInstance(redirectUseCaseProvider.get());
  }

  /**
   * This returns a new factory on each call, unlike the dependency-free factories that share a
   * singleton.
   */
  public static BrowserViewModel_Factory create(
      Provider<RedirectUseCase> redirectUseCaseProvider) {
    return new BrowserViewModel_Factory(redirectUseCaseProvider);
  }

  public static BrowserViewModel newInstance(RedirectUseCase ruc) {
    return new BrowserViewModel(ruc);
  }
}
