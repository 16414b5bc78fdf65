/*
 * Runs one IR remote-control screen. onCreate reads the vibration setting, places a banner ad, and
 * binds each remote button to an IrClickListener that holds a pattern parseIrCode built from a hex
 * code string. A click vibrates or cancels vibration, then either transmits that pattern through
 * ConsumerIrManager or, when no emitter is available, opens BuyOptionsFragment. The options menu's
 * vibrate item mirrors the vibrateEnabled field; the menu also toggles and stores that setting,
 * opens purchase dialogs and other activities, and starts feedback and share choosers. onPause
 * records this class name in shared preferences, and onDestroy releases the ad view.
 */
package in.remote.www.reconnecttvremote;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.ConsumerIrManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import app.remote.ui.BuyOptionsFragment;

import common.text.builder.util.StringAppender;

import resources.strings.table.ParamKeys;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class remfrag8 extends AppCompatActivity {

    static {
        // These lookups run once, when the class is first loaded. Their results are discarded, so
        // the block matters only for whatever side effects ParamKeys.get has.
        ParamKeys.get(1031);
        ParamKeys.get(1032);
        ParamKeys.get(1033);
        ParamKeys.get(1034);
        ParamKeys.get(1035);
        ParamKeys.get(1036);
        ParamKeys.get(1037);
        ParamKeys.get(1038);
        ParamKeys.get(1039);
        ParamKeys.get(1040);
        ParamKeys.get(1041);
        ParamKeys.get(1042);
        ParamKeys.get(1043);
        ParamKeys.get(1044);
        ParamKeys.get(1045);
        ParamKeys.get(1046);
        ParamKeys.get(1047);
        ParamKeys.get(1048);
        ParamKeys.get(1049);
        ParamKeys.get(1050);
        ParamKeys.get(1051);
        ParamKeys.get(1052);
        ParamKeys.get(1053);
        ParamKeys.get(1054);
        ParamKeys.get(1055);
        ParamKeys.get(1056);
        ParamKeys.get(1057);
        ParamKeys.get(1058);
        ParamKeys.get(1059);
        ParamKeys.get(1060);
        ParamKeys.get(1061);
        ParamKeys.get(1062);
        ParamKeys.get(1063);
        ParamKeys.get(1064);
        ParamKeys.get(1065);
        ParamKeys.get(1066);
        ParamKeys.get(1067);
        ParamKeys.get(1068);
        ParamKeys.get(1069);
        ParamKeys.get(1070);
        ParamKeys.get(1071);
        ParamKeys.get(1072);
        ParamKeys.get(1073);
        ParamKeys.get(1074);
        ParamKeys.get(1075);
    }

    /**
     * Turns a space-free list of hex words into a carrier frequency and a duration array for
     * ConsumerIrManager.transmit. The words are split on the separator from ParamKeys.get(1028).
     * Fewer than four words makes a remove(0) throw IndexOutOfBoundsException, and a word that is
     * not hex throws NumberFormatException. Because onCreate parses every button's code up front,
     * either failure aborts creation of the whole screen. Exactly four words give an empty
     * pattern.
     */
    public final IrPattern parseIrCode(String irCode) {
        List<String> parts = new ArrayList<String>(Arrays.asList(irCode.split(ParamKeys.get(1028))));
        // The first word is dropped, and only the second is used as the frequency word.
        parts.remove(0);
        // The frequency word, read as hex. For example, "006D" gives 109.
        int frequencyCode = Integer.parseInt(parts.remove(0), 16);
        // The third and fourth words are also dropped, so every remaining word is read as a
        // duration.
        parts.remove(0);
        parts.remove(0);

        // Each unit of the frequency word counts as 0.241246 µs of carrier period, and the cast
        // truncates the resulting Hz. A frequency word of 0 divides by 0.0, giving Infinity, which
        // the cast turns into Integer.MAX_VALUE.
        int frequency = (int) (1000000.0 / (frequencyCode * 0.241246));
        // This is one carrier period in whole microseconds. Integer division truncates it, so
        // 38029 Hz gives 26, not 26.3. Every duration below inherits that rounding. It is 0 when
        // frequency exceeds 1000000, and then every entry becomes 0.
        int numPulsesTimePeriod = 1000000 / frequency;

        // Each remaining word is a count of carrier periods. For example, "0018" is 24 periods,
        // which at 26 µs per period becomes 624 µs.
        int[] pattern = new int[parts.size()];
        for (int i = 0; i < parts.size(); i++) {
            pattern[i] = Integer.parseInt(parts.get(i), 16) * numPulsesTimePeriod; // pulse counts to microseconds
        }
        return new IrPattern(frequency, pattern);
    }

    /**
     * Immutable pair passed straight to transmit. The array is stored as given, not copied. As an
     * inner class, each instance also keeps a reference to the activity.
     */
    public class IrPattern {
        public final int frequency;
        public final int[] pattern;

        public IrPattern(int theFrequency, int[] thePattern) {
            frequency = theFrequency;
            pattern = thePattern;
        }
    }

    /**
     * Stays null when the system service is unavailable. IrClickListener checks for that on every
     * click.
     */
    public ConsumerIrManager irManager;

    @Override
    @SuppressLint("RestrictedApi")
    public boolean onCreateOptionsMenu(Menu menu) {
        // MenuBuilder is a restricted AppCompat class, hence the lint suppression. Its cast only
        // takes effect on menus of that type, so icons show in the overflow only there.
        getMenuInflater().inflate(R.menu.remote_menu, menu);
        if (menu instanceof MenuBuilder) {
            ((MenuBuilder) menu).setOptionalIconsVisible(true);
        }
        // The item is cached so the vibrate case in onOptionsItemSelected and the field stay in
        // step. onCreate has already loaded vibrateEnabled by the time the menu is built.
        vibrateItem = menu.findItem(R.id.vibrate_item);
        vibrateItem.setChecked(vibrateEnabled);
        return true;
    }

    public AdView adView;
    public Context context;
    @Override
    @SuppressLint("WrongViewCast")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots and display on non-secure screens for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_remfrag8);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        vibrator = (Vibrator) getSystemService(ParamKeys.get(954));
        context = this;
        SharedPreferences settings = getSharedPreferences(ParamKeys.get(955), Context.MODE_PRIVATE);
        // Vibration defaults to on when no value has been saved yet.
        vibrateEnabled = settings.getBoolean(ParamKeys.get(956), true);
        findViewById(R.id.button14).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                getSupportActionBar().show();
                // Returning false leaves the long press unconsumed, so releasing the button still
                // fires its click listener. A long press therefore both shows the action bar and
                // transmits button14's code.
                return false;
            }
        });
        // The ad is attached to the layout and loaded right away. onDestroy frees it.
        adView = new AdView(this, ParamKeys.get(957), AdSize.BANNER_HEIGHT_50);
// Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

// Add the ad view to your activity layout
        adContainer.addView(adView);

// Request an ad
        adView.loadAd();
        irManager = (ConsumerIrManager) getSystemService(ParamKeys.get(958));

            // Each button gets its own listener, built with a pattern parsed once here rather than
            // on each click. A listener holds only that pattern and reads irManager, vibrator and
            // vibrateEnabled from the activity when clicked.
            findViewById(R.id.button14).setOnClickListener(new IrClickListener(parseIrCode(ParamKeys.get(959))));
            findViewById(R.id.button5).setOnClickListener(new IrClickListener(parseIrCode(ParamKeys.get(960))));
            findViewById(R.id.button9).setOnClickListener(new IrClickListener(parseIrCode(ParamKeys.get(961))));
            findViewById(R.id.button34).setOnClickListener(new IrClickListener(parseIrCode(ParamKeys.get(962))));
            findViewById(R.id.button31).setOnClickListener(new IrClickListener(parseIrCode(ParamKeys.get(963))));
            findViewById(R.id.button2).setOnClickListener(new IrClickListener(parseIrCode(ParamKeys.get(964))));
            findViewById(R.id.button1).setOnClickListener(new IrClickListener(parseIrCode(ParamKeys.get(965))));
            findViewById(R.id.button20).setOnClickListener(new IrClickListener(parseIrCode(ParamKeys.get(966))));
            findViewById(R.id.button19).setOnClickListener(new IrClickListener(parseIrCode(ParamKeys.get(967))));
            findViewById(R.id.button).setOnClickListener(new IrClickListener(parseIrCode(ParamKeys.get(968))));
            findViewById(R.id.button3).setOnClickListener(new IrClickListener(parseIrCode(ParamKeys.get(969))));
            findViewById(R.id.go_num).setOnClickListener(new IrClickListener(parseIrCode(ParamKeys.get(970))));
            findViewById(R.id.button37).setOnClickListener(new IrClickListener(parseIrCode(ParamKeys.get(971))));
            findViewById(R.id.button15).setOnClickListener(new IrClickListener(parseIrCode(ParamKeys.get(972))));
            findViewById(R.id.pgmr).setOnClickListener(new IrClickListener(parseIrCode(ParamKeys.get(973))));
            findViewById(R.id.sc_way).setOnClickListener(new IrClickListener(parseIrCode(ParamKeys.get(974))));
            findViewById(R.id.bterv).setOnClickListener(new IrClickListener(parseIrCode(ParamKeys.get(975))));
            findViewById(R.id.pgor).setOnClickListener(new IrClickListener(parseIrCode(ParamKeys.get(976))));
            findViewById(R.id.says).setOnClickListener(new IrClickListener(parseIrCode(ParamKeys.get(977))));
            findViewById(R.id.action_1).setOnClickListener(new IrClickListener(parseIrCode(ParamKeys.get(978))));
            findViewById(R.id.action_2).setOnClickListener(new IrClickListener(parseIrCode(ParamKeys.get(979))));
            findViewById(R.id.video_1).setOnClickListener(new IrClickListener(parseIrCode(ParamKeys.get(980))));
            findViewById(R.id.video_2).setOnClickListener(new IrClickListener(parseIrCode(ParamKeys.get(981))));
        findViewById(R.id.angl).setOnClickListener(new IrClickListener(parseIrCode(ParamKeys.get(982))));
        findViewById(R.id.subtitle).setOnClickListener(new IrClickListener(parseIrCode(ParamKeys.get(983))));
        findViewById(R.id.red).setOnClickListener(new IrClickListener(parseIrCode(ParamKeys.get(984))));
        findViewById(R.id.orange).setOnClickListener(new IrClickListener(parseIrCode(ParamKeys.get(985))));
        findViewById(R.id.yellow).setOnClickListener(new IrClickListener(parseIrCode(ParamKeys.get(986))));
        findViewById(R.id.green).setOnClickListener(new IrClickListener(parseIrCode(ParamKeys.get(987))));
        findViewById(R.id.vide_home).setOnClickListener(new IrClickListener(parseIrCode(ParamKeys.get(988))));
        findViewById(R.id.back_vi).setOnClickListener(new IrClickListener(parseIrCode(ParamKeys.get(989))));
        findViewById(R.id.pause).setOnClickListener(new IrClickListener(parseIrCode(ParamKeys.get(990))));
        findViewById(R.id.fq_up).setOnClickListener(new IrClickListener(parseIrCode(ParamKeys.get(991))));
        findViewById(R.id.fast_forward).setOnClickListener(new IrClickListener(parseIrCode(ParamKeys.get(992))));
        findViewById(R.id.rewind).setOnClickListener(new IrClickListener(parseIrCode(ParamKeys.get(993))));
        findViewById(R.id.option).setOnClickListener(new IrClickListener(parseIrCode(ParamKeys.get(994))));
        findViewById(R.id.replay).setOnClickListener(new IrClickListener(parseIrCode(ParamKeys.get(995))));
        findViewById(R.id.list).setOnClickListener(new IrClickListener(parseIrCode(ParamKeys.get(996))));
        findViewById(R.id.chan_up).setOnClickListener(new IrClickListener(parseIrCode(ParamKeys.get(997))));
        findViewById(R.id.info).setOnClickListener(new IrClickListener(parseIrCode(ParamKeys.get(998))));
        findViewById(R.id.fav).setOnClickListener(new IrClickListener(parseIrCode(ParamKeys.get(999))));
        findViewById(R.id.home).setOnClickListener(new IrClickListener(parseIrCode(ParamKeys.get(1000))));
        findViewById(R.id.exti).setOnClickListener(new IrClickListener(parseIrCode(ParamKeys.get(1001))));
    }

    public boolean vibrateEnabled;
    public MenuItem vibrateItem;

    /**
     * Sends one fixed IR pattern per tap and gives haptic feedback according to the current
     * vibrateEnabled value.
     */
    public class IrClickListener implements View.OnClickListener {
        public final IrPattern pattern;

        public IrClickListener(IrPattern thePattern) {
            pattern = thePattern;
        }

        @Override
        public void onClick(View v) {
            // Cancelling when vibration is off stops any vibration still running.
            if (vibrateEnabled)
                vibrator.vibrate(50);
            else
                vibrator.cancel();
            // The check below is the exact negation of this one, so each click either transmits or
            // shows the purchase fragment, never both.
            if (remfrag8.this.irManager != null && remfrag8.this.irManager.hasIrEmitter())
                remfrag8.this.irManager.transmit(pattern.frequency, pattern.pattern);
            if (remfrag8.this.irManager == null || !remfrag8.this.irManager.hasIrEmitter()){
                new BuyOptionsFragment().show(remfrag8.this.getSupportFragmentManager(), ParamKeys.get(953));
            }
        }
    }

    public Vibrator vibrator;

    @Override
    public void onDestroy() {
        // adView is null if onCreate failed before building it, so the guard avoids a
        // NullPointerException here.
        if(adView != null)
            adView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent i;
        Dialog dialog;
        switch (item.getItemId()) {
            case R.id.action_tvreco:
                // If no activity handles the first intent, ActivityNotFoundException falls back to
                // a second action and URI built from the same package name.
                try {
                    startActivity(new Intent(ParamKeys.get(1005), Uri.parse(ParamKeys.get(1006) + getPackageName())));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(ParamKeys.get(1007), Uri.parse(ParamKeys.get(1008) + getPackageName())));
                }
                return true;
            case R.id.action_exit:
                finish();
                return true;
            case R.id.vibrate_item:
                // The checked state, the field and the stored value are flipped together. apply()
                // writes asynchronously, and the next onCreate reads the value back.
                SharedPreferences.Editor editor = getSharedPreferences(ParamKeys.get(1002), Context.MODE_PRIVATE).edit();
                if (item.isChecked()) {
                    item.setChecked(false);
                    vibrateEnabled = false;
                    editor.putBoolean(ParamKeys.get(1003), false);
                } else {
                    item.setChecked(true);
                    vibrateEnabled = true;
                    editor.putBoolean(ParamKeys.get(1004), true);
                }
                editor.apply();
                return true;
            case R.id.share:
                Toast.makeText(this, ParamKeys.get(1009), Toast.LENGTH_LONG).show();
                // The toast is shown before getSupportActionBar().hide() runs.
                getSupportActionBar().hide();
                return true;
            case R.id.action_zeescreen:
                // Each of the three buttons opens its own activity. None of these handlers
                // dismisses the dialog, so it is still showing when the user returns.
                dialog = new Dialog(context);
                dialog.setContentView(R.layout.zeescrenpopup);
                dialog.findViewById(R.id.button26).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getApplicationContext(), buymovies.class));
                    }
                });
                dialog.findViewById(R.id.button25).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getApplicationContext(), buytvshows.class));
                    }
                });
                dialog.findViewById(R.id.button24).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getApplicationContext(), buytvguide.class));
                    }
                });
                dialog.show();
                return true;
            case R.id.action_reco:
                // Same pattern as the dialog above, with a different layout and a different set of
                // three target activities.
                dialog = new Dialog(context);
                dialog.setContentView(R.layout.recopopup);
                dialog.findViewById(R.id.button23).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getApplicationContext(), buyremote.class));
                    }
                });
                dialog.findViewById(R.id.button28).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getApplicationContext(), buyftabox.class));
                    }
                });
                dialog.findViewById(R.id.button27).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getApplicationContext(), buyshop.class));
                    }
                });
                dialog.show();
                return true;
            case R.id.action_reco_adduser:
                // Each of these two cases simply starts another activity on top of this one.
                i = new Intent(this, AddUser.class);
                startActivity(i);
                return true;
            case R.id.action_reco_remot:
                i = new Intent(this, MainActivity.class);
                startActivity(i);
                return true;
            case R.id.action_feedback:
                // The recipient goes in as a String array extra, while the other extra is a plain
                // string.
                i = new Intent(ParamKeys.get(1010));
                i.setData(Uri.parse(ParamKeys.get(1011)));
                String[] extraValues = {ParamKeys.get(1012)};
                i.putExtra(ParamKeys.get(1013), extraValues);
                i.putExtra(ParamKeys.get(1014), ParamKeys.get(1015));
                // setDataAndType is used because setType alone would clear the data set above.
                // This call keeps that URI and adds the type.
                i.setDataAndType(i.getData(), ParamKeys.get(1016));
                // The chooser lets the user pick the handling app rather than failing on a single
                // default.
                i = Intent.createChooser(i, ParamKeys.get(1017));
                startActivity(i);
                return true;
            case R.id.action_reco_share:
                // The message starts as the package name and ends up with text added both before
                // it and after it.
                i = new Intent(ParamKeys.get(1018));
                String message = getApplicationContext().getPackageName();
                // The result of this lookup is discarded.
                ParamKeys.get(1019);
                try {
                    message = ParamKeys.get(1020) + message;
                } catch (android.content.ActivityNotFoundException anfe) {
                    message = StringAppender.append(1021, new StringBuilder(), message);
                }
                i.setType(ParamKeys.get(1022));
                // The share text is built in two steps: the prefix from ParamKeys.get(1020) is
                // added first, then StringAppender.append(1023, ...) is applied to that result.
                message = StringAppender.append(1023, new StringBuilder(), message);
                String heading = ParamKeys.get(1024);
                // The heading and the finished message go into two separate extras before the
                // chooser wraps the intent.
                i.putExtra(ParamKeys.get(1025), heading);
                i.putExtra(ParamKeys.get(1026), message);
                i = Intent.createChooser(i, ParamKeys.get(1027));
                startActivity(i);
                return true;
        }
        // Any item id not matched above is passed to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // commit() writes synchronously, so the class name is stored before onPause returns. It is
        // written on every pause, overwriting the previous value.
        SharedPreferences settings = getSharedPreferences(ParamKeys.get(1029), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor1 = settings.edit();
        editor1.putString(ParamKeys.get(1030), remfrag8.class.getName());
        editor1.commit();

    }

}
