/*
 * Opens the main SMS app's SmsActivity from this plugin by loading that class through a package
 * context of the app. If anything in that launch throws, it shows a dialog instead of the
 * activity. The dialog's message and its OK target depend on whether the store app is installed.
 * Cancelling the dialog finishes the activity, and OK is handled by MarketOrWebListener.
 */
package com.evteria.walisms.plugin.font;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class FontPluginActivity extends Activity implements DialogInterface.OnCancelListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {   
        super.onCreate(savedInstanceState);
        
        try {
        	// CONTEXT_INCLUDE_CODE gives this context a class loader that can load the SMS app's
        	// classes. A missing package throws here and reaches the catch.
        	Context ctx = createPackageContext("com.evteria.walisms", Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
        	
        	Intent intent = new Intent();
        	intent.setClass(ctx, ctx.getClassLoader().loadClass("com.evteria.walisms.SmsActivity"));
        	// The plugin finishes right after the launch, so it leaves no screen of its own
        	// behind.
        	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        	
        	startActivity(intent);
        	finish();
        } catch (Exception e) {
        	// Any exception, not only a missing package, leads to this dialog.
        	boolean marketOk = isMarketInstalled(this);
        	
        	AlertDialog.Builder b = new AlertDialog.Builder(this);
        	b.setTitle(R.string.dialog_title);
        	b.setIcon(android.R.drawable.ic_dialog_alert);
        	b.setOnCancelListener(this);
        	b.setMessage(marketOk ? R.string.dialog_message_market : R.string.dialog_message_web);
        	b.setPositiveButton(android.R.string.ok, new MarketOrWebListener(this, marketOk));
        	b.show();
        }
    }

	@Override
	public void onCancel(DialogInterface dialog) {
		finish();
	}

	/**
	 * Only NameNotFoundException maps to false. Other exceptions propagate to the caller.
	 */
	static public boolean isMarketInstalled(Context ctx) {
        try {
        	// the market app is present if its package context can be created
        	ctx.createPackageContext("com.android.vending", Context.CONTEXT_IGNORE_SECURITY);
        	return true;
        } catch (PackageManager.NameNotFoundException e) {
        	return false;
        }
	}
}
