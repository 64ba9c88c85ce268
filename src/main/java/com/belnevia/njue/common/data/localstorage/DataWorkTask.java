package com.belnevia.njue.common.data.localstorage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import com.belnevia.njue.activity.entity.DynamicParentEntity;
import com.belnevia.njue.activity.entity.FriendTalkListEntity;
import com.belnevia.njue.activity.entity.FriendTalkMsgEntity;
import com.belnevia.njue.activity.entity.GroupHomeEntity;
import com.belnevia.njue.activity.entity.PaperFlyEntity;
import com.belnevia.njue.common.data.chat.ChatListHeadEntity;
import com.belnevia.njue.util.LogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs one storage request on the worker thread against the app's database and answers on the
 * main thread through DataTransmit.DataTransmitResponse(result, requestID): to the DataTransmit
 * handed in, else to the Context when it is one. The request code alone picks the operation, so a
 * caller passes one of the codes below. Requests run one after another, in the order given; a
 * request that fails answers null.
 */
public class DataWorkTask {

	/** 纸飞机: store a caught plane (the entity gets its id) */
	public static final int INSERT_PAPERFLY = 134;
	/** 纸飞机: mark the plane read ("read") */
	public static final int UPDATE_PAPERFLY = 146;
	/** 纸飞机: delete the plane (by id, or by paperPlaneId and sortTime while the id is unset) */
	public static final int DELETE_PAPERFLY = 137;
	/** 纸飞机: answers the latest stored plane, or null */
	public static final int QUERY_LEAST_PAPERFLY = 138;
	/** 动态详情 deleted: the stored activities (posts) are dropped, answers how many */
	public static final int DELETE_DYNAMIC_DETAILS = 153;

	/** 私聊: store a received message; answers LocalDataEntity (ftme, the conversation row) */
	public static final int INSERT_CHAT_ACCEPT = 160;
	/** 私聊: store a message the user sends; answers as INSERT_CHAT_ACCEPT */
	public static final int INSERT_CHAT_SEND = 161;
	/** 私聊: store messages fetched from the server (List of FriendTalkMsgEntity) */
	public static final int INSERT_CHAT_FROM_NET = 162;
	/** 私聊: one page (moredate, before id getNextMessage()) of a conversation, which is then read */
	public static final int QUERY_WHOSE_CHAT = 163;
	/** 私聊: all conversation rows, latest first (LocalDataEntity.getlistFriendTalkListEntity) */
	public static final int QUERY_CHAT_ALL = 164;
	/** 私聊: fills the head with the partner's name and icon; answers SerialContainer(head, obj1, obj2) */
	public static final int QUERY_WHOSE_CHAT_ICON = 165;
	/** 私聊: answers the unread count of all conversations (Integer) */
	public static final int QUERY_NO_READ_COUNT = 166;
	/** 私聊: stores the friend list (List of FriendTalkListEntity); answers all conversation rows */
	public static final int UPDATE_FRIEND_LIST = 167;
	/** 私聊: stores a message again (send state), by id or else by local_id */
	public static final int UPDATE_ONE_CHAT_STATE = 168;
	/** 私聊: {local_id, server_id, state}: sets msgSendStatus and server_id; answers the message */
	public static final int UPDATE_CHAT_STATE = 169;
	/** 私聊: delete one message, by server_id when isFaidedByServerId(), else by local_id (getServerId()) */
	public static final int DELETE_WHOSE_ONE_CHAT = 170;
	/** 私聊: delete a conversation and its messages */
	public static final int DELETE_WHOSE_CHAT = 171;
	/** 私聊: delete every conversation and message; answers LocalDataEntity with delete flag "1" */
	public static final int DELETE_CHAT_ALL = 172;
	/** 社团: the stored groups become the list given */
	public static final int INSERT_GROUP_ALL = 173;
	/** 社团: answers LocalDataEntity.getGridList */
	public static final int QUERY_GROUP_ALL = 174;
	/** 活动: stores the posts given, replacing those with the same idPost */
	public static final int INSERT_OR_UPDATE_ACTIVITIES = 175;
	/** 活动: answers LocalDataEntity.getlistDynamicParentEntity */
	public static final int QUERY_ACTIVITIES_ALL = 176;

	/**
	 * One thread for every instance, so requests run one at a time in the order they were started,
	 * and a slow request holds back the ones after it.
	 */
	private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

	public void start(Context context, Serializable data, int requestID) {
		start(context, null, requestID, data, null, null, null);
	}

	public void start(Context context, Serializable data, ChatListHeadEntity che, int requestID) {
		start(context, null, requestID, data, che, null, null);
	}

	public void start(Context context, DataTransmit dataTransmit, Serializable data, ChatListHeadEntity che,
			int requestID) {
		start(context, dataTransmit, requestID, data, che, null, null);
	}

	public void start(Context context, DataTransmit dataTransmit, ChatListHeadEntity che, int requestID,
			ChatListHeadEntity obj1, String obj2) {
		start(context, dataTransmit, requestID, null, che, obj1, obj2);
	}

	public void start(Context context, DataTransmit dataTransmit, int requestID, Serializable[] values) {
		start(context, dataTransmit, requestID, values, null, null, null);
	}

	private void start(final Context context, DataTransmit dataTransmit, final int requestID,
			final Serializable data, final ChatListHeadEntity che, final Serializable obj1, final Serializable obj2) {
		// An explicit DataTransmit wins over the Context; with neither, the work still runs but
		// nobody is answered.
		final DataTransmit target = dataTransmit != null ? dataTransmit
				: context instanceof DataTransmit ? (DataTransmit) context : null;
		// The worker keeps the application context rather than the caller, falling back to the
		// caller only when there is none.
		final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		WORKER.execute(new Runnable() {
			@Override
			public void run() {
				Serializable result = null;
				// Each request opens its own helper and closes it in the finally below, whatever
				// happens.
				LocalDatabase helper = new LocalDatabase(app);
				try {
					SQLiteDatabase db = helper.getWritableDatabase();
					// All writes of one request commit together; an exception skips
					// setTransactionSuccessful, so endTransaction rolls everything back.
					db.beginTransaction();
					try {
						result = execute(db, requestID, data, che, obj1, obj2);
						db.setTransactionSuccessful();
					} finally {
						db.endTransaction();
					}
				} catch (Exception e) {
					// A failed request is only logged; the caller still gets its answer, with null
					// as the result.
					LogUtil.getLogger().e("DataWorkTask " + requestID + ": " + e);
				} finally {
					helper.close();
				}
				final Serializable answer = result;
				// The answer is posted to the main thread, so the callback may touch views.
				if (target != null)
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							target.DataTransmitResponse(answer, requestID);
						}
					});
			}
		});
	}

	@SuppressWarnings("unchecked")
	private Serializable execute(SQLiteDatabase db, int requestID, Serializable data, ChatListHeadEntity che,
			Serializable obj1, Serializable obj2) throws Exception {
		String msgs = LocalDatabase.table(FriendTalkMsgEntity.class);
		String heads = LocalDatabase.table(FriendTalkListEntity.class);
		LocalDataEntity lde = new LocalDataEntity();
		// The head may come as data or as che; from here on che is the head either way.
		if (che == null && data instanceof ChatListHeadEntity) // the chat calls that hand in only the head
			che = (ChatListHeadEntity) data;
		switch (requestID) {
		case INSERT_PAPERFLY:
			LocalDatabase.save(db, data);
			return data;
		case UPDATE_PAPERFLY:
			((PaperFlyEntity) data).setReadflag("read");
			LocalDatabase.update(db, data, planeWhere((PaperFlyEntity) data), planeArgs((PaperFlyEntity) data));
			return data;
		case DELETE_PAPERFLY:
			db.delete(LocalDatabase.table(PaperFlyEntity.class), planeWhere((PaperFlyEntity) data),
					planeArgs((PaperFlyEntity) data));
			return data;
		case QUERY_LEAST_PAPERFLY:
			// The plane with the highest id counts as the latest; limit 1.
			List<PaperFlyEntity> planes = LocalDatabase.query(db, PaperFlyEntity.class, null, null, "id DESC", "1");
			return planes.isEmpty() ? null : planes.get(0);
		case DELETE_DYNAMIC_DETAILS:
			// Answers the Integer count of rows deleted, 0 on an empty table.
			return db.delete(LocalDatabase.table(DynamicParentEntity.class), null, null);

		case INSERT_CHAT_ACCEPT:
		case INSERT_CHAT_SEND:
			FriendTalkMsgEntity ftme = (FriendTalkMsgEntity) data;
			// isUser is 1 for a message the user sends and 0 for one received.
			ftme.setIsUser(requestID == INSERT_CHAT_SEND ? 1 : 0);
			ftme.setMessageId(key(che));
			// Only a received message whose head says isNoRead() adds an unread; a sent message
			// never does.
			lde.setFriendTalkListEntity(storeMessage(db, ftme, che, requestID == INSERT_CHAT_ACCEPT && che.isNoRead()));
			lde.setFtme(ftme);
			return lde;
		case INSERT_CHAT_FROM_NET:
			for (FriendTalkMsgEntity m : (List<FriendTalkMsgEntity>) data) {
				ChatListHeadEntity head = new ChatListHeadEntity(m.getTalkCode(), m.getFriendCode(), m.getIsUser() != 1);
				// A messageId from the server is kept; otherwise the key comes from the message's
				// own two codes.
				m.setMessageId(or(m.getMessageId(), key(head)));
				head.setMessageId(m.getMessageId());
				storeMessage(db, m, head, head.isNoRead());
			}
			return data;
		case QUERY_WHOSE_CHAT:
			// With no getNextMessage() this is the first page; otherwise only messages older than
			// that id.
			boolean paged = or(che.getNextMessage()).length() > 0;
			// Newest first with limit moredate, then reversed: ids 1..30, moredate 10, next 21
			// gives 11..20, oldest first.
			List<FriendTalkMsgEntity> page = LocalDatabase.query(db, FriendTalkMsgEntity.class,
					paged ? "messageId=? AND id<?" : "messageId=?",
					paged ? new String[] { key(che), che.getNextMessage() } : new String[] { key(che) },
					"id DESC", String.valueOf(che.getMoredate()));
			Collections.reverse(page);
			// Opening a conversation clears its unread count in the same transaction as the read.
			ContentValues read = new ContentValues();
			read.put("noReadCount", 0);
			db.update(heads, read, "messageId=?", new String[] { key(che) });
			lde.setlistFriendTalkMsgEntity(page);
			return lde;
		case QUERY_CHAT_ALL:
			lde.setlistFriendTalkListEntity(LocalDatabase.query(db, FriendTalkListEntity.class, null, null, "rowid DESC", null));
			return lde;
		case QUERY_WHOSE_CHAT_ICON:
			FriendTalkListEntity row = LocalDatabase.first(db, FriendTalkListEntity.class, "messageId=?", key(che));
			if (row != null) {
				che.setTalkName(row.getTalkName());
				che.setTalkIconUrl(row.getTalkIcon());
				che.setSex(row.getSex());
				che.setUserCertifyUrl(row.getUserCertifyUrl());
				che.setHasIcon(true);
			}
			SerialContainer sc = new SerialContainer();
			sc.data = che;
			sc.obj1 = obj1;
			sc.obj2 = obj2;
			return sc;
		case QUERY_NO_READ_COUNT:
			// TOTAL gives 0.0 rather than NULL on an empty table; getInt cuts the float to an int.
			Cursor c = db.rawQuery("SELECT TOTAL(noReadCount) FROM " + heads, null);
			try {
				return c.moveToFirst() ? c.getInt(0) : 0;
			} finally {
				c.close();
			}
		case UPDATE_FRIEND_LIST:
			for (FriendTalkListEntity e : (List<FriendTalkListEntity>) data) {
				// The same fallback key as key(): the two codes joined.
				e.setMessageId(or(e.getMessageId(), e.getTalkCode() + e.getFriendCode()));
				FriendTalkListEntity old = LocalDatabase.first(db, FriendTalkListEntity.class, "messageId=?", e.getMessageId());
				if (old != null) {
					// The friend list never changes the unread count of a row already stored.
					e.setNoReadCount(old.getNoReadCount());
					if (e.getUpdateType() != 1) { // 不更新最后聊天记录
						e.setMessage(old.getMessage());
						e.setTime(old.getTime());
						e.setTimestamp(old.getTimestamp());
						e.setType(old.getType());
						e.setAudioTime(old.getAudioTime());
					}
				}
				LocalDatabase.save(db, e);
			}
			lde.setlistFriendTalkListEntity(LocalDatabase.query(db, FriendTalkListEntity.class, null, null, "rowid DESC", null));
			if (che != null)
				lde.setFriendListtimestamp(che.getFriendListtimestamp());
			return lde;
		case UPDATE_ONE_CHAT_STATE:
			FriendTalkMsgEntity one = (FriendTalkMsgEntity) data;
			// An id above 0 means the message was stored before; otherwise it is matched by
			// local_id.
			if (one.getId() > 0)
				LocalDatabase.update(db, one, "id=?", String.valueOf(one.getId()));
			else
				LocalDatabase.update(db, one, "local_id=?", one.getLocal_id());
			return one;
		case UPDATE_CHAT_STATE:
			// v must be {local_id, server_id, Integer state}; any other type throws, and the
			// caller gets null.
			Serializable[] v = (Serializable[]) data;
			ContentValues state = new ContentValues();
			state.put("msgSendStatus", (Integer) v[2]);
			// An empty or null server id leaves the stored server_id as it is.
			if (or((String) v[1]).length() > 0)
				state.put("server_id", (String) v[1]);
			db.update(msgs, state, "local_id=?", new String[] { (String) v[0] });
			return LocalDatabase.first(db, FriendTalkMsgEntity.class, "local_id=?", (String) v[0]);
		case DELETE_WHOSE_ONE_CHAT:
			// getServerId() holds the local_id when isFaidedByServerId() is false.
			db.delete(msgs, che.isFaidedByServerId() ? "server_id=?" : "local_id=?", new String[] { che.getServerId() });
			return che;
		case DELETE_WHOSE_CHAT:
			// Messages and the conversation row go in one transaction, so neither is left without
			// the other.
			db.delete(msgs, "messageId=?", new String[] { key(che) });
			db.delete(heads, "messageId=?", new String[] { key(che) });
			return che;
		case DELETE_CHAT_ALL:
			db.delete(msgs, null, null);
			db.delete(heads, null, null);
			lde.setDeleteChatFlag("1");
			return lde;

		case INSERT_GROUP_ALL:
			// Clearing and refilling in one transaction: a failed save keeps the old groups.
			db.delete(LocalDatabase.table(GroupHomeEntity.class), null, null);
			for (GroupHomeEntity g : (List<GroupHomeEntity>) data)
				LocalDatabase.save(db, g);
			return data;
		case QUERY_GROUP_ALL:
			lde.setGridList(LocalDatabase.query(db, GroupHomeEntity.class, null, null, "rowid", null));
			return lde;
		case INSERT_OR_UPDATE_ACTIVITIES:
			for (DynamicParentEntity d : (List<DynamicParentEntity>) data)
				LocalDatabase.save(db, d);
			return data;
		case QUERY_ACTIVITIES_ALL:
			lde.setlistDynamicParentEntity(LocalDatabase.query(db, DynamicParentEntity.class, null, null, "rowid", null));
			return lde;
		}
		// An unknown code changes nothing, but the empty transaction still commits.
		LogUtil.getLogger().e("DataWorkTask: no operation for request " + requestID);
		return null;
	}

	/**
	 * Stores the message and brings its conversation row (key messageId) up to it: last message,
	 * the partner's name and icon from the head or else the message, one more unread if asked.
	 */
	private FriendTalkListEntity storeMessage(SQLiteDatabase db, FriendTalkMsgEntity m, ChatListHeadEntity che,
			boolean unread) throws Exception {
		// save writes the new id back into m before the row is built.
		LocalDatabase.save(db, m);
		FriendTalkListEntity row = LocalDatabase.first(db, FriendTalkListEntity.class, "messageId=?", m.getMessageId());
		// A new row takes its key from the message and its codes from the head.
		if (row == null) {
			row = new FriendTalkListEntity();
			row.setMessageId(m.getMessageId());
			row.setTalkCode(che.getFromName());
			row.setFriendCode(che.getAcceptName());
		}
		// Head first, then message, then what is stored; when all are empty the field becomes "".
		row.setTalkName(or(che.getTalkName(), m.getTalkName(), row.getTalkName()));
		row.setTalkIcon(or(che.getTalkIconUrl(), m.getTalkIcon(), row.getTalkIcon()));
		row.setSex(or(che.getSex(), m.getSex(), row.getSex()));
		row.setUserCertifyUrl(or(che.getUserCertifyUrl(), m.getUserCertifyUrl(), row.getUserCertifyUrl()));
		row.setMessage(m.getMessage());
		row.setTime(m.getTime());
		row.setTimestamp(m.getTimestamp());
		row.setType(m.getType());
		row.setAudioTime(m.getAudioTime());
		row.setNoReadCountbyBoolean(unread, false);
		LocalDatabase.save(db, row);
		return row;
	}

	/** The conversation key: the head's messageId, else its two codes (as its constructor joins them). */
	private static String key(ChatListHeadEntity che) {
		// fromName "a12" and acceptName "b34" give "a12b34".
		return or(che.getMessageId(), che.getFromName() + che.getAcceptName());
	}

	private static String planeWhere(PaperFlyEntity p) {
		// A plane with no id yet is found by paperPlaneId and sortTime.
		return p.getId() > 0 ? "id=?" : "paperPlaneId=? AND sortTime=?";
	}

	private static String[] planeArgs(PaperFlyEntity p) {
		return p.getId() > 0 ? new String[] { String.valueOf(p.getId()) }
				: new String[] { p.getPaperPlaneId(), p.getSortTime() };
	}

	/** The first value that is not empty, else "". */
	private static String or(String... values) {
		for (String s : values)
			if (s != null && s.length() > 0)
				return s;
		return "";
	}
}
