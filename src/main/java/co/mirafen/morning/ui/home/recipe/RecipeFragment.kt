/*
 * Runs the recipe home screen: a tab layout whose selection swaps one child fragment into a
 * container and restyles a background image, plus an app bar menu, a brew button and a
 * notification bell. Tab position is kept in the activity-scoped RecipeViewModel, which the
 * fragment writes on selection and reads back through tabStateFlow. Events from that view model
 * trigger deep link handling, machine setup navigation and the bell icon choice, while profile
 * state supplies the user behind the cart item. The tab listener and a NotificationReceiver are
 * attached in onResume and released in onPause, so those two methods must stay paired.
 */
package co.mirafen.morning.ui.home.recipe

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import co.mirafen.morning.R
import co.mirafen.morning.databinding.FragmentRecipeBinding
import co.mirafen.morning.model.Recipe
import co.mirafen.morning.model.User
import co.mirafen.morning.service.NotificationReceiver
import co.mirafen.morning.ui.bottom_machine_list.MachineChangedListener
import co.mirafen.morning.ui.cart.BrowserActivity
import co.mirafen.morning.ui.home.banners.BannersFragment
import co.mirafen.morning.ui.home.explore.ExploreFragment
import co.mirafen.morning.ui.home.profile.NewProfileViewModel
import co.mirafen.morning.ui.home.recipe.RecipeEvent.GoToMyRecipesEvent
import co.mirafen.morning.ui.home.recipe.RecipeViewModel.Events
import co.mirafen.morning.ui.home.recipe.myrecipes.MyRecipesNewFragment
import co.mirafen.morning.ui.home.recipe.myrecipes.MyRecipesNewFragmentArgs
import co.mirafen.morning.ui.home.recipe.recent.RecentFragment
import co.mirafen.morning.ui.state.UiState
import co.mirafen.morning.ui.util.FragmentViewBindingDelegate
import co.mirafen.morning.ui.util.convertDpToPx
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class RecipeFragment : Hilt_RecipeFragment(R.layout.fragment_recipe),
    RecipeEventListener, MachineChangedListener {

    private val binding by FragmentViewBindingDelegate(FragmentRecipeBinding::class.java, this)
    /**
     * Assigned in onViewCreated; reading it earlier throws because the property is lateinit.
     */
    lateinit var brewFab: ExtendedFloatingActionButton

    /**
     * A new receiver is made on every onResume, and onPause unregisters that latest one, which
     * relies on onResume always running before onPause.
     */
    private lateinit var notificationReceiver: NotificationReceiver

    /**
     * Stays null until profileState emits Success; while null the cart item is hidden and the cart
     * URL falls back to an empty string.
     */
    private var user: User? = null

    private val viewModel by activityViewModels<RecipeViewModel>()
    private val userViewModel by activityViewModels<NewProfileViewModel>()

    private val onTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            viewModel.setGlobalTabPosition(tab.position)

            // Tab index is used as the enum index, so the tab order in the layout must match
            // RecipeTabItem's declaration order; an index past the last entry throws.
            when (RecipeTabItem.values()[tab.position]) {
                RecipeTabItem.BANNERS -> changeFragment(
                    BannersFragment.create(),
                    BannersFragment.TAG
                ).also {
                    binding.bubble.setImageResource(R.drawable.ic_back_explore)

                    // Banners and Explore let the bubble image size to its content, while My
                    // Recipes and Recent fix it at 135dp converted to pixels.
                    binding.bubble.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                RecipeTabItem.EXPLORE -> changeFragment(
                    ExploreFragment.create(),
                    ExploreFragment.TAG
                ).also {
                    binding.bubble.setImageResource(R.drawable.ic_back_explore)

                    binding.bubble.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                RecipeTabItem.MY_RECIPES -> changeFragment(
                    MyRecipesNewFragment.create(MyRecipesNewFragmentArgs(emptyList())),
                    MyRecipesNewFragment.TAG
                ).also {
                    binding.bubble.setImageResource(R.drawable.ic_back_my_recipes)

                    binding.bubble.layoutParams.height = convertDpToPx(context!!, 135f)
                        .toInt()
                }
                RecipeTabItem.RECENT -> changeFragment(
                    RecentFragment.create(),
                    RecentFragment.TAG
                ).also {
                    binding.bubble.setImageResource(R.drawable.ic_back_recent)

                    binding.bubble.layoutParams.height = convertDpToPx(context!!, 135f)
                        .toInt()
                }
                else -> {
                }
            }
        }


        override fun onTabUnselected(tab: TabLayout.Tab?) {}

        override fun onTabReselected(tab: TabLayout.Tab?) {}
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvSelectedMachine.setOnClickListener {
            navigateToMachineListingsFromRecipe()
        }
        brewFab = binding.brewFab

        // onResume clears all listeners before adding this one again, so it is never registered
        // twice.
        binding.recipeTabLayout.addOnTabSelectedListener(onTabSelectedListener)
        binding.mainAppBar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.notifications -> navigateToNotificationsFragment()
                R.id.cart -> BrowserActivity.launch(
                    requireActivity(),
                    user?.shopCart?.url ?: ""
                )
                R.id.profile -> navigateToUserProfileFragment()
                else -> return@setOnMenuItemClickListener false
            }
            return@setOnMenuItemClickListener true
        }
        brewFab.setOnClickListener { navigateToBrew(null) }

        // Uses whatever user was last received, so on a fresh fragment the cart stays hidden until
        // the profile collector calls this again.
        updatedCartIconVisibility()
        subscribeEvents()
        // subscribeEvents only schedules the collectors; they start once the view lifecycle
        // reaches STARTED, after this method has returned.
        viewModel.setupMachines()
    }

    private fun updatedCartIconVisibility() {
        binding.mainAppBar.menu.findItem(R.id.cart).isVisible =
            user?.shopCart?.active == true
    }

    override fun onResume() {
        super.onResume()

        // The badge starts cleared on each resume; the receiver callback below later reports the
        // real unviewed state.
        updateNotificationBadge(false)

        // clearOnTabSelectedListeners removes every listener on the tab layout, not just this
        // fragment's.
        binding.recipeTabLayout.clearOnTabSelectedListeners()
        binding.recipeTabLayout.addOnTabSelectedListener(onTabSelectedListener)

        notificationReceiver = NotificationReceiver()
        notificationReceiver.registerReceiver(requireContext()) { hasUnviewedNotifications ->
            updateNotificationBadge(hasUnviewedNotifications)
        }
    }

    /**
     * Runs on every ListUpdated event and reads the NAVIGATION extra from the host activity's
     * intent. For "BREW" with no NAVIGATION_EXCEPTION it waits for a successful profile and opens
     * brew with the intent's recipe and the username; with an exception it shows the error
     * instead. Writing "EMPTY" back at the end makes later calls return early, and this also
     * happens when the extra is absent.
     */
    private fun handleDeepLinkOpen() {
        val isNotificationsLink: String? = activity?.intent?.extras?.getString("NAVIGATION")
        val navException = activity?.intent?.extras?.getSerializable("NAVIGATION_EXCEPTION") as Throwable?


        if (isNotificationsLink == "EMPTY") return

        if (isNotificationsLink == "NOTIFICATIONS"){
            navigateToNotificationsFragment()
        }
        else if (isNotificationsLink == "BREW" && navException == null) {
            // The write of "EMPTY" below runs before this coroutine gets a profile, and collection
            // keeps going after the first Success, so each later Success emission calls
            // navigateToBrew again.
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                userViewModel.profileState.collectLatest { state ->
                    if (state is UiState.Success) {
                        // The recipe extra is read when the profile arrives and may be null.
                        val recipe = activity?.intent?.extras?.get("extra_recipe") as Recipe?
                        navigateToBrew(recipe, state.data.username)
                    }
                }
            }
        }
        else if (isNotificationsLink == "BREW" && navException != null) {
            showError(navException)
        }
        // Mark the deep link as consumed so it is not handled again
        activity?.intent?.putExtra("NAVIGATION", "EMPTY")
    }

    /**
     * Releases what onResume attached before the superclass pauses.
     */
    override fun onPause() {
        binding.recipeTabLayout.removeOnTabSelectedListener(onTabSelectedListener)
        notificationReceiver.unregisterReceiver(requireContext())
        super.onPause()
    }

    private fun subscribeEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The three collectors are cancelled when the view stops and relaunched on each start.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    userViewModel.profileState.collectLatest { state ->
                        if (state is UiState.Success) {
                            user = state.data
                            updatedCartIconVisibility()
                        }
                    }
                }

                launch {
                    // TabLayout reports selecting the tab that is already selected through
                    // onTabReselected, which does nothing here, so only a real position change
                    // swaps the child fragment.
                    viewModel.tabStateFlow.collectLatest { position ->
                        binding.recipeTabLayout
                            .selectTab(binding.recipeTabLayout.getTabAt(position), true)
                    }
                }

                launch {
                    viewModel.eventsFlow.collectLatest { event ->
                        when (event) {
                            is Events.ListUpdated -> handleDeepLinkOpen()
                            is Events.GoToSetupMachine -> navigateToSetupMachine()
                            is Events.CheckCounter -> {
                                val item = binding.mainAppBar.menu.findItem(R.id.notifications)
                                // Any positive count shows the highlighted bell; zero or less
                                // shows the plain one.
                                if (event.checkCounter > 0) {
                                    item.setIcon(R.drawable.bell_notifications)
                                } else {
                                    item.setIcon(R.drawable.ic_bell)
                                }
                            }
                        }
                    }
                }


            }
        }
    }

    /**
     * The badge is not set directly: the view model receives the flag and answers with a
     * CheckCounter event handled in subscribeEvents.
     */
    private fun updateNotificationBadge(hasUnviewedNotifications: Boolean) {
        viewModel.checkCounter(hasUnviewedNotifications)
    }

    override fun handleRecipeEvent(event: RecipeEvent) {
        when (event) {
            is GoToMyRecipesEvent -> handleGoToMyRecipesEvent(event)
        }
    }

    /**
     * Forwards the change to every child fragment that implements the listener, then resets the
     * badge through the view model.
     */
    override fun onMachineChanged() {
        childFragmentManager.fragments.forEach { fragment ->
            if (fragment is MachineChangedListener)
                fragment.onMachineChanged()
        }
        updateNotificationBadge(false)
    }

    private fun changeFragment(newFragment: Fragment, tag: String) {
        // Nothing is committed when there is no child fragment yet, or when the current one
        // already has this tag, so reselecting a tab keeps the existing fragment. The commit runs
        // asynchronously.
        childFragmentManager.fragments.firstOrNull()?.let {
            if (it.tag != tag) {
                childFragmentManager.beginTransaction()
                    .replace(
                        R.id.recipe_tab_container,
                        newFragment,
                        tag
                    )
                    .commit()
            }
        }
    }


    private fun handleGoToMyRecipesEvent(event: GoToMyRecipesEvent) {
        changeFragment(
            MyRecipesNewFragment.create(event.args),
            MyRecipesNewFragment.TAG
        )
        // The enum ordinal doubles as the tab index, matching the lookup in onTabSelected.
        selectTabWithoutListener(RecipeTabItem.MY_RECIPES.ordinal)
    }

    private fun selectTabWithoutListener(position: Int) {
        // The listener is detached during the selection so onTabSelected does not run. Otherwise
        // it would build a MyRecipesNewFragment with empty args in place of the one just created
        // from event.args. The tab position is stored here instead.
        binding.recipeTabLayout.removeOnTabSelectedListener(onTabSelectedListener)
        binding.recipeTabLayout
            .selectTab(binding.recipeTabLayout.getTabAt(position))
        binding.recipeTabLayout.addOnTabSelectedListener(onTabSelectedListener)
        viewModel.setGlobalTabPosition(position)
    }

}
