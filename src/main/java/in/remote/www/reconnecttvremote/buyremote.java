/*
 * Opened by the purchase options' first button; it only shows its label.
 */
package in.remote.www.reconnecttvremote;

public class buyremote extends PlainScreen {
}
