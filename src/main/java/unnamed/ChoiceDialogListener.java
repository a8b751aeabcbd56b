/*
 * Sends a chosen dialog position to the owning ChoiceDialog: 0, 1 and 2 call the first, second and
 * third actions, and any other position does nothing.
 */
package unnamed;

final class ChoiceDialogListener implements ShareActionCallback {
	final ChoiceDialog owner;
	ChoiceDialogListener(ChoiceDialog owner) {
		this.owner = owner;
	}
    @Override
    public void onAction(int position){
    	switch(position){
    	case 0:
    		owner.onFirstAction();
    		break;
    	case 1:
    		owner.onSecondAction();
    		break;
    	case 2:
    		owner.onThirdAction();
    		break;
    	default: break;
    	}
    }
}
