/*
 * Keeps one untyped list read in two ways: applyTransforms casts each item to PathKeyframe and
 * findConverters iterates it as ConverterEntry items, so an instance should hold only the kind its
 * caller reads.
 */
package app.track;

import android.graphics.Path;

import app.keyframe.PathKeyframe;

import app.logging.Logger2;

import java.util.ArrayList;
import java.util.Iterator;

import app.pathutil.PathTransform;

public final class ConverterRegistry {
	// Holds path keyframes or converter entries, depending on how the registry is used.
	public final ArrayList converters;

	/**
	 * Both branches create an empty list, so variant does not affect the result.
	 */
	public ConverterRegistry(int variant) {
		switch (variant) {
			case 1:
				converters = new ArrayList<>();
				return;
			default:
				converters = new ArrayList<>();
				return;
		}
	}

	public void applyTransforms(Path path) {
		// Walks from the last item to the first, skipping null items and those whose a is true;
		// the rest pass three values divided by 100, 100 and 360, so 50, 50 and 90 become 0.5, 0.5
		// and 0.25.
		int i = this.converters.size() - 1;
		while (i >= 0) {
			PathKeyframe keyframe = (PathKeyframe) this.converters.get(i);
			Logger2 logger = PathTransform.a;
			if (!(keyframe == null || keyframe.a)) {
				PathTransform.a(path, ((float) keyframe.d.l()) / 100.0f, ((float) keyframe.e.l()) / 100.0f, ((float) keyframe.f.l()) / 360.0f);
			}
			i--;
		}
	}

	/**
	 * If fromType already fits toType the result is just [toType] with no scan; otherwise each
	 * entry accepting fromType and producing a subtype of toType adds its toType once, in list
	 * order.
	 */
	public synchronized ArrayList findConverters(Class fromType, Class toType) {
		ArrayList<Class> compatibleTypes = new ArrayList<>();
		if (toType.isAssignableFrom(fromType)) {
			compatibleTypes.add(toType);
			return compatibleTypes;
		}
		Iterator<ConverterEntry> srcIterator = converters.iterator();
		while (srcIterator.hasNext()) {
			ConverterEntry tex = srcIterator.next();
			if (tex.fromType.isAssignableFrom(fromType) && toType.isAssignableFrom(tex.toType) && !compatibleTypes.contains(tex.toType)) {
				compatibleTypes.add(tex.toType);
			}
		}
		return compatibleTypes;
	}
}
