/*
 * Finds four required buttons inside a frame layout and records their layout margins, plus those
 * of an anchor view. Whenever the root receives window insets, the navigation-bar insets are added
 * on top of those recorded margins. The init block looks up the buttons and installs the inset
 * listener. It then requests insets, either at once or on first attach, and tags the root with the
 * binding. updateButtons later shows or hides each button from a PageState and a flag.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.button.MaterialButton

import de.midenor.notenkladde.R
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBindings

/**
 * ViewBinding for Page navigation elements
 */
class PageNavBinding(
    @JvmField val anchor: View,
    @JvmField val root: FrameLayout,
) {
    @JvmField
    var pending = false

    @JvmField
    val buttons: TagPickerDialog

    /**
     * Margins are read once, at construction, so each inset pass starts from them; a left margin
     * of 8 with a left inset of 24 gives 32 on every pass, never 56 on a second one.
     */
    @JvmField
    val margins: Map<View, Insets>

    /**
     * Becomes true only as the last step of init, and updateButtons never treats the pane as
     * single while it is false.
     */
    @JvmField
    var initialized = false

    /** True when the pane is laid out right to left, so its back and forward buttons swap sides. */
    val mirrored: Boolean
        get() = root.layoutDirection == View.LAYOUT_DIRECTION_RTL

    init {
        // Any missing button aborts construction with the view's resource name in the message.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        val bindingButton = ViewBindings.findChildViewById<View>(root, 2131296768) as MaterialButton?
            ?: missingView(2131296768)
        val checkedStatesButton = ViewBindings.findChildViewById<View>(root, 2131296840) as MaterialButton?
            ?: missingView(2131296840)
        val selectedButton = ViewBindings.findChildViewById<View>(root, 2131297035) as MaterialButton?
            ?: missingView(2131297035)
        val adapterButton = ViewBindings.findChildViewById<View>(root, 2131297036) as MaterialButton?
            ?: missingView(2131297036)

        val binding = TagPickerDialog()
        binding.root = root
        binding.binding = bindingButton
        binding.checkedStates = checkedStatesButton
        binding.selected = selectedButton
        binding.adapter = adapterButton
        buttons = binding

        // Remember the layout margins of all relevant views, insets are added on top of them
        margins = listOf(anchor, checkedStatesButton, bindingButton, selectedButton, adapterButton)
            .associateWith { view ->
                val params = view.layoutParams as ViewGroup.MarginLayoutParams
                // Every tracked view must carry MarginLayoutParams, or this cast throws
                // ClassCastException.
                Insets.of(params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin)
            }

        // Navigation bar insets are applied as extra margins
        ViewCompat.setOnApplyWindowInsetsListener(root) { _, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
            for (view in margins.keys) {
                applyMargins(view, insets)
            }
            // The insets are returned unconsumed, so child views still receive them.
            windowInsets
        }

        // Request insets now if the root view is already attached, else once it gets attached
        if (root.isAttachedToWindow) {
            ViewCompat.requestApplyInsets(root)
        } else {
            root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(view: View) {
                    // The listener removes itself, so insets are requested only on the first
                    // attach.
                    view.removeOnAttachStateChangeListener(this)
                    ViewCompat.requestApplyInsets(view)
                }

                override fun onViewDetachedFromWindow(view: View) = Unit
            })
        }

        // The call binds the root view to the ViewBinding for easy retrieval
        root.setTag(R.id.spnPageMimetype, this)

        // The binding was fully initialized
        initialized = true
    }

    fun applyMargins(view: View, insets: Insets) {
        // getValue throws NoSuchElementException for a view that is not in margins.
        val original = margins.getValue(view)
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(
            original.left + insets.left,
            original.top + insets.top,
            original.right + insets.right,
            original.bottom + insets.bottom
        )
        // Assigning the params back makes the view request a new layout, so the changed margins
        // take effect.
        view.layoutParams = params
    }

    fun updateButtons(
        config: PageState?,
        showToast: Boolean,
    ) {
        // Null config or more than one visible page gives false; exactly one visible page gives
        // true.
        val single = this.initialized && config != null && config.visiblePages().count() <= 1

        for (view in listOf(buttons.selected as MaterialButton, buttons.adapter as MaterialButton)) {
            view.visibility = if (single) View.VISIBLE else View.GONE
        }

        (buttons.checkedStates as MaterialButton).visibility =
            if (!showToast && config != null && config.firstVisible > 0) View.VISIBLE else View.INVISIBLE
        (buttons.binding as MaterialButton).visibility =
            if (showToast || config == null || config.firstVisible + config.visibleCount >= config.pageCount)
                // With firstVisible 3, visibleCount 2 and pageCount 5, the sum 5 reaches
                // pageCount, so this button is hidden; the other side shows only when firstVisible
                // is above 0 and showToast is false.
                View.INVISIBLE else View.VISIBLE
    }
}
