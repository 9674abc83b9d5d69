package app.search;

import app.history.HistoryAdapter;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;

import app.history.db.HistoryStore;

import in.kashewdevelopers.airdistance.AirDistance;
import in.kashewdevelopers.airdistance.R;

public final class HistoryDeleteListener implements HistoryAdapter.DeleteListener {

	public final AirDistance airDistance;

	public HistoryDeleteListener(AirDistance airDistance) {
		this.airDistance = airDistance;
	}

	@Override
	public void onDelete(String hash) {
		c.b.k.h.a_2 builder = new c.b.k.h.a_2(airDistance);
		builder.e(R.string.delete);
		builder.b(R.string.are_you_sure);
		builder.c(R.string.cancel, null);
		builder.d(R.string.delete, new DialogInterface.OnClickListener() {
			@Override
			public final void onClick(DialogInterface dialog, int which) {
				HistoryStore historyStore = AirDistance.getHistoryStore(airDistance);
				SQLiteDatabase db = historyStore.db;
				if (db != null) {
					db.delete("history", "hash = ?", new String[]{hash});
				}
				airDistance.refreshHistory();
			}
		});
		builder.f();
	}
}
