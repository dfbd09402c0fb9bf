/*
 * This activity builds its view tree from the inflated layout by hand and groups the views into
 * nested Margins holders. It wires the toolbar, the drawer and the bottom navigation to the
 * navigation controller, and on some destinations it turns pages in work panes when foot-pedal
 * keys arrive. dispatchKeyEvent reads the key bindings, picks a pane and a direction, clicks that
 * pane's back or forward button, and then records which default pedal keys each input device has
 * sent. updateLayoutPadding runs from the window-insets listener and on each destination change,
 * and reads systemInsets and currentDestinationId. binding is assigned in onCreate before any
 * listener that reads it is installed.
 */
package de.midenor.notenkladde

import android.os.Bundle
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.viewbinding.ViewBindings

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.navigation.NavigationView
import com.google.android.material.progressindicator.CircularProgressIndicator

import unnamed.AppPreferences
import unnamed.Margins
import unnamed.NavigationDirection
import unnamed.PageDirection
import unnamed.PedalKeyMap
import unnamed.ProgressTracker
import unnamed.SetLicensesViewModel
import unnamed.WorkPanes

import androidx.navigation.Navigation
import unnamed.AppUtils
import unnamed.Pedal
import unnamed.PedalPair

class MainActivity : AppCompatActivity() {
    private var appBarConfiguration: AppBarConfiguration? = null
    /**
     * Root is the inflated FrameLayout. first is the app-area holder (root AppBarLayout, first
     * progress indicator, second content holder, third toolbar). second is the DrawerLayout and
     * third is the sidebar; both may be null. The content holder has the content frame as root,
     * then the bottom navigation, the nav host container and the rail.
     */
    private lateinit var binding: Margins
    /**
     * Holds Insets.NONE until the first insets dispatch, and is read by updateLayoutPadding.
     */
    private var systemInsets = Insets.NONE
    /**
     * 0 is not in bottomNavDestinationIds, so pedal handling stays off until a destination change
     * sets this.
     */
    private var currentDestinationId: Int = 0
    /**
     * Lazy, so the store is only created when the first pedal key arrives on a pedal destination.
     */
    private val keyBindingStore by lazy { PedalKeyMap(this) }

    /**
     * Turns pages with pedal keys while a destination from [bottomNavDestinationIds] is shown.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (currentDestinationId !in bottomNavDestinationIds) return super.dispatchKeyEvent(event)

        // Settings are read again on every key event, so edited bindings take effect at once.
        val keyBindings = AppPreferences(this, 3).getAllSettings()
        val customBindings = keyBindings.bindings
        // Once any custom binding exists, only keys found in the bindings count as pedal keys and
        // the default AppUtils mapping is ignored for this test.
        val isPedalKey = if (customBindings.isEmpty()) {
            AppUtils.keyCodeToNavigation(event.keyCode) != null
        } else {
            keyBindings.find(event.keyCode) != null
        }

        if (isPedalKey) {

            // Only key-down events act, but the matching key-up events are still consumed by the
            // return below, so they never reach the views.
            if (event.action == KeyEvent.ACTION_DOWN) {
                val deviceKey = event.device?.descriptor ?: ""
                val keyCode = event.keyCode
                val repeatCount = event.repeatCount
                val store = keyBindingStore
                val mappedKeyCodes = store.keysFor(deviceKey)

                // Repeated key events turn no page.
                val navCommand = if (repeatCount > 0) null else if (customBindings.isNotEmpty()) {
                    keyBindings.find(keyCode)?.command
                } else {
                    AppUtils.keyCodeToNavigation(keyCode)?.let { pedal ->
                        // A device that sends several keys turns the left work with its lowest key
                        // and the right work with the others.
                        val allKeys = mappedKeyCodes + pedal.axis
                        // Example: the device has recorded key B and now sends A, where A sorts
                        // before B. That gives two entries and A is the minimum, so the result is
                        // LeftWork, while pressing B gives RightWork. A device's very first press
                        // has only one entry, so it gives Music.
                        val direction = when {
                            allKeys.size < 2 -> PedalPair.Music

                            pedal.axis == allKeys.min() -> PedalPair.LeftWork
                            else -> PedalPair.RightWork
                        }

                        val command = Pedal()
                        command.pair = direction
                        command.side = pedal.direction
                        command
                    }
                }

                // Custom bindings yield their stored command directly, while the default path
                // builds a Pedal from the pair and the pedal's side.
                if (navCommand != null) {
                    val contentRegion = (binding.first as Margins).second as Margins
                    val hostContainer = contentRegion.second as FragmentContainerView
                    val allPanes = WorkPanes.visiblePanes(hostContainer)
                    // With zero or one visible pane, the pair is ignored and that pane, or null,
                    // is used. Music takes the first pane in visiblePanes order, and the work
                    // pairs take the lowest or highest pane by screenOrder.
                    val target =
                        if (allPanes.size <= 1) allPanes.firstOrNull() else when (navCommand.pair) {
                            PedalPair.Music -> allPanes.first()
                            PedalPair.LeftWork -> allPanes.minWith(WorkPanes.screenOrder(hostContainer))
                            PedalPair.RightWork -> allPanes.maxWith(WorkPanes.screenOrder(hostContainer))
                        }
                    if (target != null) {
                        val buttons = target.buttons
                        val pageDirection =
                            if (navCommand.side == NavigationDirection.Right != target.mirrored) PageDirection.Forward else PageDirection.Back
                        when (pageDirection) {
                            // The back button is the view held in checkedStates and the forward
                            // button the one in binding; callOnClick runs their click listener
                            // directly.
                            PageDirection.Back -> (buttons.checkedStates as MaterialButton).callOnClick()
                            PageDirection.Forward -> (buttons.binding as MaterialButton).callOnClick()
                        }
                    }
                }
                // Remember which default pedal keys this device sends
                AppUtils.keyCodeToNavigation(event.keyCode)?.let { pedal ->
                    val mapping = keyBindingStore
                    // This runs even when custom bindings exist and after the page turn, so a new
                    // key's first press is judged without its own record.
                    val keyId = pedal.axis
                    val keysToCheck = mapping.keysFor(deviceKey)
                    if (keyId !in keysToCheck) {
                        mapping.prefs.edit {
                            // Written only when the key is new, so repeated presses do not rewrite
                            // preferences. Names are kept in insertion order, and the stored set
                            // feeds mappedKeyCodes on later presses.
                            putStringSet(deviceKey, (keysToCheck + keyId).mapTo(LinkedHashSet()) { it.name })
                        }
                    }
                }
            }
            // Every pedal key is consumed here, whether or not a command or target was found.
            return true
        }

        return super.dispatchKeyEvent(event)
    }

    /** The screens' activity-scoped view models are made by the factory of the app's screens. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory by lazy {
        // The platform's default factory is handed to the app factory as its argument.
        unnamed.BaseFragment.AppViewModelFactory(application, super.defaultViewModelProviderFactory)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the first views are created with the chosen night mode.
        AppPreferences(this, 1).applyDefaultNightMode()
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // The required views throw when absent. The bottom navigation, rail, drawer layout and
        // sidebar are looked up without that check, so they may be null and later code tests them.
        val rootView = layoutInflater.inflate(R.layout.activity_main, null, false) as FrameLayout
        val root = ViewBindings.findChildViewById<View>(rootView, R.id.root)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.root)}")
        val appBarLayout = ViewBindings.findChildViewById<AppBarLayout>(root, R.id.toolbar_appbar)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.toolbar_appbar)}")
        val progressBar = ViewBindings.findChildViewById<CircularProgressIndicator>(root, R.id.top_progress)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.top_progress)}")
        val contentFrame = ViewBindings.findChildViewById<View>(root, R.id.content_frame)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.content_frame)}")
        val bottomNavigation = ViewBindings.findChildViewById<BottomNavigationView>(contentFrame, R.id.bottom_navigation)
        val navHostContainer = ViewBindings.findChildViewById<FragmentContainerView>(contentFrame, R.id.nav_host_fragment)
            ?: throw NullPointerException("Missing required view with ID: ${contentFrame.resources.getResourceName(R.id.nav_host_fragment)}")
        val navigationRail = ViewBindings.findChildViewById<NavigationView>(contentFrame, R.id.nav_rail)
        val contentRegion = Margins(0)
        contentRegion.root = contentFrame
        contentRegion.first = bottomNavigation
        contentRegion.second = navHostContainer
        contentRegion.third = navigationRail

        val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(root, R.id.toolbar)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.toolbar)}")
        val appArea = Margins(0)
        appArea.root = appBarLayout
        appArea.first = progressBar
        appArea.second = contentRegion
        appArea.third = toolbar
        val drawerLayout = ViewBindings.findChildViewById<DrawerLayout>(rootView, R.id.drawer_layout)
        // This uses the same id as the rail above but searches from the root, so binding.third is
        // non-null whenever that view exists.
        val sidebar = ViewBindings.findChildViewById<NavigationView>(rootView, R.id.nav_rail)

        val mainBinding = Margins(0)
        mainBinding.root = rootView
        mainBinding.first = appArea
        mainBinding.second = drawerLayout
        mainBinding.third = sidebar
        binding = mainBinding
        setContentView(rootView)
        // The insets are returned unconsumed so children still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root as FrameLayout) { _, insets ->
            systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            updateLayoutPadding()
            insets
        }

        val content = (binding.first as Margins).second as Margins
        // A listener that returns the insets unchanged replaces these views' own inset handling,
        // so their padding comes only from updateLayoutPadding.
        listOfNotNull(content.first as BottomNavigationView?, content.third as NavigationView?).forEach { view ->
            ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets -> insets }
        }

        setSupportActionBar((binding.first as Margins).third as MaterialToolbar)

        val progressIndicator = (binding.first as Margins).first as CircularProgressIndicator
        // The loading state from the view model drives the indicator through the tracker's update.
        val progressTracker = ProgressTracker(0)
        progressTracker.showProgress = { progressIndicator.show() }
        progressTracker.hideProgress = { progressIndicator.hide() }
        val viewModel = ViewModelProvider(this)[SetLicensesViewModel::class.java]
        viewModel.loading.observe(this) { state ->
            progressTracker.update(state)
        }

        val navController =
            (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // Each destination change stores the id that gates pedal handling and refreshes bar
        // visibility and padding.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            currentDestinationId = destination.id
            updateLayoutPadding()
        }

        val drawerMenu = binding.third as NavigationView?
        if (drawerMenu != null) {
            // When a drawer layout exists, these destinations show the drawer icon instead of an
            // up arrow.
            val topLevelDests = setOf(
                R.id.Customize, R.id.libraryFragment, R.id.gridFragment, R.id.musicFragment, R.id.setsFragment, R.id.MusicViewer, R.id.tagsFragment
            )

            val drawerLayout1 = binding.second as DrawerLayout?
            val configuration = AppBarConfiguration(topLevelDests, drawerLayout1)
            appBarConfiguration = configuration
            NavigationUI.setupActionBarWithNavController(this, navController, configuration)

            NavigationUI.setupWithNavController(drawerMenu, navController)
        }

        // This runs after the drawer setup, so when both exist this configuration replaces
        // appBarConfiguration.
        val bottomNav = ((binding.first as Margins).second as Margins).first as BottomNavigationView?
        if (bottomNav != null) {
            val topLevelDests = setOf(R.id.Customize, R.id.libraryFragment, R.id.gridFragment)

            val configuration = AppBarConfiguration(topLevelDests)
            appBarConfiguration = configuration
            NavigationUI.setupActionBarWithNavController(this, navController, configuration)

            NavigationUI.setupWithNavController(bottomNav, navController)
            // Reselecting a tab pops back to that tab's destination without removing it, returning
            // to the tab's root screen.
            bottomNav.setOnItemReselectedListener { item ->
                navController.popBackStack(item.itemId, false)
            }
        }

    }

    override fun onSupportNavigateUp(): Boolean {
        // This stays null when neither navigation view exists, and the platform handling is used
        // then.
        val configuration = appBarConfiguration ?: return super.onSupportNavigateUp()
        return NavigationUI.navigateUp(Navigation.findNavController(this, R.id.nav_host_fragment), configuration) || super.onSupportNavigateUp()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val created = super.onCreateOptionsMenu(menu)
        // The main menu is added only when there is no nav_rail view, so these screens stay
        // reachable without the drawer.
        if (findViewById<NavigationView>(R.id.nav_rail) == null) {
            menuInflater.inflate(R.menu.main, menu)
        }
        return created
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // These menu items share their ids with destinations and navigate straight to them;
            // super still runs and its result is returned.
            R.id.musicFragment,
            R.id.setsFragment,
            R.id.MusicViewer,
            R.id.tagsFragment ->
                Navigation.findNavController(this, R.id.nav_host_fragment).navigate(item.itemId, null, null)
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Shows or hides the navigation bars for the current destination and applies [systemInsets]
     * as padding to the app bar, the bottom navigation and the content.
     */
    fun updateLayoutPadding() {
        val isMusic = currentDestinationId in bottomNavDestinationIds
        val appArea = binding.first as Margins
        val contentFrame = appArea.second as Margins

        // The navigation bars are hidden on the destinations in bottomNavDestinationIds.
        val bottomNav = contentFrame.first as BottomNavigationView?
        bottomNav?.visibility = if (isMusic) View.GONE else View.VISIBLE
        val rail = contentFrame.third as NavigationView?
        rail?.visibility = if (isMusic) View.GONE else View.VISIBLE

        val appBar = appArea.root as AppBarLayout
        // The app bar always takes the left, top and right insets and keeps its own bottom
        // padding.
        appBar.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, appBar.paddingBottom)

        if (bottomNav != null) {
            // The bottom navigation carries the bottom inset, even on destinations where it is
            // hidden.
            bottomNav.setPadding(bottomNav.paddingLeft, bottomNav.paddingTop, bottomNav.paddingRight, systemInsets.bottom)
        }

        val insets = when {
            isMusic -> Insets.NONE
            else -> systemInsets
        }
        // Example with a bottom inset of 48 px: on a normal screen with a bottom nav, the content
        // gets 0 and the nav gets 48. Without a bottom nav, the content gets 48. On a pedal
        // destination, the content gets 0.
        val bottomPadding = if (bottomNav != null) 0 else insets.bottom

        val rootLayout = contentFrame.root as View
        rootLayout.setPadding(insets.left, rootLayout.paddingTop, insets.right, bottomPadding)

        val horizontalMargin = when {
            isMusic -> 0
            else -> resources.getDimensionPixelSize(R.dimen.search_horizontal_margin)
        }

        val host = contentFrame.second as FragmentContainerView
        val params = host.layoutParams as ViewGroup.MarginLayoutParams
        params.marginStart = horizontalMargin
        params.marginEnd = horizontalMargin
        // Assigning the params again requests a layout with the new margins.
        host.layoutParams = params
    }

    companion object {
        @JvmField val primaryDestinationIds = setOf(
            R.id.musicFragment, R.id.setsFragment, R.id.MusicViewer, 2131296745, R.id.tagsFragment
        )

        /**
         * The destinations on which pedal keys turn pages and the navigation bars are hidden.
         */
        val bottomNavDestinationIds = setOf(
            2131296739, 2131296747, 2131296746, 2131296753
        )
    }

}
