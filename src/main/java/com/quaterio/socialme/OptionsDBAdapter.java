/*
 * Keeps the options in a single SQLite table and offers insert, update, delete and queries matched
 * on site name. The nested helper creates and seeds the table the first time the database is
 * opened, and rebuilds it when the version goes up. Callers must call open before any query or
 * change, since db is set only there, and close afterwards. OptionManager does this around every
 * call.
 */
package com.quaterio.socialme;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class OptionsDBAdapter {

	public static final String KEY_ID = "id";
	/**
	 * site_name is the lookup key for update, delete and single-row queries, even though id is the
	 * primary key.
	 */
	public static final String KEY_NAME = "site_name";
	public static final String KEY_ADDR = "site_addr";
	public static final String KEY_STATUS = "status";
	
	private DatabaseHelper DBHelper;
	private SQLiteDatabase db;
	
	private static final String DATABASE_NAME = "options.db";
	private static final String DATABASE_TABLE = "options";
	/**
	 * Raising this value makes the helper call onUpgrade, which drops every stored row and reseeds
	 * the defaults.
	 */
	private static final int DATABASE_VERSION = 1;
	
	/**
	 * IF NOT EXISTS lets this statement run without error if the table is already there. Status is
	 * stored as text, so code elsewhere compares it with the strings "1" and "0".
	 */
	private static final String DATABASE_CREATE =
		"CREATE TABLE  IF NOT EXISTS options (id integer primary key autoincrement, " +
				"site_name text, site_addr text, status text);";
	
	private final Context context;
	
	public OptionsDBAdapter(Context ctx) 
	{
		this.context = ctx;
		DBHelper = new DatabaseHelper(context);
	}
	
	private static class DatabaseHelper extends SQLiteOpenHelper
	{
		DatabaseHelper(Context context)
		{
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}
		
		@Override
		public void onCreate(SQLiteDatabase db)
		{
			// Seeds nine rows. The first three get status "1", so they show as tabs on first
			// launch, and the other six get "0". One Option object is reused as scratch, while
			// each insert gets its own ContentValues.
			db.execSQL(DATABASE_CREATE);
			//first option: Twitter
			Option o = new Option();
			o.setName("twitter");
			o.setAddr("http://mobile.twitter.com/");
			o.setStatus("1");
			ContentValues initialValues = new ContentValues();
			initialValues.put(KEY_NAME, o.getName());
			initialValues.put(KEY_ADDR, o.getAddr());
			initialValues.put(KEY_STATUS, o.getStatus());
			db.insert(DATABASE_TABLE, null, initialValues);
			//second option: Facebook
			o.setName("facebook");
			o.setAddr("http://m.facebook.com");
			o.setStatus("1");
			ContentValues initialValues1 = new ContentValues();
			initialValues1.put(KEY_NAME, o.getName());
			initialValues1.put(KEY_ADDR, o.getAddr());
			initialValues1.put(KEY_STATUS, o.getStatus());
			db.insert(DATABASE_TABLE, null, initialValues1);
			//third option: Foursquare
			o.setName("foursquare");
			o.setAddr("http://m.foursquare.com");
			o.setStatus("1");
			ContentValues initialValues2 = new ContentValues();
			initialValues2.put(KEY_NAME, o.getName());
			initialValues2.put(KEY_ADDR, o.getAddr());
			initialValues2.put(KEY_STATUS, o.getStatus());
			db.insert(DATABASE_TABLE, null, initialValues2);
			//fourth option: Friendfeed
			o.setName("friendfeed");
			o.setAddr("http://friendfeed.com/iphone/");
			o.setStatus("0");
			ContentValues initialValues3 = new ContentValues();
			initialValues3.put(KEY_NAME, o.getName());
			initialValues3.put(KEY_ADDR, o.getAddr());
			initialValues3.put(KEY_STATUS, o.getStatus());
			db.insert(DATABASE_TABLE, null, initialValues3);
			//fifth option: Gowalla
			o.setName("gowalla");
			o.setAddr("http://m.gowalla.com");
			o.setStatus("0");
			ContentValues initialValues4 = new ContentValues();
			initialValues4.put(KEY_NAME, o.getName());
			initialValues4.put(KEY_ADDR, o.getAddr());
			initialValues4.put(KEY_STATUS, o.getStatus());
			db.insert(DATABASE_TABLE, null, initialValues4);
			//sixth option: Flickr
			o.setName("flickr");
			o.setAddr("http://m.flickr.com");
			o.setStatus("0");
			ContentValues initialValues5 = new ContentValues();
			initialValues5.put(KEY_NAME, o.getName());
			initialValues5.put(KEY_ADDR, o.getAddr());
			initialValues5.put(KEY_STATUS, o.getStatus());
			db.insert(DATABASE_TABLE, null, initialValues5);
			//seventh option: Linkedin
			o.setName("linkedin");
			o.setAddr("http://m.linkedin.com");
			o.setStatus("0");
			ContentValues initialValues6 = new ContentValues();
			initialValues6.put(KEY_NAME, o.getName());
			initialValues6.put(KEY_ADDR, o.getAddr());
			initialValues6.put(KEY_STATUS, o.getStatus());
			db.insert(DATABASE_TABLE, null, initialValues6);
			//eigth option: Formspring
			o.setName("formspring");
			o.setAddr("http://mobile.formspring.me");
			o.setStatus("0");
			ContentValues initialValues7 = new ContentValues();
			initialValues7.put(KEY_NAME, o.getName());
			initialValues7.put(KEY_ADDR, o.getAddr());
			initialValues7.put(KEY_STATUS, o.getStatus());
			db.insert(DATABASE_TABLE, null, initialValues7);
			//nineth option: Brightkite
			o.setName("brightkite");
			o.setAddr("http://m.brightkite.com");
			o.setStatus("0");
			ContentValues initialValues8 = new ContentValues();
			initialValues8.put(KEY_NAME, o.getName());
			initialValues8.put(KEY_ADDR, o.getAddr());
			initialValues8.put(KEY_STATUS, o.getStatus());
			db.insert(DATABASE_TABLE, null, initialValues8);
		}
		
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldversion, int newVersion)
		{
			// Dropping and recreating the table loses every status the user has set, whatever
			// oldversion and newVersion are.
			db.execSQL("DROP TABLE IF EXISTS options");
			onCreate(db);
		}
	}
	
	public OptionsDBAdapter open() throws SQLException
	{
		// On a fresh install the first call creates the file and runs DatabaseHelper.onCreate, so
		// the seed rows exist before any query.
		db = DBHelper.getWritableDatabase();
		return this;
	}
	
	public void close()
	{
		// Closes the helper's database; db must not be used again until open is called.
		DBHelper.close();
	}
			
	public long insertOption(Option o)
	{
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_NAME, o.getName());
		initialValues.put(KEY_ADDR, o.getAddr());
		initialValues.put(KEY_STATUS, o.getStatus());
	
		return db.insert(DATABASE_TABLE, null, initialValues);
	}
	
	public boolean updateOption(Option o)
	{
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_NAME, o.getName());
		initialValues.put(KEY_ADDR, o.getAddr());
		initialValues.put(KEY_STATUS, o.getStatus());
		
		// Updates every row whose site_name equals the option's name and returns true if at least
		// one row changed. The name is written back with its own value, so a row cannot be renamed
		// through here.
		return db.update(DATABASE_TABLE, initialValues, KEY_NAME + "=?", new String[] { o.getName() }) > 0;
	}
	
	public boolean deleteOption(String name)
	{
		// Returns true when at least one row with that name was removed.
		return db.delete(DATABASE_TABLE, KEY_NAME + "=?", new String[] { name }) > 0;
	}
	
	public Cursor getOption(String name)
	{
		String orderby = KEY_NAME + " ASC";
		Cursor c = 
			db.query(DATABASE_TABLE, new String[] {
					KEY_ID, KEY_NAME, KEY_ADDR, KEY_STATUS
			}, KEY_NAME + "=?", new String[] { name },
			null, null, orderby);
		
		// The caller must close the returned cursor. With no match the cursor is empty rather than
		// null.
		return c;
	}
	
	public Cursor getAllOptions()
	{
		// Sorted by name ascending, which sets both the tab order in Main and the row order in the
		// settings list.
		String orderby = KEY_NAME + " ASC";
		Cursor c = 
			db.query(DATABASE_TABLE, new String[] {
					KEY_ID, KEY_NAME, KEY_ADDR, KEY_STATUS
			}, null, null,
			null, null, orderby);
		
		return c;
	}
	
}
