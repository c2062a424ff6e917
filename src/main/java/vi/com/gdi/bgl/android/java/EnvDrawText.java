/*
 * Keeps a lazily created map of typefaces keyed by id and counts acquire and release calls, so an
 * entry is dropped once its count returns to zero.
 */
package vi.com.gdi.bgl.android.java;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.SparseArray;

import com.symera.symera.TypefaceHolder;

public class EnvDrawText {
	private static Bitmap bitmap;

	private static native boolean nativeIsBitmapSame(Bitmap bm1, Bitmap bm2);

	public static int[] ids;

	// Reference-counted typefaces keyed by id.
	public static SparseArray<TypefaceHolder> typefaces;

	/**
	 * Releasing an id that was never acquired, or that has already been removed, does nothing.
	 */
	public static synchronized void release(int id) {
		if (typefaces == null) {
			return;
		}
		TypefaceHolder holder = typefaces.get(id);
		if (holder == null) {
			return;
		}
		holder.refCount -= 1;
		if (holder.refCount == 0) {
			typefaces.remove(id);
		}
	}

	/**
	 * Id 0 and null typefaces are ignored. For an id that is already held, only the count rises,
	 * and the typeface passed in is not stored.
	 */
	public static synchronized void acquire(int id, Typeface typeface) {
		if (id == 0 || typeface == null) {
			return;
		}
		if (typefaces == null) {
			typefaces = new SparseArray<TypefaceHolder>();
		}

		TypefaceHolder holder = typefaces.get(id);
		if (holder == null) {
			TypefaceHolder newHolder = new TypefaceHolder();
			newHolder.typeface = typeface;
			newHolder.refCount += 1;
			typefaces.put(id, newHolder);
		} else {
			holder.refCount += 1;
		}
	}
}
