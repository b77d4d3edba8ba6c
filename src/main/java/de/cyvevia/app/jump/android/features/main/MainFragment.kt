/*
 * Hosts the main screen: a bottom navigation bar bound to a nested NavController, a tab player
 * container and a chain of startup dialogs. onCreate makes this fragment the primary navigation
 * fragment, wires the dialog result listeners and, while started, starts the mini player from each
 * last-active audio value. onViewCreated builds the navigation graph from the view model's targets
 * and registers the player launcher until onDestroyView. It then either restores the saved tab on
 * a fresh start or replays pending player actions. Consent, breaking-news and rating dialogs are
 * chosen on each resume and again after the crash-tracking result.
 */
package de.cyvevia.app.jump.android.features.main

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.whenStarted
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.google.android.play.core.review.ReviewManagerFactory
import de.cyvevia.app.jump.android.R
import de.cyvevia.app.jump.android.databinding.FragmentMainBinding
import de.cyvevia.app.jump.android.ui.matchDestination
import de.cyvevia.app.jump.android.ui.setupWithNavController
import de.cyvevia.app.jump.features.PlayerLauncherWithPendingActionsSupport
import de.cyvevia.app.jump.features.main.BottomNavigationItem
import de.cyvevia.app.jump.features.main.MainViewModel
import de.cyvevia.app.jump.features.push.PushError
import de.cyvevia.kmp.mediaplayer.core.launcher.PlayerLaunchProperties
import de.cyvevia.kmp.mediaplayer.core.mediacontroller.PlayerType
import de.cyvevia.kmp.mediaplayer.core.models.MediaType
import de.cyvevia.kmp.mediaplayer.core.repositories.LastActiveAudioRepository
import de.cyvevia.kmp.mediaplayer.ui.FragmentPlayerLauncher
import de.cyvevia.kmp.multiplatform.permissions.PermissionManager
import de.cyvevia.kmp.multiplatform.permissions.registerForActivityResult
import de.cyvevia.kmp.push.ui.BreakingNewsOptInDialogFragment
import de.cyvevia.kmp.push.ui.PushPermissionDeniedDialogFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class MainFragment internal constructor(
    private val permissionManager: PermissionManager,
    private val fragmentPlayerLauncher: FragmentPlayerLauncher,
    private val launcherWithPendingActionsSupport: PlayerLauncherWithPendingActionsSupport,
) : Fragment() {
    private val vm: MainViewModel by viewModel()
    private val lastActiveAudioRepository: LastActiveAudioRepository by inject()
    private var binding: FragmentMainBinding? = null
    /**
     * Kept on the fragment rather than the view, so it outlives view recreation while the fragment
     * instance survives.
     */
    private var isSetupDone = false

    /**
     * With activate true the subscription is retried; otherwise a refusal shows the denied dialog,
     * and a grant without activate does nothing.
     */
    private val requestPermissionLauncher = registerForActivityResult(permissionManager) { granted, activate ->
        if (activate) subscribeToBreakingNews(activate)
        else if (!granted) PushPermissionDeniedDialogFragment.show(parentFragmentManager)
    }

    /**
     * Returns the old value, then sets the flag, so the first call yields false and every later
     * call yields true.
     */
    private fun consumeSetupDone() = isSetupDone.also { isSetupDone = true }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // As primary navigation fragment, back presses are routed to this fragment's child
        // fragment manager, which holds the nested nav host.
        parentFragmentManager.beginTransaction()
            .setPrimaryNavigationFragment(this)
            .commit()

        // After the analytics choice is stored, showConsentDialog runs again so the next dialog in
        // the chain can appear without waiting for a resume.
        setFragmentResultListener("crash_tracking_opt_in") { requestKey, bundle ->
            if (requestKey == "crash_tracking_opt_in") {
                val isCrashTrackingEnabled = bundle.getBoolean("crash_tracking_opt_in_result")
                vm.enableAnalytics(isCrashTrackingEnabled)
            }
            showConsentDialog()
        }
        // Records that consent was asked before subscribing, whether the user accepted or not.
        BreakingNewsOptInDialogFragment.setResultListener(this) { activate ->
            vm.breakingNewsConsentRequested()
            subscribeToBreakingNews(activate)
        }
        lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return; collectLatest cancels a start
            // still running when a newer value arrives.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                lastActiveAudioRepository.lastActiveParams().collectLatest { startPreview ->
                    launcherWithPendingActionsSupport.startMiniPlayer(
                        PlayerLaunchProperties(
                            mediaId = startPreview.mediaId,
                            playlistId = startPreview.playlistId,
                            mediaType = MediaType.AUDIO,
                        )
                    )
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ConstraintLayout {
        val newBinding = FragmentMainBinding.inflate(inflater, container, false)
        binding = newBinding
        return newBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val navHostFragment = (childFragmentManager.findFragmentById(R.id.navHostFragment))
        navHostFragment?.findNavController()?.let { navController ->
            navController.createMainNavigationGraph(vm.getAllNavigationTargets(), startPath = vm.getBottomNavigationItems().items.first().target.path)
            fragmentPlayerLauncher.register(
                fragmentManager = childFragmentManager,
                container = R.id.tabPlayerFragmentContainer,
                miniPlayerType = PlayerType.Tab,
            )
            // Set together with register and cleared together with unregister in onDestroyView, so
            // the flag matches the launcher state.
            launcherWithPendingActionsSupport.isRegistered = true
            setupBottomNavigation(vm.getBottomNavigationItems().items, navController)

            // on first setup restore the last tab, otherwise replay pending player actions
            val freshState = !consumeSetupDone() && savedInstanceState == null
            // First view of a new fragment: consumeSetupDone gives false and the bundle is null,
            // so the tab is restored. A view recreated from the back stack gets true from
            // consumeSetupDone; a restored state has a bundle; both replay pending actions.
            if (freshState) {
                // Menu item IDs equal list indexes (see setupBottomNavigation), so a tab index
                // works as a selected item ID.
                binding?.navigation?.selectedItemId = vm.lastOpenTabIndex
                vm.showPlayerOnAppStartIfNeeded()
            } else {
                launcherWithPendingActionsSupport.applyPendingActions()
            }

            // make sure that we remember on which tab user was
            navController.addOnDestinationChangedListener { _, destination, _ ->
                val tabIndex =
                    vm.getBottomNavigationItems().items.indexOfFirst { destination.matchDestination(it.target.path) }
                // indexOfFirst returns -1 for destinations that match no tab, so the last matched
                // tab is kept.
                if (tabIndex >= 0) {
                    vm.lastOpenTabIndex = tabIndex
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        showConsentDialog()
    }

    private fun showConsentDialog() {
        val fragmentManager = parentFragmentManager
        // Only one dialog per call, in this order: analytics consent, then breaking news, then
        // rating.
        if (vm.shouldAskForAnalyticsConsent) {
            val tag = AnalyticsConsentDialogFragment::class.toString()
            // Repeated resumes would otherwise stack a second consent dialog over one that is
            // still showing.
            if (fragmentManager.findFragmentByTag(tag) == null) {
                AnalyticsConsentDialogFragment().show(fragmentManager, tag)
            }
        } else if (vm.shouldAskForBreakingNewsConsent) {
            BreakingNewsOptInDialogFragment.show(fragmentManager)
        } else if (vm.shouldShowRatingDialog) {
            showRatingDialog()
        }
    }

    private fun subscribeToBreakingNews(activate: Boolean) {
        // whenStarted suspends the block until the view lifecycle is at least STARTED, since this
        // can be called from result callbacks.
        viewLifecycleOwner.lifecycleScope.launch {
            whenStarted {
                if (!activate) return@whenStarted
                // Only the first emission counts; null or any other error ends here without a
                // request.
                val possibleError = vm.subscribeToBreakingNews.firstOrNull()
                // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions
                // never ask.
                if (possibleError == PushError.PERMISSIONS_DENIED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permissionManager.requestPermission(
                        this@MainFragment, arrayOf(Manifest.permission.POST_NOTIFICATIONS), requestPermissionLauncher
                    )
                }
            }
        }
    }

    private fun showRatingDialog() {
        val manager = ReviewManagerFactory.create(requireContext())
        val request = manager.requestReviewFlow()
        // onRatingShown is only recorded on success, so a failed request leaves the rating to be
        // tried on a later call.
        request.addOnCompleteListener { request ->
            if (request.isSuccessful) {
                manager.launchReviewFlow(requireActivity(), request.result)
                vm.onRatingShown()
            }
        }
    }

    /**
     * Each menu item's ID and order are its list index, which is what lets the selector below map
     * an item back to targets[itemId]. Unknown image keys fall back to the "more" icon.
     */
    private fun setupBottomNavigation(targets: List<BottomNavigationItem>, navController: NavController) = binding?.navigation?.let { navigation ->
        val items = navigation.menu ?: return@let

        targets.forEachIndexed { index, target ->
            val menuItem = items.add(Menu.NONE, index, index, target.title)
            when (target.image) {
                "news" -> menuItem.setIcon(R.drawable.ic_nav_news)
                "radio" -> menuItem.setIcon(R.drawable.ic_nav_radio)
                "podcasts" -> menuItem.setIcon(R.drawable.ic_nav_podcasts)
                "events" -> menuItem.setIcon(R.drawable.ic_nav_events)
                else -> menuItem.setIcon(R.drawable.ic_nav_more)
            }
        }
        navigation.setupWithNavController(navController) {
            targets[it.itemId].target.path
        }
        // show the icons in their own colors
        navigation.itemIconTintList = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player container lives in this view, so the launcher is released whenever the view
        // goes away.
        fragmentPlayerLauncher.unregister()
        launcherWithPendingActionsSupport.isRegistered = false
    }
}
