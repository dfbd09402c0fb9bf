/*
 * End-icon delegate for a password visibility toggle. It takes its drawable and click listener
 * from fields and counts as suppressed unless the attached EditText is masked with
 * PasswordTransformationMethod. It masks the field again on stop, and on start for a few input
 * types.
 */
package unnamed;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public final class PasswordToggleDelegate extends EndIconDelegate {
   public int endIconDrawableRes;
   public ActionClickListener clickListener;
   public EditText editText;

   @Override
   public int getIconDescriptionResId() {
      return 2131952069;
   }

   @Override
   public int getIconDrawableResId() {
      return this.endIconDrawableRes;
   }

   @Override
   public View.OnClickListener getClickListener() {
      return this.clickListener;
   }

   @Override
   public boolean usesPasswordToggle() {
      return true;
   }

   @Override
   public boolean isSuppressed() {
      // A null editText fails the instanceof test, so having no field means suppressed.
      return !(this.editText instanceof TextView && this.editText.getTransformationMethod() instanceof PasswordTransformationMethod);
   }

   @Override
   public void setEditText(EditText input) {
      // Stored before the state refresh so the refresh acts on the new field.
      this.editText = input;
      this.updateEndIconCheckState();
   }

   @Override
   public void onStart() {
      EditText e = this.editText;
      // Input types are compared as whole values without masking, so only these four exact values
      // trigger masking.
      if (e != null && (e.getInputType() == 16 || e.getInputType() == 128 || e.getInputType() == 144 || e.getInputType() == 224)) {
         this.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
      }
   }

   @Override
   public void onStop() {
      if (this.editText != null) {
         this.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
      }
   }

   @Override
   public void tearDown() {
      this.updateEndIconCheckState();
   }

   public PasswordToggleDelegate(EndIconLayout endIconLayout) {
      super(endIconLayout);
   }
}
