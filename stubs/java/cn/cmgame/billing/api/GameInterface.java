// Stand-in for the billing SDK (not rebuilt): it starts, shows its exit dialog as a real
// AlertDialog, and answers every purchase unpaid (result code 2). Only a test's own call to
// setPaidForTest makes it answer paid.
package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;

public class GameInterface {
	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object arg2);
	}

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	public static Activity app;
	private static boolean paid = false;

	public static void initializeApp(Activity activity) {
		app = activity;
	}

	public static void setPaidForTest(boolean answerPaid) {
		paid = answerPaid;
	}

	public static void doBilling(Activity activity, String billingIndex, IPayCallback callback) {
		callback.onResult(paid ? 1 : 2, billingIndex, null);
	}

	public static void exit(Activity activity, final GameExitCallback callback) {
		new AlertDialog.Builder(activity).setMessage("退出游戏？")
				.setNegativeButton("取消", (dialog, which) -> callback.onCancelExit())
				.setPositiveButton("确定", (dialog, which) -> callback.onConfirmExit()).show();
	}
}
