/*
 * Receives the billing SDK's pay result and records it on a GameState as one boolean per billing
 * point code, 001 to 016. A result code of 1 marks that point as bought, and any other code clears
 * its flag. For points 012 to 015, a non-success also sets payFailed and clears payInProgress; for
 * the other points those two fields are left alone. Results arrive only through onResult, and only
 * the game reference passed to the constructor is written.
 */
package com.selnevia.game;

import cn.cmgame.billing.api.GameInterface;

final class PayResultListener implements GameInterface.IPayCallback {

	final GameState owner;
	private final GameState game;
	
	/**
	 * Takes two GameState references; owner is kept visible to the package, while every flag
	 * change goes to game.
	 */
	PayResultListener(GameState owner, GameState game)
    {
		this.owner = owner;
        this.game = game;
    }
	
	//计费结果回调：按计费点设置对应的购买标志
	public final void onResult(int resultCode, String billingIndex, Object arg2)  
	{
        // resultCode 1 is treated as success; 2 and every other value run identical branches that
        // clear the flag.
        switch (resultCode) 
        {
            case 1: 
            	// Branches are checked in order and stop at the first match; a billingIndex
            	// outside 001 to 016, or null, changes no state.
            	if (billingIndex == "001"){
            		this.game.bought001 = true;
            	}
            	else if (billingIndex == "002"){
            		this.game.bought002 = true;
            	}
            	else if (billingIndex == "003"){
            		this.game.bought003 = true;
            	}
            	else if (billingIndex == "004"){
            		this.game.bought004 = true;
            	}
            	else if (billingIndex == "005"){
            		this.game.bought005 = true;
            	}
            	else if (billingIndex == "006"){
            		this.game.bought006 = true;
            	}
            	else if (billingIndex == "007"){
            		this.game.bought007 = true;
            	}
            	else if (billingIndex == "008"){
            		this.game.bought008 = true;
            	}
            	else if (billingIndex == "009"){
            		this.game.bought009 = true;
            	}
            	else if (billingIndex == "010"){
            		this.game.bought010 = true;
            	}
            	else if (billingIndex == "011"){
            		this.game.bought011 = true;
            	}
            	else if (billingIndex == "012"){
            		this.game.bought012 = true;
            	}
            	else if (billingIndex == "013"){
            		this.game.bought013 = true;
            	}
            	else if (billingIndex == "014"){
            		this.game.bought014 = true;
            	}
            	else if (billingIndex == "015"){
            		this.game.bought015 = true;
            	}
            	else if (billingIndex == "016"){
            		this.game.bought016 = true;
            	}
                // Success leaves payFailed and payInProgress as they were, even for 012 to 015.
                break;
            case 2: 
            	// A failed point loses its bought flag even if an earlier result set it.
            	if (billingIndex == "001"){
            		this.game.bought001 = false;
            	}
            	else if (billingIndex == "002"){
            		this.game.bought002 = false;
            	}
            	else if (billingIndex == "003"){
            		this.game.bought003 = false;
            	}
            	else if (billingIndex == "004"){
            		this.game.bought004 = false;
            	}
            	else if (billingIndex == "005"){
            		this.game.bought005 = false;
            	}
            	else if (billingIndex == "006"){
            		this.game.bought006 = false;
            	}
            	else if (billingIndex == "007"){
            		this.game.bought007 = false;
            	}
            	else if (billingIndex == "008"){
            		this.game.bought008 = false;
            	}
            	else if (billingIndex == "009"){
            		this.game.bought009 = false;
            	}
            	else if (billingIndex == "010"){
            		this.game.bought010 = false;
            	}
            	else if (billingIndex == "011"){
            		this.game.bought011 = false;
            	}
            	else if (billingIndex == "012"){
            		// Only points 012 to 015 report failure to the game: payFailed is set and
            		// payInProgress is cleared, e.g. resultCode 2 with 013 leaves bought013 false,
            		// payFailed true and payInProgress false.
            		this.game.bought012 = false;
            		this.game.payFailed = true;
    				this.game.payInProgress = false;
            	}
            	else if (billingIndex == "013"){
            		this.game.bought013 = false;
            		this.game.payFailed = true;
    				this.game.payInProgress = false;
            	}
            	else if (billingIndex == "014"){
            		this.game.bought014 = false;
            		this.game.payFailed = true;
    				this.game.payInProgress = false;
            	}
            	else if (billingIndex == "015"){
            		this.game.bought015 = false;
            		this.game.payFailed = true;
    				this.game.payInProgress = false;
            	}
            	else if (billingIndex == "016"){
            		this.game.bought016 = false;
            	}
                break;
            // Any code other than 1 or 2, such as 0 or a negative value, lands here and is handled
            // exactly like 2.
            default:
            	if (billingIndex == "001"){
            		this.game.bought001 = false;
            	}
            	else if (billingIndex == "002"){
            		this.game.bought002 = false;
            	}
            	else if (billingIndex == "003"){
            		this.game.bought003 = false;
            	}
            	else if (billingIndex == "004"){
            		this.game.bought004 = false;
            	}
            	else if (billingIndex == "005"){
            		this.game.bought005 = false;
            	}
            	else if (billingIndex == "006"){
            		this.game.bought006 = false;
            	}
            	else if (billingIndex == "007"){
            		this.game.bought007 = false;
            	}
            	else if (billingIndex == "008"){
            		this.game.bought008 = false;
            	}
            	else if (billingIndex == "009"){
            		this.game.bought009 = false;
            	}
            	else if (billingIndex == "010"){
            		this.game.bought010 = false;
            	}
            	else if (billingIndex == "011"){
            		this.game.bought011 = false;
            	}
            	else if (billingIndex == "012"){
            		this.game.bought012 = false;
            		this.game.payFailed = true;
    				this.game.payInProgress = false;
            	}
            	else if (billingIndex == "013"){
            		this.game.bought013 = false;
            		this.game.payFailed = true;
    				this.game.payInProgress = false;
            	}
            	else if (billingIndex == "014"){
            		this.game.bought014 = false;
            		this.game.payFailed = true;
    				this.game.payInProgress = false;
            	}
            	else if (billingIndex == "015"){
            		this.game.bought015 = false;
            		this.game.payFailed = true;
    				this.game.payInProgress = false;
            	}
            	else if (billingIndex == "016"){
            		this.game.bought016 = false;
            	}
                // No path here returns a value or throws, so the callback's only effect is the
                // GameState fields it sets.
                break;
        }
    }
}
