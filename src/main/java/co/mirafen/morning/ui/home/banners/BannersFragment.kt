/*
 * Shows a paged hero carousel and a list of smaller banners inside a scroll view hosted by a
 * RecipeFragment, and opens a BrowserActivity when either is tapped. Banner data comes from
 * BannersViewModel: onResume asks it to reload, and the view-scoped collector fills both adapters
 * from each Success state. Scrolling shrinks or extends the parent's brew FAB.
 */
package co.mirafen.morning.ui.home.banners

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.MarginPageTransformer
import co.mirafen.morning.R
import co.mirafen.morning.databinding.FragmentBannersBinding
import co.mirafen.morning.ui.cart.BrowserActivity
import co.mirafen.morning.ui.home.recipe.RecipeFragment
import co.mirafen.morning.ui.state.UiState
import co.mirafen.morning.ui.util.FragmentViewBindingDelegate
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@AndroidEntryPoint
class BannersFragment : Hilt_BannersFragment(R.layout.fragment_banners) {

    private val binding by FragmentViewBindingDelegate(FragmentBannersBinding::class.java, this)
    private val viewModel by viewModels<BannersViewModel>()

    private lateinit var heroAdapter: HeroAdapter
    private lateinit var subAdapter: SubAdapter

    private lateinit var fab: ExtendedFloatingActionButton

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fab belongs to the parent, so this cast throws unless the fragment is hosted by a
        // RecipeFragment.
        fab = (parentFragment as RecipeFragment).brewFab

        // Both adapters pass only the tapped position to createLink, and both launch the browser
        // with request code 0.
        heroAdapter = HeroAdapter { position ->
            BrowserActivity.launch(requireActivity(), viewModel.createLink(position), 0)
        }

        subAdapter = SubAdapter { position ->
            BrowserActivity.launch(requireActivity(), viewModel.createLink(position), 0)
        }

        binding.viewPager.adapter = heroAdapter
        binding.viewPager.setPageTransformer(MarginPageTransformer(50))
        binding.recyclerView.adapter = subAdapter

        // Shrink the fab once the user has scrolled far enough down, extend it otherwise
        var oldScroll = -1
        // range is the scrollable distance: with a 2000 px child in a 1000 px view it is 1000, so
        // scrollY 650 gives ratio 0.65 and shrinks the fab, while 600 extends it.
        binding.scrollView.setOnScrollChangeListener { _: View, _: Int, newScroll: Int, _: Int, _: Int ->
            val range = binding.scrollView.getChildAt(0).height - binding.scrollView.height

            // oldScroll starts at -1, so the first event is always handled and repeated positions
            // are skipped.
            if (oldScroll == newScroll) return@setOnScrollChangeListener
            oldScroll = newScroll


            // When the content fits, range is 0 and a scroll of 0 gives NaN, which fails the
            // comparison and extends the fab.
            val actualRatio = newScroll.toFloat() / range
            if (actualRatio >= EXPANDED_SCROLL_RATIO) {
                fab.shrink()
            } else {
                fab.extend()
            }
        }

        // Collection is tied to the view lifecycle, and collectLatest drops an unfinished block
        // when a newer state arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.viewState
                .onEach { showOrHideLoadingIndicator(it) }
                .collectLatest {
                    when (it) {
                        is UiState.Error -> showError(it.exception)
                        is UiState.Success -> {
                            val hero = it.data?.hero
                            heroAdapter.submitList(hero)

                            // The indicator is hidden only for a non-null list of at most one
                            // item, so a null hero list leaves it visible.
                            if (hero != null && hero.size <= 1) {
                                binding.indicator.visibility = View.GONE
                            } else {
                                binding.indicator.visibility = View.VISIBLE
                                binding.indicator.attachToViewPager2(binding.viewPager)
                            }

                            subAdapter.submitList(it.data?.sub)
                        }
                        else -> Unit
                    }
                }
        }

        // The fab is shared with the parent and may still be shrunk from an earlier scroll.
        extendFabIfNecessary(fab)
        checkNotificationPermissionsAndRequestIfNecessary()
    }

    private fun extendFabIfNecessary(fab: ExtendedFloatingActionButton) {
        if (!fab.isExtended) {
            fab.extend()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, not only the first.
        viewModel.retrieveBanners()
    }

    private fun checkNotificationPermissionsAndRequestIfNecessary() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return

        val permission = Manifest.permission.POST_NOTIFICATIONS
        val permissionCheck = ContextCompat.checkSelfPermission(requireContext(), permission)

        if (permissionCheck == PackageManager.PERMISSION_GRANTED) return

        val requestCode = 0
        // The request goes through the activity, so its result arrives there.
        ActivityCompat.requestPermissions(requireActivity(), arrayOf(permission), requestCode)
    }

    companion object {
        fun create() = BannersFragment()
        val TAG: String = BannersFragment::class.java.simpleName
        /**
         * This is a fraction of the scrollable range, not a pixel offset.
         */
        const val EXPANDED_SCROLL_RATIO = 0.65f
    }
}
