/*
 * Settings list that gives each stored option a row with its logo, its name and a checkbox for its
 * status. A plain background thread loads the rows, replaces m_orders and then posts returnRes to
 * the UI thread, which copies the rows into the adapter. Tapping a checkbox changes the Option
 * object in place and queues it in changedOptions. Nothing is written until Back is pressed.
 * UpdateData then writes the queue in the background, finishes this screen and starts a new Main
 * so that its tabs are rebuilt.
 */
package com.quaterio.socialme;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class Options extends ListActivity {
	
	private ArrayList<Option> m_orders = null;
    /**
     * Options whose status was toggled, in tap order; the same object may appear more than once.
     */
    private ArrayList<Option> changedOptions = null;
    private OptionAdapter m_adapter;
    private Runnable viewOrders;
    private ProgressDialog dialog;
    
    private OptionManager om = null;
    
    Resources res;
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Only the first Back event is handled; repeats while the key is held go to the default
        // handling. Returning true keeps the system from closing the activity before saving ends.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            dialog = new ProgressDialog(Options.this);
            dialog.setMessage("Saving...");
            dialog.show();
            UpdateData task = new UpdateData();
            task.execute();
        	return true;
        	
        }
        else{
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
    
	/**
	 * Runs on the UI thread. The adapter still wraps the empty list created in onCreate, so the
	 * loaded rows are added to it one at a time rather than swapped in.
	 */
	private Runnable returnRes = new Runnable() {
        @Override
        public void run() {
                if(m_orders != null && m_orders.size() > 0){
                    m_adapter.notifyDataSetChanged();
                    for(int i=0; i < m_orders.size(); i++){
                    	m_adapter.add(m_orders.get(i));
                    }
    			}
                m_adapter.notifyDataSetChanged();
        }
    };
	
	/** Called when the activity is first created. */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.options);
        
        res = getResources();
        
        m_orders = new ArrayList<Option>();
        changedOptions = new ArrayList<Option>();
        om = new OptionManager(getBaseContext());
        
        this.m_adapter = new OptionAdapter(this, R.layout.option_row, m_orders, om);
        setListAdapter(this.m_adapter);
        
        viewOrders = new Runnable(){
            @Override
            public void run() {
            	getOptions();
            }
        };
        Thread thread =  new Thread(null, viewOrders);
        thread.start();
    }
    
    /**
     * Runs on the background thread started in onCreate, so the database read stays off the UI
     * thread and only the adapter update is posted back.
     */
    private void getOptions(){
        m_orders = om.getAllOptions();
        runOnUiThread(returnRes);
    }
    
    private class OptionAdapter extends ArrayAdapter<Option> {

    	private final OptionManager omp;
        private ArrayList<Option> items;

        public OptionAdapter(Context context, int textViewResourceId, ArrayList<Option> items, OptionManager om) {
                super(context, textViewResourceId, items);
                this.items = items;
                this.omp = om;
        }
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
                View v = convertView;
                final Option o = items.get(position);
                if (o != null) {
                        LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        v = vi.inflate(R.layout.option_row, null);
                        TextView tt = (TextView) v.findViewById(R.id.option_name);
                        ImageView opLogo = (ImageView) v.findViewById(R.id.option_logo);
                        // The logo is found by the qualified name "@drawable/" plus the lowercased
                        // option name, the same drawable Main uses for the tab icon.
                        String uri = "@drawable/" + o.getName().toLowerCase();
                        opLogo.setBackgroundResource(res.getIdentifier(uri, null, getPackageName()));
                        final CheckBox box = (CheckBox) v.findViewById(R.id.option_status);
                        // Only the exact string "1" shows as checked. Unlike the check in Main,
                        // this comparison is case-sensitive.
                        if(o.getStatus().equals("1"))
                        	box.setChecked(true);
                        else
                        	box.setChecked(false);
                        // onClick runs after the checkbox toggles, so the new status is its check
                        // state. Each tap appends the option again; duplicates are the same
                        // object, so the last state is written.
                        box.setOnClickListener(new View.OnClickListener(){
							@Override
							public void onClick(View v) {
								String str = "0";
								if(box.isChecked()){
									str = "1";
								}
								
								o.setStatus(str);
								changedOptions.add(o);
							}
                        	
                        });
                        tt.setText(o.getName());
                        
                }
                return v;
        }
    }
    
    private class UpdateData extends AsyncTask<String, Void, Void> {
    	  @Override
    	  protected Void doInBackground(String... params) {
    		  if(changedOptions != null){
    			  for(int i =0; i < changedOptions.size(); i++){
    	    		  om.updateOption(changedOptions.get(i));
    	    	  }
    		  }
    	      return null;
    	  }

    	  protected void onPreExecute(){
    	     
    	  }

    	  /**
    	   * Runs on the UI thread after every queued update has been written, so the new Main
    	   * reads the saved statuses.
    	   */
    	  protected void onPostExecute(Void unused) {
              finish();
              startActivity(new Intent(getApplicationContext(), Main.class));
      		  dialog.dismiss();
    	  }
    }
 }
