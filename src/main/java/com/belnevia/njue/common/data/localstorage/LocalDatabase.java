/*
 * Creates a table for each class in TABLES when the database is new, and maps objects to rows and
 * back by reflection. onCreate, values and query all take their column names from fields, column
 * and key, so a field is written and read under the same name. save and update turn an object into
 * ContentValues through values, and first is query capped at one row. The static helpers use the
 * SQLiteDatabase the caller passes in and never close it or open a transaction.
 */
package com.belnevia.njue.common.data.localstorage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belnevia.njue.activity.entity.DynamicParentEntity;
import com.belnevia.njue.activity.entity.FriendTalkListEntity;
import com.belnevia.njue.activity.entity.FriendTalkMsgEntity;
import com.belnevia.njue.activity.entity.GroupHomeEntity;
import com.belnevia.njue.activity.entity.PaperFlyEntity;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.ManyToOne;
import net.tsz.afinal.annotation.sqlite.Table;
import net.tsz.afinal.annotation.sqlite.Transient;

/**
 * The app's SQLite database for local storage. Every stored entity is a table as its afinal
 * annotations say: @Table gives the name, each field that is neither static nor @Transient a
 * column, the @Id field (else the field "id") the primary key, an int key counting up by itself,
 * and a @ManyToOne field the id of the row it points to.
 */
public class LocalDatabase extends SQLiteOpenHelper {

	/**
	 * Only these classes get a table, so an entity outside this list has no table to be saved
	 * into.
	 */
	private static final Class<?>[] TABLES = { FriendTalkMsgEntity.class, FriendTalkListEntity.class,
			PaperFlyEntity.class, GroupHomeEntity.class, DynamicParentEntity.class };

	/**
	 * onCreate runs only when the njue_local.db file is new.
	 */
	public LocalDatabase(Context context) {
		super(context, "njue_local.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		for (Class<?> c : TABLES) {
			StringBuilder sql = new StringBuilder();
			Field key = key(c);
			for (Field f : fields(c)) {
				// The separator is skipped while the builder is empty, so a class with an int
				// field id (no @Id) and a field name gives "id INTEGER PRIMARY KEY AUTOINCREMENT,
				// name"; columns other than the key get no declared type.
				sql.append(sql.length() == 0 ? "" : ", ").append(column(f));
				if (f.equals(key))
					sql.append(f.getType() == int.class ? " INTEGER PRIMARY KEY AUTOINCREMENT" : " TEXT PRIMARY KEY");
			}
			db.execSQL("CREATE TABLE " + table(c) + " (" + sql + ")");
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public static String table(Class<?> c) {
		Table t = c.getAnnotation(Table.class);
		return t != null && t.name().length() > 0 ? t.name() : c.getSimpleName();
	}

	private static List<Field> fields(Class<?> c) {
		List<Field> list = new ArrayList<Field>();
		// Only fields declared on the class itself count, not inherited ones; setAccessible lets
		// private fields be read and written.
		for (Field f : c.getDeclaredFields()) {
			if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic() || f.isAnnotationPresent(Transient.class))
				continue;
			f.setAccessible(true);
			list.add(f);
		}
		return list;
	}

	private static String column(Field f) {
		// A non-empty column name on @Id or @ManyToOne renames the column; every other field keeps
		// its Java name.
		String name = f.isAnnotationPresent(Id.class) ? f.getAnnotation(Id.class).column()
				: f.isAnnotationPresent(ManyToOne.class) ? f.getAnnotation(ManyToOne.class).column() : "";
		return name.length() > 0 ? name : f.getName();
	}

	private static Field key(Class<?> c) {
		Field byName = null;
		for (Field f : fields(c)) {
			if (f.isAnnotationPresent(Id.class))
				return f;
			if (f.getName().equals("id"))
				byName = f;
		}
		return byName;
	}

	/** The columns of an entity; an int key still 0 is left to the database. */
	private static ContentValues values(Object o) throws Exception {
		ContentValues cv = new ContentValues();
		Field key = key(o.getClass());
		for (Field f : fields(o.getClass())) {
			Object v = f.get(o);
			// A @ManyToOne field stores the key value of the object it points to, not the object
			// itself.
			if (v != null && f.isAnnotationPresent(ManyToOne.class))
				v = key(v.getClass()).get(v);
			// Only an Integer 0 is left out, so SQLite gives the row a fresh autoincrement id; any
			// other key value replaces the row that already has it.
			if (f.equals(key) && Integer.valueOf(0).equals(v))
				continue;
			if (v == null)
				cv.putNull(column(f));
			else if (v instanceof Boolean)
				cv.put(column(f), (Boolean) v ? 1 : 0);
			else if (v instanceof Number)
				cv.put(column(f), ((Number) v).longValue());
			else
				cv.put(column(f), v.toString());
		}
		return cv;
	}

	/** Stores a new row, or replaces the row with the same key; an int key read back is set. */
	public static void save(SQLiteDatabase db, Object o) throws Exception {
		// For an INTEGER PRIMARY KEY the returned rowid is the key itself, and it is copied back
		// only when the key is an int; an entity with a TEXT key is left unchanged.
		long row = db.replaceOrThrow(table(o.getClass()), null, values(o));
		Field key = key(o.getClass());
		if (key.getType() == int.class)
			key.setInt(o, (int) row);
	}

	public static int update(SQLiteDatabase db, Object o, String where, String... args) throws Exception {
		return db.update(table(o.getClass()), values(o), where, args);
	}

	public static <T> List<T> query(SQLiteDatabase db, Class<T> c, String where, String[] args, String orderBy,
			String limit) throws Exception {
		List<T> list = new ArrayList<T>();
		Cursor cursor = db.query(table(c), null, where, args, null, null, orderBy, limit);
		try {
			while (cursor.moveToNext()) {
				T o = c.getDeclaredConstructor().newInstance();
				for (Field f : fields(c)) {
					int i = cursor.getColumnIndex(column(f));
					Class<?> t = f.getType();
					// A NULL column leaves the field at whatever value the constructor gave it.
					if (cursor.isNull(i))
						continue;
					if (f.isAnnotationPresent(ManyToOne.class)) {
						// The related object is new and holds only its key, read as an int or a
						// String; none of its other fields are loaded.
						Object related = t.getDeclaredConstructor().newInstance();
						Field k = key(t);
						k.set(related, k.getType() == int.class ? (Object) cursor.getInt(i) : cursor.getString(i));
						f.set(o, related);
					} else if (t == int.class || t == Integer.class)
						f.set(o, cursor.getInt(i));
					else if (t == long.class || t == Long.class)
						f.set(o, cursor.getLong(i));
					else if (t == boolean.class || t == Boolean.class)
						f.set(o, cursor.getInt(i) != 0);
					else
						f.set(o, cursor.getString(i));
				}
				list.add(o);
			}
		} finally {
			cursor.close();
		}
		return list;
	}

	public static <T> T first(SQLiteDatabase db, Class<T> c, String where, String... args) throws Exception {
		// No order is given, so with several matches the row returned is whichever SQLite yields
		// first.
		List<T> list = query(db, c, where, args, null, "1");
		return list.isEmpty() ? null : list.get(0);
	}
}
