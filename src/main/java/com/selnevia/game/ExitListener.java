/*
 * Answers the billing SDK's exit dialog: cancelling sets both screen fields of the given game to
 * start, while confirming ends the whole process with status 0.
 */
package com.selnevia.game;

import cn.cmgame.billing.api.GameInterface;

final class ExitListener implements GameInterface.GameExitCallback {

	final GameState owner;
	private final GameState game;
	
	ExitListener(GameState owner, GameState game)
    {
		this.owner = owner;
        this.game = game;
    }
	
	//取消退出回调，返回继续游戏
	public final void onCancelExit() {
		this.game.screenName = "start";
		this.game.nextScreen = "start";
	}

	//确认退出回调，点击确定后退出游戏。
	public final void onConfirmExit() {
		System.exit(0);
	}
}
