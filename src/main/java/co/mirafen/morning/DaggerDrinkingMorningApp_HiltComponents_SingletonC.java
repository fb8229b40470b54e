/*
 * Implements the app-wide Hilt singleton component and the child components beneath it:
 * activity-retained, activity, fragment, view, view-with-fragment, service and ViewModel.
 * Builder.build takes an ApplicationContextModule and constructs the singleton, whose initialize
 * step wires memoized providers so the app has one Moshi, one OkHttpClient with its
 * AuthenticationInterceptor, one Retrofit, the network resources built from it, and the
 * repositories and holders over them. Each child component keeps references to its parents and
 * reads those shared providers through its singletonC field. ViewModels are found by class name:
 * ActivityCImpl gives Hilt the key set and a ViewModelCBuilder, and each ViewModelCImpl maps every
 * key to an unscoped provider that builds the ViewModel, with fresh use-case objects, around the
 * shared singletons.
 */
package co.mirafen.morning;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import co.mirafen.morning.data.AmplifyAuth;
import co.mirafen.morning.data.holder.FilterHolder;
import co.mirafen.morning.data.holder.MyRecipesDataHolder;
import co.mirafen.morning.data.holder.UserLocationHolder;
import co.mirafen.morning.data.network.BannersResource;
import co.mirafen.morning.data.network.FilterResource;
import co.mirafen.morning.data.network.MachineResource;
import co.mirafen.morning.data.network.NotificationsResource;
import co.mirafen.morning.data.network.RecipeResource;
import co.mirafen.morning.data.network.RoasterResource;
import co.mirafen.morning.data.network.UserResource;
import co.mirafen.morning.data.network.interceptor.AuthenticationInterceptor;
import co.mirafen.morning.data.repository.BannersRepositoryImpl;
import co.mirafen.morning.data.repository.MachineRepositoryImpl;
import co.mirafen.morning.data.repository.RecipeRepositoryImpl;
import co.mirafen.morning.data.repository.RoasterRepositoryImpl;
import co.mirafen.morning.data.repository.UserRepositoryImpl;
import co.mirafen.morning.data.usecase.banners.CreateBannerLinkUseCase;
import co.mirafen.morning.data.usecase.banners.RetrieveBannersUseCase;
import co.mirafen.morning.data.usecase.countries.CountriesListRequestUseCase;
import co.mirafen.morning.data.usecase.filter.FilterListGetUseCase;
import co.mirafen.morning.data.usecase.filter.FilterListInitializeUseCase;
import co.mirafen.morning.data.usecase.machine.MachineCreateUseCase;
import co.mirafen.morning.data.usecase.machine.MachineDeleteUseCase;
import co.mirafen.morning.data.usecase.machine.MachineListGetUseCase;
import co.mirafen.morning.data.usecase.machine.MachineSetSelectUseCase;
import co.mirafen.morning.data.usecase.my_recipes.MyRecipesDragAndDropNotificationShownUseCase;
import co.mirafen.morning.data.usecase.my_recipes.MyRecipesShouldShowDragAndDropNotificationUseCase;
import co.mirafen.morning.data.usecase.notifications.CheckCounterUseCase;
import co.mirafen.morning.data.usecase.notifications.DeleteNotificationsUseCase;
import co.mirafen.morning.data.usecase.notifications.GetNotificationsUseCase;
import co.mirafen.morning.data.usecase.notifications.MarkAsReadUseCase;
import co.mirafen.morning.data.usecase.recipe.GetRecipeUseCase;
import co.mirafen.morning.data.usecase.recipe.RecipeListGetFromFavouritesUseCase;
import co.mirafen.morning.data.usecase.recipe.RecipeListGetFromMachineUseCase;
import co.mirafen.morning.data.usecase.recipe.RecipeListGetFromRoasterUseCase;
import co.mirafen.morning.data.usecase.recipe.RecipeListGetFromUserUseCase;
import co.mirafen.morning.data.usecase.recipe.RecipeMachineAddUseCase;
import co.mirafen.morning.data.usecase.recipe.RecipeSetFavouriteUseCase;
import co.mirafen.morning.data.usecase.recipe.RecipeSyncToMachineUseCase;
import co.mirafen.morning.data.usecase.recipe.RemoveRecipeUseCase;
import co.mirafen.morning.data.usecase.recipe.SaveRecipeAsCopyUseCase;
import co.mirafen.morning.data.usecase.recipe.UpdateRecipeUseCase;
import co.mirafen.morning.data.usecase.recipe.my_recipe.MyRecipeUpdateOrderUseCase;
import co.mirafen.morning.data.usecase.recipe.my_recipe.RecipeMachineRemoveUseCase;
import co.mirafen.morning.data.usecase.recipe.my_recipe.RemoveFromMachineUseCase;
import co.mirafen.morning.data.usecase.recipe.recent.GetRecentRecipeListFromMachineUseCase;
import co.mirafen.morning.data.usecase.recipe.recent.GetRecentRecipeListFromUserUseCase;
import co.mirafen.morning.data.usecase.recipe.recent.GetUserStatisticUseCase;
import co.mirafen.morning.data.usecase.redirect.RedirectUseCase;
import co.mirafen.morning.data.usecase.user.UserLocationUseCase;
import co.mirafen.morning.di.NetworkModule;
import co.mirafen.morning.di.NetworkModule_ProvideAmplifyAuthFactory;
import co.mirafen.morning.di.NetworkModule_ProvideBannersResourceFactory;
import co.mirafen.morning.di.NetworkModule_ProvideFilterResourceFactory;
import co.mirafen.morning.di.NetworkModule_ProvideMachineResourceFactory;
import co.mirafen.morning.di.NetworkModule_ProvideMoshiFactory;
import co.mirafen.morning.di.NetworkModule_ProvideNotificationsResourceFactory;
import co.mirafen.morning.di.NetworkModule_ProvideOkHttpClientFactory;
import co.mirafen.morning.di.NetworkModule_ProvideRecipeResourceFactory;
import co.mirafen.morning.di.NetworkModule_ProvideRetrofitFactory;
import co.mirafen.morning.di.NetworkModule_ProvideRoasterResourceFactory;
import co.mirafen.morning.di.NetworkModule_ProvideUserResourceFactory;
import co.mirafen.morning.service.CoffeeMachineManagerImpl;
import co.mirafen.morning.service.CoffeeMachineServiceImpl;
import co.mirafen.morning.service.NotificationServiceImpl;
import co.mirafen.morning.service.NotificationServiceImpl_MembersInjector;
import co.mirafen.morning.ui.ChooseCountryActivity;
import co.mirafen.morning.ui.EnterNameActivity;
import co.mirafen.morning.ui.LandingActivity;
import co.mirafen.morning.ui.LauncherActivity;
import co.mirafen.morning.ui.MainActivity;
import co.mirafen.morning.ui.auth.AuthFragment;
import co.mirafen.morning.ui.auth.password.ChangePasswordFragment;
import co.mirafen.morning.ui.auth.password.ChangePasswordViewModel;
import co.mirafen.morning.ui.auth.password.ConfirmResetPasswordFragment;
import co.mirafen.morning.ui.auth.password.ConfirmResetPasswordViewModel;
import co.mirafen.morning.ui.auth.password.ConfirmResetPasswordViewModel_HiltModules_KeyModule_ProvideFactory;
import co.mirafen.morning.ui.auth.password.OnboardResetPasswordFragment;
import co.mirafen.morning.ui.auth.password.ResetPasswordViewModel;
import co.mirafen.morning.ui.auth.password.ResetPasswordViewModel_HiltModules_KeyModule_ProvideFactory;
import co.mirafen.morning.ui.auth.password.ThankYouFragment;
import co.mirafen.morning.ui.auth.signin.SignInFragment;
import co.mirafen.morning.ui.auth.signin.SignInViewModel;
import co.mirafen.morning.ui.auth.signin.SignInViewModel_HiltModules_KeyModule_ProvideFactory;
import co.mirafen.morning.ui.auth.signup.ConfirmSignUpFragment;
import co.mirafen.morning.ui.auth.signup.ConfirmSignUpViewModel;
import co.mirafen.morning.ui.auth.signup.ConfirmSignUpViewModel_HiltModules_KeyModule_ProvideFactory;
import co.mirafen.morning.ui.auth.signup.SignUpFragment;
import co.mirafen.morning.ui.auth.signup.SignUpViewModel;
import co.mirafen.morning.ui.auth.signup.SignUpViewModel_HiltModules_KeyModule_ProvideFactory;
import co.mirafen.morning.ui.base.BaseActivity;
import co.mirafen.morning.ui.base.BaseViewModel;
import co.mirafen.morning.ui.base.BaseViewModel_HiltModules_KeyModule_ProvideFactory;
import co.mirafen.morning.ui.bottom_filter.BottomFilterDialog;
import co.mirafen.morning.ui.bottom_filter.BottomFilterViewModel;
import co.mirafen.morning.ui.bottom_filter.BottomFilterViewModel_HiltModules_KeyModule_ProvideFactory;
import co.mirafen.morning.ui.bottom_machine_list.BottomMachineListDialog;
import co.mirafen.morning.ui.bottom_machine_list.BottomMachineListViewModel;
import co.mirafen.morning.ui.bottom_machine_list.BottomMachineListViewModel_HiltModules_KeyModule_ProvideFactory;
import co.mirafen.morning.ui.bottom_menu.BottomMenuDialog;
import co.mirafen.morning.ui.bottom_menu.BottomMenuViewModel;
import co.mirafen.morning.ui.bottom_menu.BottomMenuViewModel_HiltModules_KeyModule_ProvideFactory;
import co.mirafen.morning.ui.cart.BrowserActivity;
import co.mirafen.morning.ui.cart.BrowserViewModel;
import co.mirafen.morning.ui.cart.BrowserViewModel_HiltModules_KeyModule_ProvideFactory;
import co.mirafen.morning.ui.cleansing.CleansingFlowFragment;
import co.mirafen.morning.ui.cleansing.CleansingFragment;
import co.mirafen.morning.ui.coffeemachine.pairing.choose_machine_type.ChooseMachineTypeFragment;
import co.mirafen.morning.ui.coffeemachine.pairing.connection.ConnectionFragment;
import co.mirafen.morning.ui.coffeemachine.pairing.connection.ConnectionViewModel;
import co.mirafen.morning.ui.coffeemachine.pairing.connection.ConnectionViewModel_Factory;
import co.mirafen.morning.ui.coffeemachine.pairing.connection.ConnectionViewModel_HiltModules_KeyModule_ProvideFactory;
import co.mirafen.morning.ui.coffeemachine.pairing.connection.ConnectionViewModel_MembersInjector;
import co.mirafen.morning.ui.coffeemachine.pairing.flow.ConnectionFlowFragment;
import co.mirafen.morning.ui.coffeemachine.pairing.flow.ConnectionFlowViewModel;
import co.mirafen.morning.ui.coffeemachine.pairing.flow.ConnectionFlowViewModel_HiltModules_KeyModule_ProvideFactory;
import co.mirafen.morning.ui.coffeemachine.pairing.get_connection.GetConnectionFragment;
import co.mirafen.morning.ui.coffeemachine.pairing.get_connection.GetConnectionViewModel;
import co.mirafen.morning.ui.coffeemachine.pairing.get_connection.GetConnectionViewModel_HiltModules_KeyModule_ProvideFactory;
import co.mirafen.morning.ui.coffeemachine.pairing.prepare.PrepareMachineFragment;
import co.mirafen.morning.ui.coffeemachine.pairing.prepare.PrepareMachineViewModel;
import co.mirafen.morning.ui.coffeemachine.pairing.prepare.PrepareMachineViewModel_HiltModules_KeyModule_ProvideFactory;
import co.mirafen.morning.ui.coffeemachine.settings.MachineResetFragment;
import co.mirafen.morning.ui.coffeemachine.settings.MachineSettingsFragment;
import co.mirafen.morning.ui.coffeemachine.settings.MachineSettingsViewModel;
import co.mirafen.morning.ui.coffeemachine.settings.MachineSettingsViewModel_HiltModules_KeyModule_ProvideFactory;
import co.mirafen.morning.ui.descaling.DescalingFlowFragment;
import co.mirafen.morning.ui.descaling.DescalingFragment;
import co.mirafen.morning.ui.home.banners.BannersFragment;
import co.mirafen.morning.ui.home.banners.BannersViewModel;
import co.mirafen.morning.ui.home.banners.BannersViewModel_HiltModules_KeyModule_ProvideFactory;
import co.mirafen.morning.ui.home.brew.BrewCoffeeViewModel;
import co.mirafen.morning.ui.home.brew.BrewCoffeeViewModel_HiltModules_KeyModule_ProvideFactory;
import co.mirafen.morning.ui.home.brew.espresso.BrewEspressoProgressFragment;
import co.mirafen.morning.ui.home.brew.espresso.CoffeeFlowFragment;
import co.mirafen.morning.ui.home.brew.espresso.EspressoFragment;
import co.mirafen.morning.ui.home.details.RoasterDetailsFragment;
import co.mirafen.morning.ui.home.details.RoasterDetailsViewModel;
import co.mirafen.morning.ui.home.details.RoasterDetailsViewModel_HiltModules_KeyModule_ProvideFactory;
import co.mirafen.morning.ui.home.explore.ExploreFragment;
import co.mirafen.morning.ui.home.explore.ExploreViewModel;
import co.mirafen.morning.ui.home.explore.ExploreViewModel_HiltModules_KeyModule_ProvideFactory;
import co.mirafen.morning.ui.home.profile.NewProfileFragment;
import co.mirafen.morning.ui.home.profile.NewProfileViewModel;
import co.mirafen.morning.ui.home.profile.NewProfileViewModel_HiltModules_KeyModule_ProvideFactory;
import co.mirafen.morning.ui.home.profile.change_password.ChangePasswordViewModel_HiltModules_KeyModule_ProvideFactory;
import co.mirafen.morning.ui.home.profile.change_password.ResetPasswordFragment;
import co.mirafen.morning.ui.home.profile.choose_country.ChooseCountryFragment;
import co.mirafen.morning.ui.home.profile.choose_country.ChooseCountryViewModel;
import co.mirafen.morning.ui.home.profile.choose_country.ChooseCountryViewModel_HiltModules_KeyModule_ProvideFactory;
import co.mirafen.morning.ui.home.profile.edit_profile.EditProfileFragment;
import co.mirafen.morning.ui.home.profile.edit_profile.EditProfileViewModel;
import co.mirafen.morning.ui.home.profile.edit_profile.EditProfileViewModel_HiltModules_KeyModule_ProvideFactory;
import co.mirafen.morning.ui.home.recipe.RecipeFragment;
import co.mirafen.morning.ui.home.recipe.RecipeViewModel;
import co.mirafen.morning.ui.home.recipe.RecipeViewModel_HiltModules_KeyModule_ProvideFactory;
import co.mirafen.morning.ui.home.recipe.myrecipes.MyRecipesNewFragment;
import co.mirafen.morning.ui.home.recipe.myrecipes.MyRecipesNewViewModel;
import co.mirafen.morning.ui.home.recipe.myrecipes.MyRecipesNewViewModel_HiltModules_KeyModule_ProvideFactory;
import co.mirafen.morning.ui.home.recipe.recent.RecentFragment;
import co.mirafen.morning.ui.home.recipe.recent.RecentViewModel;
import co.mirafen.morning.ui.home.recipe.recent.RecentViewModel_HiltModules_KeyModule_ProvideFactory;
import co.mirafen.morning.ui.notifications.NotificationsFragment;
import co.mirafen.morning.ui.notifications.NotificationsViewModel;
import co.mirafen.morning.ui.notifications.NotificationsViewModel_HiltModules_KeyModule_ProvideFactory;
import co.mirafen.morning.ui.notifications.firmware_update.FirmwareUpdateFragment;
import co.mirafen.morning.ui.notifications.firmware_update.FirmwareUpdateViewModel;
import co.mirafen.morning.ui.notifications.firmware_update.FirmwareUpdateViewModel_HiltModules_KeyModule_ProvideFactory;
import co.mirafen.morning.ui.search.ScanFragment;
import co.mirafen.morning.ui.search.ScanResultFragment;
import co.mirafen.morning.ui.search.ScanViewModel;
import co.mirafen.morning.ui.search.ScanViewModel_HiltModules_KeyModule_ProvideFactory;
import co.mirafen.morning.ui.search.SearchFragment;
import co.mirafen.morning.ui.search.SearchViewModel;
import co.mirafen.morning.ui.search.SearchViewModel_HiltModules_KeyModule_ProvideFactory;
import co.mirafen.morning.ui.vm.AmplifyHubViewModel;
import co.mirafen.morning.ui.vm.AmplifyHubViewModel_HiltModules_KeyModule_ProvideFactory;
import co.mirafen.morning.ui.vm.LaunchViewModel;
import co.mirafen.morning.ui.vm.LaunchViewModel_HiltModules_KeyModule_ProvideFactory;
import co.mirafen.morning.util.PreferenceStorageImpl;

import com.squareup.moshi.Moshi;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Silences the unchecked warnings from the (T) casts in every SwitchingProvider.get and the
 * rawtypes warnings from the raw Provider casts that getHiltViewModelMap uses to fit typed
 * providers into a Map of Provider<ViewModel>.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerDrinkingMorningApp_HiltComponents_SingletonC extends DrinkingMorningApp_HiltComponents.SingletonC {
  // The only input the singleton needs, set once in the constructor. Every factory method that
  // needs a Context or Application reads it here, directly or through singletonC, including
  // ActivityCImpl when it builds the ViewModel factory.
  private final ApplicationContextModule applicationContextModule;

  // Self-reference passed to every SwitchingProvider and child builder, so nested static classes
  // can reach the private provider fields and factory methods of this one component instance.
  private final DaggerDrinkingMorningApp_HiltComponents_SingletonC singletonC = this;

  // Each Provider field from here down is assigned once in initialize to a SwitchingProvider
  // wrapped in DoubleCheck. The first get() builds the object and every later get() returns that
  // same object for the component's life. The fields are null until initialize finishes, so
  // nothing may call a factory method from the constructor before that.
  private Provider<Moshi> provideMoshiProvider;

  private Provider<PreferenceStorageImpl> preferenceStorageImplProvider;

  // One AmplifyAuth instance is shared by the AuthenticationInterceptor and by every auth-related
  // ViewModel built below, so state it holds is seen by all of them.
  private Provider<AmplifyAuth> provideAmplifyAuthProvider;

  // Memoized, so the same interceptor object sits inside the single OkHttpClient; it is only
  // reached through okHttpClient().
  private Provider<AuthenticationInterceptor> authenticationInterceptorProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  // Shared by all seven network resource factory methods in this class (user, banners, machine,
  // recipe, roaster, filter, notifications), so they all use one Retrofit, one OkHttpClient and
  // one interceptor.
  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<UserResource> provideUserResourceProvider;

  private Provider<UserRepositoryImpl> userRepositoryImplProvider;

  // One UserLocationHolder is handed to AmplifyHubViewModel, UserLocationUseCase and
  // FilterListInitializeUseCase, so they all work on the same holder object rather than separate
  // copies.
  private Provider<UserLocationHolder> userLocationHolderProvider;

  private Provider<BannersResource> provideBannersResourceProvider;

  private Provider<BannersRepositoryImpl> bannersRepositoryImplProvider;

  private Provider<MachineResource> provideMachineResourceProvider;

  // Built with no dependencies and then cached. MachineListGetUseCase, MachineCreateUseCase and
  // the brew, my-recipes and notifications ViewModels all receive this same instance.
  private Provider<CoffeeMachineManagerImpl> coffeeMachineManagerImplProvider;

  private Provider<MachineRepositoryImpl> machineRepositoryImplProvider;

  private Provider<RecipeResource> provideRecipeResourceProvider;

  // Within this class this provider is read only by injectConnectionViewModel, which sets it on
  // each ConnectionViewModel after construction.
  private Provider<CoffeeMachineServiceImpl> coffeeMachineServiceImplProvider;

  private Provider<RoasterResource> provideRoasterResourceProvider;

  private Provider<RoasterRepositoryImpl> roasterRepositoryImplProvider;

  // FilterListInitializeUseCase and FilterListGetUseCase both receive this one FilterHolder, so
  // they operate on a single shared instance.
  private Provider<FilterHolder> filterHolderProvider;

  // Within this class the cached RecipeRepositoryImpl is consumed only by LaunchViewModel.
  private Provider<RecipeRepositoryImpl> recipeRepositoryImplProvider;

  private Provider<FilterResource> provideFilterResourceProvider;

  // Both drag-and-drop notification use cases receive this same holder, which in turn wraps the
  // shared PreferenceStorageImpl.
  private Provider<MyRecipesDataHolder> myRecipesDataHolderProvider;

  private Provider<NotificationsResource> provideNotificationsResourceProvider;

  // Private; reached only through Builder.build, which has already rejected a missing module. The
  // module is stored before initialize runs, and initialize must complete before any provider is
  // read.
  private DaggerDrinkingMorningApp_HiltComponents_SingletonC(
      ApplicationContextModule applicationContextModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;
    initialize(applicationContextModuleParam);

  }

  // Entry point for creating the component; callers must supply an ApplicationContextModule before
  // build().
  public static Builder builder() {
    return new Builder();
  }

  // The methods from here to notificationsResource construct a new object on every call. Code must
  // reach them through the matching DoubleCheck provider field; calling one directly would create
  // a second instance of an object meant to be shared.
  private PreferenceStorageImpl preferenceStorageImpl() {
    return new PreferenceStorageImpl(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
  }

  // Pulls the shared PreferenceStorageImpl and AmplifyAuth through their providers, so the
  // interceptor sees the same stored preferences and auth object as the rest of the app.
  private AuthenticationInterceptor authenticationInterceptor() {
    return new AuthenticationInterceptor(preferenceStorageImplProvider.get(), provideAmplifyAuthProvider.get());
  }

  // NetworkModule's static provider receives the cached interceptor; the resulting client is
  // itself cached by provideOkHttpClientProvider.
  private OkHttpClient okHttpClient() {
    return NetworkModule_ProvideOkHttpClientFactory.provideOkHttpClient(authenticationInterceptorProvider.get());
  }

  // Combines the single Moshi and the single OkHttpClient. Either one is built on demand here if
  // it has not been requested yet.
  private Retrofit retrofit() {
    return NetworkModule_ProvideRetrofitFactory.provideRetrofit(provideMoshiProvider.get(), provideOkHttpClientProvider.get());
  }

  // Each resource method passes the shared Retrofit to a static NetworkModule provider; the
  // resource it returns is cached by its own DoubleCheck field.
  private UserResource userResource() {
    return NetworkModule_ProvideUserResourceFactory.provideUserResource(provideRetrofitProvider.get());
  }

  // Each repository wraps exactly one cached resource; for example, UserRepositoryImpl receives
  // the memoized UserResource.
  private UserRepositoryImpl userRepositoryImpl() {
    return new UserRepositoryImpl(provideUserResourceProvider.get());
  }

  private BannersResource bannersResource() {
    return NetworkModule_ProvideBannersResourceFactory.provideBannersResource(provideRetrofitProvider.get());
  }

  private BannersRepositoryImpl bannersRepositoryImpl() {
    return new BannersRepositoryImpl(provideBannersResourceProvider.get());
  }

  private MachineResource machineResource() {
    return NetworkModule_ProvideMachineResourceFactory.provideMachineResource(provideRetrofitProvider.get());
  }

  private MachineRepositoryImpl machineRepositoryImpl() {
    return new MachineRepositoryImpl(provideMachineResourceProvider.get());
  }

  private RecipeResource recipeResource() {
    return NetworkModule_ProvideRecipeResourceFactory.provideRecipeResource(provideRetrofitProvider.get());
  }

  // Needs only the application Context from the module, with no network dependencies.
  private CoffeeMachineServiceImpl coffeeMachineServiceImpl() {
    return new CoffeeMachineServiceImpl(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
  }

  private RoasterResource roasterResource() {
    return NetworkModule_ProvideRoasterResourceFactory.provideRoasterResource(provideRetrofitProvider.get());
  }

  private RoasterRepositoryImpl roasterRepositoryImpl() {
    return new RoasterRepositoryImpl(provideRoasterResourceProvider.get());
  }

  private RecipeRepositoryImpl recipeRepositoryImpl() {
    return new RecipeRepositoryImpl(provideRecipeResourceProvider.get());
  }

  private FilterResource filterResource() {
    return NetworkModule_ProvideFilterResourceFactory.provideFilterResource(provideRetrofitProvider.get());
  }

  // Backed by the shared PreferenceStorageImpl, so drag-and-drop state is kept in the same storage
  // object the rest of the app uses.
  private MyRecipesDataHolder myRecipesDataHolder() {
    return new MyRecipesDataHolder(preferenceStorageImplProvider.get());
  }

  private NotificationsResource notificationsResource() {
    return NetworkModule_ProvideNotificationsResourceFactory.provideNotificationsResource(provideRetrofitProvider.get());
  }

  // Assignment order here does not need to follow dependency order, because a SwitchingProvider
  // only reads other fields when get() is first called, and that is after this method returns. The
  // ids are not assigned in order: Retrofit is id 2 but is assigned after OkHttpClient, id 4. Each
  // id must match its case in SwitchingProvider.get.
  private void initialize(final ApplicationContextModule applicationContextModuleParam) {
    // Example: the first userRepositoryImplProvider.get() runs id 0, then id 1 (UserResource), id
    // 2 (Retrofit), id 3 (Moshi), id 4 (OkHttpClient), id 5 (interceptor), and ids 6 and 7
    // (preferences and AmplifyAuth). After that, each of those providers returns its cached
    // object.
    this.provideMoshiProvider = DoubleCheck.provider(new SwitchingProvider<Moshi>(singletonC, 3));
    this.preferenceStorageImplProvider = DoubleCheck.provider(new SwitchingProvider<PreferenceStorageImpl>(singletonC, 6));
    this.provideAmplifyAuthProvider = DoubleCheck.provider(new SwitchingProvider<AmplifyAuth>(singletonC, 7));
    this.authenticationInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<AuthenticationInterceptor>(singletonC, 5));
    this.provideOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonC, 4));
    this.provideRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonC, 2));
    this.provideUserResourceProvider = DoubleCheck.provider(new SwitchingProvider<UserResource>(singletonC, 1));
    // UserRepositoryImpl is the object most often shared: the service component and many
    // ViewModels below take this one cached instance.
    this.userRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<UserRepositoryImpl>(singletonC, 0));
    this.userLocationHolderProvider = DoubleCheck.provider(new SwitchingProvider<UserLocationHolder>(singletonC, 8));
    this.provideBannersResourceProvider = DoubleCheck.provider(new SwitchingProvider<BannersResource>(singletonC, 10));
    this.bannersRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<BannersRepositoryImpl>(singletonC, 9));
    this.provideMachineResourceProvider = DoubleCheck.provider(new SwitchingProvider<MachineResource>(singletonC, 11));
    this.coffeeMachineManagerImplProvider = DoubleCheck.provider(new SwitchingProvider<CoffeeMachineManagerImpl>(singletonC, 12));
    this.machineRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<MachineRepositoryImpl>(singletonC, 13));
    this.provideRecipeResourceProvider = DoubleCheck.provider(new SwitchingProvider<RecipeResource>(singletonC, 14));
    this.coffeeMachineServiceImplProvider = DoubleCheck.provider(new SwitchingProvider<CoffeeMachineServiceImpl>(singletonC, 15));
    this.provideRoasterResourceProvider = DoubleCheck.provider(new SwitchingProvider<RoasterResource>(singletonC, 17));
    this.roasterRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<RoasterRepositoryImpl>(singletonC, 16));
    this.filterHolderProvider = DoubleCheck.provider(new SwitchingProvider<FilterHolder>(singletonC, 18));
    this.recipeRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<RecipeRepositoryImpl>(singletonC, 19));
    this.provideFilterResourceProvider = DoubleCheck.provider(new SwitchingProvider<FilterResource>(singletonC, 20));
    this.myRecipesDataHolderProvider = DoubleCheck.provider(new SwitchingProvider<MyRecipesDataHolder>(singletonC, 21));
    // Last binding, id 22. A new singleton binding needs a new field, a new id that is unused in
    // SwitchingProvider.get, a matching case, and an assignment here.
    this.provideNotificationsResourceProvider = DoubleCheck.provider(new SwitchingProvider<NotificationsResource>(singletonC, 22));
  }

  // DrinkingMorningApp has no members to inject from this component, so the method has nothing to
  // do.
  @Override
  public void injectDrinkingMorningApp(DrinkingMorningApp drinkingMorningApp) {
  }

  // Each call returns a new builder, and each build creates a new ActivityRetainedCImpl that still
  // shares this singleton's providers.
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedCBuilder(singletonC);
  }

  // Each call returns a new builder; its build fails unless service() was given a non-null Service
  // first.
  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceCBuilder(singletonC);
  }

  // A single Provider class serves every singleton binding: the int id chosen in initialize
  // selects which factory method get() runs. The DoubleCheck wrapper, not this class, supplies the
  // caching.
  private static final class SwitchingProvider<T> implements Provider<T> {
    private final DaggerDrinkingMorningApp_HiltComponents_SingletonC singletonC;

    /**
     * Fixed at construction. It must equal one of the case labels in get(); any other value throws
     * AssertionError on first use.
     */
    private final int id;

    SwitchingProvider(DaggerDrinkingMorningApp_HiltComponents_SingletonC singletonC, int id) {
      this.singletonC = singletonC;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // Each case returns a new object. Cases that need other bindings go through singletonC's
      // factory methods, which read the cached provider fields, so dependencies are shared even
      // though this level is not.
      switch (id) {
        case 0: // co.mirafen.morning.data.repository.UserRepositoryImpl 
        return (T) singletonC.userRepositoryImpl();

        case 1: // co.mirafen.morning.data.network.UserResource 
        return (T) singletonC.userResource();

        case 2: // retrofit2.Retrofit 
        return (T) singletonC.retrofit();

        case 3: // com.squareup.moshi.Moshi 
        // Moshi has no dependencies, so the static NetworkModule provider is called directly
        // instead of through a factory method on singletonC.
        return (T) NetworkModule_ProvideMoshiFactory.provideMoshi();

        case 4: // okhttp3.OkHttpClient 
        return (T) singletonC.okHttpClient();

        case 5: // co.mirafen.morning.data.network.interceptor.AuthenticationInterceptor 
        return (T) singletonC.authenticationInterceptor();

        case 6: // co.mirafen.morning.util.PreferenceStorageImpl 
        return (T) singletonC.preferenceStorageImpl();

        case 7: // co.mirafen.morning.data.AmplifyAuth 
        // Like Moshi, AmplifyAuth comes from a static NetworkModule provider with no arguments.
        return (T) NetworkModule_ProvideAmplifyAuthFactory.provideAmplifyAuth();

        case 8: // co.mirafen.morning.data.holder.UserLocationHolder 
        // UserLocationHolder has a no-argument constructor and is built inline. The DoubleCheck
        // wrapper still makes sure only one is created.
        return (T) new UserLocationHolder();

        case 9: // co.mirafen.morning.data.repository.BannersRepositoryImpl 
        return (T) singletonC.bannersRepositoryImpl();

        case 10: // co.mirafen.morning.data.network.BannersResource 
        return (T) singletonC.bannersResource();

        case 11: // co.mirafen.morning.data.network.MachineResource 
        return (T) singletonC.machineResource();

        case 12: // co.mirafen.morning.service.CoffeeMachineManagerImpl 
        return (T) new CoffeeMachineManagerImpl();

        case 13: // co.mirafen.morning.data.repository.MachineRepositoryImpl 
        return (T) singletonC.machineRepositoryImpl();

        case 14: // co.mirafen.morning.data.network.RecipeResource 
        return (T) singletonC.recipeResource();

        case 15: // co.mirafen.morning.service.CoffeeMachineServiceImpl 
        return (T) singletonC.coffeeMachineServiceImpl();

        case 16: // co.mirafen.morning.data.repository.RoasterRepositoryImpl 
        return (T) singletonC.roasterRepositoryImpl();

        case 17: // co.mirafen.morning.data.network.RoasterResource 
        return (T) singletonC.roasterResource();

        case 18: // co.mirafen.morning.data.holder.FilterHolder 
        return (T) new FilterHolder();

        case 19: // co.mirafen.morning.data.repository.RecipeRepositoryImpl 
        return (T) singletonC.recipeRepositoryImpl();

        case 20: // co.mirafen.morning.data.network.FilterResource 
        return (T) singletonC.filterResource();

        case 21: // co.mirafen.morning.data.holder.MyRecipesDataHolder 
        return (T) singletonC.myRecipesDataHolder();

        case 22: // co.mirafen.morning.data.network.NotificationsResource 
        return (T) singletonC.notificationsResource();

        // Reached only when an id has no case; the unknown id is carried in the error.
        default: throw new AssertionError(id);
      }
    }
  }

  // The activity-retained component needs no instance from the caller, so this builder has no
  // setters and build() always succeeds.
  private static final class ActivityRetainedCBuilder implements DrinkingMorningApp_HiltComponents.ActivityRetainedC.Builder {
    private final DaggerDrinkingMorningApp_HiltComponents_SingletonC singletonC;

    private ActivityRetainedCBuilder(DaggerDrinkingMorningApp_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public DrinkingMorningApp_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl(singletonC);
    }
  }

  // Requires the Service that Hilt asks a component for; a builder instance is meant for one
  // build.
  private static final class ServiceCBuilder implements DrinkingMorningApp_HiltComponents.ServiceC.Builder {
    private final DaggerDrinkingMorningApp_HiltComponents_SingletonC singletonC;

    private Service service;

    private ServiceCBuilder(DaggerDrinkingMorningApp_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // A null Service fails here with a NullPointerException, before build is reached.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public DrinkingMorningApp_HiltComponents.ServiceC build() {
      // Throws IllegalStateException naming Service when service() was never called, so a
      // ServiceCImpl is never built without it.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonC, service);
    }
  }

  // Created by ActivityRetainedCImpl.activityComponentBuilder with both parent components already
  // attached; only the Activity remains to be set.
  private static final class ActivityCBuilder implements DrinkingMorningApp_HiltComponents.ActivityC.Builder {
    private final DaggerDrinkingMorningApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(DaggerDrinkingMorningApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public DrinkingMorningApp_HiltComponents.ActivityC build() {
      // As with the other builders, a missing activity() call fails here with
      // IllegalStateException instead of leaving a half-built component.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonC, activityRetainedCImpl, activity);
    }
  }

  // Carries all three ancestors (singleton, retained, activity) so the FragmentCImpl it builds can
  // reach the activity's ViewModel factory and the shared providers.
  private static final class FragmentCBuilder implements DrinkingMorningApp_HiltComponents.FragmentC.Builder {
    private final DaggerDrinkingMorningApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(DaggerDrinkingMorningApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public DrinkingMorningApp_HiltComponents.FragmentC build() {
      // Requires that fragment() was called; a null argument was already rejected in the setter.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonC, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // Builds the component for a View inside a Fragment, so it carries the FragmentCImpl in addition
  // to the activity-level parents.
  private static final class ViewWithFragmentCBuilder implements DrinkingMorningApp_HiltComponents.ViewWithFragmentC.Builder {
    private final DaggerDrinkingMorningApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(DaggerDrinkingMorningApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public DrinkingMorningApp_HiltComponents.ViewWithFragmentC build() {
      // Requires a non-null View set through view() before build.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonC, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  // Builds the component for a View attached directly to an Activity, so it has no fragment
  // parent.
  private static final class ViewCBuilder implements DrinkingMorningApp_HiltComponents.ViewC.Builder {
    private final DaggerDrinkingMorningApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(DaggerDrinkingMorningApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public DrinkingMorningApp_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonC, activityRetainedCImpl, activityCImpl, view);
    }
  }

  // Hands each ViewModel component its SavedStateHandle. Both ActivityCImpl methods that deal with
  // ViewModels create a new one of these builders.
  private static final class ViewModelCBuilder implements DrinkingMorningApp_HiltComponents.ViewModelC.Builder {
    private final DaggerDrinkingMorningApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelCBuilder(DaggerDrinkingMorningApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public DrinkingMorningApp_HiltComponents.ViewModelC build() {
      // Throws IllegalStateException if savedStateHandle() was not called, because
      // BrewCoffeeViewModel receives the stored handle directly.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      return new ViewModelCImpl(singletonC, activityRetainedCImpl, savedStateHandle);
    }
  }

  // The component that outlives activity recreation. Its only binding is the lifecycle object;
  // every activity component built from it shares that object.
  private static final class ActivityRetainedCImpl extends DrinkingMorningApp_HiltComponents.ActivityRetainedC {
    private final DaggerDrinkingMorningApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> lifecycleProvider;

    private ActivityRetainedCImpl(DaggerDrinkingMorningApp_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Wrapped in DoubleCheck, so repeated getActivityRetainedLifecycle calls on one retained
      // component return the same lifecycle instance.
      this.lifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonC, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Passes this retained component, not a new one, so every activity component built from it
      // shares the cached lifecycle.
      return new ActivityCBuilder(singletonC, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The first call creates the lifecycle through the nested SwitchingProvider; later calls
      // return the cached one.
      return lifecycleProvider.get();
    }

    /**
     * Same id-dispatch pattern as the singleton's provider, with one binding at id 0.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final DaggerDrinkingMorningApp_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(DaggerDrinkingMorningApp_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // Creates a fresh lifecycle object; the caching comes from the DoubleCheck wrapper set
          // up in initialize.
          return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();

          // Any id other than 0 is an error.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Component for Android services. Its only injection target here is NotificationServiceImpl.
  private static final class ServiceCImpl extends DrinkingMorningApp_HiltComponents.ServiceC {
    private final DaggerDrinkingMorningApp_HiltComponents_SingletonC singletonC;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(DaggerDrinkingMorningApp_HiltComponents_SingletonC singletonC,
        Service serviceParam) {
      this.singletonC = singletonC;
    }

    @Override
    public void injectNotificationServiceImpl(NotificationServiceImpl notificationServiceImpl) {
      // Delegates to the private helper, which does the field injection and returns the same
      // instance.
      injectNotificationServiceImpl2(notificationServiceImpl);
    }

    /**
     * Performs members injection on an object the system has already constructed, instead of
     * creating one.
     */
    private NotificationServiceImpl injectNotificationServiceImpl2(
        NotificationServiceImpl instance) {
      // Sets the service's userRepository to the app-wide cached UserRepositoryImpl, the same
      // instance the ViewModels get.
      NotificationServiceImpl_MembersInjector.injectUserRepository(instance, singletonC.userRepositoryImplProvider.get());
      return instance;
    }
  }

  // View component for Views attached directly to an Activity. It has no bindings of its own; it
  // only keeps references to its parent components.
  private static final class ViewCImpl extends DrinkingMorningApp_HiltComponents.ViewC {
    private final DaggerDrinkingMorningApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(DaggerDrinkingMorningApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, View viewParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  // Fragment-level component. It adds no bindings of its own: ViewModel creation is delegated to
  // the activity, and each inject method below has nothing to set.
  private static final class FragmentCImpl extends DrinkingMorningApp_HiltComponents.FragmentC {
    private final DaggerDrinkingMorningApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(DaggerDrinkingMorningApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Returns a new factory from the owning activity component, so fragments and their activity
     * resolve ViewModels from the same key set and providers.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Passes this fragment component as the parent of a View that lives inside the fragment.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * The fragment inject methods from here to injectSignInFragment have empty bodies: none of
     * these fragments has fields this component sets.
     */
    @Override
    public void injectAuthFragment(AuthFragment authFragment) {
    }

    @Override
    public void injectBannersFragment(BannersFragment bannersFragment) {
    }

    @Override
    public void injectBottomFilterDialog(BottomFilterDialog bottomFilterDialog) {
    }

    @Override
    public void injectBottomMachineListDialog(BottomMachineListDialog bottomMachineListDialog) {
    }

    @Override
    public void injectBottomMenuDialog(BottomMenuDialog bottomMenuDialog) {
    }

    @Override
    public void injectMachineSettingsFragment(MachineSettingsFragment machineSettingsFragment) {
    }

    @Override
    public void injectMachineResetFragment(MachineResetFragment machineResetFragment) {
    }

    @Override
    public void injectChooseMachineTypeFragment(ChooseMachineTypeFragment chooseMachineTypeFragment) {
    }

    @Override
    public void injectBrewEspressoProgressFragment(BrewEspressoProgressFragment brewEspressoProgressFragment) {
    }

    @Override
    public void injectCleansingFlowFragment(CleansingFlowFragment cleansingFlowFragment) {
    }

    @Override
    public void injectCleansingFragment(CleansingFragment cleansingFragment) {
    }

    @Override
    public void injectConnectionFlowFragment(ConnectionFlowFragment connectionFlowFragment) {
    }

    @Override
    public void injectConnectionFragment(ConnectionFragment connectionFragment) {
    }

    @Override
    public void injectGetConnectionFragment(GetConnectionFragment getConnectionFragment) {
    }

    @Override
    public void injectPrepareMachineFragment(PrepareMachineFragment prepareMachineFragment) {
    }

    @Override
    public void injectCoffeeFlowFragment(CoffeeFlowFragment coffeeFlowFragment) {
    }

    @Override
    public void injectEspressoFragment(EspressoFragment espressoFragment) {
    }

    @Override
    public void injectDescalingFlowFragment(DescalingFlowFragment descalingFlowFragment) {
    }

    @Override
    public void injectDescalingFragment(DescalingFragment descalingFragment) {
    }

    @Override
    public void injectEditProfileFragment(EditProfileFragment editProfileFragment) {
    }

    @Override
    public void injectResetPasswordFragment(ResetPasswordFragment resetPasswordFragment) {
    }

    @Override
    public void injectChooseCountryFragment(ChooseCountryFragment chooseCountryFragment) {
    }

    @Override
    public void injectSearchFragment(SearchFragment searchFragment) {
    }

    @Override
    public void injectExploreFragment(ExploreFragment exploreFragment) {
    }

    @Override
    public void injectNotificationsFragment(NotificationsFragment notificationsFragment) {
    }

    @Override
    public void injectFirmwareUpdateFragment(FirmwareUpdateFragment firmwareUpdateFragment) {
    }

    @Override
    public void injectNewProfileFragment(NewProfileFragment newProfileFragment) {
    }

    @Override
    public void injectMyRecipesNewFragment(MyRecipesNewFragment myRecipesNewFragment) {
    }

    @Override
    public void injectRecentFragment(RecentFragment recentFragment) {
    }

    @Override
    public void injectRecipeFragment(RecipeFragment recipeFragment) {
    }

    @Override
    public void injectRoasterDetailsFragment(RoasterDetailsFragment roasterDetailsFragment) {
    }

    @Override
    public void injectOnboardResetPasswordFragment(
        OnboardResetPasswordFragment onboardResetPasswordFragment) {
    }

    @Override
    public void injectChangePasswordFragment(ChangePasswordFragment changePasswordFragment) {
    }

    @Override
    public void injectConfirmResetPasswordFragment(
        ConfirmResetPasswordFragment confirmResetPasswordFragment) {
    }

    @Override
    public void injectThankYouFragment(ThankYouFragment thankYouFragment) {
    }

    @Override
    public void injectScanFragment(ScanFragment scanFragment) {
    }

    @Override
    public void injectScanResultFragment(ScanResultFragment scanResultFragment) {
    }

    @Override
    public void injectConfirmSignUpFragment(ConfirmSignUpFragment confirmSignUpFragment) {
    }

    @Override
    public void injectSignUpFragment(SignUpFragment signUpFragment) {
    }

    @Override
    public void injectSignInFragment(SignInFragment signInFragment) {
    }
  }

  // Component for Views hosted in a Fragment. Like ViewCImpl, it only keeps its four parent
  // references and has no bindings.
  private static final class ViewWithFragmentCImpl extends DrinkingMorningApp_HiltComponents.ViewWithFragmentC {
    private final DaggerDrinkingMorningApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(DaggerDrinkingMorningApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  // Activity-level component. It builds the ViewModel factory for its activity and creates the
  // fragment and view child builders.
  private static final class ActivityCImpl extends DrinkingMorningApp_HiltComponents.ActivityC {
    private final DaggerDrinkingMorningApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(DaggerDrinkingMorningApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * Creates a new factory on each call. It receives the Application from the module, the full
     * key set, and a new ViewModelCBuilder tied to this activity's retained component.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // The key set and the ViewModelCBuilder must describe the same ViewModels: each key must
      // have an entry in ViewModelCImpl.getHiltViewModelMap for that key to resolve.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), getViewModelKeys(), new ViewModelCBuilder(singletonC, activityRetainedCImpl));
    }

    /**
     * Builds a new set of 33 key strings on every call; the presize of 33 equals the number of add
     * calls.
     */
    @Override
    public Set<String> getViewModelKeys() {
      // Two classes share the name ChangePasswordViewModel, so the one from the auth password
      // package is written fully qualified. Their keys differ by package, so both stay in the set.
      return SetBuilder.<String>newSetBuilder(33).add(AmplifyHubViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(BannersViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(BaseViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(BottomFilterViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(BottomMachineListViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(BottomMenuViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(BrewCoffeeViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(BrowserViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(co.mirafen.morning.ui.auth.password.ChangePasswordViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ChangePasswordViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ChooseCountryViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ConfirmResetPasswordViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ConfirmSignUpViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ConnectionFlowViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ConnectionViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(EditProfileViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ExploreViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(FirmwareUpdateViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(GetConnectionViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(LaunchViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MachineSettingsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MyRecipesNewViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(NewProfileViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(NotificationsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(PrepareMachineViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(RecentViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(RecipeViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ResetPasswordViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(RoasterDetailsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ScanViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SearchViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SignInViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SignUpViewModel_HiltModules_KeyModule_ProvideFactory.provide()).build();
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Gives callers a fresh ViewModel component builder; a SavedStateHandle must be supplied
      // before build.
      return new ViewModelCBuilder(singletonC, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // The fragment builder carries this activity component, so a fragment's
      // getHiltInternalFactoryFactory resolves to this activity's.
      return new FragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // Creates components for Views attached to this activity outside any fragment.
      return new ViewCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
    }

    /**
     * The activity inject methods from here to injectEnterNameActivity have empty bodies: these
     * activities have no fields for this component to set.
     */
    @Override
    public void injectBaseActivity(BaseActivity baseActivity) {
    }

    @Override
    public void injectBrowserActivity(BrowserActivity browserActivity) {
    }

    @Override
    public void injectLauncherActivity(LauncherActivity launcherActivity) {
    }

    @Override
    public void injectChooseCountryActivity(ChooseCountryActivity chooseCountryActivity) {
    }

    @Override
    public void injectLandingActivity(LandingActivity landingActivity) {
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
    }

    @Override
    public void injectEnterNameActivity(EnterNameActivity enterNameActivity) {
    }
  }

  // ViewModel component, one per SavedStateHandle it is built with. Its providers are not
  // memoized, so every get() builds a new ViewModel and new use-case objects. Those objects still
  // wrap the singleton's cached resources and repositories.
  private static final class ViewModelCImpl extends DrinkingMorningApp_HiltComponents.ViewModelC {
    private final DaggerDrinkingMorningApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Kept only for BrewCoffeeViewModel, the only ViewModel here whose constructor takes the
     * handle.
     */
    private final SavedStateHandle savedStateHandle;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * The provider fields from here down are plain SwitchingProviders without DoubleCheck,
     * assigned in initialize. Their ids 0 to 32 follow the alphabetical order of the keys.
     */
    private Provider<AmplifyHubViewModel> amplifyHubViewModelProvider;

    private Provider<BannersViewModel> bannersViewModelProvider;

    private Provider<BaseViewModel> baseViewModelProvider;

    private Provider<BottomFilterViewModel> bottomFilterViewModelProvider;

    private Provider<BottomMachineListViewModel> bottomMachineListViewModelProvider;

    private Provider<BottomMenuViewModel> bottomMenuViewModelProvider;

    private Provider<BrewCoffeeViewModel> brewCoffeeViewModelProvider;

    private Provider<BrowserViewModel> browserViewModelProvider;

    private Provider<ChangePasswordViewModel> changePasswordViewModelProvider;

    /**
     * Provider for the profile-package ChangePasswordViewModel; the suffix 2 keeps it apart from
     * the auth-package class of the same simple name.
     */
    private Provider<co.mirafen.morning.ui.home.profile.change_password.ChangePasswordViewModel> changePasswordViewModelProvider2;

    private Provider<ChooseCountryViewModel> chooseCountryViewModelProvider;

    private Provider<ConfirmResetPasswordViewModel> confirmResetPasswordViewModelProvider;

    private Provider<ConfirmSignUpViewModel> confirmSignUpViewModelProvider;

    private Provider<ConnectionFlowViewModel> connectionFlowViewModelProvider;

    private Provider<ConnectionViewModel> connectionViewModelProvider;

    private Provider<EditProfileViewModel> editProfileViewModelProvider;

    private Provider<ExploreViewModel> exploreViewModelProvider;

    private Provider<FirmwareUpdateViewModel> firmwareUpdateViewModelProvider;

    private Provider<GetConnectionViewModel> getConnectionViewModelProvider;

    private Provider<LaunchViewModel> launchViewModelProvider;

    private Provider<MachineSettingsViewModel> machineSettingsViewModelProvider;

    private Provider<MyRecipesNewViewModel> myRecipesNewViewModelProvider;

    private Provider<NewProfileViewModel> newProfileViewModelProvider;

    private Provider<NotificationsViewModel> notificationsViewModelProvider;

    private Provider<PrepareMachineViewModel> prepareMachineViewModelProvider;

    private Provider<RecentViewModel> recentViewModelProvider;

    private Provider<RecipeViewModel> recipeViewModelProvider;

    private Provider<ResetPasswordViewModel> resetPasswordViewModelProvider;

    private Provider<RoasterDetailsViewModel> roasterDetailsViewModelProvider;

    private Provider<ScanViewModel> scanViewModelProvider;

    private Provider<SearchViewModel> searchViewModelProvider;

    private Provider<SignInViewModel> signInViewModelProvider;

    private Provider<SignUpViewModel> signUpViewModelProvider;

    /**
     * Stores both parents and the handle before initialize, because the factory methods reached
     * later through the providers read these fields.
     */
    private ViewModelCImpl(DaggerDrinkingMorningApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;
      initialize(savedStateHandleParam);

    }

    /**
     * Takes the application Context and four singleton objects: user repository, preferences,
     * AmplifyAuth and the location holder. No per-call use cases are involved.
     */
    private AmplifyHubViewModel amplifyHubViewModel() {
      return new AmplifyHubViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule), singletonC.userRepositoryImplProvider.get(), singletonC.preferenceStorageImplProvider.get(), singletonC.provideAmplifyAuthProvider.get(), singletonC.userLocationHolderProvider.get());
    }

    /**
     * Returns a new use case each call around the shared BannersRepositoryImpl; BannersViewModel
     * and LaunchViewModel each get their own.
     */
    private RetrieveBannersUseCase retrieveBannersUseCase() {
      return new RetrieveBannersUseCase(singletonC.bannersRepositoryImplProvider.get());
    }

    private BannersViewModel bannersViewModel() {
      // CreateBannerLinkUseCase takes no arguments and is built inline. The RetrieveBannersUseCase
      // and the ViewModel both receive the same cached BannersRepositoryImpl.
      return new BannersViewModel(new CreateBannerLinkUseCase(), retrieveBannersUseCase(), singletonC.bannersRepositoryImplProvider.get());
    }

    private UserLocationUseCase userLocationUseCase() {
      // Wraps the shared UserLocationHolder, so BaseViewModel works on the same holder as
      // AmplifyHubViewModel.
      return new UserLocationUseCase(singletonC.userLocationHolderProvider.get());
    }

    private BaseViewModel baseViewModel() {
      return new BaseViewModel(singletonC.preferenceStorageImplProvider.get(), userLocationUseCase(), singletonC.userRepositoryImplProvider.get());
    }

    private MachineListGetUseCase machineListGetUseCase() {
      // Combines the cached MachineResource with the shared CoffeeMachineManagerImpl;
      // BottomMachineListViewModel and RecipeViewModel each get their own copy of this use case.
      return new MachineListGetUseCase(singletonC.provideMachineResourceProvider.get(), singletonC.coffeeMachineManagerImplProvider.get());
    }

    private MachineSetSelectUseCase machineSetSelectUseCase() {
      return new MachineSetSelectUseCase(singletonC.provideMachineResourceProvider.get());
    }

    private MachineDeleteUseCase machineDeleteUseCase() {
      return new MachineDeleteUseCase(singletonC.provideMachineResourceProvider.get());
    }

    private BottomMachineListViewModel bottomMachineListViewModel() {
      // The select and delete use cases take only the MachineResource, while listing also takes
      // the machine manager.
      return new BottomMachineListViewModel(machineListGetUseCase(), machineSetSelectUseCase(), machineDeleteUseCase());
    }

    /**
     * The recipe use-case methods from here to updateRecipeUseCase each build a new, thin wrapper
     * around one cached resource. Several ViewModels call the whole group, each getting separate
     * use-case objects over the same resource.
     */
    private RemoveFromMachineUseCase removeFromMachineUseCase() {
      return new RemoveFromMachineUseCase(singletonC.provideRecipeResourceProvider.get());
    }

    private RecipeSetFavouriteUseCase recipeSetFavouriteUseCase() {
      return new RecipeSetFavouriteUseCase(singletonC.provideRecipeResourceProvider.get());
    }

    private RemoveRecipeUseCase removeRecipeUseCase() {
      return new RemoveRecipeUseCase(singletonC.provideRecipeResourceProvider.get());
    }

    private RecipeSyncToMachineUseCase recipeSyncToMachineUseCase() {
      return new RecipeSyncToMachineUseCase(singletonC.provideRecipeResourceProvider.get());
    }

    private RecipeMachineAddUseCase recipeMachineAddUseCase() {
      // Takes the shared MachineResource rather than the RecipeResource the neighbouring recipe
      // use cases receive.
      return new RecipeMachineAddUseCase(singletonC.provideMachineResourceProvider.get());
    }

    private SaveRecipeAsCopyUseCase saveRecipeAsCopyUseCase() {
      return new SaveRecipeAsCopyUseCase(singletonC.provideRecipeResourceProvider.get());
    }

    private UpdateRecipeUseCase updateRecipeUseCase() {
      return new UpdateRecipeUseCase(singletonC.provideRecipeResourceProvider.get());
    }

    /**
     * Example: resolving the BrewCoffeeViewModel key runs provider id 6. That builds seven new
     * recipe use cases plus the ViewModel, while the Context, both repositories, the machine
     * manager and this component's SavedStateHandle are reused objects.
     */
    private BrewCoffeeViewModel brewCoffeeViewModel() {
      return new BrewCoffeeViewModel(savedStateHandle, ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule), singletonC.machineRepositoryImplProvider.get(), singletonC.userRepositoryImplProvider.get(), removeFromMachineUseCase(), recipeSetFavouriteUseCase(), removeRecipeUseCase(), recipeSyncToMachineUseCase(), recipeMachineAddUseCase(), saveRecipeAsCopyUseCase(), updateRecipeUseCase(), singletonC.coffeeMachineManagerImplProvider.get());
    }

    private RedirectUseCase redirectUseCase() {
      // Built over the shared PreferenceStorageImpl; BrowserViewModel is its only consumer here.
      return new RedirectUseCase(singletonC.preferenceStorageImplProvider.get());
    }

    private BrowserViewModel browserViewModel() {
      return new BrowserViewModel(redirectUseCase());
    }

    /**
     * The auth-package variant takes AmplifyAuth plus the shared MachineRepositoryImpl.
     */
    private ChangePasswordViewModel changePasswordViewModel() {
      return new ChangePasswordViewModel(singletonC.provideAmplifyAuthProvider.get(), singletonC.machineRepositoryImplProvider.get());
    }

    /**
     * The profile-package variant takes only AmplifyAuth.
     */
    private co.mirafen.morning.ui.home.profile.change_password.ChangePasswordViewModel changePasswordViewModel2() {
      return new co.mirafen.morning.ui.home.profile.change_password.ChangePasswordViewModel(singletonC.provideAmplifyAuthProvider.get());
    }

    private CountriesListRequestUseCase countriesListRequestUseCase() {
      // Reads countries through the cached UserResource, so the request goes over the shared
      // Retrofit client.
      return new CountriesListRequestUseCase(singletonC.provideUserResourceProvider.get());
    }

    private ChooseCountryViewModel chooseCountryViewModel() {
      return new ChooseCountryViewModel(singletonC.userRepositoryImplProvider.get(), countriesListRequestUseCase());
    }

    private ConfirmResetPasswordViewModel confirmResetPasswordViewModel() {
      return new ConfirmResetPasswordViewModel(singletonC.provideAmplifyAuthProvider.get());
    }

    private ConfirmSignUpViewModel confirmSignUpViewModel() {
      // ConfirmSignUpViewModel, like ConfirmResetPasswordViewModel above, depends only on the
      // shared AmplifyAuth.
      return new ConfirmSignUpViewModel(singletonC.provideAmplifyAuthProvider.get());
    }

    private MachineCreateUseCase machineCreateUseCase() {
      // Combines the repository and the machine manager; ConnectionViewModel is its only consumer
      // here.
      return new MachineCreateUseCase(singletonC.machineRepositoryImplProvider.get(), singletonC.coffeeMachineManagerImplProvider.get());
    }

    private ConnectionViewModel connectionViewModel() {
      // Two steps in order: the constructor receives Context and MachineCreateUseCase, then
      // injectConnectionViewModel sets the coffee machine service field before the instance is
      // returned.
      return injectConnectionViewModel(ConnectionViewModel_Factory.newInstance(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule), machineCreateUseCase()));
    }

    private EditProfileViewModel editProfileViewModel() {
      return new EditProfileViewModel(singletonC.userRepositoryImplProvider.get());
    }

    private RecipeListGetFromRoasterUseCase recipeListGetFromRoasterUseCase() {
      // Shared by ExploreViewModel and RoasterDetailsViewModel, each getting its own instance over
      // the cached RecipeResource.
      return new RecipeListGetFromRoasterUseCase(singletonC.provideRecipeResourceProvider.get());
    }

    private FilterListGetUseCase filterListGetUseCase() {
      // Reads through the shared FilterHolder; ExploreViewModel and SearchViewModel each get their
      // own use case over that one holder.
      return new FilterListGetUseCase(singletonC.filterHolderProvider.get());
    }

    private ExploreViewModel exploreViewModel() {
      // Twelve constructor arguments: Context, roaster repository, eight recipe use cases, the
      // filter list use case and the user repository. Argument order must match the ViewModel
      // constructor.
      return new ExploreViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule), singletonC.roasterRepositoryImplProvider.get(), recipeListGetFromRoasterUseCase(), recipeMachineAddUseCase(), recipeSetFavouriteUseCase(), recipeSyncToMachineUseCase(), saveRecipeAsCopyUseCase(), removeFromMachineUseCase(), removeRecipeUseCase(), updateRecipeUseCase(), filterListGetUseCase(), singletonC.userRepositoryImplProvider.get());
    }

    private FirmwareUpdateViewModel firmwareUpdateViewModel() {
      // Needs only the application Context and the cached MachineRepositoryImpl.
      return new FirmwareUpdateViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule), singletonC.machineRepositoryImplProvider.get());
    }

    private FilterListInitializeUseCase filterListInitializeUseCase() {
      // Combines Context, the shared FilterHolder, the cached FilterResource and the shared
      // UserLocationHolder. It is built only for LaunchViewModel.
      return new FilterListInitializeUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule), singletonC.filterHolderProvider.get(), singletonC.provideFilterResourceProvider.get(), singletonC.userLocationHolderProvider.get());
    }

    private LaunchViewModel launchViewModel() {
      // The only place the cached RecipeRepositoryImpl and FilterListInitializeUseCase are used.
      // It also gets its own RetrieveBannersUseCase over the shared banners repository.
      return new LaunchViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule), singletonC.preferenceStorageImplProvider.get(), singletonC.provideAmplifyAuthProvider.get(), singletonC.userRepositoryImplProvider.get(), singletonC.recipeRepositoryImplProvider.get(), retrieveBannersUseCase(), filterListInitializeUseCase());
    }

    private MachineSettingsViewModel machineSettingsViewModel() {
      return new MachineSettingsViewModel(singletonC.machineRepositoryImplProvider.get());
    }

    private RecipeListGetFromUserUseCase recipeListGetFromUserUseCase() {
      return new RecipeListGetFromUserUseCase(singletonC.provideRecipeResourceProvider.get());
    }

    private RecipeListGetFromMachineUseCase recipeListGetFromMachineUseCase() {
      return new RecipeListGetFromMachineUseCase(singletonC.provideRecipeResourceProvider.get());
    }

    private RecipeListGetFromFavouritesUseCase recipeListGetFromFavouritesUseCase() {
      // Unlike the other two list use cases above, favourites are read through the cached
      // UserResource, not the RecipeResource.
      return new RecipeListGetFromFavouritesUseCase(singletonC.provideUserResourceProvider.get());
    }

    private MyRecipesShouldShowDragAndDropNotificationUseCase myRecipesShouldShowDragAndDropNotificationUseCase(
        ) {
      // This one and the next both wrap the same cached MyRecipesDataHolder, so a call through
      // either works on a single holder.
      return new MyRecipesShouldShowDragAndDropNotificationUseCase(singletonC.myRecipesDataHolderProvider.get());
    }

    private MyRecipesDragAndDropNotificationShownUseCase myRecipesDragAndDropNotificationShownUseCase(
        ) {
      return new MyRecipesDragAndDropNotificationShownUseCase(singletonC.myRecipesDataHolderProvider.get());
    }

    private MyRecipeUpdateOrderUseCase myRecipeUpdateOrderUseCase() {
      // Wraps the cached MachineResource; called directly by MyRecipesNewViewModel and again
      // inside recipeMachineRemoveUseCase.
      return new MyRecipeUpdateOrderUseCase(singletonC.provideMachineResourceProvider.get());
    }

    private RecipeMachineRemoveUseCase recipeMachineRemoveUseCase() {
      // Gets its own new MyRecipeUpdateOrderUseCase, so one MyRecipesNewViewModel ends up holding
      // two separate update-order objects over one MachineResource.
      return new RecipeMachineRemoveUseCase(myRecipeUpdateOrderUseCase());
    }

    private MyRecipesNewViewModel myRecipesNewViewModel() {
      // Seventeen arguments in the order the constructor declares. Fifteen are new per-call use
      // cases or the Context; the user repository and machine manager are cached singletons.
      return new MyRecipesNewViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule), recipeListGetFromUserUseCase(), recipeListGetFromMachineUseCase(), recipeListGetFromFavouritesUseCase(), myRecipesShouldShowDragAndDropNotificationUseCase(), myRecipesDragAndDropNotificationShownUseCase(), myRecipeUpdateOrderUseCase(), recipeMachineRemoveUseCase(), removeFromMachineUseCase(), recipeSetFavouriteUseCase(), removeRecipeUseCase(), recipeSyncToMachineUseCase(), recipeMachineAddUseCase(), saveRecipeAsCopyUseCase(), updateRecipeUseCase(), singletonC.userRepositoryImplProvider.get(), singletonC.coffeeMachineManagerImplProvider.get());
    }

    private NewProfileViewModel newProfileViewModel() {
      // Takes two singletons and no use cases.
      return new NewProfileViewModel(singletonC.userRepositoryImplProvider.get(), singletonC.preferenceStorageImplProvider.get());
    }

    private GetRecipeUseCase getRecipeUseCase() {
      // Built over the cached RoasterResource; NotificationsViewModel is the only consumer here.
      return new GetRecipeUseCase(singletonC.provideRoasterResourceProvider.get());
    }

    private GetNotificationsUseCase getNotificationsUseCase() {
      // The three notification use cases here each wrap the same cached NotificationsResource.
      return new GetNotificationsUseCase(singletonC.provideNotificationsResourceProvider.get());
    }

    private MarkAsReadUseCase markAsReadUseCase() {
      return new MarkAsReadUseCase(singletonC.provideNotificationsResourceProvider.get());
    }

    private DeleteNotificationsUseCase deleteNotificationsUseCase() {
      return new DeleteNotificationsUseCase(singletonC.provideNotificationsResourceProvider.get());
    }

    private NotificationsViewModel notificationsViewModel() {
      // Combines Context, four new use cases and the shared CoffeeMachineManagerImpl.
      return new NotificationsViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule), getRecipeUseCase(), getNotificationsUseCase(), markAsReadUseCase(), deleteNotificationsUseCase(), singletonC.coffeeMachineManagerImplProvider.get());
    }

    private GetRecentRecipeListFromUserUseCase getRecentRecipeListFromUserUseCase() {
      // Both the recent-recipes and statistics use cases that follow use the cached UserResource;
      // only the machine variant uses MachineResource.
      return new GetRecentRecipeListFromUserUseCase(singletonC.provideUserResourceProvider.get());
    }

    private GetRecentRecipeListFromMachineUseCase getRecentRecipeListFromMachineUseCase() {
      return new GetRecentRecipeListFromMachineUseCase(singletonC.provideMachineResourceProvider.get());
    }

    private GetUserStatisticUseCase getUserStatisticUseCase() {
      return new GetUserStatisticUseCase(singletonC.provideUserResourceProvider.get());
    }

    private RecentViewModel recentViewModel() {
      // Adds the three recent and statistic use cases to the same seven-member recipe action group
      // the other recipe screens receive.
      return new RecentViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule), singletonC.userRepositoryImplProvider.get(), getRecentRecipeListFromUserUseCase(), getRecentRecipeListFromMachineUseCase(), getUserStatisticUseCase(), removeFromMachineUseCase(), recipeSetFavouriteUseCase(), removeRecipeUseCase(), recipeSyncToMachineUseCase(), recipeMachineAddUseCase(), saveRecipeAsCopyUseCase(), updateRecipeUseCase());
    }

    private CheckCounterUseCase checkCounterUseCase() {
      // Wraps the cached NotificationsResource; RecipeViewModel is its only consumer.
      return new CheckCounterUseCase(singletonC.provideNotificationsResourceProvider.get());
    }

    private RecipeViewModel recipeViewModel() {
      // Takes just two use cases: machine listing and the notifications counter check.
      return new RecipeViewModel(machineListGetUseCase(), checkCounterUseCase());
    }

    private ResetPasswordViewModel resetPasswordViewModel() {
      return new ResetPasswordViewModel(singletonC.provideAmplifyAuthProvider.get());
    }

    private RoasterDetailsViewModel roasterDetailsViewModel() {
      // Ten arguments: Context, the roaster recipe list, the seven recipe actions and the user
      // repository.
      return new RoasterDetailsViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule), recipeListGetFromRoasterUseCase(), removeFromMachineUseCase(), recipeSetFavouriteUseCase(), removeRecipeUseCase(), recipeSyncToMachineUseCase(), recipeMachineAddUseCase(), saveRecipeAsCopyUseCase(), updateRecipeUseCase(), singletonC.userRepositoryImplProvider.get());
    }

    private ScanViewModel scanViewModel() {
      // Same recipe-action group as SearchViewModel, but with no filter use case.
      return new ScanViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule), recipeMachineAddUseCase(), recipeSetFavouriteUseCase(), recipeSyncToMachineUseCase(), saveRecipeAsCopyUseCase(), removeFromMachineUseCase(), removeRecipeUseCase(), updateRecipeUseCase(), singletonC.roasterRepositoryImplProvider.get(), singletonC.userRepositoryImplProvider.get());
    }

    private SearchViewModel searchViewModel() {
      // Like ScanViewModel, plus a FilterListGetUseCase reading the shared FilterHolder.
      return new SearchViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule), singletonC.roasterRepositoryImplProvider.get(), recipeMachineAddUseCase(), recipeSetFavouriteUseCase(), recipeSyncToMachineUseCase(), saveRecipeAsCopyUseCase(), removeFromMachineUseCase(), removeRecipeUseCase(), updateRecipeUseCase(), filterListGetUseCase(), singletonC.userRepositoryImplProvider.get());
    }

    private SignInViewModel signInViewModel() {
      // Sign-in takes four singletons: preferences, AmplifyAuth, machine repository and user
      // repository.
      return new SignInViewModel(singletonC.preferenceStorageImplProvider.get(), singletonC.provideAmplifyAuthProvider.get(), singletonC.machineRepositoryImplProvider.get(), singletonC.userRepositoryImplProvider.get());
    }

    private SignUpViewModel signUpViewModel() {
      // Sign-up needs only preferences and AmplifyAuth.
      return new SignUpViewModel(singletonC.preferenceStorageImplProvider.get(), singletonC.provideAmplifyAuthProvider.get());
    }

    /**
     * Unlike the singleton's initialize, these providers are not wrapped in DoubleCheck, so each
     * get() builds a new ViewModel. Each id must match its case in the nested SwitchingProvider.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam) {
      this.amplifyHubViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 0);
      this.bannersViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 1);
      this.baseViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 2);
      this.bottomFilterViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 3);
      this.bottomMachineListViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 4);
      this.bottomMenuViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 5);
      this.brewCoffeeViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 6);
      this.browserViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 7);
      this.changePasswordViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 8);
      this.changePasswordViewModelProvider2 = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 9);
      this.chooseCountryViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 10);
      this.confirmResetPasswordViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 11);
      this.confirmSignUpViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 12);
      this.connectionFlowViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 13);
      this.connectionViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 14);
      this.editProfileViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 15);
      this.exploreViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 16);
      this.firmwareUpdateViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 17);
      this.getConnectionViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 18);
      this.launchViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 19);
      this.machineSettingsViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 20);
      this.myRecipesNewViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 21);
      this.newProfileViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 22);
      this.notificationsViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 23);
      this.prepareMachineViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 24);
      this.recentViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 25);
      this.recipeViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 26);
      this.resetPasswordViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 27);
      this.roasterDetailsViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 28);
      this.scanViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 29);
      this.searchViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 30);
      this.signInViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 31);
      this.signUpViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 32);
    }

    /**
     * Builds a new map on each call from fully qualified class name to provider; its 33 keys must
     * match getViewModelKeys exactly for Hilt to find a provider.
     */
    @Override
    public Map<String, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // Raw Provider casts let the typed providers sit in a Map of Provider<ViewModel>. Because
      // the keys are full class names, the two ChangePasswordViewModel classes get separate
      // entries.
      return MapBuilder.<String, javax.inject.Provider<ViewModel>>newMapBuilder(33).put("co.mirafen.morning.ui.vm.AmplifyHubViewModel", ((Provider) amplifyHubViewModelProvider)).put("co.mirafen.morning.ui.home.banners.BannersViewModel", ((Provider) bannersViewModelProvider)).put("co.mirafen.morning.ui.base.BaseViewModel", ((Provider) baseViewModelProvider)).put("co.mirafen.morning.ui.bottom_filter.BottomFilterViewModel", ((Provider) bottomFilterViewModelProvider)).put("co.mirafen.morning.ui.bottom_machine_list.BottomMachineListViewModel", ((Provider) bottomMachineListViewModelProvider)).put("co.mirafen.morning.ui.bottom_menu.BottomMenuViewModel", ((Provider) bottomMenuViewModelProvider)).put("co.mirafen.morning.ui.home.brew.BrewCoffeeViewModel", ((Provider) brewCoffeeViewModelProvider)).put("co.mirafen.morning.ui.cart.BrowserViewModel", ((Provider) browserViewModelProvider)).put("co.mirafen.morning.ui.auth.password.ChangePasswordViewModel", ((Provider) changePasswordViewModelProvider)).put("co.mirafen.morning.ui.home.profile.change_password.ChangePasswordViewModel", ((Provider) changePasswordViewModelProvider2)).put("co.mirafen.morning.ui.home.profile.choose_country.ChooseCountryViewModel", ((Provider) chooseCountryViewModelProvider)).put("co.mirafen.morning.ui.auth.password.ConfirmResetPasswordViewModel", ((Provider) confirmResetPasswordViewModelProvider)).put("co.mirafen.morning.ui.auth.signup.ConfirmSignUpViewModel", ((Provider) confirmSignUpViewModelProvider)).put("co.mirafen.morning.ui.coffeemachine.pairing.flow.ConnectionFlowViewModel", ((Provider) connectionFlowViewModelProvider)).put("co.mirafen.morning.ui.coffeemachine.pairing.connection.ConnectionViewModel", ((Provider) connectionViewModelProvider)).put("co.mirafen.morning.ui.home.profile.edit_profile.EditProfileViewModel", ((Provider) editProfileViewModelProvider)).put("co.mirafen.morning.ui.home.explore.ExploreViewModel", ((Provider) exploreViewModelProvider)).put("co.mirafen.morning.ui.notifications.firmware_update.FirmwareUpdateViewModel", ((Provider) firmwareUpdateViewModelProvider)).put("co.mirafen.morning.ui.coffeemachine.pairing.get_connection.GetConnectionViewModel", ((Provider) getConnectionViewModelProvider)).put("co.mirafen.morning.ui.vm.LaunchViewModel", ((Provider) launchViewModelProvider)).put("co.mirafen.morning.ui.coffeemachine.settings.MachineSettingsViewModel", ((Provider) machineSettingsViewModelProvider)).put("co.mirafen.morning.ui.home.recipe.myrecipes.MyRecipesNewViewModel", ((Provider) myRecipesNewViewModelProvider)).put("co.mirafen.morning.ui.home.profile.NewProfileViewModel", ((Provider) newProfileViewModelProvider)).put("co.mirafen.morning.ui.notifications.NotificationsViewModel", ((Provider) notificationsViewModelProvider)).put("co.mirafen.morning.ui.coffeemachine.pairing.prepare.PrepareMachineViewModel", ((Provider) prepareMachineViewModelProvider)).put("co.mirafen.morning.ui.home.recipe.recent.RecentViewModel", ((Provider) recentViewModelProvider)).put("co.mirafen.morning.ui.home.recipe.RecipeViewModel", ((Provider) recipeViewModelProvider)).put("co.mirafen.morning.ui.auth.password.ResetPasswordViewModel", ((Provider) resetPasswordViewModelProvider)).put("co.mirafen.morning.ui.home.details.RoasterDetailsViewModel", ((Provider) roasterDetailsViewModelProvider)).put("co.mirafen.morning.ui.search.ScanViewModel", ((Provider) scanViewModelProvider)).put("co.mirafen.morning.ui.search.SearchViewModel", ((Provider) searchViewModelProvider)).put("co.mirafen.morning.ui.auth.signin.SignInViewModel", ((Provider) signInViewModelProvider)).put("co.mirafen.morning.ui.auth.signup.SignUpViewModel", ((Provider) signUpViewModelProvider)).build();
    }

    /**
     * Members injection for the one ViewModel here with an injected field: it sets the cached
     * CoffeeMachineServiceImpl on an already-constructed instance.
     */
    private ConnectionViewModel injectConnectionViewModel(ConnectionViewModel instance) {
      ConnectionViewModel_MembersInjector.injectCoffeeMachineService(instance, singletonC.coffeeMachineServiceImplProvider.get());
      return instance;
    }

    /**
     * Same id-dispatch pattern as the singleton's provider, with an added viewModelCImpl reference
     * so get() can call this component's private factory methods.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final DaggerDrinkingMorningApp_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(DaggerDrinkingMorningApp_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each case builds a new ViewModel. No caching happens at this level.
        switch (id) {
          case 0: // co.mirafen.morning.ui.vm.AmplifyHubViewModel 
          return (T) viewModelCImpl.amplifyHubViewModel();

          case 1: // co.mirafen.morning.ui.home.banners.BannersViewModel 
          return (T) viewModelCImpl.bannersViewModel();

          case 2: // co.mirafen.morning.ui.base.BaseViewModel 
          return (T) viewModelCImpl.baseViewModel();

          case 3: // co.mirafen.morning.ui.bottom_filter.BottomFilterViewModel 
          // BottomFilterViewModel has a no-argument constructor and is created inline; the same
          // holds for ids 5, 13, 18 and 24.
          return (T) new BottomFilterViewModel();

          case 4: // co.mirafen.morning.ui.bottom_machine_list.BottomMachineListViewModel 
          return (T) viewModelCImpl.bottomMachineListViewModel();

          case 5: // co.mirafen.morning.ui.bottom_menu.BottomMenuViewModel 
          return (T) new BottomMenuViewModel();

          case 6: // co.mirafen.morning.ui.home.brew.BrewCoffeeViewModel 
          return (T) viewModelCImpl.brewCoffeeViewModel();

          case 7: // co.mirafen.morning.ui.cart.BrowserViewModel 
          return (T) viewModelCImpl.browserViewModel();

          case 8: // co.mirafen.morning.ui.auth.password.ChangePasswordViewModel 
          return (T) viewModelCImpl.changePasswordViewModel();

          case 9: // co.mirafen.morning.ui.home.profile.change_password.ChangePasswordViewModel 
          return (T) viewModelCImpl.changePasswordViewModel2();

          case 10: // co.mirafen.morning.ui.home.profile.choose_country.ChooseCountryViewModel 
          return (T) viewModelCImpl.chooseCountryViewModel();

          case 11: // co.mirafen.morning.ui.auth.password.ConfirmResetPasswordViewModel 
          return (T) viewModelCImpl.confirmResetPasswordViewModel();

          case 12: // co.mirafen.morning.ui.auth.signup.ConfirmSignUpViewModel 
          return (T) viewModelCImpl.confirmSignUpViewModel();

          case 13: // co.mirafen.morning.ui.coffeemachine.pairing.flow.ConnectionFlowViewModel 
          return (T) new ConnectionFlowViewModel();

          case 14: // co.mirafen.morning.ui.coffeemachine.pairing.connection.ConnectionViewModel 
          return (T) viewModelCImpl.connectionViewModel();

          case 15: // co.mirafen.morning.ui.home.profile.edit_profile.EditProfileViewModel 
          return (T) viewModelCImpl.editProfileViewModel();

          case 16: // co.mirafen.morning.ui.home.explore.ExploreViewModel 
          return (T) viewModelCImpl.exploreViewModel();

          case 17: // co.mirafen.morning.ui.notifications.firmware_update.FirmwareUpdateViewModel 
          return (T) viewModelCImpl.firmwareUpdateViewModel();

          case 18: // co.mirafen.morning.ui.coffeemachine.pairing.get_connection.GetConnectionViewModel 
          return (T) new GetConnectionViewModel();

          case 19: // co.mirafen.morning.ui.vm.LaunchViewModel 
          return (T) viewModelCImpl.launchViewModel();

          case 20: // co.mirafen.morning.ui.coffeemachine.settings.MachineSettingsViewModel 
          return (T) viewModelCImpl.machineSettingsViewModel();

          case 21: // co.mirafen.morning.ui.home.recipe.myrecipes.MyRecipesNewViewModel 
          return (T) viewModelCImpl.myRecipesNewViewModel();

          case 22: // co.mirafen.morning.ui.home.profile.NewProfileViewModel 
          return (T) viewModelCImpl.newProfileViewModel();

          case 23: // co.mirafen.morning.ui.notifications.NotificationsViewModel 
          return (T) viewModelCImpl.notificationsViewModel();

          case 24: // co.mirafen.morning.ui.coffeemachine.pairing.prepare.PrepareMachineViewModel 
          return (T) new PrepareMachineViewModel();

          case 25: // co.mirafen.morning.ui.home.recipe.recent.RecentViewModel 
          return (T) viewModelCImpl.recentViewModel();

          case 26: // co.mirafen.morning.ui.home.recipe.RecipeViewModel 
          return (T) viewModelCImpl.recipeViewModel();

          case 27: // co.mirafen.morning.ui.auth.password.ResetPasswordViewModel 
          return (T) viewModelCImpl.resetPasswordViewModel();

          case 28: // co.mirafen.morning.ui.home.details.RoasterDetailsViewModel 
          return (T) viewModelCImpl.roasterDetailsViewModel();

          case 29: // co.mirafen.morning.ui.search.ScanViewModel 
          return (T) viewModelCImpl.scanViewModel();

          case 30: // co.mirafen.morning.ui.search.SearchViewModel 
          return (T) viewModelCImpl.searchViewModel();

          case 31: // co.mirafen.morning.ui.auth.signin.SignInViewModel 
          return (T) viewModelCImpl.signInViewModel();

          case 32: // co.mirafen.morning.ui.auth.signup.SignUpViewModel 
          return (T) viewModelCImpl.signUpViewModel();

          // Reached only for an id outside 0 to 32.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Collects the required ApplicationContextModule; build() constructs the singleton component,
  // and with it the provider graph.
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // Rejects null immediately with a NullPointerException.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder networkModule(NetworkModule networkModule) {
      // Every NetworkModule binding is reached through a static provider method, so no instance is
      // kept. A null argument still throws.
      Preconditions.checkNotNull(networkModule);
      return this;
    }

    public DrinkingMorningApp_HiltComponents.SingletonC build() {
      // Throws IllegalStateException naming ApplicationContextModule when
      // applicationContextModule() was never called.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new DaggerDrinkingMorningApp_HiltComponents_SingletonC(applicationContextModule);
    }
  }
}
