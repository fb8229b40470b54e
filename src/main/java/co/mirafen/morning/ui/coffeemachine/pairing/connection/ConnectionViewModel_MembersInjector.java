/*
 * Sets the coffeeMachineService field of a ConnectionViewModel. injectMembers draws a service from
 * the stored provider on each call. The static injectCoffeeMachineService assigns a given service
 * directly, and ConnectionViewModel_Factory uses it right after construction.
 */
package co.mirafen.morning.ui.coffeemachine.pairing.connection;

import co.mirafen.morning.service.CoffeeMachineService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConnectionViewModel_MembersInjector implements MembersInjector<ConnectionViewModel> {
  private final Provider<CoffeeMachineService> coffeeMachineServiceProvider;

  public ConnectionViewModel_MembersInjector(
      Provider<CoffeeMachineService> coffeeMachineServiceProvider) {
    this.coffeeMachineServiceProvider = coffeeMachineServiceProvider;
  }

  public static MembersInjector<ConnectionViewModel> create(
      Provider<CoffeeMachineService> coffeeMachineServiceProvider) {
    return new ConnectionViewModel_MembersInjector(coffeeMachineServiceProvider);
  }

  @Override
  public void injectMembers(ConnectionViewModel instance) {
    injectCoffeeMachineService(instance, coffeeMachineServiceProvider.get());
  }

  public static void injectCoffeeMachineService(ConnectionViewModel instance,
      CoffeeMachineService coffeeMachineService) {
    // The field is assigned directly rather than through a setter. It must therefore be visible to
    // this class, which shares the ViewModel's package.
    instance.coffeeMachineService = coffeeMachineService;
  }
}
