/*
 * Responds to lifecycle events of an ActivityController in one of two modes chosen by type. Type 0
 * cancels pending input on the decor view when the activity stops. Any other type handles
 * destruction by clearing the holder's observer, calling a() on the view model store, and
 * detaching the draw listener.
 */
package ui.lifecycle;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * 组件宿主的生命周期观察者
 */
public final class ActivityLifecycleObserver
	implements LifecycleEventObserver {
	public final ActivityController owner;
	public final int type;

	public ActivityLifecycleObserver(ActivityController owner, int ordinal) {
		this.type = ordinal;
		this.owner = owner;
	}

	@Override
	public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
		switch (type) {
			case 0 -> {
				final Activity owner = this.owner;
				// 停止时取消视图上未决的输入事件
				if (event == Lifecycle.Event.ON_STOP) {
					final Window window = owner.getWindow();
					// Without a window there is no decor view whose input can be cancelled.
					if (null == window) {
						return;
					}

					final View view = window.peekDecorView();
					if (null != view) {
						view.cancelPendingInputEvents();
					}
				}
			}
			default -> {
				final ActivityController owner = this.owner;
				if (event == Lifecycle.Event.ON_DESTROY) {
					{
						owner.lifecycleHolder.observer = null;
					}
					{
						// During a configuration change the view model store is left untouched.
						if (!owner.isChangingConfigurations()) {
							owner.getViewModelStore().a();
						}
					}
					{
						// The listener is removed both as a posted callback and as a draw listener
						// on the decor view.
						final DecorDrawListener drawListener = owner.drawListener;
						final Activity decoratedActivity = drawListener.activity;
						decoratedActivity.getWindow().getDecorView()
										 .removeCallbacks(drawListener);
						decoratedActivity.getWindow().getDecorView()
										 .getViewTreeObserver()
										 .removeOnDrawListener(drawListener);
					}
				}
			}
		}
	}
}
