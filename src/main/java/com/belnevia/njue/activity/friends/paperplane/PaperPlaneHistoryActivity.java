/*
 * Lists the stored paper planes by sender name and message. onCreate wires the back button, the
 * empty view and the row click once. Each onResume reads the table again and replaces the adapter,
 * so a plane handled on another screen shows up or disappears on return. The planes list and the
 * adapter rows are built in the same order, which lets a clicked position pick the right plane.
 */
package com.belnevia.njue.activity.friends.paperplane;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.belnevia.njue.R;
import com.belnevia.njue.activity.entity.PaperFlyEntity;
import com.belnevia.njue.common.data.localstorage.LocalDatabase;
import com.belnevia.njue.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The paper planes kept in local storage, latest first; one opens on the plane screen without the
 * arrival animation.
 */
public class PaperPlaneHistoryActivity extends Activity {
	private ListView list;
	/**
	 * Starts empty so the click handler and the row loop have a list even when no query has
	 * succeeded yet.
	 */
	private List<PaperFlyEntity> planes = new ArrayList<PaperFlyEntity>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.paper_plane_history);
		findViewById(R.id.leftBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		list = (ListView) findViewById(R.id.paper_history_list);
		list.setEmptyView(findViewById(R.id.paper_history_empty));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(PaperPlaneHistoryActivity.this, ArrivePaperPlaneActivity.class);
				intent.putExtra("pfe", planes.get(position));
				intent.putExtra("SHOW_ANIM", false);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A fresh helper on each resume, closed in finally even when the query throws.
		LocalDatabase helper = new LocalDatabase(this);
		try {
			SQLiteDatabase db = helper.getReadableDatabase();
			// On failure the error is logged and planes keeps what the last successful query gave,
			// so the list still shows those rows.
			planes = LocalDatabase.query(db, PaperFlyEntity.class, null, null, "id DESC", null);
		} catch (Exception e) {
			LogUtil.getLogger().e("PaperPlaneHistoryActivity: " + e);
		} finally {
			helper.close();
		}
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (PaperFlyEntity p : planes) {
			Map<String, String> row = new HashMap<String, String>();
			row.put("name", p.getNameUser());
			row.put("message", p.getMessage());
			rows.add(row);
		}
		list.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
				new String[] { "name", "message" }, new int[] { android.R.id.text1, android.R.id.text2 }));
	}
}
