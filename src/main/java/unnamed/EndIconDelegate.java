/*
 * Base for the behaviours of a text field's end icon, where every hook has a neutral default: no
 * resource id, no listeners, any mode accepted, not suppressed and empty lifecycle calls. A
 * subclass overrides only what it changes. The constructor caches the owning layout's input
 * layout, context and icon button in final fields for subclasses to use.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.EditText;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

public abstract class EndIconDelegate {
   public final TextInputLayout inputLayout;
   public final EndIconLayout owner;
   public final Context context;
   public final CheckableImageButton endIconView;

   public void setUp() {
   }

   public void tearDown() {
   }

   public int getIconDescriptionResId() {
      return 0;
   }

   public int getIconDrawableResId() {
      return 0;
   }

   public View.OnFocusChangeListener getEditTextFocusListener() {
      return null;
   }

   public View.OnClickListener getClickListener() {
      return null;
   }

   public View.OnFocusChangeListener getIconFocusListener() {
      return null;
   }

   public AttachListener getAttachListener() {
      return null;
   }

   public boolean isValidEndIconMode(int mode) {
      return true;
   }

   public boolean usesPasswordToggle() {
      // Decided by type here; PasswordToggleDelegate overrides it to return true outright.
      return this instanceof ToggleIconDelegate;
   }

   public boolean isSuppressed() {
      return false;
   }

   public void setEditText(EditText editText) {
   }

   public void onInfoChanged(AccessibilityInfo info) {
   }

   public void onAccessibilityEvent(AccessibilityEvent event) {
   }

   public void onEndIconActivated(boolean isActivated) {
   }

   public final void updateEndIconCheckState() {
      // Subclasses call this after their own state changes, as PasswordToggleDelegate does in
      // setEditText and tearDown, so the owner refreshes the icon.
      this.owner.updateEndIconState(false);
   }

   public void onStart() {
   }

   public void onStop() {
   }

   public EndIconDelegate(EndIconLayout endIconLayout) {
      this.inputLayout = endIconLayout.textInputLayout;
      this.owner = endIconLayout;
      this.context = endIconLayout.getContext();
      this.endIconView = endIconLayout.endIconView;
   }
}
