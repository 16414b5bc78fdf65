package in.remote.www.reconnecttvremote;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen that the menus open and that the code says nothing more of: it shows its label from
 * the manifest.
 */
public class PlainScreen extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before screen_name is looked up. getTitle gives the manifest
        // label.
        setContentView(R.layout.plain_screen);
        ((TextView) findViewById(R.id.screen_name)).setText(getTitle());
    }
}
