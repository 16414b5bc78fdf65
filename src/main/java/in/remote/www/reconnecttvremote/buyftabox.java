/*
 * Opened by the purchase options' second button; it only shows its label.
 */
package in.remote.www.reconnecttvremote;

public class buyftabox extends PlainScreen {
}
