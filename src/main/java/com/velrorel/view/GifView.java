package com.velrorel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Plays a GIF drawable resource with android.graphics.Movie. While not paused it redraws itself
 * frame after frame; paused, it keeps the frame it was showing.
 */
public class GifView extends View {
	private Movie movie;
	private long movieStart;
	private int currentTime;
	private boolean paused;

	public GifView(Context context) {
		super(context);
	}

	public GifView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMovieResource(int resId) {
		// decodeStream returns null for data it cannot decode. onMeasure and onDraw then fall back
		// to an empty view.
		movie = Movie.decodeStream(getResources().openRawResource(resId));
		// Zero marks "not started": the next onDraw takes its own time as the start.
		movieStart = 0;
		// The measured size comes from the movie, so a new movie needs a new layout pass.
		requestLayout();
		invalidate();
	}

	public void setPaused(boolean paused) {
		this.paused = paused;
		if (!paused) {
			// Go on from the frame shown when it was paused.
			movieStart = SystemClock.uptimeMillis() - currentTime;
			invalidate();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (movie == null) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		setMeasuredDimension(resolveSize(movie.width(), widthMeasureSpec),
				resolveSize(movie.height(), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (movie == null) {
			return;
		}
		if (!paused) {
			long now = SystemClock.uptimeMillis();
			if (movieStart == 0) {
				movieStart = now;
			}
			int duration = movie.duration();
			// Playback loops. At 2500 ms into a 1000 ms movie, frame time 500 is shown. A duration
			// of 0 always shows the first frame.
			currentTime = duration > 0 ? (int) ((now - movieStart) % duration) : 0;
		}
		movie.setTime(currentTime);
		movie.draw(canvas, 0, 0);
		if (!paused) {
			// Asks for the next draw at once, so a playing view redraws on every frame.
			invalidate();
		}
	}
}
