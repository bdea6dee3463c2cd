/*
 * Uses an Activity without a layout only to query the AppConnect SDK for the user's point total.
 * When the total arrives, a balance under 60 triggers an award of 60 more points. Both the success
 * and failure callbacks then open MainActivity with FLAG_ACTIVITY_SINGLE_TOP and finish this
 * screen.
 */
package hk.weltemex.smarts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.nd.assistance.MainActivity;
import com.waps.AppConnect;
import com.waps.UpdatePointsNotifier;

public class GivePoints extends Activity implements UpdatePointsNotifier {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppConnect.getInstance(this).getPoints(this);
	}

	@Override
	public void getUpdatePoints(String currencyName, int pointTotal) {
		// The award is added, not set, so a total of 20 would become 80, not 60.
		if (pointTotal < 60) {
			AppConnect.getInstance( this ).awardPoints(  60,  this  );
		}
		Intent intent = new Intent(this, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		finish();
	}

	@Override
	public void getUpdatePointsFailed(String error) {
		Intent intent = new Intent(this, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		finish();
	}

}
