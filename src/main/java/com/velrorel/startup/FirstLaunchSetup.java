package com.velrorel.startup;

import android.os.Environment;

import com.velrorel.fragment.HomeFragment;

import java.io.File;

/**
 * Work done once, on the first launch, off the main thread: creates the image loader's cache
 * folder (HomeFragment.imageCachePath on the external storage).
 */
public class FirstLaunchSetup {

	/**
	 * mkdirs returns false without any check here when the folder already exists or cannot be
	 * made.
	 */
	public static void execute() {
		new File(Environment.getExternalStorageDirectory(), HomeFragment.imageCachePath).mkdirs();
	}
}
