// Stand-in for China Mobile's game billing SDK (not available here): nothing is paid through it,
// it shows no pages, and its exit asks nothing and confirms.
package cn.cmgame.billing.api;

import android.app.Activity;
import android.content.Context;

public class GameInterface {
    public interface GameExitCallback {
        void onConfirmExit();

        void onCancelExit();
    }

    public static void initializeApp(Activity act) {
    }

    public static boolean isMusicEnabled() {
        return true;
    }

    public static void viewMoreGames(Context context) {
    }

    public static void exit(Activity act, GameExitCallback callback) {
        callback.onConfirmExit();
    }
}
