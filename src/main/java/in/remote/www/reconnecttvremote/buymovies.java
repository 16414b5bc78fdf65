/*
 * Opened by the TV-info dialog's first button; it only shows its label.
 */
package in.remote.www.reconnecttvremote;

public class buymovies extends PlainScreen {
}
