/*
 * Describes each remote screen for the parameterized tests and fills the string table the way that
 * screen reads it. all gives seven rows, each with the screen's first entry index, key count, a
 * key id, parser method name and the ids for its menu and dialog buttons. enter must run before
 * the screen is built, since the screen reads its entries while it is created. parse and join give
 * a frequency-first array that can be compared with what the IR shadow recorded.
 */
package in.remote.www.reconnecttvremote;

import android.app.Activity;
import android.content.Context;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import resources.strings.table.ParamKeys;

/**
 * One remote screen's table for the tests: where its string entries start, its keys and parser,
 * and the ids of its menu items and buy dialogs. Every screen reads its entries in the same order
 * from its first one, the buy fragment's tag.
 */
final class Remote {
    /**
     * Indexes into menu, which lists each screen's item ids in this order: menu[RATE] is its rate
     * item and menu[EXIT] its exit item.
     */
    static final int VIBRATE = 0, RATE = 1, HIDE = 2, BUY = 3, TV_INFO = 4, SHARE = 5, FEEDBACK = 6,
            ADD_USER = 7, REMOTES = 8, EXIT = 9;
    /**
     * Written into the entries, then compared by the tests against what the screen stored or
     * showed.
     */
    static final String TAG = "buy options", PREFS = "remote prefs", VIBRATE_KEY = "vibrate",
            LAST_PREFS = "last", LAST_KEY = "screen", TOAST = "Menu bar hidden";
    static final String[] RATE_ENTRIES = {"test.rate.first", "first:", "test.rate.second", "second:"};
    static final String[] MAIL_ENTRIES = {"test.mail", "mailto:", "me@test", "to", "subject", "Hello",
            "message/rfc822", "Send with"};
    static final String[] SHARE_ENTRIES = {"test.share", "unused", "link:", "other:", "text/plain", "Try ",
            "Remote app", "subject", "text", "Share with"};

    /**
     * tag is the index of the first entry, keys counts the key codes after the six head entries,
     * and parser names a public method taking one String.
     */
    final Class<? extends Activity> screen;
    final int tag, keys, firstKey;
    final String parser;
    final int[] menu, buy, tvInfo;

    Remote(Class<? extends Activity> screen, int tag, int keys, int firstKey, String parser,
           int[] menu, int[] buy, int[] tvInfo) {
        this.screen = screen;
        this.tag = tag;
        this.keys = keys;
        this.firstKey = firstKey;
        this.parser = parser;
        this.menu = menu;
        this.buy = buy;
        this.tvInfo = tvInfo;
    }

    /**
     * Each row has one element, which the runner passes to RemoteTest's constructor. remfrag3 and
     * remfrag4 share all three id arrays. remfrag5's REMOTES slot is android.R.id.home, which
     * RemoteTest adds to its menu by hand.
     */
    static List<Object[]> all() {
        int[] remfrag4Menu = {R.id.menu_4, R.id.menu_rate, R.id.item, R.id.menu_move_2, R.id.menu_move_3,
                R.id.menu_1, R.id.menu_3, R.id.menu_5, R.id.menu_6, R.id.menu_2};
        int[] remfrag4Buy = {R.id.dialog_btn_1, R.id.dialog_btn_2, R.id.dialog_btn_3};
        int[] remfrag4TvInfo = {R.id.dialog_cancel_1, R.id.dialog_delete_1, R.id.dialog_more_1};
        return Arrays.asList(new Object[][]{
                {new Remote(remfrag2.class, 228, 45, R.id.button7, "parseIrCode",
                        new int[]{R.id.vb_opt, R.id.rate_opt, R.id.exit_dem, R.id.buy_opt, R.id.buy_infotv,
                                R.id.share_opt, R.id.feedb_opt, R.id.atc_opt, R.id.home_opt, R.id.menu_2},
                        new int[]{R.id.allfeaturs, R.id.Orderbyminarecarge, R.id.oddworld},
                        new int[]{R.id.bmoviebtn, R.id.satchatbtn, R.id.tvguidebtn})},
                {new Remote(remfrag3.class, 355, 39, R.id.button_15, "parsePattern",
                        remfrag4Menu, remfrag4Buy, remfrag4TvInfo)},
                {new Remote(remfrag4.class, 470, 39, R.id.button_15, "parseIrCode",
                        remfrag4Menu, remfrag4Buy, remfrag4TvInfo)},
                {new Remote(remfrag5.class, 585, 39, R.id.reco_frg5, "parseSignal",
                        new int[]{R.id.action_vibration, R.id.action_rate_us, R.id.action_refresh,
                                R.id.action_buy3rem, R.id.action_buy2rem, R.id.action_share, R.id.action_mail,
                                R.id.action_add_user, R.id.action_cont, android.R.id.home},
                        new int[]{R.id.satbtn, R.id.ftabtn, R.id.shop},
                        new int[]{R.id.okay, R.id.okay2, R.id.okay3})},
                {new Remote(remfrag6.class, 700, 46, R.id.factoryreset, "parseIrSignal",
                        new int[]{R.id.action_vibrate_toggle, R.id.removeads, R.id.vide, R.id.remotebuy,
                                R.id.playbuymovies, R.id.playappshare, R.id.playhelpapp, R.id.usero,
                                R.id.homelayoutoptions, R.id.quit},
                        new int[]{R.id.up_all, R.id.tvbox, R.id.exit_b},
                        new int[]{R.id.gotoshowvideo, R.id.gototvshows, R.id.gotomovies})},
                {new Remote(remfrag7.class, 828, 44, R.id.back1, "buildIrPattern",
                        new int[]{R.id.vibrate, R.id.market, R.id.refresh, R.id.video2, R.id.video1, R.id.share,
                                R.id.mail, R.id.addUser, R.id.mainmenu, R.id.exit},
                        new int[]{R.id.cb, R.id.hb, R.id.tvs},
                        new int[]{R.id.cuto, R.id.blf, R.id.suvpr})},
                {new Remote(remfrag8.class, 953, 43, R.id.button14, "parseIrCode",
                        new int[]{R.id.vibrate_item, R.id.action_tvreco, R.id.share, R.id.action_reco,
                                R.id.action_zeescreen, R.id.action_reco_share, R.id.action_feedback,
                                R.id.action_reco_adduser, R.id.action_reco_remot, R.id.action_exit},
                        new int[]{R.id.button23, R.id.button28, R.id.button27},
                        new int[]{R.id.button26, R.id.button25, R.id.button24})},
        });
    }

    /** The test's own Pronto code for key number i: its first duration word is i + 1. */
    static String code(int i) {
        // i = 0 gives the word 0001 and i = 44 gives 002D, so a screen's codes all differ and a
        // sent pattern shows which key sent it.
        return String.format("0000 006D 0000 0002 %04X 0016 0016 0040", i + 1);
    }

    /** Gives this screen's entries the tests' own values, and no other entries. */
    void enter() {
        // Clearing first leaves no value from an earlier screen.
        ParamKeys.clear();
        String[] head = {TAG, Context.VIBRATOR_SERVICE, PREFS, VIBRATE_KEY, "placement", Context.CONSUMER_IR_SERVICE};
        int i = tag;
        for (String value : head) ParamKeys.set(i++, value);
        // Key codes fill tag + 6 through tag + 5 + keys. For remfrag2 (tag 228, keys 45) that is
        // 234 to 278, and the 29 tail entries end at 307.
        for (int key = 0; key < keys; key++) ParamKeys.set(i++, code(key));
        // The tail must follow the screen's read order, since a shift of one slot would give every
        // later lookup its neighbour's value.
        for (String value : new String[]{PREFS, VIBRATE_KEY, VIBRATE_KEY}) ParamKeys.set(i++, value);
        for (String value : RATE_ENTRIES) ParamKeys.set(i++, value);
        ParamKeys.set(i++, TOAST);
        for (String value : MAIL_ENTRIES) ParamKeys.set(i++, value);
        for (String value : SHARE_ENTRIES) ParamKeys.set(i++, value);
        for (String value : new String[]{" ", LAST_PREFS, LAST_KEY}) ParamKeys.set(i++, value);
    }

    /** The screen's own parser on code: the frequency first, then the pattern. */
    int[] parse(Activity activity, String code) throws Exception {
        Object parsed;
        try {
            // The parser is looked up on the screen class and called on the running activity, so
            // it must be public.
            parsed = screen.getMethod(parser, String.class).invoke(activity, code);
        } catch (java.lang.reflect.InvocationTargetException e) {
            // Rethrowing the cause lets tests catch the parser's own exception type and read its
            // stack trace, as if the parser had been called directly.
            throw (Exception) e.getCause();
        }
        int frequency = 0;
        int[] pattern = null;
        // Fields are picked by type: the int is taken as frequency and the int[] as pattern. With
        // several fields of one type, the last in reflection order wins; with no int[] field, join
        // throws NullPointerException.
        for (Field field : parsed.getClass().getDeclaredFields()) {
            if (field.getType() == int.class) frequency = field.getInt(parsed);
            if (field.getType() == int[].class) pattern = (int[]) field.get(parsed);
        }
        return join(frequency, pattern);
    }

    static int[] join(int frequency, int[] pattern) {
        // For example, 38028 and {572, 1664} give {38028, 572, 1664}.
        int[] result = new int[pattern.length + 1];
        result[0] = frequency;
        System.arraycopy(pattern, 0, result, 1, pattern.length);
        return result;
    }

    @Override
    public String toString() {
        // Names each parameterized run after its screen, through the {0} pattern.
        return screen.getSimpleName();
    }
}
