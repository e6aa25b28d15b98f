// Stand-in for the JPush push service SDK (cn.jpush.android, not served by any registry):
// a message bean handed to JPushMessageReceiver; the app reads none of its fields.
package cn.jpush.android.api;

public class JPushMessage {
}
