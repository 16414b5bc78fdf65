/*
 * Opened by the TV-info dialog's second button; it only shows its label.
 */
package in.remote.www.reconnecttvremote;

public class buytvshows extends PlainScreen {
}
