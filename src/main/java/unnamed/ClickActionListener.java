/*
 * Responds to clicks on a LicenseEditorForm according to the action byte. Action 0 adds an empty
 * tempo row and focuses its BPM field, and action 1 adds an empty publication row and focuses its
 * publisher field. Any other value passes the license input text to the host's hintColor Mapper.
 */
package unnamed;

import android.view.View;

public final class ClickActionListener implements View.OnClickListener {
   /**
    * Must be set before the first click, because onClick dereferences it without a null check.
    */
   public LicenseEditorForm host;
   public final byte action;

   public ClickActionListener(byte action) {
      this.action = action;
   }

   @Override
   public final void onClick(View view) {
      byte action = this.action;
      LicenseEditorForm host = this.host;
      switch(action) {
      case 0: {
         host.addTempoRow(new KeyValueEntry()).bpmInput.requestFocus();
         return;
      }
      case 1: {
         host.addPublicationRow(new CreditEntry()).publisherInput.requestFocus();
         return;
      }
      default: {
         Mapper mapper = (Mapper)host.hintColor;
         if(mapper != null) {
            mapper.apply(String.valueOf(((ToolbarBinding)host.binding).licenseInput.getText()));
         }
         return;
      }
      }
   }
}
