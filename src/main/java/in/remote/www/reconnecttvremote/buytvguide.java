/*
 * Opened by the TV-info dialog's third button; it only shows its label.
 */
package in.remote.www.reconnecttvremote;

public class buytvguide extends PlainScreen {
}
