/*
 * Shows a button pad whose buttons each send a fixed infrared code through the device's consumer
 * IR emitter, alongside a banner ad and an options menu. In onCreate every code string is turned
 * into an IrSignal by parseSignal, once, and each button gets its own IrClickListener holding that
 * signal. The vibrateEnabled flag is read from preferences in onCreate, mirrored into the menu
 * check box by onCreateOptionsMenu, flipped by the vibration menu item and read on every click.
 * The refresh menu item hides the action bar and a long press on one button brings it back, while
 * onPause records this screen's class name in preferences.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import app.remote.ui.BuyOptionsFragment;

import resources.strings.table.ParamKeys;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class remfrag5 extends AppCompatActivity {

    /**
     * Created and loaded in onCreate and released in onDestroy; the null check there covers an
     * activity destroyed before onCreate reached the ad.
     */
    public AdView adView;
    /**
     * May be null when the system service lookup returns nothing, so every click checks it before
     * use.
     */
    public ConsumerIrManager irManager;
    /**
     * Defaults to true when nothing is stored; it is read on every click and kept in step with the
     * menu check box.
     */
    public boolean vibrateEnabled;
    /**
     * Stays null until the options menu has been inflated.
     */
    public MenuItem menuItem;
    /**
     * Holds this activity; the two menu dialogs are built on it.
     */
    public Context context;
    /**
     * Used on each button click, either to buzz or to cancel a running vibration.
     */
    public Vibrator vibrator;

    static {
        // Runs once when the class initializes, calling ParamKeys.dec for each index from 659
        // through 699 and discarding every result.
        ParamKeys.dec(659);
        ParamKeys.dec(660);
        ParamKeys.dec(661);
        ParamKeys.dec(662);
        ParamKeys.dec(663);
        ParamKeys.dec(664);
        ParamKeys.dec(665);
        ParamKeys.dec(666);
        ParamKeys.dec(667);
        ParamKeys.dec(668);
        ParamKeys.dec(669);
        ParamKeys.dec(670);
        ParamKeys.dec(671);
        ParamKeys.dec(672);
        ParamKeys.dec(673);
        ParamKeys.dec(674);
        ParamKeys.dec(675);
        ParamKeys.dec(676);
        ParamKeys.dec(677);
        ParamKeys.dec(678);
        ParamKeys.dec(679);
        ParamKeys.dec(680);
        ParamKeys.dec(681);
        ParamKeys.dec(682);
        ParamKeys.dec(683);
        ParamKeys.dec(684);
        ParamKeys.dec(685);
        ParamKeys.dec(686);
        ParamKeys.dec(687);
        ParamKeys.dec(688);
        ParamKeys.dec(689);
        ParamKeys.dec(690);
        ParamKeys.dec(691);
        ParamKeys.dec(692);
        ParamKeys.dec(693);
        ParamKeys.dec(694);
        ParamKeys.dec(695);
        ParamKeys.dec(696);
        ParamKeys.dec(697);
        ParamKeys.dec(698);
        ParamKeys.dec(699);
    }

    @Override
    @SuppressLint("RestrictedApi")
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu_2, menu);
        // Only a MenuBuilder gets its optional icons shown. Other Menu implementations are left as they are.
        if (menu instanceof MenuBuilder) {
            ((MenuBuilder) menu).setOptionalIconsVisible(true);
        }
        // The item's check state is set from vibrateEnabled as loaded in onCreate, so the box
        // shows the stored choice when the menu first appears.
        menuItem = menu.findItem(R.id.action_vibration);
        menuItem.setChecked(vibrateEnabled);
        return true;
    }

    /**
     * Holds what ConsumerIrManager.transmit takes: the carrier in hertz and the alternating on/off
     * durations in microseconds. The constructor is private, so only code inside remfrag5 can
     * build one, and here that is parseSignal.
     */
    public class IrSignal {
        public final int[] pulses;
        public final int carrierFrequency;

        private IrSignal(int carrierFrequency, int[] pulses) {
            this.carrierFrequency = carrierFrequency;
            this.pulses = pulses;
        }
    }

    /**
     * One instance per button, each bound to the signal parsed for it. As an inner class it reads
     * the activity's vibrateEnabled, vibrator and irManager at click time, so a toggle from the
     * menu applies to the next press.
     */
    public class IrClickListener implements View.OnClickListener {
        public final IrSignal signal;

        public IrClickListener(IrSignal signal) {
            this.signal = signal;
        }

        @Override
        public void onClick(View v) {
            // Vibration is handled before the emitter check, so the 50 ms buzz happens even on
            // devices that cannot transmit.
            if (vibrateEnabled) {
                vibrator.vibrate(50L);
            } else {
                vibrator.cancel();
            }
            if (irManager != null && irManager.hasIrEmitter()) {
                irManager.transmit(signal.carrierFrequency, signal.pulses);
            }
            // With no manager or no emitter nothing is transmitted, and a BuyOptionsFragment is
            // shown instead under a tag from ParamKeys.
            if (irManager == null || !irManager.hasIrEmitter()) {
                new BuyOptionsFragment().show(getSupportFragmentManager(), ParamKeys.dec(585));
            }
        }
    }

    // Parses a Pronto hex code into a carrier frequency and pulse durations in microseconds.
    public final IrSignal parseSignal(String string) {
        // The code is split into words on a separator from ParamKeys, and the first word is
        // dropped without being read.
        final List<String> parts = new ArrayList<String>(Arrays.asList(string.split(ParamKeys.dec(656))));
        parts.remove(0);
        // The second word sets the carrier. Example: 006D is 109, and 1000000 / (109 × 0.241246) ≈
        // 38028.9, which the int cast truncates to 38028 Hz. A zero word makes the division yield
        // infinity, which the cast turns into Integer.MAX_VALUE.
        final int frequency = (int) (1000000 / (Integer.parseInt(parts.remove(0), 16) * 0.241246D));
        // Integer division: 1000000 / 38028 gives 26 µs, so every pulse below is a whole multiple
        // of 26 and the fraction of a cycle is lost.
        final int period = 1000000 / frequency;
        // The third and fourth words are discarded unread, so every word that remains becomes one
        // pulse. A code with fewer than four words makes one of these removes throw
        // IndexOutOfBoundsException.
        parts.remove(0);
        parts.remove(0);
        final int[] pulses = new int[parts.size()];
        for (int i = 0; i < parts.size(); i++) {
            // Each word counts carrier cycles. Example: 0010 is 16, giving 16 × 26 = 416 µs. A
            // word that is not hex throws NumberFormatException, which propagates out of onCreate.
            pulses[i] = Integer.parseInt(parts.get(i), 16) * period;
        }
        return new IrSignal(frequency, pulses);
    }

    @SuppressLint("WrongViewCast")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        this.setContentView(R.layout.activity_buttonpad5);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        vibrator = (Vibrator) getSystemService(ParamKeys.dec(586));
        context = this;
        SharedPreferences prefs = this.getSharedPreferences(ParamKeys.dec(587), Context.MODE_PRIVATE);
        // A missing value defaults to true, so vibration is on until the user turns it off.
        vibrateEnabled = prefs.getBoolean(ParamKeys.dec(588), true);

        // Returning false leaves the long press unconsumed, so this button's click listener, set
        // below, can still fire and send its code. This long press is the way back after the
        // refresh menu item hides the action bar.
        findViewById(R.id.reco_frg5).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(final View view) {
                getSupportActionBar().show();
                return false;
            }
        });
        // The ad is added to its container and its load is started at once; onDestroy destroys it.
        adView = new com.facebook.ads.AdView(this, ParamKeys.dec(589), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer5 = findViewById(R.id.banner_container5);
        adContainer5.addView(adView);
        adView.loadAd();
        irManager = (ConsumerIrManager) getSystemService(ParamKeys.dec(590));
        // Every code is parsed here, during onCreate, and each button receives a new listener with
        // its own IrSignal, so no signal is shared between buttons.
        findViewById(R.id.reco_frg5).setOnClickListener(new IrClickListener(parseSignal(ParamKeys.dec(591))));
        findViewById(R.id.drag_frg5).setOnClickListener(new IrClickListener(parseSignal(ParamKeys.dec(592))));
        findViewById(R.id._play_frg5).setOnClickListener(new IrClickListener(parseSignal(ParamKeys.dec(593))));
        findViewById(R.id.skipback_frg5).setOnClickListener(new IrClickListener(parseSignal(ParamKeys.dec(594))));
        findViewById(R.id.ttxtred_frg5).setOnClickListener(new IrClickListener(parseSignal(ParamKeys.dec(595))));
        findViewById(R.id.ttxtgreen_frg5).setOnClickListener(new IrClickListener(parseSignal(ParamKeys.dec(596))));
        findViewById(R.id.skipforward_frg5).setOnClickListener(new IrClickListener(parseSignal(ParamKeys.dec(597))));
        findViewById(R.id.skipprevious_frg5).setOnClickListener(new IrClickListener(parseSignal(ParamKeys.dec(598))));
        findViewById(R.id.ttxtyellow_frg5).setOnClickListener(new IrClickListener(parseSignal(ParamKeys.dec(599))));
        findViewById(R.id.ttxtblue_frg5).setOnClickListener(new IrClickListener(parseSignal(ParamKeys.dec(600))));
        findViewById(R.id.skipnext_frg5).setOnClickListener(new IrClickListener(parseSignal(ParamKeys.dec(601))));
        findViewById(R.id.skipstop_frg5).setOnClickListener(new IrClickListener(parseSignal(ParamKeys.dec(602))));
        findViewById(R.id.ttxtinfo_frg5).setOnClickListener(new IrClickListener(parseSignal(ParamKeys.dec(603))));
        findViewById(R.id.ttxtnav_frg5).setOnClickListener(new IrClickListener(parseSignal(ParamKeys.dec(604))));
        findViewById(R.id.ch_down_frg5).setOnClickListener(new IrClickListener(parseSignal(ParamKeys.dec(605))));
        findViewById(R.id.ch_up_frg5).setOnClickListener(new IrClickListener(parseSignal(ParamKeys.dec(606))));
        findViewById(R.id.ch_up_down_frg5).setOnClickListener(new IrClickListener(parseSignal(ParamKeys.dec(607))));
        findViewById(R.id.epg_frg5).setOnClickListener(new IrClickListener(parseSignal(ParamKeys.dec(608))));
        findViewById(R.id.menu_frg5).setOnClickListener(new IrClickListener(parseSignal(ParamKeys.dec(609))));
        findViewById(R.id.smart_funtion_frg5).setOnClickListener(new IrClickListener(parseSignal(ParamKeys.dec(610))));
        findViewById(R.id.vol_up_frg5).setOnClickListener(new IrClickListener(parseSignal(ParamKeys.dec(611))));
        findViewById(R.id.vol_down_frg5).setOnClickListener(new IrClickListener(parseSignal(ParamKeys.dec(612))));
        findViewById(R.id.function_frg5).setOnClickListener(new IrClickListener(parseSignal(ParamKeys.dec(613))));
        findViewById(R.id.nav_frg5).setOnClickListener(new IrClickListener(parseSignal(ParamKeys.dec(614))));
        findViewById(R.id.home_frg5).setOnClickListener(new IrClickListener(parseSignal(ParamKeys.dec(615))));
        findViewById(R.id.return_frg5).setOnClickListener(new IrClickListener(parseSignal(ParamKeys.dec(616))));
        findViewById(R.id.color_red_frg5).setOnClickListener(new IrClickListener(parseSignal(ParamKeys.dec(617))));
        findViewById(R.id.color_green_frg5).setOnClickListener(new IrClickListener(parseSignal(ParamKeys.dec(618))));
        findViewById(R.id.color_yellow_frg5).setOnClickListener(new IrClickListener(parseSignal(ParamKeys.dec(619))));
        findViewById(R.id.color_blue_frg5).setOnClickListener(new IrClickListener(parseSignal(ParamKeys.dec(620))));
        findViewById(R.id.del_frg5).setOnClickListener(new IrClickListener(parseSignal(ParamKeys.dec(621))));
        findViewById(R.id.zero_frg5).setOnClickListener(new IrClickListener(parseSignal(ParamKeys.dec(622))));
        findViewById(R.id.one_frg5).setOnClickListener(new IrClickListener(parseSignal(ParamKeys.dec(623))));
        findViewById(R.id.two_frg5).setOnClickListener(new IrClickListener(parseSignal(ParamKeys.dec(624))));
        findViewById(R.id.three_frg5).setOnClickListener(new IrClickListener(parseSignal(ParamKeys.dec(625))));
        findViewById(R.id.four_frg5).setOnClickListener(new IrClickListener(parseSignal(ParamKeys.dec(626))));
        findViewById(R.id.five_frg5).setOnClickListener(new IrClickListener(parseSignal(ParamKeys.dec(627))));
        findViewById(R.id.six_frg5).setOnClickListener(new IrClickListener(parseSignal(ParamKeys.dec(628))));
        findViewById(R.id.seven_frg5).setOnClickListener(new IrClickListener(parseSignal(ParamKeys.dec(629))));
    }

    @Override
    public void onDestroy() {
        // The ad view is destroyed before the superclass call.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // i carries the intent for cases that break out of the switch, and those share the single
        // startActivity after it. Cases that return true have already done all their own work.
        Intent i = null;
        Dialog d;
        int id = item.getItemId();
        switch (id) {
            case R.id.action_rate_us:
                try {
                    i = new Intent(ParamKeys.dec(633), Uri.parse(ParamKeys.dec(634) + getPackageName()));
                    startActivity(i);
                    return true;
                } catch (ActivityNotFoundException anfe2) {
                    // If no activity handles the first intent, a second one is built, and the
                    // break hands it to the startActivity after the switch.
                    i = new Intent(ParamKeys.dec(635), Uri.parse(ParamKeys.dec(636) + getPackageName()));
                }
                break;

            case R.id.action_refresh:
                Toast.makeText(this, ParamKeys.dec(637), Toast.LENGTH_LONG).show();
                // Hiding the action bar also hides this menu; a long press on the reco_frg5 button
                // shows it again.
                getSupportActionBar().hide();
                return true;

            case R.id.action_vibration:
                SharedPreferences prefs = getSharedPreferences(ParamKeys.dec(630), Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                // The item's own check state decides the direction, and the field and the stored
                // value are set to the same new value; apply writes to disk asynchronously.
                if (item.isChecked()) {
                    item.setChecked(false);
                    vibrateEnabled = false;
                    editor.putBoolean(ParamKeys.dec(631), false);
                } else {
                    item.setChecked(true);
                    vibrateEnabled = true;
                    editor.putBoolean(ParamKeys.dec(632), true);
                }
                editor.apply();
                return true;

            case R.id.action_buy3rem:
                // Each dialog button starts its own activity, and nothing here dismisses the
                // dialog.
                d = new Dialog(context);
                d.setContentView(R.layout.buyb);
                Button bsat = d.findViewById(R.id.satbtn);

                bsat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i2 = new Intent(getApplicationContext(), buyremote.class);
                        startActivity(i2);
                    }
                });

                Button bft = d.findViewById(R.id.ftabtn);

                bft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i2 = new Intent(getApplicationContext(), buyftabox.class);
                        startActivity(i2);
                    }
                });

                Button bshop = d.findViewById(R.id.shop);

                bshop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i2 = new Intent(getApplicationContext(), buyshop.class);
                        startActivity(i2);
                    }
                });
                d.show();
                return true;

            case android.R.id.home:
                finish();
                return true;

            case R.id.action_cont:
                i = new Intent(this, MainActivity.class);
                break;

            case R.id.action_add_user:
                i = new Intent(this, AddUser.class);
                break;

            case R.id.action_mail:
                final Intent mail = new Intent(ParamKeys.dec(638));
                mail.setData(Uri.parse(ParamKeys.dec(639)));
                String[] recipients = {ParamKeys.dec(640)};
                mail.putExtra(ParamKeys.dec(641), recipients);
                mail.putExtra(ParamKeys.dec(642), ParamKeys.dec(643));
                // The existing data is passed back in because setting only a type would clear that
                // URI.
                mail.setDataAndType(mail.getData(), ParamKeys.dec(644));
                // The mail intent, with recipient and subject from ParamKeys, is wrapped in a
                // chooser that is started after the switch.
                i = Intent.createChooser(mail, ParamKeys.dec(645));
                break;

            case R.id.action_share:
                final Intent share = new Intent(ParamKeys.dec(646));
                String packageName = getApplicationContext().getPackageName();
                ParamKeys.dec(647);
                String url;
                try {
                    url = ParamKeys.dec(648) + packageName;
                } catch (android.content.ActivityNotFoundException ex) {
                    url = ParamKeys.dec(649) + packageName;
                }
                share.setType(ParamKeys.dec(650));
                String shareBody = ParamKeys.dec(651) + url;
                String shareSub = ParamKeys.dec(652);
                share.putExtra(ParamKeys.dec(653), shareSub);
                share.putExtra(ParamKeys.dec(654), shareBody);
                // The share text is a ParamKeys prefix plus the url built from the package name,
                // sent through a chooser after the switch.
                i = Intent.createChooser(share, ParamKeys.dec(655));
                break;

            case R.id.action_buy2rem:
                d = new Dialog(context);
                // Its three buttons each open a different activity, in the same way as the dialog
                // for action_buy3rem.
                d.setContentView(R.layout.dialogwarn);
                Button b = d.findViewById(R.id.okay);

                b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent b = new Intent(getApplicationContext(), buymovies.class);
                        startActivity(b);
                    }
                });

                Button b2 = d.findViewById(R.id.okay2);

                b2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent b2 = new Intent(getApplicationContext(), buytvshows.class);
                        startActivity(b2);
                    }
                });

                Button b3 = d.findViewById(R.id.okay3);

                b3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent b3 = new Intent(getApplicationContext(), buytvguide.class);
                        startActivity(b3);
                    }
                });
                d.show();
                return true;

            default:
                // Any item not handled above goes to the superclass.
                return super.onOptionsItemSelected(item);
        }
        startActivity(i);
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stores this class's fully qualified name each time the activity pauses. Because commit
        // writes synchronously, the value is on disk before onPause returns.
        SharedPreferences.Editor editor = getSharedPreferences(ParamKeys.dec(657), Context.MODE_PRIVATE).edit();
        editor.putString(ParamKeys.dec(658), remfrag5.class.getName());
        editor.commit();
    }
}
