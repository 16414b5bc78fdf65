/*
 * A screen with only PlainScreen's behaviour: it shows its manifest label.
 */
package in.remote.www.reconnecttvremote;

public class AddUser extends PlainScreen {
}
