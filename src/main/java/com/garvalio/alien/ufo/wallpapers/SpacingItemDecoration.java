package com.garvalio.alien.ufo.wallpapers;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts the same spacing, in pixels, on every side of each grid cell
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

	private final int spacing;

	public SpacingItemDecoration(Context context, float spacing) {
		// The cast truncates, so 7.9 px becomes 7.
		this.spacing = (int) spacing;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
							   RecyclerView.State state) {
		// Neighbouring cells each add their own spacing, so the gap between two cells is twice it.
		outRect.set(spacing, spacing, spacing, spacing);
	}
}
