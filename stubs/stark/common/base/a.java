package stark.common.base;

import androidx.annotation.Nullable;

/** Stand-in for the maker's result callback. */
public interface a<T> {

    void onResult(boolean success, String msg, @Nullable T data);
}
