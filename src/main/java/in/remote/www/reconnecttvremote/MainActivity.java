/*
 * Launcher screen that wires each of its seven buttons, through open, to start one remote screen
 * when pressed.
 */
package in.remote.www.reconnecttvremote;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher screen: one button for each remote.
 */
public class MainActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        open(R.id.open_remfrag2, remfrag2.class);
        open(R.id.open_remfrag3, remfrag3.class);
        open(R.id.open_remfrag4, remfrag4.class);
        open(R.id.open_remfrag5, remfrag5.class);
        open(R.id.open_remfrag6, remfrag6.class);
        open(R.id.open_remfrag7, remfrag7.class);
        open(R.id.open_remfrag8, remfrag8.class);
    }

    /**
     * The button must exist in activity_main, or findViewById returns null and setOnClickListener
     * throws during onCreate.
     */
    private void open(int buttonId, final Class<?> remote) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, remote));
            }
        });
    }
}
