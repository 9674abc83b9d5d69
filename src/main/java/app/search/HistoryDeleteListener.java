/*
 * Asks for confirmation before deleting history rows with a given hash, then reloads the history
 * list. Rows are deleted only from the positive button's handler, so Cancel leaves the database
 * untouched.
 */
package app.search;

import app.history.HistoryAdapter;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;

import androidx.appcompat.app.AlertDialog;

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
		AlertDialog.Builder builder = new AlertDialog.Builder(airDistance);
		builder.setTitle(R.string.delete);
		builder.setMessage(R.string.are_you_sure);
		// A null listener makes Cancel simply close the dialog.
		builder.setNegativeButton(R.string.cancel, null);
		builder.setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
			@Override
			public final void onClick(DialogInterface dialog, int which) {
				HistoryStore historyStore = AirDistance.getHistoryStore(airDistance);
				SQLiteDatabase db = historyStore.db;
				// With no open database the delete is skipped, but the list is still refreshed.
				if (db != null) {
					// The bound hash matches every row that carries it, so duplicates are all
					// removed.
					db.delete("history", "hash = ?", new String[]{hash});
				}
				airDistance.refreshHistory();
			}
		});
		builder.show();
	}
}
