/*
 * Plain mutable pair; callers keep the count and typeface in step.
 */
package com.symera.symera;

import android.graphics.Typeface;

/**
 * A typeface and the number of holders that still use it.
 */
public class TypefaceHolder {
    public Typeface typeface;
    public int refCount;
}
