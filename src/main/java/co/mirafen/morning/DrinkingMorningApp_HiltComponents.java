/*
 * Declares the Dagger component tree behind injection across the app. A singleton root has a
 * retained-activity child, which parents activity and ViewModel components; activities parent
 * fragment and view components; fragments parent views-with-fragment; services hang off the root.
 * Each BuilderModule installs one child as a subcomponent of the parent that lists the module, and
 * binds the child's Builder to the builder type that Hilt's runtime managers request through entry
 * points. A scoped binding lives exactly as long as the component instance holding it, so where a
 * module is installed decides both visibility and lifetime.
 */
package co.mirafen.morning;

import co.mirafen.morning.di.AppModule;
import co.mirafen.morning.di.NetworkModule;
import co.mirafen.morning.di.RepositoryModule;
import co.mirafen.morning.service.NotificationServiceImpl_GeneratedInjector;
import co.mirafen.morning.ui.ChooseCountryActivity_GeneratedInjector;
import co.mirafen.morning.ui.EnterNameActivity_GeneratedInjector;
import co.mirafen.morning.ui.LandingActivity_GeneratedInjector;
import co.mirafen.morning.ui.LauncherActivity_GeneratedInjector;
import co.mirafen.morning.ui.MainActivity_GeneratedInjector;
import co.mirafen.morning.ui.auth.AuthFragment_GeneratedInjector;
import co.mirafen.morning.ui.auth.password.ChangePasswordFragment_GeneratedInjector;
import co.mirafen.morning.ui.auth.password.ConfirmResetPasswordFragment_GeneratedInjector;
import co.mirafen.morning.ui.auth.password.ConfirmResetPasswordViewModel_HiltModules;
import co.mirafen.morning.ui.auth.password.OnboardResetPasswordFragment_GeneratedInjector;
import co.mirafen.morning.ui.auth.password.ResetPasswordViewModel_HiltModules;
import co.mirafen.morning.ui.auth.password.ThankYouFragment_GeneratedInjector;
import co.mirafen.morning.ui.auth.signin.SignInFragment_GeneratedInjector;
import co.mirafen.morning.ui.auth.signin.SignInViewModel_HiltModules;
import co.mirafen.morning.ui.auth.signup.ConfirmSignUpFragment_GeneratedInjector;
import co.mirafen.morning.ui.auth.signup.ConfirmSignUpViewModel_HiltModules;
import co.mirafen.morning.ui.auth.signup.SignUpFragment_GeneratedInjector;
import co.mirafen.morning.ui.auth.signup.SignUpViewModel_HiltModules;
import co.mirafen.morning.ui.base.BaseActivity_GeneratedInjector;
import co.mirafen.morning.ui.base.BaseViewModel_HiltModules;
import co.mirafen.morning.ui.bottom_filter.BottomFilterDialog_GeneratedInjector;
import co.mirafen.morning.ui.bottom_filter.BottomFilterViewModel_HiltModules;
import co.mirafen.morning.ui.bottom_machine_list.BottomMachineListDialog_GeneratedInjector;
import co.mirafen.morning.ui.bottom_machine_list.BottomMachineListViewModel_HiltModules;
import co.mirafen.morning.ui.bottom_menu.BottomMenuDialog_GeneratedInjector;
import co.mirafen.morning.ui.bottom_menu.BottomMenuViewModel_HiltModules;
import co.mirafen.morning.ui.cart.BrowserActivity_GeneratedInjector;
import co.mirafen.morning.ui.cart.BrowserViewModel_HiltModules;
import co.mirafen.morning.ui.cleansing.CleansingFlowFragment_GeneratedInjector;
import co.mirafen.morning.ui.cleansing.CleansingFragment_GeneratedInjector;
import co.mirafen.morning.ui.coffeemachine.pairing.choose_machine_type.ChooseMachineTypeFragment_GeneratedInjector;
import co.mirafen.morning.ui.coffeemachine.pairing.connection.ConnectionFragment_GeneratedInjector;
import co.mirafen.morning.ui.coffeemachine.pairing.connection.ConnectionViewModel_HiltModules;
import co.mirafen.morning.ui.coffeemachine.pairing.flow.ConnectionFlowFragment_GeneratedInjector;
import co.mirafen.morning.ui.coffeemachine.pairing.flow.ConnectionFlowViewModel_HiltModules;
import co.mirafen.morning.ui.coffeemachine.pairing.get_connection.GetConnectionFragment_GeneratedInjector;
import co.mirafen.morning.ui.coffeemachine.pairing.get_connection.GetConnectionViewModel_HiltModules;
import co.mirafen.morning.ui.coffeemachine.pairing.prepare.PrepareMachineFragment_GeneratedInjector;
import co.mirafen.morning.ui.coffeemachine.pairing.prepare.PrepareMachineViewModel_HiltModules;
import co.mirafen.morning.ui.coffeemachine.settings.MachineResetFragment_GeneratedInjector;
import co.mirafen.morning.ui.coffeemachine.settings.MachineSettingsFragment_GeneratedInjector;
import co.mirafen.morning.ui.coffeemachine.settings.MachineSettingsViewModel_HiltModules;
import co.mirafen.morning.ui.descaling.DescalingFlowFragment_GeneratedInjector;
import co.mirafen.morning.ui.descaling.DescalingFragment_GeneratedInjector;
import co.mirafen.morning.ui.home.banners.BannersFragment_GeneratedInjector;
import co.mirafen.morning.ui.home.banners.BannersViewModel_HiltModules;
import co.mirafen.morning.ui.home.brew.BrewCoffeeViewModel_HiltModules;
import co.mirafen.morning.ui.home.brew.espresso.BrewEspressoProgressFragment_GeneratedInjector;
import co.mirafen.morning.ui.home.brew.espresso.CoffeeFlowFragment_GeneratedInjector;
import co.mirafen.morning.ui.home.brew.espresso.EspressoFragment_GeneratedInjector;
import co.mirafen.morning.ui.home.details.RoasterDetailsFragment_GeneratedInjector;
import co.mirafen.morning.ui.home.details.RoasterDetailsViewModel_HiltModules;
import co.mirafen.morning.ui.home.explore.ExploreFragment_GeneratedInjector;
import co.mirafen.morning.ui.home.explore.ExploreViewModel_HiltModules;
import co.mirafen.morning.ui.home.profile.NewProfileFragment_GeneratedInjector;
import co.mirafen.morning.ui.home.profile.NewProfileViewModel_HiltModules;
import co.mirafen.morning.ui.home.profile.change_password.ChangePasswordViewModel_HiltModules;
import co.mirafen.morning.ui.home.profile.change_password.ResetPasswordFragment_GeneratedInjector;
import co.mirafen.morning.ui.home.profile.choose_country.ChooseCountryFragment_GeneratedInjector;
import co.mirafen.morning.ui.home.profile.choose_country.ChooseCountryViewModel_HiltModules;
import co.mirafen.morning.ui.home.profile.edit_profile.EditProfileFragment_GeneratedInjector;
import co.mirafen.morning.ui.home.profile.edit_profile.EditProfileViewModel_HiltModules;
import co.mirafen.morning.ui.home.recipe.RecipeFragment_GeneratedInjector;
import co.mirafen.morning.ui.home.recipe.RecipeViewModel_HiltModules;
import co.mirafen.morning.ui.home.recipe.myrecipes.MyRecipesNewFragment_GeneratedInjector;
import co.mirafen.morning.ui.home.recipe.myrecipes.MyRecipesNewViewModel_HiltModules;
import co.mirafen.morning.ui.home.recipe.recent.RecentFragment_GeneratedInjector;
import co.mirafen.morning.ui.home.recipe.recent.RecentViewModel_HiltModules;
import co.mirafen.morning.ui.notifications.NotificationsFragment_GeneratedInjector;
import co.mirafen.morning.ui.notifications.NotificationsViewModel_HiltModules;
import co.mirafen.morning.ui.notifications.firmware_update.FirmwareUpdateFragment_GeneratedInjector;
import co.mirafen.morning.ui.notifications.firmware_update.FirmwareUpdateViewModel_HiltModules;
import co.mirafen.morning.ui.search.ScanFragment_GeneratedInjector;
import co.mirafen.morning.ui.search.ScanResultFragment_GeneratedInjector;
import co.mirafen.morning.ui.search.ScanViewModel_HiltModules;
import co.mirafen.morning.ui.search.SearchFragment_GeneratedInjector;
import co.mirafen.morning.ui.search.SearchViewModel_HiltModules;
import co.mirafen.morning.ui.vm.AmplifyHubViewModel_HiltModules;
import co.mirafen.morning.ui.vm.LaunchViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.migration.DisableInstallInCheck;

import javax.inject.Singleton;

/**
 * Holds the component types that DaggerDrinkingMorningApp_HiltComponents_SingletonC and its nested
 * implementations extend, one per Hilt scope, with their builders and the modules that bind those
 * builders. Each component implements the GeneratedInjector of every entry point it injects and the
 * entry points through which Hilt's runtime reaches it.
 */
public final class DrinkingMorningApp_HiltComponents {
  /**
   * Private so the class serves only as a namespace for the nested components and is not
   * instantiated.
   */
  private DrinkingMorningApp_HiltComponents() {
  }

  /**
   * Listing ActivityC as a subcomponent lets the parent that installs this module,
   * ActivityRetainedC, create activity components; ActivityC therefore sees retained and singleton
   * bindings.
   */
  @Module(
      subcomponents = ActivityC.class
  )
  @DisableInstallInCheck
  abstract interface ActivityCBuilderModule {
    /**
     * Exposes the concrete Builder under Hilt's ActivityComponentBuilder type, which
     * ActivityComponentManager obtains through ActivityRetainedC's
     * ActivityComponentBuilderEntryPoint to build one component per activity instance.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed in SingletonC, so the application component is the parent of every retained-activity
   * component and its singletons are visible to all of them.
   */
  @Module(
      subcomponents = ActivityRetainedC.class
  )
  @DisableInstallInCheck
  abstract interface ActivityRetainedCBuilderModule {
    /**
     * ActivityRetainedComponentManager fetches this builder through SingletonC's
     * ActivityRetainedComponentBuilderEntryPoint and keeps the built component across
     * configuration changes of the same activity.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in ActivityC, so each fragment component is a child of its host activity's component
   * and can see activity-scoped bindings.
   */
  @Module(
      subcomponents = FragmentC.class
  )
  @DisableInstallInCheck
  abstract interface FragmentCBuilderModule {
    /**
     * FragmentComponentManager reaches this builder through ActivityC's
     * FragmentComponentBuilderEntryPoint and hands it the fragment instance before building.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed in SingletonC, so service components hang directly off the application component and
   * see no activity or retained bindings.
   */
  @Module(
      subcomponents = ServiceC.class
  )
  @DisableInstallInCheck
  abstract interface ServiceCBuilderModule {
    /**
     * ServiceComponentManager fetches this through SingletonC's ServiceComponentBuilderEntryPoint,
     * giving it the service instance, once per service object.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Installed in ActivityC, so a view built from this component sees activity bindings but no
   * fragment bindings.
   */
  @Module(
      subcomponents = ViewC.class
  )
  @DisableInstallInCheck
  abstract interface ViewCBuilderModule {
    /**
     * ViewComponentManager reaches this through ActivityC's ViewComponentBuilderEntryPoint for
     * views whose context is the activity itself.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, which makes ViewModel components siblings of activity
   * components: a ViewModel sees retained and singleton bindings, never activity- or
   * fragment-scoped ones, so it cannot hold a reference to a dead activity.
   */
  @Module(
      subcomponents = ViewModelC.class
  )
  @DisableInstallInCheck
  abstract interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in FragmentC, so a view inflated by a fragment gets a child of that fragment's
   * component rather than of the activity's.
   */
  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  @DisableInstallInCheck
  abstract interface ViewWithFragmentCBuilderModule {
    /**
     * Reached through FragmentC's ViewWithFragmentComponentBuilderEntryPoint when
     * ViewComponentManager finds that the view's context wraps a fragment.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * The application component. It does not implement FragmentGetContextFix's entry point, so the
   * Hilt_ fragments keep the fragment context as Hilt 2.42 does when that flag is not bound.
   */
  @Component(
      modules = {
          AppModule.class,
          ApplicationContextModule.class,
          ActivityRetainedCBuilderModule.class,
          NetworkModule.class,
          RepositoryModule.class,
          ServiceCBuilderModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements DrinkingMorningApp_GeneratedInjector,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements NotificationServiceImpl_GeneratedInjector,
      ServiceComponent,
      GeneratedComponent {
    /**
     * ServiceComponentBuilder supplies the method taking the service and the build method; this
     * subtype ties them to ServiceC so Dagger can implement it.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Parent of the activity and ViewModel components. The ViewModel key modules are installed here,
   * so every activity built from it sees the same key set.
   */
  @Subcomponent(
      modules = {
          AmplifyHubViewModel_HiltModules.KeyModule.class,
          BannersViewModel_HiltModules.KeyModule.class,
          BaseViewModel_HiltModules.KeyModule.class,
          BottomFilterViewModel_HiltModules.KeyModule.class,
          BottomMachineListViewModel_HiltModules.KeyModule.class,
          BottomMenuViewModel_HiltModules.KeyModule.class,
          BrewCoffeeViewModel_HiltModules.KeyModule.class,
          BrowserViewModel_HiltModules.KeyModule.class,
          co.mirafen.morning.ui.auth.password.ChangePasswordViewModel_HiltModules.KeyModule.class,
          ChangePasswordViewModel_HiltModules.KeyModule.class,
          ChooseCountryViewModel_HiltModules.KeyModule.class,
          ConfirmResetPasswordViewModel_HiltModules.KeyModule.class,
          ConfirmSignUpViewModel_HiltModules.KeyModule.class,
          ConnectionFlowViewModel_HiltModules.KeyModule.class,
          ConnectionViewModel_HiltModules.KeyModule.class,
          EditProfileViewModel_HiltModules.KeyModule.class,
          ExploreViewModel_HiltModules.KeyModule.class,
          FirmwareUpdateViewModel_HiltModules.KeyModule.class,
          GetConnectionViewModel_HiltModules.KeyModule.class,
          LaunchViewModel_HiltModules.KeyModule.class,
          MachineSettingsViewModel_HiltModules.KeyModule.class,
          MyRecipesNewViewModel_HiltModules.KeyModule.class,
          NewProfileViewModel_HiltModules.KeyModule.class,
          NotificationsViewModel_HiltModules.KeyModule.class,
          PrepareMachineViewModel_HiltModules.KeyModule.class,
          RecentViewModel_HiltModules.KeyModule.class,
          RecipeViewModel_HiltModules.KeyModule.class,
          ResetPasswordViewModel_HiltModules.KeyModule.class,
          RoasterDetailsViewModel_HiltModules.KeyModule.class,
          ScanViewModel_HiltModules.KeyModule.class,
          SearchViewModel_HiltModules.KeyModule.class,
          SignInViewModel_HiltModules.KeyModule.class,
          SignUpViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // One retained component serves an activity across rotations; the key set installed on it is
    // read by both the ActivityC and the ViewModelC components created under it, so a ViewModel
    // missing its KeyModule here is not treated as a Hilt ViewModel.
    @Subcomponent.Builder
    abstract interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * One component per activity instance, child of the retained component. Besides injecting the
   * listed activities, its entry points hand fragment and view builders to their managers and give
   * activities the default ViewModel factory, while HiltWrapper_ActivityModule makes the activity
   * itself injectable.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements BaseActivity_GeneratedInjector,
      BrowserActivity_GeneratedInjector,
      LauncherActivity_GeneratedInjector,
      ChooseCountryActivity_GeneratedInjector,
      LandingActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      EnterNameActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // ActivityComponentBuilder receives the activity instance; ActivityComponentManager builds the
    // component once per activity object and reuses it for later lookups from that object.
    @Subcomponent.Builder
    abstract interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * One component per ViewModel. Each BindsModule maps a ViewModel class to its provider in the
   * map read through ViewModelFactoriesEntryPoint; the matching KeyModule sits in
   * ActivityRetainedC, and a class needs both to be built by Hilt. Two ViewModels share the simple
   * name ChangePasswordViewModel, so the one in ui.auth.password is written with its full package
   * while the imported one lives in home.profile.change_password; both pairs of modules must be
   * listed.
   */
  @Subcomponent(
      modules = {
          AmplifyHubViewModel_HiltModules.BindsModule.class,
          BannersViewModel_HiltModules.BindsModule.class,
          BaseViewModel_HiltModules.BindsModule.class,
          BottomFilterViewModel_HiltModules.BindsModule.class,
          BottomMachineListViewModel_HiltModules.BindsModule.class,
          BottomMenuViewModel_HiltModules.BindsModule.class,
          BrewCoffeeViewModel_HiltModules.BindsModule.class,
          BrowserViewModel_HiltModules.BindsModule.class,
          co.mirafen.morning.ui.auth.password.ChangePasswordViewModel_HiltModules.BindsModule.class,
          ChangePasswordViewModel_HiltModules.BindsModule.class,
          ChooseCountryViewModel_HiltModules.BindsModule.class,
          ConfirmResetPasswordViewModel_HiltModules.BindsModule.class,
          ConfirmSignUpViewModel_HiltModules.BindsModule.class,
          ConnectionFlowViewModel_HiltModules.BindsModule.class,
          ConnectionViewModel_HiltModules.BindsModule.class,
          EditProfileViewModel_HiltModules.BindsModule.class,
          ExploreViewModel_HiltModules.BindsModule.class,
          FirmwareUpdateViewModel_HiltModules.BindsModule.class,
          GetConnectionViewModel_HiltModules.BindsModule.class,
          LaunchViewModel_HiltModules.BindsModule.class,
          MachineSettingsViewModel_HiltModules.BindsModule.class,
          MyRecipesNewViewModel_HiltModules.BindsModule.class,
          NewProfileViewModel_HiltModules.BindsModule.class,
          NotificationsViewModel_HiltModules.BindsModule.class,
          PrepareMachineViewModel_HiltModules.BindsModule.class,
          RecentViewModel_HiltModules.BindsModule.class,
          RecipeViewModel_HiltModules.BindsModule.class,
          ResetPasswordViewModel_HiltModules.BindsModule.class,
          RoasterDetailsViewModel_HiltModules.BindsModule.class,
          ScanViewModel_HiltModules.BindsModule.class,
          SearchViewModel_HiltModules.BindsModule.class,
          SignInViewModel_HiltModules.BindsModule.class,
          SignUpViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class
      }
  )
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // HiltViewModelFactory gives this builder the ViewModel's SavedStateHandle, builds it, and
    // looks the requested class up in the provider map this component exposes.
    @Subcomponent.Builder
    abstract interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Carries no modules and injects no view, so it offers only what it inherits from the activity,
   * scoped to a single view.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent,
      GeneratedComponent {
    /**
     * ViewComponentManager passes the view instance before build and keeps the built component for
     * that view.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * One component per fragment or dialog instance, child of its host's ActivityC. Besides
   * injecting the listed classes, its FragmentEntryPoint gives each fragment the default ViewModel
   * factory, which consults the key set from ActivityRetainedC.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  @FragmentScoped
  public abstract static class FragmentC implements AuthFragment_GeneratedInjector,
      BannersFragment_GeneratedInjector,
      BottomFilterDialog_GeneratedInjector,
      BottomMachineListDialog_GeneratedInjector,
      BottomMenuDialog_GeneratedInjector,
      MachineSettingsFragment_GeneratedInjector,
      MachineResetFragment_GeneratedInjector,
      ChooseMachineTypeFragment_GeneratedInjector,
      BrewEspressoProgressFragment_GeneratedInjector,
      CleansingFlowFragment_GeneratedInjector,
      CleansingFragment_GeneratedInjector,
      ConnectionFlowFragment_GeneratedInjector,
      ConnectionFragment_GeneratedInjector,
      GetConnectionFragment_GeneratedInjector,
      PrepareMachineFragment_GeneratedInjector,
      CoffeeFlowFragment_GeneratedInjector,
      EspressoFragment_GeneratedInjector,
      DescalingFlowFragment_GeneratedInjector,
      DescalingFragment_GeneratedInjector,
      EditProfileFragment_GeneratedInjector,
      ResetPasswordFragment_GeneratedInjector,
      ChooseCountryFragment_GeneratedInjector,
      SearchFragment_GeneratedInjector,
      ExploreFragment_GeneratedInjector,
      NotificationsFragment_GeneratedInjector,
      FirmwareUpdateFragment_GeneratedInjector,
      NewProfileFragment_GeneratedInjector,
      MyRecipesNewFragment_GeneratedInjector,
      RecentFragment_GeneratedInjector,
      RecipeFragment_GeneratedInjector,
      RoasterDetailsFragment_GeneratedInjector,
      OnboardResetPasswordFragment_GeneratedInjector,
      ChangePasswordFragment_GeneratedInjector,
      ConfirmResetPasswordFragment_GeneratedInjector,
      ThankYouFragment_GeneratedInjector,
      ScanFragment_GeneratedInjector,
      ScanResultFragment_GeneratedInjector,
      ConfirmSignUpFragment_GeneratedInjector,
      SignUpFragment_GeneratedInjector,
      SignInFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    // FragmentComponentBuilder receives the fragment instance; FragmentComponentManager builds the
    // component when that fragment is first injected.
    @Subcomponent.Builder
    abstract interface Builder extends FragmentComponentBuilder {
    }
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * ViewComponentManager passes the view before build; the fragment it belongs to is taken from
     * the view's context.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }
}
