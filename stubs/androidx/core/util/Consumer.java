// Stand-in for AndroidX Core's Consumer (served only as an AAR): a callback that takes one value.
package androidx.core.util;

public interface Consumer<T> {
    void accept(T t);
}
