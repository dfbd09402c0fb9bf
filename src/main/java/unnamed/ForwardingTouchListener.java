/*
 * Forwarding listener that reports anchorController as its popup. When forwarding is triggered, it
 * shows the dropdown's popup at the positioner's computed width and height unless the popup is
 * already showing, and it always returns true.
 */
package unnamed;

public final class ForwardingTouchListener extends ForwardingListenerBase {
	public final PopupAnchor dropdown;
	public final AnchorDelegate anchorController;

	public ForwardingTouchListener(PopupAnchor dropdown, PopupAnchor source, AnchorDelegate anchorController) {
		super(source);
		this.dropdown = dropdown;
		this.anchorController = anchorController;
	}

	@Override
	public final DialogHost getPopup() {
		return this.anchorController;
	}

	@Override
	public final boolean onForwardingTriggered() {
		PopupAnchor dropdown = this.dropdown;
		if(!dropdown.getInternalPopup().isShowing()) {
			int dropDownWidth = PopupPositioner.getDropDownWidth(dropdown);
			int dropDownHeight = PopupPositioner.getDropDownHeight(dropdown);
			dropdown.popup.show(dropDownWidth, dropDownHeight);
		}

		return true;
	}
}
