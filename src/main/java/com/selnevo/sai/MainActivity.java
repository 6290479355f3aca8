/*
 * Lists the titles of one genre's songs and sends every download or set-as request through
 * startTask to SaveToSDTask. The button tells a running task from an idle one only by the bar's
 * visibility. startTask shows the bar and the stop icon before the task starts, and the task gets
 * both views so it can reset them when it ends.
 */
package com.selnevo.sai;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;

/**
 * The start: the songs of genre 0 in a single-choice list, a download button and a progress bar.
 * The button downloads the checked song or, while a download runs, stops it. Long-pressing a song
 * offers to set it as ringtone, notification or alarm tone.
 */
public class MainActivity extends Activity
{
	
	// Read by SaveToSDTask between chunks, which cancels while it is true and clears it at the end.
	public static boolean stopDwnld=false;
	
	/**
	 * Nothing in this class changes it, so only genre 0 is ever listed or fetched.
	 */
	private int genre_index=0;
	
	private ListView songs;
	
	private ImageButton download;
	
	ProgressBar mProgress;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		songs=findViewById(R.id.songs);
		download=findViewById(R.id.download);
		mProgress=findViewById(R.id.progress);
		
		// List positions follow the order of this row, so a position also indexes the same genre's
		// rows of the other Lists arrays.
		String[] titles=new String[Lists.audio_display[genre_index].length];
		for(int i=0;i<titles.length;i++)
		{
			titles[i]=getString(Lists.audio_display[genre_index][i]);
		}
		songs.setAdapter(new ArrayAdapter<String>(this,android.R.layout.simple_list_item_single_choice,titles));
		
		download.setOnClickListener(v ->
		{
			// The task hides the bar when it ends, so a visible bar means a download runs.
			if(mProgress.getVisibility()==View.VISIBLE)
			{
				stopDwnld=true;
			}
			else
			{
				// With no song checked this passes ListView.INVALID_POSITION, which is -1,
				// unchanged, and the task then reports err_saved.
				startTask(songs.getCheckedItemPosition(),false,0);
			}
		});
		
		songs.setOnItemLongClickListener((parent,view,position,id) ->
		{
			// which is the tapped item's index in R.array.set_as and goes on as choice; the tests
			// map 0, 1 and 2 to ringtone, notification and alarm.
			new AlertDialog.Builder(this).setItems(R.array.set_as,(dialog,which) -> startTask(position,true,which)).show();
			return true;
		});
	}
	
	private void startTask(int aud_index,boolean set_ringtone,int choice)
	{
		mProgress.setVisibility(View.VISIBLE);
		download.setImageResource(R.drawable.stop_small);
		new SaveToSDTask(this,genre_index,aud_index,mProgress,set_ringtone,download,choice).execute();
	}
}
