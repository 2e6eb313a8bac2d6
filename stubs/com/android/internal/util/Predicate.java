// Stand-in for the platform's hidden com.android.internal.util.Predicate, which Fresco 1.5.0's image pipeline names and
// which later Android versions (and so Robolectric's android-all) no longer ship.
package com.android.internal.util;

public interface Predicate<T> {

    boolean apply(T t);
}
