/*
 * Downloads one track in the background to a folder on external storage, then optionally makes it
 * the default ringtone, notification tone or alarm. doInBackground runs getFile, which streams
 * Lists.audio_links[genre_index][aud_index] into the file named by Lists.audio_save_name at the
 * same indices. Between chunks it updates mProgress and polls the shared MainActivity.stopDwnld
 * flag. onPostExecute then reports an error, a cancellation or success on the UI thread, and calls
 * one tone setter when asked. Last, it resets the progress bar, the button icon and the flag.
 */
package com.selnevo.sai;

import android.content.ContentValues;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class SaveToSDTask extends AsyncTask< Void, String, String >
{
	
	/**
	 * Row and column into the Lists arrays. An index out of range for the row makes getFile fail
	 * and set err.
	 */
	private int genre_index;
	private int aud_index;
	/**
	 * Set only by getFile's catch on the worker thread, and read in onPostExecute once that thread
	 * is done.
	 */
	private boolean err=false;
	/**
	 * When true, a successful download goes to the setter picked by choice, and the plain
	 * completion toast is not shown.
	 */
	private boolean set_ringtone=false;
	private ImageButton download;
	/**
	 * 0 means ringtone, 1 notification and 2 alarm. Any other value sets nothing and shows no
	 * message.
	 */
	private int choice;
	
	private Context context;
	
	private TextView tv;
	
	ProgressBar mProgress;
	
	public SaveToSDTask(Context context,int genre_index,int aud_index,ProgressBar mProgress,boolean set_ringtone,ImageButton download,int choice)
	{
		
		this.genre_index=genre_index;
		this.aud_index=aud_index;
		this.context=context;
		this.mProgress=mProgress;
		this.set_ringtone=set_ringtone;
		this.download = download;
		this.choice = choice;
		
	}
	

	
	/**
	 * The return value is unused; results reach onPostExecute through err and
	 * MainActivity.stopDwnld.
	 */
	@Override
	protected String doInBackground(Void... params) 
	{
		
		getFile();
		return null;
	}

	

	
	@Override
	protected void onPostExecute(String string)
	{
		
		// Checked before cancellation, so a download that fails after being cancelled still
		// reports the error.
		if(err)
		{
			Toast.makeText(context, R.string.err_saved, Toast.LENGTH_SHORT).show();
		}
		else if(MainActivity.stopDwnld)
		{
			Toast.makeText(context, context.getString(R.string.cancelled),Toast.LENGTH_SHORT).show();
		}
		
		
		else
		{
			if(set_ringtone)
			{
				
				switch (choice)
				{
				case 0:
					
					set_ringtone();
					break;
					
				case 1:
					
					set_smstone();
					break;
					
				case 2:
					
					set_alarmtone();
					break;
					
				default:
					
					break;
				}
			}
			else
			{
				
				Toast.makeText(context, context.getString(R.string.dwnld_comp)+context.getString(R.string.dir_name),Toast.LENGTH_SHORT).show();
			}
				
		}
		
		// Runs for every outcome. Clearing stopDwnld here keeps the next download from being
		// cancelled as soon as it starts.
		mProgress.setProgress(0);
		mProgress.setVisibility(View.INVISIBLE);
		download.setImageResource(R.drawable.download_small);
		MainActivity.stopDwnld=false;
		
		super.onPostExecute(null);
	}
	
	
	private void getFile() 
	{
		HttpURLConnection urlConnection=null;
		InputStream inputStream=null;
		OutputStream outputStream=null;
		try 
		{
			
		
			// A bad index throws here, inside the try, so it ends as err rather than a crash.
			URL url = new URL(Lists.audio_links[genre_index][aud_index]);

			urlConnection = (HttpURLConnection) url.openConnection();

			urlConnection.setDoInput(true);
			urlConnection.connect();
			
			// Returns -1 when the server sends no length. The progress sum and the delete check
			// below both use this value.
			int lenghtOfFile = urlConnection.getContentLength();
			
			
			File SDCardRoot = new File(Environment.getExternalStorageDirectory() + File.separator +context.getString(R.string.dir_name));
			   
			// Creates the folder and any missing parents. The result is not checked, so a failure
			// only shows when FileOutputStream opens the file.
			SDCardRoot.mkdirs();

			inputStream = url.openStream();      

			outputStream = new FileOutputStream(Environment.getExternalStorageDirectory() + File.separator +context.getString(R.string.dir_name)+File.separator+Lists.audio_save_name[genre_index][aud_index]);

			BufferedInputStream in = new BufferedInputStream(inputStream,8192);
			
			byte data[] = new byte[1024];
			int count;
			long total = 0;
			
			
			// The flag is checked after each read, so a chunk read once cancellation is set is
			// dropped rather than written.
			while ((count = in.read(data)) != -1 && !MainActivity.stopDwnld)
			{
				total += count;

				// total is a long, so total*100 cannot overflow for large files. For example,
				// 512000 of 1024000 bytes gives 51200000 / 1024000 = 50 percent.
				int pro = (int) ((total * 100) / lenghtOfFile);
				
				mProgress.setProgress(pro);
				
				outputStream.write(data, 0, count);

			}

			
			urlConnection.disconnect();

			
			
			outputStream.flush();
			outputStream.close();
			in.close();
			
			// a cancelled, incomplete download is removed
			if(MainActivity.stopDwnld && total!=lenghtOfFile)
			{
				File delfile=new File(Environment.getExternalStorageDirectory() + File.separator +context.getString(R.string.dir_name)+File.separator+Lists.audio_save_name[genre_index][aud_index]);
				
				delfile.delete();
				
			}

		}
		catch (Exception e) 
		{
			// Bad URLs, I/O errors and index errors all end up here; they are only logged and
			// marked in err.
			Log.e("saving.error", e.toString());
			err=true;
		}
		finally
		{
			// Closed here as well, so a failure partway does not leave the streams and the connection open.
			try
			{
				// Closing a stream that was already closed above has no effect, so the normal path
				// is unchanged.
				if(outputStream!=null) outputStream.close();
				if(inputStream!=null) inputStream.close();
			}
			catch (Exception e)
			{
				Log.e("saving.error", e.toString());
			}
			if(urlConnection!=null) urlConnection.disconnect();
		}
			
	}
	
	
	/**
	 * Writes a MediaStore row for the saved file, flagged only as a ringtone, and makes that row's
	 * URI the default ringtone. set_smstone and set_alarmtone repeat these steps with a different
	 * flag and tone type.
	 */
	public void set_ringtone()
	{
		
		// setting ringtone
		
		String path =  Environment.getExternalStorageDirectory()+File.separator+context.getString(R.string.dir_name);
		String file_name=Lists.audio_save_name[genre_index][aud_index];
		File file = new File(path,file_name);
		
				ContentValues content = new ContentValues();
				content.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
				content.put(MediaStore.MediaColumns.TITLE, file_name);
				content.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
				content.put(MediaStore.Audio.Media.ARTIST, context.getString(R.string.dir_name));
				content.put(MediaStore.Audio.Media.IS_RINGTONE, true);
				content.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
				content.put(MediaStore.Audio.Media.IS_ALARM, false);
				content.put(MediaStore.Audio.Media.IS_MUSIC, false);
				try
				{

				// Picks the internal or external audio table based on where the file path lies.
				Uri uri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
				// Deleting any row with the same file path first stops repeated sets of one track
				// from piling up duplicate rows.
				context.getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[] { file.getAbsolutePath() });
				Uri tone_uri=context.getContentResolver().insert(uri, content);
				RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE,tone_uri);	
				Toast.makeText(context, context.getString(R.string.ring_set_saved)+context.getString(R.string.dir_name),Toast.LENGTH_SHORT).show();

				
				}
				catch(Exception e)
				{
					// Any failure here shows a generic error toast, and the downloaded file stays
					// on storage.
					Log.e("saving.error", e.toString());
					Toast.makeText(context, context.getString(R.string.err_ring_set),Toast.LENGTH_SHORT).show();
				}
		
	}
	/**
	 * Like set_ringtone, but flags the row as a notification sound and sets TYPE_NOTIFICATION.
	 */
	public void set_smstone()
	{
		
		// setting notification tone
		
		String path =  Environment.getExternalStorageDirectory()+File.separator+context.getString(R.string.dir_name);
		String file_name=Lists.audio_save_name[genre_index][aud_index];
		File file = new File(path,file_name);
		
				ContentValues content = new ContentValues();
				content.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
				content.put(MediaStore.MediaColumns.TITLE, file_name);
				content.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
				content.put(MediaStore.Audio.Media.ARTIST, context.getString(R.string.dir_name));
				content.put(MediaStore.Audio.Media.IS_RINGTONE, false);
				content.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
				content.put(MediaStore.Audio.Media.IS_ALARM, false);
				content.put(MediaStore.Audio.Media.IS_MUSIC, false);
				try
				{

				Uri uri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
				context.getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[] { file.getAbsolutePath() });
				Uri tone_uri=context.getContentResolver().insert(uri, content);
				 RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION,tone_uri);

				Toast.makeText(context, context.getString(R.string.sms_set_saved)+context.getString(R.string.dir_name),Toast.LENGTH_SHORT).show();

				
				}
				catch(Exception e)
				{
					Log.e("saving.error", e.toString());
					Toast.makeText(context, context.getString(R.string.err_ring_set),Toast.LENGTH_SHORT).show();
				}
		
	}
	/**
	 * The same steps with the alarm flag and TYPE_ALARM. Each setter rebuilds the path itself from
	 * Lists rather than getting it from getFile.
	 */
	public void set_alarmtone()
	{
		
		// setting alarm tone
		
		String path =  Environment.getExternalStorageDirectory()+File.separator+context.getString(R.string.dir_name);
		String file_name=Lists.audio_save_name[genre_index][aud_index];
				File file = new File(path,file_name);
				ContentValues content = new ContentValues();
				content.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
				content.put(MediaStore.MediaColumns.TITLE, file_name);
				content.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
				content.put(MediaStore.Audio.Media.ARTIST, context.getString(R.string.dir_name));
				
				content.put(MediaStore.Audio.Media.IS_RINGTONE, false);
				content.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
				content.put(MediaStore.Audio.Media.IS_ALARM, true);
				content.put(MediaStore.Audio.Media.IS_MUSIC, false);
				try
				{

				Uri uri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
				context.getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[] { file.getAbsolutePath() });
				Uri tone_uri=context.getContentResolver().insert(uri, content);
				 RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM,tone_uri);
				
				Toast.makeText(context, context.getString(R.string.alarm_set_saved)+context.getString(R.string.dir_name),Toast.LENGTH_SHORT).show();

				
				}
				catch(Exception e)
				{
					Log.e("saving.error", e.toString());
					Toast.makeText(context, context.getString(R.string.err_ring_set),Toast.LENGTH_SHORT).show();
				}
		
	}

}
