package com.garvalio.alien.ufo.wallpapers;

/**
 * Receives taps on the photos of a gallery
 */
public interface PhotoClickListener {

	/**
	 * position is the tapped photo's index, counted from 0.
	 */
	void onPhotoSelected(int position);
}
