/*
 * Creates NotificationsViewModel instances for Dagger. The constructor, or create, stores six
 * providers without calling them. Each get call reads one value from every provider and passes
 * them, in constructor order, to newInstance, which builds the view model. Calling newInstance
 * directly with existing objects skips the providers.
 */
package co.mirafen.morning.ui.notifications;

import android.content.Context;

import co.mirafen.morning.data.usecase.notifications.DeleteNotificationsUseCase;
import co.mirafen.morning.data.usecase.notifications.GetNotificationsUseCase;
import co.mirafen.morning.data.usecase.notifications.MarkAsReadUseCase;
import co.mirafen.morning.data.usecase.recipe.GetRecipeUseCase;
import co.mirafen.morning.service.CoffeeMachineManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationsViewModel_Factory implements Factory<NotificationsViewModel> {
  private final Provider<Context> appContextProvider;

  private final Provider<GetRecipeUseCase> getRecipeUseCaseProvider;

  /**
   * Despite the field's name, this provider supplies a GetNotificationsUseCase, and that value
   * becomes the view model's third argument.
   */
  private final Provider<GetNotificationsUseCase> notificationListGetFromUserUseCaseProvider;

  private final Provider<MarkAsReadUseCase> markAsReadUseCaseProvider;

  private final Provider<DeleteNotificationsUseCase> deleteNotificationsUseCaseProvider;

  private final Provider<CoffeeMachineManager> coffeeMachineManagerProvider;

  /**
   * Only stores the providers; nothing is resolved until get is called.
   */
  public NotificationsViewModel_Factory(Provider<Context> appContextProvider,
      Provider<GetRecipeUseCase> getRecipeUseCaseProvider,
      Provider<GetNotificationsUseCase> notificationListGetFromUserUseCaseProvider,
      Provider<MarkAsReadUseCase> markAsReadUseCaseProvider,
      Provider<DeleteNotificationsUseCase> deleteNotificationsUseCaseProvider,
      Provider<CoffeeMachineManager> coffeeMachineManagerProvider) {
    this.appContextProvider = appContextProvider;
    this.getRecipeUseCaseProvider = getRecipeUseCaseProvider;
    this.notificationListGetFromUserUseCaseProvider = notificationListGetFromUserUseCaseProvider;
    this.markAsReadUseCaseProvider = markAsReadUseCaseProvider;
    this.deleteNotificationsUseCaseProvider = deleteNotificationsUseCaseProvider;
    this.coffeeMachineManagerProvider = coffeeMachineManagerProvider;
  }

  /**
   * Arguments are evaluated left to right, so a provider that throws stops the remaining providers
   * from being called and no view model is created.
   */
  @Override
  public NotificationsViewModel get() {
    // All six parameter types differ, so swapping two arguments will not compile; a new dependency
    // needs matching changes in the fields, the constructor, create and newInstance.
    return newInstance(appContextProvider.get(), getRecipeUseCaseProvider.get(), notificationListGetFromUserUseCaseProvider.get(), markAsReadUseCaseProvider.get(), deleteNotificationsUseCaseProvider.get(), coffeeMachineManagerProvider.get());
  }

  /**
   * Builds a new factory on each call, with no caching.
   */
  public static NotificationsViewModel_Factory create(Provider<Context> appContextProvider,
      Provider<GetRecipeUseCase> getRecipeUseCaseProvider,
      Provider<GetNotificationsUseCase> notificationListGetFromUserUseCaseProvider,
      Provider<MarkAsReadUseCase> markAsReadUseCaseProvider,
      Provider<DeleteNotificationsUseCase> deleteNotificationsUseCaseProvider,
      Provider<CoffeeMachineManager> coffeeMachineManagerProvider) {
    return new NotificationsViewModel_Factory(appContextProvider, getRecipeUseCaseProvider, notificationListGetFromUserUseCaseProvider, markAsReadUseCaseProvider, deleteNotificationsUseCaseProvider, coffeeMachineManagerProvider);
  }

  /**
   * Passes its arguments to the NotificationsViewModel constructor unchanged, nulls included.
   */
  public static NotificationsViewModel newInstance(Context appContext,
      GetRecipeUseCase getRecipeUseCase, GetNotificationsUseCase notificationListGetFromUserUseCase,
      MarkAsReadUseCase markAsReadUseCase, DeleteNotificationsUseCase deleteNotificationsUseCase,
      CoffeeMachineManager coffeeMachineManager) {
    return new NotificationsViewModel(appContext, getRecipeUseCase, notificationListGetFromUserUseCase, markAsReadUseCase, deleteNotificationsUseCase, coffeeMachineManager);
  }
}
