/*
 * Robolectric tests that drive MainActivity through its list, button and long-press dialog while
 * SaveToSDTask fetches from a local SongServer. The task's background work is only queued, so
 * clicks land before any bytes move. finishTask then runs the queue and the main looper, and the
 * tests check files, toasts, icons and media store inserts.
 */
package com.selnevo.sai;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.ContentValues;
import android.media.RingtoneManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver.InsertStatement;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	
	@Rule
	public TemporaryFolder served=new TemporaryFolder();
	
	private SongServer server;
	
	private List<Runnable> background=new ArrayList<>();
	
	private MainActivity activity;
	
	private ListView songs;
	
	private ImageButton download;
	
	private ProgressBar mProgress;
	
	@Before
	public void setUp() throws Exception
	{
		server=new SongServer(served.getRoot());
		// HttpURLConnection sends http URLs through this proxy, so the real links from Lists reach
		// SongServer as absolute URLs.
		System.setProperty("http.proxyHost","127.0.0.1");
		System.setProperty("http.proxyPort",String.valueOf(server.getPort()));
		// Background work is only queued here. Without this, a first click could start reading
		// before a second click sets stopDwnld.
		ShadowPausedAsyncTask.overrideExecutor(background::add);
		
		activity=Robolectric.setupActivity(MainActivity.class);
		songs=activity.findViewById(R.id.songs);
		download=activity.findViewById(R.id.download);
		mProgress=activity.findViewById(R.id.progress);
	}
	
	@After
	public void tearDown()
	{
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop();
	}
	
	// Puts bytes on the stub server at the path of the song's link.
	private void serve(int aud_index,byte[] bytes) throws Exception
	{
		// The link's path under the served folder matches how SongServer finds a file: folder plus
		// request path.
		File file=new File(served.getRoot(),new URL(Lists.audio_links[0][aud_index]).getPath());
		file.getParentFile().mkdirs();
		Files.write(file.toPath(),bytes);
	}
	
	private File saved(int aud_index)
	{
		// Where the tests expect the task to write: the dir_name folder under external storage,
		// with the song's save name.
		return new File(Environment.getExternalStorageDirectory(),activity.getString(R.string.dir_name)+File.separator+Lists.audio_save_name[0][aud_index]);
	}
	
	// Runs the queued background work, then onPostExecute on the main looper.
	private void finishTask()
	{
		while(!background.isEmpty())
		{
			background.remove(0).run();
		}
		// onPostExecute is posted to the main looper, so the toast and the reset of the button and
		// bar appear only after idle.
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	private int shownImage()
	{
		return shadowOf(download.getDrawable()).getCreatedFromResId();
	}
	
	@Test
	public void startShowsTheSongList()
	{
		// Genre 0 holds 26 titles; positions 0 and 25 pin both ends of the resource order.
		assertEquals(26,songs.getCount());
		assertEquals("Sai Teri Shirdi Main",songs.getItemAtPosition(0));
		assertEquals("De De Thoda Pyar Baba",songs.getItemAtPosition(25));
	}
	
	@Test
	public void downloadSavesTheCheckedSong() throws Exception
	{
		byte[] song=new byte[5000];
		for(int i=0;i<song.length;i++)
		{
			// (byte)i repeats all 256 byte values, so the bytes are not all alike and the array
			// compare catches a shifted, truncated or padded copy.
			song[i]=(byte)i;
		}
		serve(1,song);
		
		shadowOf(songs).performItemClick(1);
		download.performClick();
		assertEquals(View.VISIBLE,mProgress.getVisibility());
		assertEquals(R.drawable.stop_small,shownImage());
		finishTask();
		
		assertArrayEquals(song,Files.readAllBytes(saved(1).toPath()));
		assertEquals(activity.getString(R.string.dwnld_comp)+activity.getString(R.string.dir_name),ShadowToast.getTextOfLatestToast());
		assertEquals(View.INVISIBLE,mProgress.getVisibility());
		assertEquals(R.drawable.download_small,shownImage());
	}
	
	@Test
	public void secondTapCancelsAndRemovesTheFile() throws Exception
	{
		serve(2,new byte[5000]);
		
		shadowOf(songs).performItemClick(2);
		download.performClick();
		// The bar is visible after the first click, so this click only sets stopDwnld. The task
		// has not run yet, so it finds the flag set when it reads and must leave no file.
		download.performClick();
		finishTask();
		
		assertFalse(saved(2).exists());
		assertEquals(activity.getString(R.string.cancelled),ShadowToast.getTextOfLatestToast());
		// stopDwnld is static and outlives the activity, so it must be back to false or the next
		// download in this JVM would stop at once.
		assertFalse(MainActivity.stopDwnld);
	}
	
	@Test
	public void failuresReportErrSaved() throws Exception
	{
		String err_saved=activity.getString(R.string.err_saved);
		
		// no song checked
		download.performClick();
		// getCheckedItemPosition is -1 here.
		finishTask();
		assertEquals(err_saved,ShadowToast.getTextOfLatestToast());
		
		// a song the server doesn't hold, also cancelled: the error still wins
		shadowOf(songs).performItemClick(3);
		download.performClick();
		download.performClick();
		finishTask();
		assertEquals(err_saved,ShadowToast.getTextOfLatestToast());
		assertFalse(saved(3).exists());
		assertFalse(MainActivity.stopDwnld);
	}
	
	@Test
	public void longPressSetsEachTone() throws Exception
	{
		int[] types={RingtoneManager.TYPE_RINGTONE,RingtoneManager.TYPE_NOTIFICATION,RingtoneManager.TYPE_ALARM};
		String[] flags={MediaStore.Audio.Media.IS_RINGTONE,MediaStore.Audio.Media.IS_NOTIFICATION,MediaStore.Audio.Media.IS_ALARM};
		int[] sentences={R.string.ring_set_saved,R.string.sms_set_saved,R.string.alarm_set_saved};
		serve(4,new byte[3000]);
		
		for(int choice=0;choice<3;choice++)
		{
			// getChildAt counts visible rows; with the list unscrolled, child 4 is position 4.
			songs.getChildAt(4).performLongClick();
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice);
			finishTask();
			
			// The resolver keeps every round's insert, so the last one is this round's and the
			// list size is its row id.
			List<InsertStatement> inserts=shadowOf(activity.getContentResolver()).getInsertStatements();
			InsertStatement insert=inserts.get(inserts.size()-1);
			ContentValues content=insert.getContentValues();
			// Robolectric's resolver numbers the rows it inserts from 1.
			assertEquals(ContentUris.withAppendedId(insert.getUri(),inserts.size()),RingtoneManager.getActualDefaultRingtoneUri(activity,types[choice]));
			assertEquals(saved(4).getAbsolutePath(),content.getAsString(MediaStore.MediaColumns.DATA));
			for(int i=0;i<3;i++)
			{
				// Only the chosen flag may be true. The other two must be stored as false, since
				// getAsBoolean on a missing key gives null and fails the compare.
				assertEquals(i==choice,content.getAsBoolean(flags[i]));
			}
			assertEquals(activity.getString(sentences[choice])+activity.getString(R.string.dir_name),ShadowToast.getTextOfLatestToast());
		}
	}
}
