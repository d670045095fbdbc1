// Stand-in for the SMS app's screen, which the plug-in only starts.
package com.evteria.walisms;

public class SmsActivity extends android.app.Activity {
}
