/*
 * Opened by the purchase options' third button; it only shows its label.
 */
package in.remote.www.reconnecttvremote;

public class buyshop extends PlainScreen {
}
