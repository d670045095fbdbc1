/*
 * Handles OK in the install dialog by opening a store search for the SMS app's package, or a web
 * page, and then finishing the activity.
 */
package com.evteria.walisms.plugin.font;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class MarketOrWebListener implements DialogInterface.OnClickListener {
	final FontPluginActivity activity;
	final boolean useMarket;
	
	MarketOrWebListener(FontPluginActivity act, boolean marketOk) {
		activity = act;
		useMarket = marketOk;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// useMarket is fixed when the dialog is built, from the store check made then.
		if (useMarket) {
			intent.setData(Uri.parse("market://search?q=pname:com.evteria.walisms"));
		} else {
			intent.setData(Uri.parse("http://wap.zifei.cn/common/prog/index.php?pid=56491&post=smstheme"));
		}
		activity.startActivity(intent);
		activity.finish();
	}

}
