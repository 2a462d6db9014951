/*
 * Shows one tab per stored option whose status is "1". Each tab hosts a WebActivity that receives
 * the option's name and address as extras. Options are read only once, in onCreate, through
 * OptionManager, so changes made on the settings screen appear only when this activity is created
 * again. The settings menu item finishes this activity before starting Options, which starts a
 * fresh Main after it saves.
 */
package com.quaterio.socialme;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Window;
import android.widget.TabHost;

import java.util.ArrayList;

public class Main extends TabActivity{

	private ArrayList<Option> m_options = null;
	private OptionManager om = null;
	/**
	 * Static, so it holds the tab host of the most recently created Main instance.
	 */
	public static TabHost tabHost;
	
	/** Called when the activity is first created. */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setContentView(R.layout.main);
        
        m_options = new ArrayList<Option>();
        om = new OptionManager(getBaseContext());
        m_options = om.getAllOptions();
        Option o = new Option();
        Resources res = getResources(); // Resource object to get Drawables
        tabHost = getTabHost();
        
        // Rows arrive sorted by name ascending, so tabs are in alphabetical order. Once disabled
        // rows are skipped, option i no longer lines up with tab i.
        for(int i=0; i<m_options.size(); i++){
        	o = m_options.get(i);
        	// The status test ignores case, so "1" is the only stored value that adds a tab.
        	if(o.getStatus().compareToIgnoreCase("1")==0){
        		Intent intent = new Intent().setClass(this, WebActivity.class);
        		Bundle bundle = new Bundle();
        		bundle.putString("name", o.getName());
        		bundle.putString("addr", o.getAddr());
        		intent.putExtras(bundle);
        		// The icon is looked up by the lowercased option name, so a row named "Abc" needs
        		// a drawable named abc.
        		String uri = o.getName().toLowerCase();
        		int imageResource = getResources().getIdentifier(uri, "drawable", getPackageName());
        		TabHost.TabSpec spec = tabHost.newTabSpec(o.getName()).setIndicator(o.getName(),
        			res.getDrawable(imageResource)).setContent(intent);
        		tabHost.addTab(spec);	
        	}
        	
        }
        // Selects the first tab that was actually added, which is the enabled option earliest in
        // name order.
        tabHost.setCurrentTab(0);
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu){
    	MenuInflater inflater = getMenuInflater();
    	inflater.inflate(R.layout.menu, menu);
    	return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
    	switch(item.getItemId()){
    	case R.id.set:
    		finish();
    		startActivity(new Intent(getApplicationContext(), Options.class));
    		return true;
    	case R.id.market:
    		String url = "https://market.android.com/developer?pub=examplepublisher";
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			startActivity(i);
			return true;
    	default:
    		return super.onOptionsItemSelected(item);
    	}
    }
}
