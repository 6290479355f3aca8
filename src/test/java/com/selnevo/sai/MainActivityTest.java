package com.selnevo.sai;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	
	@Test
	public void startShowsTheSongList()
	{
		MainActivity activity=Robolectric.setupActivity(MainActivity.class);
		ListView songs=(ListView)activity.findViewById(R.id.songs);
		
		assertEquals(26,songs.getCount());
		assertEquals("Sai Teri Shirdi Main",songs.getItemAtPosition(0));
		assertEquals("De De Thoda Pyar Baba",songs.getItemAtPosition(25));
	}
}
