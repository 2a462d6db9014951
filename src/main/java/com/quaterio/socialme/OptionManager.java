/*
 * Wraps OptionsDBAdapter so that each call opens the database, does one operation and closes it
 * again, and no connection stays open between calls. Cursor rows become Option objects by column
 * position 1 to 3, which follows the projection order id, name, address, status.
 */
package com.quaterio.socialme;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

public class OptionManager {
		
		public OptionsDBAdapter dbAdapter;
		
		/**
		 * Leaves dbAdapter null, so it must be assigned before any other method runs.
		 */
		public OptionManager(){
			
		}
		
		public OptionManager(Context ctx){
			dbAdapter = new OptionsDBAdapter(ctx);
		}
		
		public void addOption(Option o){
			dbAdapter.open();
			dbAdapter.insertOption(o);
			dbAdapter.close();
		}
		
		public void deleteOption(String optionLabel){
			dbAdapter.open();
			dbAdapter.deleteOption(optionLabel);
			dbAdapter.close();
		}
		
		public void updateOption(Option o){
			dbAdapter.open();
			dbAdapter.updateOption(o);
			dbAdapter.close();
		}
		
		/**
		 * Returns null when no row matches. When several rows share the name, the last one read
		 * wins.
		 */
		public Option getOption(String optionLabel){
			Option o = null;
			dbAdapter.open();
			Cursor c = dbAdapter.getOption(optionLabel);
			while(c.moveToNext())
			{
				o = new Option();
				o.setName(c.getString(1));
				o.setAddr(c.getString(2));
				o.setStatus(c.getString(3));
			}
			c.close();
			dbAdapter.close();
			
			return o;
		}
		
		public ArrayList<Option> getAllOptions(){
			dbAdapter.open();
			Cursor c = dbAdapter.getAllOptions();
			ArrayList<Option> options = new ArrayList<Option>();
			
			while (c.moveToNext())
			{
				Option o = new Option();
				o.setName(c.getString(1));
				o.setAddr(c.getString(2));
				o.setStatus(c.getString(3));
				
				options.add(o);
			}
			c.close();
			dbAdapter.close();
			
			return options;
		}
	}
